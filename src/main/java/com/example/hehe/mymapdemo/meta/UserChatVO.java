/*
 * Plain holders for the chat-contacts response, an errno/msg/data envelope whose data is a list of
 * pupil groups, each holding its teacher rows. Values only pass in and out through the getters and
 * setters, with no checks or copies.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * Chat contacts from GET /im/contact: one group per pupil with that pupil's teachers. type is 0 for a
 * contact row; list screens add header rows with another type.
 * {"errno":0,"msg":"","data":[{"name":"小明","teachers":[{"username":"teacher_1","nickname":"..","headimgurl":"..","type":0}]}]}
 */
public class UserChatVO {
    /**
     * Left at 0 until a value is set.
     */
    private int errno;
    private String msg;
    /**
     * Stays null until set, so a reader must null-check it before iterating; the getter hands back
     * this same list, not a copy.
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

    /**
     * One pupil group: name is the group title, and teachers are the contact rows listed under it.
     */
    public static class DataBean {
        private String name;
        private List<TeachersBean> teachers;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public void setTeachers(List<TeachersBean> teachers) {
            this.teachers = teachers;
        }

        /**
         * One chat contact. username is the account name, and nickname and headimgurl are what a
         * row shows.
         */
        public static class TeachersBean {
            private String username;
            private String nickname;
            private String headimgurl;
            /**
             * As an int this reads 0 until set, and 0 is the contact-row value, so a row whose
             * type was never set counts as a contact rather than a header.
             */
            private int type;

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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
