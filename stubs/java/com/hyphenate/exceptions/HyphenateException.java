// Stand-in for the Hyphenate SDK (com.hyphenate.exceptions.HyphenateException): a small working replacement with only the members this app calls.
package com.hyphenate.exceptions;

/** Thrown by the in-memory chat client when a call cannot be served (not logged in, unknown group...). */
public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
