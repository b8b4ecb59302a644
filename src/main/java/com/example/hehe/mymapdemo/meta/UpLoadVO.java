/*
 * Models the upload ticket returned by the server: the errno/msg envelope and a DataBean with the
 * key, token and host for a single upload. The class only carries the three strings.
 */
package com.example.hehe.mymapdemo.meta;

/**
 * Upload ticket from GET home/qiniu: the key and token for one upload and the host the file is
 * served from afterwards (host + "/" + key).
 * {"errno":0,"msg":"","data":{"key":"..","token":"..","host":"http.."}}
 */
public class UpLoadVO {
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
         * Used twice: as the name the file is stored under and as the path part of its address, so
         * host H and key a.jpg give H/a.jpg.
         */
        private String key;
        private String token;
        private String host;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }
    }
}
