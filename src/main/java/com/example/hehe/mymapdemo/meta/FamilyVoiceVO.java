/*
 * Holds a list of voice messages parsed from a JSON body, each with its sender nested as a small
 * object one level below the message. The JSON keys map straight onto the private fields. The same
 * DataBean is inherited by FamilyVoiceSingleVO.DataBean, so a field added or renamed here changes
 * that response type too.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * Gson-shaped response of GET /voice/list.
 */
public class FamilyVoiceVO {
    private int errno;
    private String msg;
    /**
     * Null when the body has no data key; an empty array gives an empty list.
     */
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
     * One voice message; duration in seconds.
     */
    public static class DataBean {
        private int id;
        private String createTime;
        private int deviceId;
        /**
         * Whole seconds as an int, e.g. 5 for a five-second clip; fractions of a second cannot be
         * represented.
         */
        private int duration;
        private String url;
        /**
         * Read independently of sender.id; nothing here checks that the two agree.
         */
        private int userId;
        /**
         * Null when a message arrives without a sender object, so getSender().getNickname() needs
         * a null check first.
         */
        private SenderBean sender;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public SenderBean getSender() {
            return sender;
        }

        public void setSender(SenderBean sender) {
            this.sender = sender;
        }

        /**
         * The user who recorded the voice.
         */
        public static class SenderBean {
            /**
             * headimgurl is only an address string; no image is loaded by this bean.
             */
            private int id;
            private String nickname;
            private String headimgurl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }
        }
    }
}
