// Stand-in for the Hyphenate SDK (com.hyphenate.chat.EMMessageBody): a small working replacement with only the members this app calls.
package com.hyphenate.chat;

/** The content of a message; only text bodies exist in this stand-in. */
public abstract class EMMessageBody {
}
