/*
 * Holds a contact-list response as Gson maps it: errno and msg carry the status, and data holds
 * the rows. One DataBean carries teacher fields (courses, roles), parent fields (role,
 * studentName) and shared identity fields, and each row fills only the fields its response sends.
 * type is absent from the response, so rows parsed from JSON keep type 0, which marks them as
 * contact rows. Header rows built with the two-argument constructor have only tips and type set.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * Contact list, answer of GET teacher/contact, student/contact and parent/contact. Header rows
 * (type 1, tips = index letter) are made on the client with DataBean(tips, type).
 */
public class AddresslistVO {
    /**
     * errno : 0
     * msg :
     * data : [{"id":3,"name":"王芳","username":"t_3","nickname":"王芳","headimgurl":"","phone":"13800000000","courses":"语文、数学","roles":"班主任","role":"爸爸","studentName":"李雷"}]
     */

    private int errno;
    private String msg;
    /**
     * Stays null if the response has no data key, so callers should check it before iterating.
     */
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

    public static class DataBean {
        private int id;
        private String name;
        /**
         * IM user name
         */
        private String username;
        private String nickname;
        private String headimgurl;
        private String phone;
        /**
         * teacher's courses, joined with "、"
         */
        private String courses;
        /**
         * teacher's roles
         */
        private String roles;
        /**
         * parent's relation to the student
         */
        private String role;
        private String studentName;
        /**
         * 0 contact row, other values header row
         */
        private int type;
        /**
         * header letter
         */
        private String tips;

        /**
         * Needed because declaring the header constructor removes the implicit one; Gson uses a
         * no-argument constructor when one exists.
         */
        public DataBean() {
        }

        /**
         * Every other field stays null or 0, so code reading a row should check type before
         * treating it as a contact.
         */
        public DataBean(String tips, int type) {
            this.tips = tips;
            this.type = type;
        }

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

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCourses() {
            return courses;
        }

        public void setCourses(String courses) {
            this.courses = courses;
        }

        public String getRoles() {
            return roles;
        }

        public void setRoles(String roles) {
            this.roles = roles;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            // Nothing here limits the value; by the field's rule, any non-zero value makes the row
            // a header.
            this.type = type;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
