/*
 * Holds the criteria of a check-in search: an all flag, a class name and id, a student name, and
 * start and end text. Every member is a plain field or accessor, and the strings stay null until
 * set.
 */
package com.example.hehe.mymapdemo.meta;

public class SertchCheckInVO {
    /**
     * Defaults to false. Its getter is isall() rather than getIsall().
     */
    private boolean isall;

    private String classname;
    /**
     * Defaults to 0 until set.
     */
    private int selectclassid; //班级id
    private String studentname;
    /**
     * The start and end are kept as raw text. Nothing here parses them or checks their order.
     */
    private String starttext;
    private String endtext;

    public boolean isall() {
        return isall;
    }

    public void setIsall(boolean isall) {
        this.isall = isall;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public int getSelectclassid() {
        return selectclassid;
    }

    public void setSelectclassid(int selectclassid) {
        this.selectclassid = selectclassid;
    }

    public String getStudentname() {
        return studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }

    public String getStarttext() {
        return starttext;
    }

    public void setStarttext(String starttext) {
        this.starttext = starttext;
    }

    public String getEndtext() {
        return endtext;
    }

    public void setEndtext(String endtext) {
        this.endtext = endtext;
    }
}
