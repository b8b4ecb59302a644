/*
 * Holds a device's fences parsed from a JSON body and lets each fence turn itself back into JSON.
 * Every level implements Serializable, so the whole response or a single fence can go through Java
 * serialization. Reading relies on Gson's field mapping and writing on FenceBean.toString(), so
 * the field names serve both directions, and a rename changes the JSON sent as well as the JSON
 * read.
 */
package com.example.hehe.mymapdemo.meta;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/**
 * Gson-shaped response of GET /device/fence.
 */
public class FencingVO implements Serializable {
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
     * The device's fences.
     */
    public static class DataBean implements Serializable {
        /**
         * Null when the body has no fence key; an empty array gives an empty list.
         */
        private List<FenceBean> fence;

        public List<FenceBean> getFence() {
            return fence;
        }

        public void setFence(List<FenceBean> fence) {
            this.fence = fence;
        }

        /**
         * One circular fence: centre, radius in metres, address and on/off status (1 = on).
         */
        public static class FenceBean implements Serializable {
            private int id;
            private String name;
            /**
             * No coordinate conversion is done here; the values go out in toString() exactly as
             * stored.
             */
            private double lat;
            private double lng;
            /**
             * Whole metres as an int; 500 means a circle of 500 m around lat and lng.
             */
            private int radius;
            private String address;
            /**
             * Stored as given; the bean does not limit it to 0 or 1.
             */
            private int status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public int getRadius() {
                return radius;
            }

            public void setRadius(int radius) {
                this.radius = radius;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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
                // Gson writes every non-transient, non-static field, so all seven go out, id
                // included, and a new Gson is built on each call. Gson leaves out nulls by
                // default, so a fence with a null address sends no address key at all, while an
                // unset id or radius still goes out as 0.
                return new Gson().toJson(this);
            }
        }
    }
}
