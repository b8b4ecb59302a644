// Stand-in for the Hyphenate SDK (com.hyphenate.chat.EMClient): a small working replacement with only the members this app calls.
// The real SDK needs its native library and Hyphenate's cloud; this one keeps accounts, each user's conversations and the
// groups in memory inside the process, so every user that logs in here shares one "server".
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMClient {
    static final int INVALID_USER_NAME = 101;
    static final int INVALID_PASSWORD = 102;
    static final int USER_ALREADY_LOGIN = 200;
    static final int USER_NOT_LOGIN = 201;
    static final int USER_AUTHENTICATION_FAILED = 202;
    static final int GROUP_INVALID_ID = 600;
    static final int GROUP_NOT_JOINED = 602;

    private static final String TAG = "EMClient";
    private static final EMClient INSTANCE = new EMClient();

    // The shared in-memory "server". Guarded by this client's lock.
    /** username -> password, registered by the first login of that name. */
    private final Map<String, String> accounts = new HashMap<>();
    /** username -> (conversation id -> conversation) of that user. */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    /** group id -> group. */
    final Map<String, EMGroup> groups = new LinkedHashMap<>();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private Context context;
    private EMOptions options;
    private boolean debugMode;
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Logs a user in. The first login of a name registers it with that password; later logins must
     * give the same password. The callback runs on the calling thread.
     */
    public void login(String username, String password, EMCallBack callback) {
        int code = 0;
        String error = null;
        synchronized (this) {
            if (TextUtils.isEmpty(username)) {
                code = INVALID_USER_NAME;
                error = "username is empty";
            } else if (TextUtils.isEmpty(password)) {
                code = INVALID_PASSWORD;
                error = "password is empty";
            } else if (currentUser != null && !currentUser.equals(username)) {
                code = USER_ALREADY_LOGIN;
                error = "another user is logged in: " + currentUser;
            } else if (accounts.containsKey(username) && !accounts.get(username).equals(password)) {
                code = USER_AUTHENTICATION_FAILED;
                error = "wrong password";
            } else {
                accounts.put(username, password);
                currentUser = username;
            }
        }
        if (debugMode) {
            Log.d(TAG, "login " + username + (error == null ? " ok" : " failed: " + error));
        }
        if (callback == null) {
            return;
        }
        // The SDK's login runs in the background and calls back on another thread; here the
        // callback comes first.
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onError(code, error);
        }
    }

    public void logout(boolean unbindToken) {
        // unbindToken is ignored; in the SDK, true also unbinds the device's push token.
        currentUser = null;
    }

    /** The logged-in user, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * The IM service's own side, which the school's server calls (the real one over Hyphenate's REST API): sets up
     * a group of this id, name and members, in place of any group of that id.
     */
    public synchronized void putGroup(String groupId, String groupName, Collection<String> members) {
        EMGroup group = new EMGroup(groupId, groupName);
        group.members.addAll(members);
        groups.put(groupId, group);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /** The conversations of one user (created empty on first use). Caller holds the lock. */
    Map<String, EMConversation> conversationsOf(String username) {
        Map<String, EMConversation> map = conversations.get(username);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(username, map);
        }
        return map;
    }

    /** The conversation of one user with a peer or group, created if missing. Caller holds the lock. */
    EMConversation conversationOf(String username, String id, EMConversation.EMConversationType type) {
        Map<String, EMConversation> map = conversationsOf(username);
        EMConversation conversation = map.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            map.put(id, conversation);
        }
        return conversation;
    }
}
