// Stand-in for EaseUI (com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider): a small working replacement with only the members this app calls.
package com.hyphenate.easeui.widget.chatrow;

/** Supplier of custom message rows. The app returns none, so the stand-in chat list needs no members here. */
public interface EaseCustomChatRowProvider {
}
