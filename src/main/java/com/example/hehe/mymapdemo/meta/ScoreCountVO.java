/*
 * Holds per-subject score statistics: an error code, a message and a list of DataBeanX rows. Each
 * row pairs a subject name with a DataBean of figures, which matches the nested "data" key inside
 * every list element. DataBean is a sibling class, not nested in DataBeanX, so outside code refers
 * to it as ScoreCountVO.DataBean.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * Class score statistics per subject, from /score/count. average and highest are shown as text;
 * excellent, good, pass and fail are head counts.
 * {"errno":0,"msg":"","data":[{"name":"语文","data":{"average":82.5,"highest":99,"excellent":5,"good":10,"pass":20,"fail":2}}]}
 */
public class ScoreCountVO {
    private int errno;
    private String msg;
    private List<DataBeanX> data;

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

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * The key data appears at two depths: the top level holds these rows, and each row holds one
     * DataBean.
     */
    public static class DataBeanX {
        private String name; //科目
        private DataBean data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }
    }

    public static class DataBean {
        /**
         * average and highest are Strings, so a value like 82.5 is shown as written with no
         * rounding; parse them before comparing, because as text "100" sorts before "99".
         */
        private String average;
        private String highest;
        /**
         * The four counts are ints that read 0 when unset; nothing here checks that they add up to
         * any total.
         */
        private int excellent;
        private int good;
        private int pass;
        private int fail;

        public String getAverage() {
            return average;
        }

        public void setAverage(String average) {
            this.average = average;
        }

        public String getHighest() {
            return highest;
        }

        public void setHighest(String highest) {
            this.highest = highest;
        }

        public int getExcellent() {
            return excellent;
        }

        public void setExcellent(int excellent) {
            this.excellent = excellent;
        }

        public int getGood() {
            return good;
        }

        public void setGood(int good) {
            this.good = good;
        }

        public int getPass() {
            return pass;
        }

        public void setPass(int pass) {
            this.pass = pass;
        }

        public int getFail() {
            return fail;
        }

        public void setFail(int fail) {
            this.fail = fail;
        }
    }
}
