/*
 * Mirrors a JSON reply that lists device models. The reply has a top-level errno and msg, then a
 * data array. Each entry in that array gives two version strings, a path, a name, a note and a
 * nested object of per-feature ints. Field names match the keys of the sample reply in the comment
 * below, and every method is a plain getter or setter.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

public class DeviceManifastVO {
    /**
     * errno : 0
     * msg :
     * data : [{"firVersion":"0.0.1","appVersion":"0.0.2","bin":"/bin/xx","name":"T51","funcList":{"imei":1,"rfid":1,"alarm":1,"location":1,"track":1,"contact":1,"fence":1,"powerPlan":1,"sos":1,"voice":1,"listen":1,"firewall":1,"powerOff":1,"pedometer":1,"workMode":1},"note":""}]
     */

    private int errno;
    /**
     * This is an empty string in the sample reply. It stays null until set.
     */
    private String msg;
    /**
     * The list stays null until set. Each element describes one device model.
     */
    private List<DataBean> data;

    /**
     * The sample reply shows 0. Nothing in this class gives the value any meaning, so callers
     * decide how to read it.
     */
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
     * One entry of the data array. It is a static nested class, so it can be created without an
     * outer DeviceManifastVO instance.
     */
    public static class DataBean {
        /**
         * firVersion : 0.0.1
         * appVersion : 0.0.2
         * bin : /bin/xx
         * name : T51
         * funcList : {"imei":1,"rfid":1,"alarm":1,"location":1,"track":1,"contact":1,"fence":1,"powerPlan":1,"sos":1,"voice":1,"listen":1,"firewall":1,"powerOff":1,"pedometer":1,"workMode":1}
         * note :
         */

        private String firVersion;
        /**
         * Both versions are kept as strings such as "0.0.1". Nothing here parses or compares them,
         * so any ordering has to be done by the caller.
         */
        private String appVersion;
        /**
         * A path string as in the sample ("/bin/xx"). It is stored without checking.
         */
        private String bin;
        /**
         * The model name, "T51" in the sample.
         */
        private String name;
        /**
         * A nested object rather than a map, so each feature key must have its own field below. It
         * stays null until set.
         */
        private FuncListBean funcList;
        /**
         * An empty string in the sample reply.
         */
        private String note;

        public String getFirVersion() {
            return firVersion;
        }

        public void setFirVersion(String firVersion) {
            this.firVersion = firVersion;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getBin() {
            return bin;
        }

        public void setBin(String bin) {
            this.bin = bin;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public FuncListBean getFuncList() {
            return funcList;
        }

        public void setFuncList(FuncListBean funcList) {
            this.funcList = funcList;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        /**
         * Holds one int per feature key. Every key reads 1 in the sample reply, and this class
         * attaches no meaning to the values. Adding a feature means adding a field, a getter and a
         * setter whose names follow the key.
         */
        public static class FuncListBean {
            /**
             * imei : 1
             * rfid : 1
             * alarm : 1
             * location : 1
             * track : 1
             * contact : 1
             * fence : 1
             * powerPlan : 1
             * sos : 1
             * voice : 1
             * listen : 1
             * firewall : 1
             * powerOff : 1
             * pedometer : 1
             * workMode : 1
             */

            private int imei;
            /**
             * Each flag is a primitive int, so it reads 0 unless set and is never null.
             */
            private int rfid;
            private int alarm;
            private int location;
            private int track;
            private int contact;
            private int fence;
            private int powerPlan;
            private int sos;
            private int voice;
            private int listen;
            private int firewall;
            private int powerOff;
            private int pedometer;
            private int workMode;

            /**
             * The accessors below are listed in a different order from the fields. Each still
             * pairs with the field of the same name.
             */
            public int getImei() {
                return imei;
            }

            public void setImei(int imei) {
                this.imei = imei;
            }

            public int getRfid() {
                return rfid;
            }

            public void setRfid(int rfid) {
                this.rfid = rfid;
            }

            public int getLocation() {
                return location;
            }

            public void setLocation(int location) {
                this.location = location;
            }

            public int getAlarm() {
                return alarm;
            }

            public void setAlarm(int alarm) {
                this.alarm = alarm;
            }

            public int getContact() {
                return contact;
            }

            public void setContact(int contact) {
                this.contact = contact;
            }

            public int getSos() {
                return sos;
            }

            public void setSos(int sos) {
                this.sos = sos;
            }

            public int getTrack() {
                return track;
            }

            public void setTrack(int track) {
                this.track = track;
            }

            public int getListen() {
                return listen;
            }

            public void setListen(int listen) {
                this.listen = listen;
            }

            public int getFirewall() {
                return firewall;
            }

            public void setFirewall(int firewall) {
                this.firewall = firewall;
            }

            public int getPedometer() {
                return pedometer;
            }

            public void setPedometer(int pedometer) {
                this.pedometer = pedometer;
            }

            public int getPowerOff() {
                return powerOff;
            }

            public void setPowerOff(int powerOff) {
                this.powerOff = powerOff;
            }

            public int getPowerPlan() {
                return powerPlan;
            }

            public void setPowerPlan(int powerPlan) {
                this.powerPlan = powerPlan;
            }

            public int getVoice() {
                return voice;
            }

            public void setVoice(int voice) {
                this.voice = voice;
            }

            public int getFence() {
                return fence;
            }

            public void setFence(int fence) {
                this.fence = fence;
            }

            public int getWorkMode() {
                return workMode;
            }

            public void setWorkMode(int workMode) {
                this.workMode = workMode;
            }



        }
    }
}
