/*
 * Holds the bound device's details parsed from a JSON body, all six as strings. The whole object,
 * envelope included, is what gets cached, so adding or renaming a field changes the cached content
 * as well as the parsed response. A missing data object leaves getData() null, and a missing key
 * leaves that string null.
 */
package com.example.hehe.mymapdemo.meta;

/**
 * Gson-shaped response of GET /device, cached under Constant.DEIVCEINFO.
 */
public class DeviceinfoVO {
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
     * The bound device: IMEI, check-in card (rfid, empty when none), firmware, name, SIM phone and registration code.
     */
    public static class DataBean {
        /**
         * Kept as text and never parsed into a number here.
         */
        private String imei;
        /**
         * A body without an rfid key leaves null, which differs from the empty value described
         * above, so a check for no card has to handle both.
         */
        private String rfid;
        private String firVersion;
        private String deviceName;
        /**
         * Held as text, so a leading plus sign or zero is kept.
         */
        private String phone;
        private String regCode;

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getRfid() {
            return rfid;
        }

        public void setRfid(String rfid) {
            this.rfid = rfid;
        }

        public String getFirVersion() {
            return firVersion;
        }

        public void setFirVersion(String firVersion) {
            this.firVersion = firVersion;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRegCode() {
            return regCode;
        }

        public void setRegCode(String regCode) {
            this.regCode = regCode;
        }
    }
}
