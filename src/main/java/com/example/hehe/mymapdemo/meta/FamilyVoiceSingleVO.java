package com.example.hehe.mymapdemo.meta;

/**
 * Gson-shaped response of POST /voice/add.
 */
public class FamilyVoiceSingleVO {
    private int errno;
    private String msg;
    /**
     * One object here, where /voice/list sends an array. Gson fills the fields inherited from
     * FamilyVoiceVO.DataBean, so both replies parse the same fields.
     */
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
     * The voice message just sent. Same fields as FamilyVoiceVO.DataBean.
     */
    public static class DataBean extends FamilyVoiceVO.DataBean {
    }
}
