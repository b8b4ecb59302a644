/*
 * Models one exam's results for a whole class: the errno/msg envelope and one DataBean per student
 * with a name and a list of course/record pairs. Because the course lists line up, index i names
 * the same course in every student's row.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * Every student's scores in one exam, from /score/list (teacher); each student lists the same
 * courses in the same order.
 * {"errno":0,"msg":"","data":[{"name":"张三","courses":[{"course":"语文","record":95}]}]}
 */
public class TeacherScoreVO {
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
        private String name;
        /**
         * Null until set; its size is the number of courses in the exam.
         */
        private List<CoursesBean> courses;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public void setCourses(List<CoursesBean> courses) {
            this.courses = courses;
        }

        public static class CoursesBean {
            private String course;
            /**
             * Held as a String even though the sample shows a number, so any sum or average has to
             * parse it first, and text that is not a number will fail that parse.
             */
            private String record;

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
        }
    }
}
