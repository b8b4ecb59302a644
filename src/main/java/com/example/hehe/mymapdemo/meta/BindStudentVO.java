/*
 * Maps one student row of the bind screen from JSON and adds a local selection flag that the
 * screen toggles.
 */
package com.example.hehe.mymapdemo.meta;

/**
 * One student row of the bind screen (GET /user/students); ischoose is the row's local choice.
 */
public class BindStudentVO {
    private int id;
    private String imgurl;
    private String name;
    private String school;
    private String grade;
    private String relation;
    /**
     * Gson skips transient fields both ways, so every parsed row starts unchosen and the choice is
     * never written back into JSON.
     */
    private transient boolean ischoose;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public boolean ischoose() {
        return ischoose;
    }

    public void setIschoose(boolean ischoose) {
        this.ischoose = ischoose;
    }
}
