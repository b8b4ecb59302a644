// Stand-in for the Hyphenate SDK (com.hyphenate.chat.EMGroup): a small working replacement with only the members this app calls.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** A group of the in-memory store: id (digits only), name, members and who blocked its messages. */
public class EMGroup {
    private final String groupId;
    private final String groupName;
    final Set<String> members = new LinkedHashSet<>();
    final Set<String> blockedBy = new LinkedHashSet<>();

    EMGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<String> getMembers() {
        synchronized (EMClient.getInstance()) {
            return new ArrayList<>(members);
        }
    }

    /** Whether the logged-in user blocked this group's messages. */
    public boolean isMsgBlocked() {
        synchronized (EMClient.getInstance()) {
            return blockedBy.contains(EMClient.getInstance().getCurrentUser());
        }
    }
}
