/*
 * Models the detail of one notice-like item: the errno/msg envelope and a DataBean with the text
 * fields, the sender, the attachment and the receivers. The sender and attachment types are
 * borrowed from NewsListVO and NoticeVO, so those nested classes are shared with other responses.
 * The read and all counts summarize confirmation, while the teacher or students list names each
 * receiver with its own status. No method does more than get or set a field.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * One homework item, news entry, bulletin, student notice or work notice: {errno,msg,data:{...}}.
 */
public class SingleNoticeVO {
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
        private String title;
        private String digest;
        private String content;
        private String headimgurl;
        private String publishTime;
        /**
         * Typed as NewsListVO.DataBean.SenderBean, so any change to that nested class changes what
         * this field can hold too.
         */
        private NewsListVO.DataBean.SenderBean sender;
        private NoticeVO.AttachBean attach;
        /**
         * Read together with all to show progress: read 3 and all 5 leaves 2 receivers not yet
         * confirmed.
         */
        private int read; // receivers who confirmed
        private int all; // all receivers
        /**
         * Holds Students entries even though it lists teachers, because Students is only a name
         * plus a status and fits both kinds of receiver.
         */
        private List<Students> teacher; // receivers of a work notice
        /**
         * Stays null unless set, like every object field in this class, so a caller must check it
         * before iterating.
         */
        private List<Students> students; // receivers of homework / a student notice

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public NewsListVO.DataBean.SenderBean getSender() {
            return sender;
        }

        public void setSender(NewsListVO.DataBean.SenderBean sender) {
            this.sender = sender;
        }

        public NoticeVO.AttachBean getAttach() {
            return attach;
        }

        public void setAttach(NoticeVO.AttachBean attach) {
            this.attach = attach;
        }

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public int getAll() {
            return all;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public List<Students> getTeacher() {
            return teacher;
        }

        public void setTeacher(List<Students> teacher) {
            this.teacher = teacher;
        }

        public List<Students> getStudents() {
            return students;
        }

        public void setStudents(List<Students> students) {
            this.students = students;
        }
    }

    /**
     * One receiver and whether it has confirmed; shown by CallBackAdapter.
     */
    public static class Students {
        private String name;
        private int status; // 0 = not confirmed yet

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
