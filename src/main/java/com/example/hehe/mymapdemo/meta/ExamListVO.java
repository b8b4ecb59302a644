/*
 * Holds a grade's exam list parsed from a JSON body as id and name pairs. Nothing beyond the
 * envelope is checked, and an empty data array gives an empty list while a missing one gives null.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * Exams of one grade, from /exam/all.
 * {"errno":0,"msg":"","data":[{"id":1,"name":"期中考试"}]}
 */
public class ExamListVO {
    private int errno;
    private String msg;
    /**
     * Order follows the JSON array; the bean neither sorts nor removes duplicate ids.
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
        /**
         * id : 1
         * name : 期中考试
         */
        private int id;
        private String name;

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
    }
}
