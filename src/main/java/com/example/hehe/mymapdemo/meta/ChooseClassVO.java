/*
 * Holds the list of courses or classes to choose from, parsed from a JSON body, plus a per-item
 * flag the screen sets itself. Gson fills id and name from the body. The choose flag never appears
 * in the JSON, so it starts false on every freshly parsed item and lives only as long as that
 * object.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * Courses or classes to pick from: {errno,msg,data:[{id,name}]}.
 */
public class ChooseClassVO {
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
         * Toggling it changes only this in-memory item; a new parse resets it to false.
         */
        private boolean choose; // local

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

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
