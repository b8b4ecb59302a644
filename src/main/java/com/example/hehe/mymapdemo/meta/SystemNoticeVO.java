/*
 * Models a list of device events for a parent: the errno/msg envelope and one DataBean per event.
 * Each event has ids, a type string, the device name, a time, a battery level and three nested
 * beans for the fence, master and user. Consumers read type to tell events apart; the class
 * neither checks it against the listed values nor dispatches on it.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * Device events of the parent's watches: {errno,msg,data:[...]}.
 */
public class SystemNoticeVO {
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

    public static class DataBean {
        private int id;
        private int deviceId;
        /**
         * Compared as a plain string; a value outside the listed ones is still stored as is.
         */
        private String type; // fence_out, fence_in, sos, battery, bind_destroy, bind_remove, bind_ms, unbind_ms, bind_and_master
        private String name; // device name
        /**
         * Text only, so it must be parsed with this pattern before times can be compared or
         * sorted.
         */
        private String time; // yyyy-MM-dd HH:mm:ss
        /**
         * Defaults to 0 when the JSON has no battery key, so a real 0 cannot be told apart from a
         * missing value.
         */
        private int battery;
        /**
         * fence, master and user stay null for any event whose JSON lacks them, so each must be
         * null-checked before reading its name.
         */
        private FenceBean fence;
        private MasterBean master;
        private UserBean user;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getBattery() {
            return battery;
        }

        public void setBattery(int battery) {
            this.battery = battery;
        }

        public FenceBean getFence() {
            return fence;
        }

        public void setFence(FenceBean fence) {
            this.fence = fence;
        }

        public MasterBean getMaster() {
            return master;
        }

        public void setMaster(MasterBean master) {
            this.master = master;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class FenceBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * MasterBean and UserBean have the same shape but are separate types, so one cannot be
         * assigned to the other.
         */
        public static class MasterBean {
            private String nickname;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        public static class UserBean {
            private String nickname;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
