// Stand-in for the Hyphenate SDK (com.hyphenate.chat.EMOptions): a small working replacement with only the members this app calls.
package com.hyphenate.chat;

/** Client options. The in-memory client has no contact invitations, so the flag is only kept. */
public class EMOptions {
    private boolean acceptInvitationAlways = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public boolean getAcceptInvitationAlways() {
        return acceptInvitationAlways;
    }
}
