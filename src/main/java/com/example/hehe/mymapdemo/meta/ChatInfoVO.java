/*
 * Holds the parsed chat-account response as three nested plain beans: the envelope keeps errno and
 * msg, data wraps imUser, and imUser holds the login triple. Gson fills the private fields by
 * name, so renaming a field breaks the mapping unless the JSON key changes with it. Nothing is
 * validated, and an absent object leaves its field null, so a caller reading getData().getImUser()
 * must check each level first.
 */
package com.example.hehe.mymapdemo.meta;

/**
 * The user's chat account from GET /im.
 * {"errno":0,"msg":"","data":{"imUser":{"username":"parent_1","password":"..","nickname":".."}}}
 */
public class ChatInfoVO {
    /**
     * The sample body shows 0 on success; the bean itself never checks it.
     */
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

    public static class DataBean {
        /**
         * Null when the data object has no imUser key, since no default is set.
         */
        private ImUserBean imUser;

        public ImUserBean getImUser() {
            return imUser;
        }

        public void setImUser(ImUserBean imUser) {
            this.imUser = imUser;
        }

        public static class ImUserBean {
            private String username;
            private String password;
            private String nickname;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
