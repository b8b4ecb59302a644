// Stand-in for EaseUI (com.hyphenate.easeui.domain.EaseUser): a small working replacement with only the members this app calls.
package com.hyphenate.easeui.domain;

/** A chat user as EaseUI shows it: username, nickname and avatar URL. */
public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /** The nickname, or the username when none is set. */
    public String getNickname() {
        return nickname != null ? nickname : username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
