/*
 * Mirrors a JSON reply with errno, msg and a single data object of unread counts per category.
 * Unlike DeviceManifastVO, data is one object and not a list. The categories bulletin, homework,
 * news, student_notice and teacher_notice match push types that JPushReceiver turns into
 * NEW_MESSAGE events.
 */
package com.example.hehe.mymapdemo.meta;

public class UnReadVO {
    /**
     * errno : 0
     * msg :
     * data : {"bulletin":0,"checkin":0,"homework":0}
     */

    private int errno;
    private String msg;
    /**
     * Stays null until set. Read the counts through it only after checking it.
     */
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

    /**
     * Counts are primitive ints, so a category missing from a reply reads 0. The outer sample
     * shows only three keys, while this class holds six.
     */
    public static class DataBean {
        /**
         * bulletin : 0
         * checkin : 0
         * homework : 0
         * news : 0
         * student_notice : 0
         * teacher_notice : 0
         */

        private int bulletin;
        private int checkin;
        private int homework;
        private int news;
        /**
         * The underscores keep these names identical to the snake_case keys in the sample.
         */
        private int student_notice;
        private int teacher_notice;

        /**
         * The getters and setters follow the field names exactly, underscores included.
         */
        public int getTeacher_notice() {
            return teacher_notice;
        }

        public void setTeacher_notice(int teacher_notice) {
            this.teacher_notice = teacher_notice;
        }

        public int getNews() {
            return news;
        }

        public void setNews(int news) {
            this.news = news;
        }

        public int getBulletin() {
            return bulletin;
        }

        public void setBulletin(int bulletin) {
            this.bulletin = bulletin;
        }

        public int getStudent_notice() {
            return student_notice;
        }

        public void setStudent_notice(int student_notice) {
            this.student_notice = student_notice;
        }

        public int getHomework() {
            return homework;
        }

        public void setHomework(int homework) {
            this.homework = homework;
        }

        public int getCheckin() {
            return checkin;
        }

        public void setCheckin(int checkin) {
            this.checkin = checkin;
        }
    }
}
