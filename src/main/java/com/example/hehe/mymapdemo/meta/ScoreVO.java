/*
 * Holds a page of exam results: an error code, a message and DataBean rows, one per exam, each
 * with an id, a name, an update time and a list of CoursesBean entries. A CoursesBean gives one
 * subject's score and the maximum it is out of, so a score reads as record out of maxRecord, for
 * example 95 of 100.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * A page of score entries, from /score/list (parent) and /score/listone (teacher). updateTime is
 * ISO with milliseconds, e.g. "2021-03-04T05:06:07.890Z"; record and maxRecord are shown as text.
 * {"errno":0,"msg":"","data":[{"id":1,"name":"期中考试","updateTime":"2021-03-04T05:06:07.890Z",
 *   "courses":[{"course":"语文","record":95,"maxRecord":100}]}]}
 */
public class ScoreVO {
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
        private String name;
        /**
         * Worked example: 2021-03-04T05:06:07.890Z splits at T into the date 2021-03-04 and, after
         * dropping .890Z, the time 05:06:07; the trailing Z marks UTC.
         */
        private String updateTime;
        /**
         * Null unless set, so check it before iterating.
         */
        private List<CoursesBean> courses;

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

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public void setCourses(List<CoursesBean> courses) {
            this.courses = courses;
        }

        public static class CoursesBean {
            /**
             * course : 语文
             * record : 95
             * maxRecord : 100
             */
            private String course;
            /**
             * Strings even though the sample sends 95 and 100 as numbers; parse them before
             * computing a ratio, for example 95 / 100 = 0.95.
             */
            private String record;
            private String maxRecord;

            public String getCourse() {
                return course;
            }

            public void setCourse(String course) {
                this.course = course;
            }

            public String getRecord() {
                return record;
            }

            public void setRecord(String record) {
                this.record = record;
            }

            public String getMaxRecord() {
                return maxRecord;
            }

            public void setMaxRecord(String maxRecord) {
                this.maxRecord = maxRecord;
            }
        }
    }
}
