/*
 * Models the last known positions of several students: the errno/msg envelope and a list with one
 * DataBean per student. Each DataBean pairs a name with a LocationBean, which adds nothing of its
 * own and takes every field from LocationVO.DataBean.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * Gson-shaped response of GET /student/places.
 */
public class StudentsLocationVO {
    private int errno;
    private String msg;
    /**
     * One entry per student, in the order of the JSON array.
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
     * One student and its last position.
     */
    public static class DataBean {
        private String name;
        /**
         * Null when a student's entry carries no location object, like any unset object field
         * here.
         */
        private LocationBean location;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public LocationBean getLocation() {
            return location;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        /**
         * Last reported position and its time: the same fields as LocationVO.DataBean.
         */
        public static class LocationBean extends LocationVO.DataBean {
        }
    }
}
