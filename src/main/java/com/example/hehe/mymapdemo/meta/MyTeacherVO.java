/*
 * Holds the teacher-list response: an error code, a message, and DataBean rows with each teacher's
 * id, name, avatar address, course name and phone. Only DataBean implements Serializable, so a
 * single row, not the whole response, is what can be put into an Intent extra.
 */
package com.example.hehe.mymapdemo.meta;

import java.io.Serializable;
import java.util.List;

/**
 * A list of teachers; one DataBean is passed to TeacherInfoActivity as the "itemvo" extra.
 * {"errno":0,"msg":"","data":[{"id":1,"name":"李老师","headimgurl":"","courseName":"语文","phone":"138..."}]}
 */
public class MyTeacherVO {
    private int errno;
    private String msg;
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Any field added here must itself be serializable, or writing the row into an extra fails at
     * run time; the current fields are one int and four Strings.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String headimgurl;
        private String courseName;
        /**
         * Free text, possibly shortened as in the sample, with no format check.
         */
        private String phone;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
