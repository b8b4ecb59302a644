/*
 * Models a three-level picker tree of grades, classes and students parsed from one JSON body. Each
 * level is its own nested type, DataBean for a grade, ChildrenBeanX for a class and ChildrenBean
 * for a student, and each has an id, a label and a list of the level below. Only the leaf type is
 * Serializable and carries extra fields: two descriptive strings and three flags the screen sets
 * itself, so one row type can stand for any of the three kinds once the tree is laid out. A
 * missing children key leaves that list null rather than empty.
 */
package com.example.hehe.mymapdemo.meta;

import java.io.Serializable;
import java.util.List;

/**
 * Grade / class / student tree: {errno,msg,data:[{id,label,children:[{id,label,children:[{id,label}]}]}]}.
 */
public class ChooseStudentVO {
    private int errno;
    private String msg;
    /**
     * One entry per grade, in the order of the JSON array.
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

    public static class DataBean {
        private int id;
        private String label; // grade
        /**
         * Null, not empty, when the grade has no children key.
         */
        private List<ChildrenBeanX> children;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        /**
         * Same shape as DataBean one level down, but its children are the student leaves.
         */
        public static class ChildrenBeanX {
            private int id;
            private String label; // class
            private List<ChildrenBean> children;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Only this level is Serializable, so a leaf can be serialized on its own while a
             * grade or class object cannot.
             */
            public static class ChildrenBean implements Serializable {
                private int id;
                private String label; // student name
                /**
                 * Plain strings held on the leaf itself rather than links to the parent beans, so
                 * a serialized leaf carries them without the rest of the tree.
                 */
                private String grade;
                private String classname;
                /**
                 * Being a String, any value is stored as given; nothing here checks that it is one
                 * of the three.
                 */
                private String choosetype; // local: "grade", "class" or "name" row
                private boolean ischoose; // local
                /**
                 * The getter is named getIsopen; the field defaults to false, so a row starts
                 * collapsed until the flag is set.
                 */
                private boolean isopen; // local: grade/class row expanded

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getGrade() {
                    return grade;
                }

                public void setGrade(String grade) {
                    this.grade = grade;
                }

                public String getClassname() {
                    return classname;
                }

                public void setClassname(String classname) {
                    this.classname = classname;
                }

                public String getChoosetype() {
                    return choosetype;
                }

                public void setChoosetype(String choosetype) {
                    this.choosetype = choosetype;
                }

                /**
                 * The accessor is ischoose(), not the JavaBeans-style isIschoose(), so it must be
                 * called by this exact name.
                 */
                public boolean ischoose() {
                    return ischoose;
                }

                public void setIschoose(boolean ischoose) {
                    this.ischoose = ischoose;
                }

                public boolean getIsopen() {
                    return isopen;
                }

                public void setIsopen(boolean isopen) {
                    this.isopen = isopen;
                }
            }
        }
    }
}
