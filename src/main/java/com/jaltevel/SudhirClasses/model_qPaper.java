/*
 * Mutable holder with a getter and setter per field, filled one field at a time. Nothing checks
 * the values or links the fields to each other.
 */
package com.jaltevel.SudhirClasses;

/**
 * One row of a homework or student list, filled from a web service reply.
 */
public class model_qPaper {
    /**
     * These fields are package-private, so classes in this package can use them without the
     * accessors. Each one is null until set.
     */
    String name, id, desc, status, remark, rollNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRollNo() {
        return rollNo;
    }

    public void setRollNo(String rollNo) {
        this.rollNo = rollNo;
    }
}
