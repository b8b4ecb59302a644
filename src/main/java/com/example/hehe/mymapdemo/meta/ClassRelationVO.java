/*
 * Holds grades and their classes parsed from a JSON body, each level with a selection flag a
 * picker sets locally. Gson fills id, label and children, while the flags are absent from the JSON
 * and start false on every parse. The grade flag and its classes' flags are separate fields, so
 * selecting a grade does not mark its classes, and code that wants the two to agree has to set
 * both.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.List;

/**
 * Gson-shaped response of GET /classe/org: grades and their classes.
 */
public class ClassRelationVO {
    private int errno;
    private String msg;
    /**
     * One entry per grade; null when the body has no data key.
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
     * A grade with its classes; selected is the picker's local state.
     */
    public static class DataBean {
        private int id;
        private String label;
        /**
         * Its getter follows the isSelected convention, while ChildrenBean's is spelled
         * isselected(); each must be called by its exact name.
         */
        private boolean selected;
        /**
         * Null rather than empty when a grade comes without a children key.
         */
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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * A class of the grade; isselected is the picker's local state.
         */
        public static class ChildrenBean {
            private int id;
            private String label;
            /**
             * Kept apart from the parent grade's selected field; nothing in these beans keeps the
             * two consistent.
             */
            private boolean isselected;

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

            public boolean isselected() {
                return isselected;
            }

            public void setIsselected(boolean isselected) {
                this.isselected = isselected;
            }
        }
    }
}
