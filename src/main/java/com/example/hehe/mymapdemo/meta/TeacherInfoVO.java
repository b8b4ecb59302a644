/*
 * Models one teacher's profile: the errno/msg envelope and a DataBean with avatar, sex,
 * description and phone, plus two lists of single-name beans for roles and courses. Values are
 * only stored and returned, and nothing here maps sex to text.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * One teacher's details, from /teacher. sex 1 is 男, anything else 女.
 * {"errno":0,"msg":"","data":{"headimgurl":"","roles":[{"name":"班主任"}],"sex":1,
 *   "courses":[{"name":"语文"}],"description":"..","phone":"138..."}}
 */
public class TeacherInfoVO {
    private int errno;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String headimgurl;
        /**
         * Defaults to 0 when the key is missing, which under the rule above reads as 女.
         */
        private int sex;
        private String description;
        /**
         * Kept as text, so leading zeros and separators survive; nothing here validates it.
         */
        private String phone;
        /**
         * Lists allow several roles and courses per teacher; joining the names for display is left
         * to the caller.
         */
        private List<RolesBean> roles;
        private List<CoursesBean> courses;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public List<RolesBean> getRoles() {
            return roles;
        }

        public void setRoles(List<RolesBean> roles) {
            this.roles = roles;
        }

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public void setCourses(List<CoursesBean> courses) {
            this.courses = courses;
        }

        /**
         * RolesBean and CoursesBean are identical in shape but kept as separate types.
         */
        public static class RolesBean {
            private String name; //职务

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class CoursesBean {
            private String name; //科目

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
