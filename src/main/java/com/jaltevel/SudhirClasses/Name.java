/*
 * A plain value holder whose constructors each fill a different subset of fields, leaving the rest
 * null. The status field is set by every constructor. Only chapter has a setter; everything else
 * is fixed at construction.
 */
package com.jaltevel.SudhirClasses;

public class Name {
    private String name, subject_student, number1_date, number2_totalMarks, number3_GainedMarks, number5,
    chapter, subject;
    private String file;
    private String desc;
    private String name1, file1, desc1, p_rollno, p_name, p_gender;
    private String homework_status;
    private String remark, rough;
    private int status;

    /**
     * This fills only name and status, matching a names table row.
     */
    public Name(String name, int status) {
        this.name = name;
        this.status = status;
    }

    /**
     * This sets name, file and status; desc stays null.
     */
    public Name(String name, String file, int status) {
        this.name = name;
        this.file = file;
        this.status = status;
    }

    public Name(String name, String file, String desc, int status) {
        this.name = name;
        this.file = file;
        this.desc = desc;
        this.status = status;
    }

    /**
     * The seven-argument constructor stores into name1, file1 and desc1, not name, file and desc.
     * For objects built this way getName, getFile and getDesc return null, so callers must use
     * getName1, getFile1 and getDesc1. The rough value is kept but has no getter.
     */
    public Name(String name, String file, String desc, String homework_status, String remark, String rough, int status) {
        this.name1 = name;
        this.file1 = file;
        this.desc1 = desc;
        this.homework_status = homework_status;
        this.remark = remark;
        this.rough = rough;
        this.status = status;
    }

    /**
     * The six-argument form leaves chapter null until setChapter is called.
     */
    public Name(String subject_student, String number1_date, String number2_totalMarks, String number3_GainedMarks, String number5, int status) {
        this.subject_student = subject_student;
        this.number1_date = number1_date;
        this.number2_totalMarks = number2_totalMarks;
        this.number3_GainedMarks = number3_GainedMarks;
        this.number5 = number5;

        this.status = status;
    }

    /**
     * This is identical to the six-argument form except chapter is set; note that status comes
     * before chapter.
     */
    public Name(String subject_student, String number1_date, String number2_totalMarks, String number3_GainedMarks, String number5, int status, String chapter) {
        this.subject_student = subject_student;
        this.number1_date = number1_date;
        this.number2_totalMarks = number2_totalMarks;
        this.number3_GainedMarks = number3_GainedMarks;
        this.number5 = number5;

        this.status = status;
        this.chapter = chapter;
    }

    public String getName() {

        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getSubject_student() {
        return subject_student;
    }

    public String getNumber1_date() {
        return number1_date;
    }

    public String getNumber2_totalMarks() {
        return number2_totalMarks;
    }

    public String getNumber3_GainedMarks() {
        return number3_GainedMarks;
    }


    public String getNumber5() {
        return number5;
    }

    public String getFile() {
        return file;
    }

    public String getDesc() {
        return desc;
    }

    public String getRemark() {
        return remark;
    }

    public String getHomework_status() {
        return homework_status;
    }

    public String getName1() {
        return name1;
    }

    public String getFile1() {
        return file1;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getChapter() {
        return chapter;
    }

    /**
     * This is the only mutator, letting chapter be filled after construction.
     */
    public void setChapter(String chapter) {

        this.chapter = chapter;
    }
}
