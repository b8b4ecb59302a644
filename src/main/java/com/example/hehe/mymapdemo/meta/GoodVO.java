/*
 * Holds the goods-list response: an error code, a message and a list of DataBean rows, one per
 * package with its id, description and price. The rows also serve as screen items, because
 * ischoose sits beside the server fields and carries the user's pick while the list is shown.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * Packages on sale, from GET /goods; ischoose is the screen's own selection flag.
 * {"errno":0,"msg":"","data":[{"id":1,"description":"一年","price":"99"}]}
 */
public class GoodVO {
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
        private String description;
        /**
         * Price stays a String, as in the sample's "99", so it is shown as received and must be
         * parsed before any arithmetic.
         */
        private String price;
        /**
         * A primitive boolean, so a row that was never picked reads false.
         */
        private boolean ischoose;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean ischoose() {
            return ischoose;
        }

        public void setIschoose(boolean ischoose) {
            this.ischoose = ischoose;
        }
    }
}
