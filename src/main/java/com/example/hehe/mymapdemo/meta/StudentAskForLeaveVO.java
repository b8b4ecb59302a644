/*
 * Models a list of leave requests for a teacher to review: the errno/msg envelope and one DataBean
 * per request. Each request carries its id, status and type codes, class name, reason, start, end
 * and creation times, any reply, the student's name and the requesting user. The user reuses
 * HttpAskforleaveVO.DataBean.UserBean, while the student gets a local StudentBean holding only a
 * name. Times stay strings and the numeric codes pass through unchanged; only accessors are
 * present.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * Leave requests of a teacher's students: {errno,msg,data:[...]}.
 */
public class StudentAskForLeaveVO {
    private int errno;
    private String msg;
    /**
     * Null until set, so iterating the requests needs a null check first.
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
        private int status;
        private int type;
        private String classeName;
        private String reason;
        private String startTime;
        private String endTime;
        private String createTime;
        /**
         * reply and replyTime stay null for a request that has none in its JSON, since object
         * fields default to null.
         */
        private String reply;
        private String replyTime;
        private StudentBean student;
        /**
         * Shares its type with HttpAskforleaveVO, so a field added to that UserBean appears here
         * as well.
         */
        private HttpAskforleaveVO.DataBean.UserBean user;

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

        public String getClasseName() {
            return classeName;
        }

        public void setClasseName(String classeName) {
            this.classeName = classeName;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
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

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }

        public StudentBean getStudent() {
            return student;
        }

        public void setStudent(StudentBean student) {
            this.student = student;
        }

        public HttpAskforleaveVO.DataBean.UserBean getUser() {
            return user;
        }

        public void setUser(HttpAskforleaveVO.DataBean.UserBean user) {
            this.user = user;
        }

        /**
         * Only the name is modelled; other keys under student in the JSON have no field to land
         * in.
         */
        public static class StudentBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
