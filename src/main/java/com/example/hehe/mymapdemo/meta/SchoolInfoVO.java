/*
 * Holds the school-profile response: an error code, a message and a DataBean with four strings for
 * the name, phone, email and introduction. Values pass through unchanged, and nothing checks the
 * phone or email format.
 */
package com.example.hehe.mymapdemo.meta;

/**
 * The school profile, from /school; introduction is HTML shown in XRichText.
 * {"errno":0,"msg":"","data":{"name":"..","phone":"..","email":"..","introduction":"<p>..</p>"}}
 */
public class SchoolInfoVO {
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
     * Null until set, so check getData() before reading any of the four fields.
     */
    public static class DataBean {
        private String name;
        private String phone;
        private String email;
        /**
         * Stored as raw markup, for example "<p>..</p>", so a plain text view would show the tags.
         */
        private String introduction;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }
}
