/*
 * Holds the device's power-schedule response: an error code, a message and a DataBean with an on
 * time and an off time as strings. Nothing checks their format or that off comes after on; for
 * example, 22:00 off with 07:00 on spans midnight.
 */
package com.example.hehe.mymapdemo.meta;

/**
 * Gson-shaped response of GET /device/powerplan.
 */
public class PowerPlanVO {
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
     * Daily power-on and power-off times, "HH:mm".
     */
    public static class DataBean {
        /**
         * Null until set; callers must parse the text themselves.
         */
        private String powerOn;
        private String powerOff;

        public String getPowerOn() {
            return powerOn;
        }

        public void setPowerOn(String powerOn) {
            this.powerOn = powerOn;
        }

        public String getPowerOff() {
            return powerOff;
        }

        public void setPowerOff(String powerOff) {
            this.powerOff = powerOff;
        }
    }
}
