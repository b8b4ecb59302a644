/*
 * Holds a device's live status parsed from a JSON body, with every state kept as a raw int code.
 * The bean maps no code to a name or enum, so comparing codes is left to the caller. A key missing
 * from the body leaves its int at 0, which reads as not online, 0% battery and silent off, and
 * workMode 0 falls into the tracking case, so an empty data object cannot be told apart from a
 * real status of zeros.
 */
package com.example.hehe.mymapdemo.meta;

/**
 * A device's live status: online (1), battery percent, work mode (1 normal, 2 power saving,
 * other tracking), silent mode (1 on) and the time of its last report.
 * {"errno":0,"msg":"","data":{"isOnline":1,"battery":80,"workMode":1,"silence":0,"lastReportTime":".."}}
 */
public class DeviceStatusVO {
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

    public static class DataBean {
        private int isOnline;
        /**
         * A plain int; no clamping to 0–100 is done.
         */
        private int battery;
        private int workMode;
        private int silence;
        /**
         * Text exactly as sent; it is not parsed into a date here.
         */
        private String lastReportTime;

        public int getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

        public int getBattery() {
            return battery;
        }

        public void setBattery(int battery) {
            this.battery = battery;
        }

        public int getWorkMode() {
            return workMode;
        }

        public void setWorkMode(int workMode) {
            this.workMode = workMode;
        }

        public int getSilence() {
            return silence;
        }

        public void setSilence(int silence) {
            this.silence = silence;
        }

        public String getLastReportTime() {
            return lastReportTime;
        }

        public void setLastReportTime(String lastReportTime) {
            this.lastReportTime = lastReportTime;
        }
    }
}
