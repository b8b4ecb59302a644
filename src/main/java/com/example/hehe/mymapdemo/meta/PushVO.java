package com.example.hehe.mymapdemo.meta;

/**
 * Payload of a JPush custom message (the EXTRA_EXTRA JSON), read by JPushReceiver: type picks the
 * screen, id is the notice/device id, alert and content are the notification's title and text.
 * {"type":"homework","id":12,"alert":"..","content":"..","userId":1,"reason":"login"}
 */
public class PushVO {
    /**
     * Matched as a string such as "homework", so values must stay in step with the sender.
     */
    private String type;
    /**
     * An absent id or userId parses as 0.
     */
    private int id;
    private String alert;
    private String content;
    private int userId;
    /**
     * A free string, e.g. "login", not checked here.
     */
    private String reason;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
