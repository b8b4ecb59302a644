/*
 * A plain holder for the work-mode response: an errno/msg/data envelope whose data carries one
 * integer mode.
 */
package com.example.hehe.mymapdemo.meta;

/**
 * Gson-shaped response of GET /device/workmode.
 */
public class WorkModeVO {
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
     * 1 normal, 2 power saving, 3 tracking.
     */
    public static class DataBean {
        /**
         * Reads 0 when never set, which is none of the three modes listed above, so callers should
         * handle it as unknown.
         */
        private int workMode;

        public int getWorkMode() {
            return workMode;
        }

        public void setWorkMode(int workMode) {
            this.workMode = workMode;
        }
    }
}
