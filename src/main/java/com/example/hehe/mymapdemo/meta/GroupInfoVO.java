/*
 * Wraps the group-members response in three levels: an error code and message, a DataBean, and
 * inside it the list of AffiliationsBean rows. Each row gives one member's account name, display
 * name and avatar address, so a caller reads getData().getAffiliations() and walks the rows.
 */
package com.example.hehe.mymapdemo.meta;

import java.util.ArrayList;

/**
 * Members of one IM group, answer of GET im/group?groupid=...
 */
public class GroupInfoVO {
    /**
     * errno : 0
     * msg :
     * data : {"affiliations":[{"username":"p_15","nickname":"李雷爸爸","headimgurl":""}]}
     */

    private int errno;
    private String msg;
    /**
     * Null until set, so callers must check it before reading affiliations, and check the list
     * itself before iterating.
     */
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

    public static class DataBean {
        /**
         * An ArrayList, because callers cast it to one.
         */
        private ArrayList<AffiliationsBean> affiliations;

        public ArrayList<AffiliationsBean> getAffiliations() {
            return affiliations;
        }

        public void setAffiliations(ArrayList<AffiliationsBean> affiliations) {
            this.affiliations = affiliations;
        }

        public static class AffiliationsBean {
            /**
             * username : p_15
             * nickname : 李雷爸爸
             * headimgurl :
             */

            private String username;
            /**
             * Each field is a plain String with no checks; in the sample, username is an id like
             * p_15, while nickname is a readable name.
             */
            private String nickname;
            private String headimgurl;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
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
