/*
 * Models the teacher groups returned by the server, each with an id and a name, plus a selectnum
 * counter that only the app fills in. Accessors are the only code.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * Teacher groups: {errno,msg,data:[{id,name}]}.
 */
public class TeacherGroupVO {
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
         * It is absent from the JSON shape, so it is 0 after parsing. Nothing ties it to any list
         * of picks, so whoever adds or removes a teacher must update it.
         */
        private int selectnum; // local: teachers picked in this group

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

        public int getSelectnum() {
            return selectnum;
        }

        public void setSelectnum(int selectnum) {
            this.selectnum = selectnum;
        }
    }
}
