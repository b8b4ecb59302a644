/*
 * Models check-in records for a teacher's view: the errno/msg envelope and one DataBean per
 * student and day. Each DataBean holds the three 0/1 flags and the list of individual check-ins.
 * Each CheckingsBean keeps a timestamp and a status code, and none of the classes compute anything
 * from these values.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * Check-in rows from /checkin/list: one per student and day. The flags are 0/1; checkinTime is
 * epoch ms and status 1 is a normal check-in.
 * {"errno":0,"msg":"","data":[{"name":"张三","date":"2021-03-04","isLate":0,"isEarly":1,"isAbsence":0,
 *   "checkings":[{"checkinTime":1614819600000,"status":1}]}]}
 */
public class TeacherCheckInVO {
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
        private String name;
        private String date; //yyyy-MM-dd
        /**
         * Stored as int rather than boolean, so a value other than 0 or 1 passes through
         * unchecked.
         */
        private int isLate;
        private int isEarly;
        private int isAbsence;
        /**
         * Null until set; each element is one check-in of that student on that day.
         */
        private List<CheckingsBean> checkings;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getIsLate() {
            return isLate;
        }

        public void setIsLate(int isLate) {
            this.isLate = isLate;
        }

        public int getIsEarly() {
            return isEarly;
        }

        public void setIsEarly(int isEarly) {
            this.isEarly = isEarly;
        }

        public int getIsAbsence() {
            return isAbsence;
        }

        public void setIsAbsence(int isAbsence) {
            this.isAbsence = isAbsence;
        }

        public List<CheckingsBean> getCheckings() {
            return checkings;
        }

        public void setCheckings(List<CheckingsBean> checkings) {
            this.checkings = checkings;
        }

        public static class CheckingsBean {
            /**
             * Must be long: a millisecond value such as 1600000000000 is far above
             * Integer.MAX_VALUE, 2147483647, and would not fit in an int.
             */
            private long checkinTime;
            /**
             * Only 1 is defined here, as a normal check-in; other codes are passed through without
             * meaning attached.
             */
            private int status;

            public long getCheckinTime() {
                return checkinTime;
            }

            public void setCheckinTime(long checkinTime) {
                this.checkinTime = checkinTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
