// Stand-in for the Hyphenate SDK (com.hyphenate.chat.EMGroupManager): a small working replacement with only the members this app calls.
// Groups come into the in-memory store from the school's server (EMClient.putGroup); the app itself only reads and blocks them.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/** Groups of the in-memory store, seen from the logged-in user. */
public class EMGroupManager {
    private final EMClient client;

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** The groups the logged-in user is a member of. */
    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        // No network call here; the SDK's version blocks while it fetches the list from the
        // server.
        synchronized (client) {
            requireUser();
            return joinedGroups();
        }
    }

    /** Groups already live in memory, so there is nothing to load. */
    public void loadAllGroups() {
    }

    /** The groups the logged-in user is a member of (empty when nobody is logged in). */
    public List<EMGroup> getAllGroups() {
        synchronized (client) {
            return joinedGroups();
        }
    }

    /** A group by id, or null. */
    public EMGroup getGroup(String groupId) {
        synchronized (client) {
            return client.groups.get(groupId);
        }
    }

    /** The logged-in user stops receiving the group's messages. */
    public void blockGroupMessage(String groupId) throws HyphenateException {
        synchronized (client) {
            joinedGroup(groupId).blockedBy.add(client.getCurrentUser());
        }
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
        synchronized (client) {
            joinedGroup(groupId).blockedBy.remove(client.getCurrentUser());
        }
    }

    private String requireUser() throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMClient.USER_NOT_LOGIN, "not logged in");
        }
        return user;
    }

    private EMGroup joinedGroup(String groupId) throws HyphenateException {
        String user = requireUser();
        EMGroup group = client.groups.get(groupId);
        if (group == null) {
            throw new HyphenateException(EMClient.GROUP_INVALID_ID, "no such group: " + groupId);
        }
        if (!group.members.contains(user)) {
            throw new HyphenateException(EMClient.GROUP_NOT_JOINED, "not a member of group " + groupId);
        }
        return group;
    }

    private List<EMGroup> joinedGroups() {
        List<EMGroup> list = new ArrayList<>();
        String user = client.getCurrentUser();
        for (EMGroup group : client.groups.values()) {
            if (group.members.contains(user)) {
                list.add(group);
            }
        }
        return list;
    }
}
