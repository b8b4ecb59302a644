/*
 * Holds the users bound to one device, parsed from a JSON body, and is Serializable at both levels
 * so the response and its rows can go through Java serialization. Each member row carries masterId
 * itself, so the manager is found by comparing two ids within one row rather than through a
 * separate field. The choice flag is transient, so it drops out of both Gson output and Java
 * serialization.
 */
package com.example.hehe.mymapdemo.meta;

import java.io.Serializable;
import java.util.List;

/**
 * Gson-shaped response of GET /device/binds.
 */
public class FamilyMemBerVO implements Serializable {
    private int errno;
    private String msg;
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
     * One user bound to the device; the one whose id equals masterId is the manager. ischoose is the transfer screen's local choice.
     */
    public static class DataBean implements Serializable {
        private int id;
        /**
         * Example: a row with id 7 and masterId 7 is the manager; a row with id 9 and masterId 7
         * is not.
         */
        private int masterId;
        private String headimgurl;
        private String nickname;
        /**
         * Free text from the server; nothing here limits its values.
         */
        private String role;
        private String phone;
        /**
         * Because it is transient, a deserialized copy always comes back false even if it was true
         * when written, and Gson skips it in both directions.
         */
        private transient boolean ischoose;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMasterId() {
            return masterId;
        }

        public void setMasterId(int masterId) {
            this.masterId = masterId;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * The getter is isChoose() while the setter is setIschoose; both must be called by these
         * exact names.
         */
        public boolean isChoose() {
            return ischoose;
        }

        public void setIschoose(boolean ischoose) {
            this.ischoose = ischoose;
        }
    }
}
