// Stand-in for the Hyphenate SDK (com.hyphenate.chat.EMMessage): a small working replacement with only the members this app calls.
package com.hyphenate.chat;

import java.util.concurrent.atomic.AtomicLong;

/** A chat message of the in-memory client. */
public class EMMessage {
    public enum Type { TXT }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Status { CREATE, SUCCESS, FAIL }

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    /**
     * Ids count 1, 2, 3 in each process and start over after a restart, unlike SDK ids.
     */
    private final String msgId = String.valueOf(NEXT_ID.getAndIncrement());
    private final long msgTime = System.currentTimeMillis();
    private final Type type;
    private final EMMessageBody body;
    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private volatile Status status = Status.CREATE;

    private EMMessage(Type type, EMMessageBody body) {
        this.type = type;
        this.body = body;
    }

    /** A text message from the logged-in user to a user (or, after setChatType, to a group). */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage(Type.TXT, new EMTextMessageBody(content));
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    /** The sender; a message arriving from another device carries its sender's name. */
    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Status getStatus() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    /**
     * {@code from:FROM, to:TO body:txt:"TEXT"}. HomePageActivity reads it by position: the sender
     * after the first ':', then after the first ',' the receiver (all digits for a group), the body
     * type and the quoted text.
     */
    @Override
    public String toString() {
        return "from:" + from + ", to:" + to + " body:" + body;
    }
}
