package com.jaltevel.SudhirClasses;

/**
 * One student of an attendance list: roll no, name and inquiry id.
 */
public class GetDataAdapter {
    String rollno, name, inq_id;

    public String getRollno() {
        return rollno;
    }

    public void setRollno(String rollno) {
        this.rollno = rollno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInq_id() {
        return inq_id;
    }

    public void setInq_id(String inq_id) {
        this.inq_id = inq_id;
    }
}
