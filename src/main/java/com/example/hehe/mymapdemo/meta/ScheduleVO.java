/*
 * Holds a timetable response in three nested levels, each Serializable so that the whole object
 * can travel in one extra. ScheduleBean keeps one List of time strings, seven weekday lists read
 * by the same index, and a list of picture addresses. A cell is read as day.get(i) paired with
 * times.get(i), so the eight grid lists must stay the same length.
 */
package com.example.hehe.mymapdemo.meta;

import java.io.Serializable;
import java.util.List;

/**
 * A class timetable, from /schedule; passed whole as the "itemvo" extra, so every level is
 * Serializable. Each weekday list has one entry per entry of times.
 * {"errno":0,"msg":"","data":{"schedule":{"times":["8:00"],"monday":["语文"],...,"sunday":[""],"images":["http://.../a.jpg"]}}}
 */
public class ScheduleVO implements Serializable {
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
     * Serialization walks every reachable object, so DataBean and ScheduleBean need the marker as
     * well as the outer class.
     */
    public static class DataBean implements Serializable {
        private ScheduleBean schedule;

        public ScheduleBean getSchedule() {
            return schedule;
        }

        public void setSchedule(ScheduleBean schedule) {
            this.schedule = schedule;
        }

        public static class ScheduleBean implements Serializable {
            /**
             * Declared as List, which is not Serializable itself; writing works only when the
             * actual list objects are, as ArrayList is.
             */
            private List<String> times;
            /**
             * Worked example: times ["8:00","9:00"] with monday ["语文","数学"] means 语文 at 8:00 and
             * 数学 at 9:00 on Monday; a shorter weekday list breaks that pairing.
             */
            private List<String> monday;
            private List<String> tuesday;
            private List<String> wednesday;
            private List<String> thursday;
            private List<String> friday;
            private List<String> saturday;
            private List<String> sunday;
            /**
             * Kept apart from the grid, so its length has nothing to do with times.
             */
            private List<String> images; //课程表图片地址

            public List<String> getTimes() {
                return times;
            }

            public void setTimes(List<String> times) {
                this.times = times;
            }

            public List<String> getMonday() {
                return monday;
            }

            public void setMonday(List<String> monday) {
                this.monday = monday;
            }

            public List<String> getTuesday() {
                return tuesday;
            }

            public void setTuesday(List<String> tuesday) {
                this.tuesday = tuesday;
            }

            public List<String> getWednesday() {
                return wednesday;
            }

            public void setWednesday(List<String> wednesday) {
                this.wednesday = wednesday;
            }

            public List<String> getThursday() {
                return thursday;
            }

            public void setThursday(List<String> thursday) {
                this.thursday = thursday;
            }

            public List<String> getFriday() {
                return friday;
            }

            public void setFriday(List<String> friday) {
                this.friday = friday;
            }

            public List<String> getSaturday() {
                return saturday;
            }

            public void setSaturday(List<String> saturday) {
                this.saturday = saturday;
            }

            public List<String> getSunday() {
                return sunday;
            }

            public void setSunday(List<String> sunday) {
                this.sunday = sunday;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }
        }
    }
}
