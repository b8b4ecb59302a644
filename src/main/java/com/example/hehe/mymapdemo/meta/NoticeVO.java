/*
 * Flattens one notice into a single Serializable object so that a list screen can hand it to a
 * detail screen in an Intent extra. Scalar fields hold the id, type, texts, image address, teacher
 * name, course and two time strings; ifcomfirm holds the confirmed state as a boolean, and
 * attachbean holds the optional attachment.
 */
package com.example.hehe.mymapdemo.meta;

import java.io.Serializable;

/**
 * One notice row as the lists and detail screens keep it; passed whole in extras.
 */
public class NoticeVO implements Serializable {
    private int id;
    private int type;
    private String title;
    private String digest;
    private String content;
    private String imgurl;
    private String teachername;
    /**
     * publishtime and time are separate strings, and nothing here derives one from the other.
     */
    private String publishtime;
    private String time;
    private String course;
    /**
     * A boolean here, while the list rows carry status as a String, so whoever fills this object
     * converts that string to true or false.
     */
    private boolean ifcomfirm;
    /**
     * Because the outer class goes through Java serialization, this field's type must be
     * Serializable too; AttachBean is, and a non-serializable value here would throw when the
     * extra is written.
     */
    private AttachBean attachbean;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public boolean isIfcomfirm() {
        return ifcomfirm;
    }

    public void setIfcomfirm(boolean ifcomfirm) {
        this.ifcomfirm = ifcomfirm;
    }

    public AttachBean getAttachbean() {
        return attachbean;
    }

    public void setAttachbean(AttachBean attachbean) {
        this.attachbean = attachbean;
    }

    public static class AttachBean implements Serializable {
        private String name;
        /**
         * An int, so sizes above 2,147,483,647 cannot be held; the code does not fix a unit.
         */
        private int size;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
