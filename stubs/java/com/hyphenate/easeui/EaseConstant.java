// Stand-in for EaseUI (com.hyphenate.easeui.EaseConstant): a small working replacement with only the members this app calls.
package com.hyphenate.easeui;

/** Argument keys and chat types of the EaseUI chat screen (util.Constant extends this class). */
public class EaseConstant {
    /** Chat fragment argument: the peer's username or the group id. */
    public static final String EXTRA_USER_ID = "userId";
    /** Chat fragment argument: one of the CHATTYPE_ values. */
    public static final String EXTRA_CHAT_TYPE = "chatType";

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;
}
