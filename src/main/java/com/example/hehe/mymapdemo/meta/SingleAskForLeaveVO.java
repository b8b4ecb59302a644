/*
 * Holds the server's answer after a reply is made on one leave request: the errno/msg envelope
 * plus a DataBean with the request's id, its new status, and the reply text and time. Every method
 * is a plain getter or setter with no logic.
 */
package com.example.hehe.mymapdemo.meta;

/**
 * One leave request after a reply: {errno,msg,data:{id,status,reply,replyTime}}.
 */
public class SingleAskForLeaveVO {
    /**
     * Left at 0 when the key is absent because it is a primitive int, while msg and data stay null
     * in that case.
     */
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
        private int id;
        private int status;
        private String reply;
        /**
         * Kept as the raw text received; nothing here parses it into a date or time.
         */
        private String replyTime;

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
    }
}
