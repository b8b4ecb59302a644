/*
 * Models one student's profile: the errno/msg envelope and a DataBean of id, name, sex and
 * birthday, plus nested beans for the device, grade and class. Every class in the tree implements
 * Serializable, which lets the whole object travel in an Intent extra. Values are only read and
 * written through getters and setters.
 */
package com.example.hehe.mymapdemo.meta;

import java.io.Serializable;

/**
 * Gson-shaped response of GET /student; passed to EditStudentInfoActivity as extra "itemvo".
 */
public class StudentInfoVO implements Serializable {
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
     * The student: sex 1 = boy, birthday as ISO text ("2010-05-01T00:00:00.000Z").
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private int sex;
        /**
         * Held as the raw ISO string, so a screen that shows or edits it must parse or cut the
         * text itself; the first 10 characters of the form in the class comment give the
         * yyyy-MM-dd part.
         */
        private String birthday;
        /**
         * Each nested type must stay Serializable, because Java serialization of a non-null field
         * whose class is not Serializable throws NotSerializableException.
         */
        private DeviceBean device;
        private GradeBean grade;
        private ClasseBean classe;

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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public DeviceBean getDevice() {
            return device;
        }

        public void setDevice(DeviceBean device) {
            this.device = device;
        }

        public GradeBean getGrade() {
            return grade;
        }

        public void setGrade(GradeBean grade) {
            this.grade = grade;
        }

        public ClasseBean getClasse() {
            return classe;
        }

        public void setClasse(ClasseBean classe) {
            this.classe = classe;
        }

        /**
         * The student's device: avatar and IMEI.
         */
        public static class DeviceBean implements Serializable {
            private String headimgurl;
            /**
             * The IMEI as received; nothing here checks its length or digits.
             */
            private String imei;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getImei() {
                return imei;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }
        }

        /**
         * The student's grade.
         */
        public static class GradeBean implements Serializable {
            /**
             * Only the grade's name is kept; no id is modelled for it, and the same holds for the
             * class below.
             */
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * The student's class.
         */
        public static class ClasseBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
