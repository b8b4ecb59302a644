package com.example.hehe.mymapdemo.meta;

/**
 * Newest app version from GET /user/version: a dotted version and the APK address (its last path
 * segment is the file name).
 * {"errno":0,"msg":"","data":{"version":"1.0.1","url":"http../scard-1.0.1.apk"}}
 */
public class UpdataVO {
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
        /**
         * The file name is the last path segment, for example "scard-1.0.1.apk".
         */
        private String url;
        /**
         * Compared as text, "1.0.10" sorts before "1.0.9". Compare each dotted part as a number
         * instead.
         */
        private String version;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
