// Stand-in for the Hyphenate SDK (com.hyphenate.chat.EMChatManager): a small working replacement with only the members this app calls.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Messages and conversations of the logged-in user, kept in the in-memory store of EMClient. */
public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The logged-in user's conversations by id (a snapshot; empty when nobody is logged in). */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (client) {
            String user = client.getCurrentUser();
            if (user == null) {
                return new HashMap<>();
            }
            return new HashMap<>(client.conversationsOf(user));
        }
    }

    /** Conversations already live in memory, so loading only makes sure the user's set exists. */
    public void loadAllConversations() {
        synchronized (client) {
            String user = client.getCurrentUser();
            if (user != null) {
                client.conversationsOf(user);
            }
        }
    }

    /** The logged-in user's conversation with a peer or group; null if missing and not to be created, or nobody is logged in. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (client) {
            String user = client.getCurrentUser();
            if (user == null || id == null) {
                return null;
            }
            if (!createIfNotExists) {
                return client.conversationsOf(user).get(id);
            }
            return client.conversationOf(user, id, type);
        }
    }

    /**
     * Sends a message: it is stored in the sender's conversation with its peer (or group) and in the
     * receivers' conversations as unread; members who blocked a group do not get its messages. When
     * the logged-in user is a receiver, the listeners are told on the calling thread. A message
     * without sender, or to a group the sender is not in, ends with status FAIL.
     */
    public void sendMessage(EMMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        boolean deliver = false;
        synchronized (client) {
            String user = client.getCurrentUser();
            if (from == null || to == null) {
                message.setStatus(EMMessage.Status.FAIL);
                return;
            }
            if (message.getChatType() == EMMessage.ChatType.Chat) {
                client.conversationOf(from, to, EMConversation.EMConversationType.Chat).addMessage(message, false);
                if (!to.equals(from)) {
                    client.conversationOf(to, from, EMConversation.EMConversationType.Chat).addMessage(message, true);
                    deliver = to.equals(user);
                }
            } else {
                EMGroup group = client.groups.get(to);
                if (group == null || !group.members.contains(from)) {
                    message.setStatus(EMMessage.Status.FAIL);
                    return;
                }
                EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                        ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.ChatRoom;
                for (String member : group.members) {
                    if (member.equals(from)) {
                        client.conversationOf(member, to, type).addMessage(message, false);
                    } else if (!group.blockedBy.contains(member)) {
                        client.conversationOf(member, to, type).addMessage(message, true);
                        deliver |= member.equals(user);
                    }
                }
            }
            // Status is final when this returns; the SDK sends in the background and reports
            // through a status callback.
            message.setStatus(EMMessage.Status.SUCCESS);
        }
        if (deliver) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(new ArrayList<>(Collections.singletonList(message)));
            }
        }
    }
}
