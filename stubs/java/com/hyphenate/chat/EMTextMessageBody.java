// Stand-in for the Hyphenate SDK (com.hyphenate.chat.EMTextMessageBody): a small working replacement with only the members this app calls.
package com.hyphenate.chat;

/** A text body. */
public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** {@code txt:"TEXT"}: the shape HomePageActivity's message listener cuts up. */
    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
