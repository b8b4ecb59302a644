/*
 * Wraps one group's teacher list from a JSON body and lets a single type serve as both a teacher
 * row and a letter header row. Gson fills id, groupId, name and headimgurl, and the screen adds
 * isslected, type and tips itself. A header row is built with the two-argument constructor and has
 * no id or name, so code reading rows has to check type before using teacher fields.
 */
package com.example.hehe.mymapdemo.meta;

import java.io.Serializable;
import java.util.List;

/**
 * The teachers of one group: {errno,msg,data:{teachers:[...]}}.
 */
public class ChooseTeacherVO {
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
        private List<TeachersBean> teachers;

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public void setTeachers(List<TeachersBean> teachers) {
            this.teachers = teachers;
        }

        public static class TeachersBean implements Serializable {
            private int id;
            private int groupId;
            private String name;
            private String headimgurl;
            /**
             * Defaults to false on each parsed teacher, so a fresh response shows nothing
             * selected.
             */
            private boolean isslected; // local
            private int type; // local: 0 teacher row, 1 letter header
            /**
             * Null on parsed teacher rows; it is set only through the header constructor or
             * setTips.
             */
            private String tips; // local: header letter

            /**
             * Needed because declaring the two-argument constructor removes Java's implicit
             * no-argument one; it leaves every field at its default, so type is 0, a teacher row.
             */
            public TeachersBean() {
            }

            /**
             * Builds a header row: new TeachersBean("A", 1) leaves id 0, groupId 0, name and
             * headimgurl null and isslected false.
             */
            public TeachersBean(String tips, int type) {
                this.tips = tips;
                this.type = type;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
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

            public boolean isslected() {
                return isslected;
            }

            public void setIsslected(boolean isslected) {
                this.isslected = isslected;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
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
}
