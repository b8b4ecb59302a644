/*
 * Mirrors an alarm response for Gson and for Java serialization: status fields sit at the top, and
 * one DataBean wraps the alarm list. Every level implements Serializable, so the whole tree can be
 * written with Java serialization. Each AlarmBean can turn itself back into JSON through
 * toString().
 */
package com.example.hehe.mymapdemo.meta;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/**
 * Gson-shaped response of GET /device/alarm.
 */
public class AlarmsVO implements Serializable {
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
     * The device's alarms.
     */
    public static class DataBean implements Serializable {
        private List<AlarmBean> alarm;

        public List<AlarmBean> getAlarm() {
            return alarm;
        }

        public void setAlarm(List<AlarmBean> alarm) {
            this.alarm = alarm;
        }

        /**
         * One alarm. recall has one character per day starting with Sunday ('1' = active); a null recall marks the list's add row.
         */
        public static class AlarmBean implements Serializable {
            private String label;
            /**
             * Example: "1000001" marks Sunday and Saturday active and the five days between them
             * inactive.
             */
            private String recall;
            /**
             * hour and minute are kept exactly as received or set, with no range check.
             */
            private int hour;
            private int minute;
            private int status;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getRecall() {
                return recall;
            }

            public void setRecall(String recall) {
                this.recall = recall;
            }

            public int getHour() {
                return hour;
            }

            public void setHour(int hour) {
                this.hour = hour;
            }

            public int getMinute() {
                return minute;
            }

            public void setMinute(int minute) {
                this.minute = minute;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * The server takes this bean as JSON, and callers build the request body from toString().
             */
            @Override
            public String toString() {
                // Gson leaves null fields out by default, so an add row with a null recall
                // serializes with no recall key; a new Gson is built on each call.
                return new Gson().toJson(this);
            }
        }
    }
}
