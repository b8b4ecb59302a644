/*
 * Models the leave-request list: an error code, a message and DataBean rows, one per request. Each
 * row holds coded status and type ints, time strings, the reason text, and two nested beans for
 * the requesting parent (UserBean) and the teacher (TeacherBean). Nothing is converted here: codes
 * stay ints and times stay strings, so screens map them to labels and dates themselves.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * A parent's leave requests: {errno,msg,data:[...]}.
 */
public class HttpAskforleaveVO {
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

    public static class DataBean {
        private int id;
        /**
         * Primitive ints read 0 when unset, which is also the waiting code, so a missing status
         * cannot be told apart from a pending one.
         */
        private int status; // 0 waiting, 1 agreed, 2 refused
        /**
         * The same default applies here: an unset type reads 0 and so falls under 其他.
         */
        private int type; // 0 其他, 1 事假, 2 病假
        /**
         * Only the teacher's id; the nested teacher bean carries the name, phone and avatar for
         * display.
         */
        private int teacherId;
        /**
         * startTime, endTime and createTime are stored as raw strings with no parsing, and nothing
         * here ensures that endTime falls after startTime.
         */
        private String startTime;
        private String endTime;
        private String createTime;
        private String reason;
        /**
         * Either nested bean is null unless set, so check it before reading nickname or name.
         */
        private UserBean user;
        private TeacherBean teacher;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public void setTeacher(TeacherBean teacher) {
            this.teacher = teacher;
        }

        /**
         * The parent side names the person by nickname and the teacher side by name; keep that
         * difference when mapping rows to views.
         */
        public static class UserBean {
            private String headimgurl;
            private String nickname;
            private String phone;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        public static class TeacherBean {
            private String headimgurl;
            private String name;
            private String phone;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
