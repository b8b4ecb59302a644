/*
 * Plain data holder for one leave request: fields prefixed self and teacher, a status, a type, the
 * times and a reason. Every field is an int, a boolean or a String, so Java serialization of the
 * object needs nothing more. The getters and setters do no checking or conversion, and the times
 * stay the strings they were set with.
 */
package com.example.hehe.mymapdemo.meta;

import java.io.Serializable;

/**
 * One leave request as the parent screens keep it; passed whole in extras.
 */
public class AskforleaveVO implements Serializable {
    private int id;
    private int staus; // 0 waiting, 1 agreed, 2 refused
    private int type;
    private int teacherid;
    private boolean isnew;
    private String starttime;
    private String endtime;
    private String creattime; // yyyy-MM-dd HH:mm
    private String selficon;
    private String selfname;
    private String selfphone;
    private String reason;
    private String teachericon;
    private String teachername;
    private String teacherphone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStaus() {
        return staus;
    }

    /**
     * No range check: values outside 0 to 2 are stored and returned unchanged.
     */
    public void setStaus(int staus) {
        this.staus = staus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(int teacherid) {
        this.teacherid = teacherid;
    }

    /**
     * The flag is read through isnew() and written through setIsnew(), so code that matches
     * bean-style names must use this exact pair.
     */
    public boolean isnew() {
        return isnew;
    }

    public void setIsnew(boolean isnew) {
        this.isnew = isnew;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getCreattime() {
        return creattime;
    }

    public void setCreattime(String creattime) {
        // Stored as given; nothing here enforces the yyyy-MM-dd HH:mm shape.
        this.creattime = creattime;
    }

    public String getSelficon() {
        return selficon;
    }

    public void setSelficon(String selficon) {
        this.selficon = selficon;
    }

    public String getSelfname() {
        return selfname;
    }

    public void setSelfname(String selfname) {
        this.selfname = selfname;
    }

    public String getSelfphone() {
        return selfphone;
    }

    public void setSelfphone(String selfphone) {
        this.selfphone = selfphone;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTeachericon() {
        return teachericon;
    }

    public void setTeachericon(String teachericon) {
        this.teachericon = teachericon;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getTeacherphone() {
        return teacherphone;
    }

    public void setTeacherphone(String teacherphone) {
        this.teacherphone = teacherphone;
    }
}
