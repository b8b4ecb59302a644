/*
 * Holds the SOS-number response: an error code, a message and a DataBean whose phones list keeps
 * each number at its slot position.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * Gson-shaped response of GET/POST /device/sos.
 */
public class SOSVO {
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

    /**
     * The SOS numbers; a single space marks an unset slot.
     */
    public static class DataBean {
        /**
         * The list position is the slot, so a blanked entry keeps later numbers in place; test for
         * the single space, not for an empty value.
         */
        private List<String> phones;

        public List<String> getPhones() {
            return phones;
        }

        public void setPhones(List<String> phones) {
            this.phones = phones;
        }
    }
}
