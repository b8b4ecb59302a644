/*
 * Holds the app configuration parsed from a JSON body: three page addresses and a service phone
 * number, all plain strings. The envelope follows the same errno, msg and data pattern as the
 * other responses. No value is checked or parsed, so an empty or malformed address reaches
 * whatever opens it unchanged, and a missing data object leaves getData() null.
 */
package com.example.hehe.mymapdemo.meta;

/**
 * App configuration from GET /config/app, kept in DataStoreOpt under "CONFIG": page addresses of
 * the points shop, the mall and the education page, and the service phone number.
 * {"errno":0,"msg":"","data":{"point":"http..","mall":"http..","service":"4008000000","edu":"http.."}}
 */
public class ConfigVO {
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
        private String point;
        private String mall;
        /**
         * Kept as a String rather than a number, so leading zeros and the exact digit count
         * survive as sent.
         */
        private String service;
        private String edu;

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getMall() {
            return mall;
        }

        public void setMall(String mall) {
            this.mall = mall;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getEdu() {
            return edu;
        }

        public void setEdu(String edu) {
            this.edu = edu;
        }
    }
}
