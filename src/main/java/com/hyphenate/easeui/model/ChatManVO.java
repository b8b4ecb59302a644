package com.hyphenate.easeui.model;

import org.litepal.crud.LitePalSupport;

/**
 * A chat contact stored with LitePal: the IM username with the nickname and avatar URL shown for it.
 */
public class ChatManVO extends LitePalSupport {
    /**
     * LitePal stores each field as a column of the same name, so renaming a field changes what is
     * read from existing rows.
     */
    private String username;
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
