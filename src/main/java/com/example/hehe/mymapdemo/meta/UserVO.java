/*
 * Plain holders for the signed-in user's response, an errno/msg/data envelope around one user
 * record that may carry a list of bound devices. The getters and setters only store and return
 * values: nothing here links selectDeviceId to the devices list, checks a field or copies a list.
 * Which of nickname or name a screen shows is left to the caller.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * The signed-in user, from GET /user; kept in DataStoreOpt under Constant.USERINFO. Parents carry
 * the devices they have bound and the one selected; teachers have a name instead of a nickname.
 * {"errno":0,"msg":"","data":{"id":1,"phone":"..","nickname":"..","name":"..","headimgurl":"..","selectDeviceId":201,
 * "devices":[{"id":201,"firVersion":"W1","deviceName":"小明"}]}}
 */
public class UserVO {
    /**
     * 0 until a value is set; callers compare it before reading data.
     */
    private int errno;
    private String msg;
    /**
     * Null until set, so a response without a data object leaves getData() returning null.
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

    public static class DataBean {
        private int id;
        /**
         * A bare int with no tie to devices enforced here. Nothing checks that an entry with this
         * id exists, and it reads 0 when never set.
         */
        private int selectDeviceId;
        private String headimgurl;
        private String phone;
        /**
         * Filled for parents. For teachers, read name instead, so a display must fall back between
         * the two.
         */
        private String nickname;
        private String name;
        /**
         * May be null as well as empty when the user has no devices. The getter returns this same
         * list, so edits through it change the stored user.
         */
        private List<DevicesBean> devices;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSelectDeviceId() {
            return selectDeviceId;
        }

        public void setSelectDeviceId(int selectDeviceId) {
            this.selectDeviceId = selectDeviceId;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DevicesBean> getDevices() {
            return devices;
        }

        public void setDevices(List<DevicesBean> devices) {
            this.devices = devices;
        }

        /** One bound device; deviceName is the pupil's name as the parent sees it. */
        public static class DevicesBean {
            /**
             * The id that selectDeviceId is meant to refer to.
             */
            private int id;
            private String firVersion;
            private String deviceName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
        }
    }
}
