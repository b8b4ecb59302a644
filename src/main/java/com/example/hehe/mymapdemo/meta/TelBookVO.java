/*
 * Models a device's phone book: the errno/msg envelope around a DataBean that wraps the contact
 * list, rather than holding the list directly. Each ContactBean holds a name, a phone number and
 * an editing flag used only on the client.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * Gson-shaped response of GET /device/contact.
 */
public class TelBookVO {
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
     * The device's phone book.
     */
    public static class DataBean {
        /**
         * Reached as getData().getContact(); either step can be null when its key is missing.
         */
        private List<ContactBean> contact;

        public List<ContactBean> getContact() {
            return contact;
        }

        public void setContact(List<ContactBean> contact) {
            this.contact = contact;
        }

        /**
         * One phone book entry; isedit is the editor's local flag and is not sent.
         */
        public static class ContactBean {
            private String name;
            private String phone;
            /**
             * Because it is transient, Java serialization skips it, and so does Gson's default
             * exclusion, leaving it false after every parse.
             */
            private transient boolean isedit;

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

            public boolean isedit() {
                return isedit;
            }

            public void setIsedit(boolean isedit) {
                this.isedit = isedit;
            }
        }
    }
}
