package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * Gson-shaped response of GET /device/track: the day's points.
 */
public class TailPointVO {
    private int errno;
    private String msg;
    /**
     * Points in the order the server sends them. Gson fills the fields inherited from
     * LocationVO.DataBean.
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
     * One track point; time is "yyyy-MM-dd HH:mm:ss". Same fields as LocationVO.DataBean.
     */
    public static class DataBean extends LocationVO.DataBean {
    }
}
