/*
 * Holds one page of list items shared by several notice kinds: an error code, a message and
 * DataBean rows. Each row carries an id, a title, a digest, a body, a picture, a string status,
 * two time strings and three nested objects: the sender's name, one attachment and the course
 * name. The attachment reuses NoticeVO.AttachBean, so when a row is copied into a NoticeVO its
 * attachment object can be passed across as is.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * One page of homework, news, bulletins, student notices or work notices: {errno,msg,data:[...]}.
 */
public class NewsListVO {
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
        private String title;
        private String digest;
        private String content;
        private String headimgurl;
        /**
         * A String, not an int, so compare it with equals, since == on Strings checks identity
         * rather than content.
         */
        private String status; // "1" = confirmed
        /**
         * Worked example: 2020-01-02T03:04:05.678Z is 24 characters, so substring(0, 10) gives the
         * date 2020-01-02 and substring(11, 19) gives 03:04:05; the trailing Z marks UTC.
         */
        private String publishTime; // ISO time, e.g. 2020-01-02T03:04:05.678Z
        /**
         * No format is given for createTime, so don't assume it matches publishTime.
         */
        private String createTime;
        /**
         * sender, attach and course are each null unless set, so guard before reading name or url.
         */
        private SenderBean sender;
        private NoticeVO.AttachBean attach;
        private CourseBean course;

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public SenderBean getSender() {
            return sender;
        }

        public void setSender(SenderBean sender) {
            this.sender = sender;
        }

        public NoticeVO.AttachBean getAttach() {
            return attach;
        }

        public void setAttach(NoticeVO.AttachBean attach) {
            this.attach = attach;
        }

        public CourseBean getCourse() {
            return course;
        }

        public void setCourse(CourseBean course) {
            this.course = course;
        }

        /**
         * CourseBean has the same single-name shape, but the two are separate types and cannot be
         * swapped.
         */
        public static class SenderBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class CourseBean {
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
