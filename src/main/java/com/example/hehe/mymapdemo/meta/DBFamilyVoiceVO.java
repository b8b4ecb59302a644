/*
 * Flattens one voice message, including its sender's nickname and head image, into a single row
 * type that LitePal maps to a database table. Extending LitePalSupport gives each object the
 * library's save, update and delete methods, and every non-static field becomes a column by its
 * name. Renaming or retyping a field therefore changes the stored schema as well as the Java type.
 */
package com.example.hehe.mymapdemo.meta;

import org.litepal.crud.LitePalSupport;

/**
 * A family voice message kept in the local LitePal database, so read marks survive restarts and a
 * page already fetched is not saved twice (rows are found by voiceid). isplaying is the list's
 * play state.
 */
public class DBFamilyVoiceVO extends LitePalSupport {
    /**
     * Separate from the row id LitePal assigns on save; the two values are unrelated.
     */
    private int voiceid;
    private String headimgurl;
    private String nickname;
    /**
     * Stored as the text the server sent and not parsed into a date, so ordering by this column is
     * text order.
     */
    private String createTime;
    private int deviceId;
    private int duration;
    private int sendid;
    private String url;
    private int userId;
    private boolean isself;
    /**
     * LitePal's update() skips fields that hold their default value, so setting isread back to
     * false on a saved row needs setToDefault("isread") rather than a plain update.
     */
    private boolean isread;
    /**
     * Like the other fields it is a persisted column, since it carries no ignore annotation, and
     * it is saved together with the rest of the row.
     */
    private boolean isplaying;

    public int getVoiceid() {
        return voiceid;
    }

    public void setVoiceid(int voiceid) {
        this.voiceid = voiceid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSendid() {
        return sendid;
    }

    public void setSendid(int sendid) {
        this.sendid = sendid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isself() {
        return isself;
    }

    public void setIsself(boolean isself) {
        this.isself = isself;
    }

    public boolean isread() {
        return isread;
    }

    public void setIsread(boolean isread) {
        this.isread = isread;
    }

    public boolean isplaying() {
        return isplaying;
    }

    public void setIsplaying(boolean isplaying) {
        this.isplaying = isplaying;
    }
}
