// Stand-in for EaseUI (com.hyphenate.easeui.widget.EaseConversationList): a small working replacement with only the members this app calls.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.hehe.mymapdemo.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.ChatManVO;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The logged-in user's conversations that hold messages, newest first: name (group name, or the
 * contact's nickname from setItem), last message, its time and the unread count.
 */
public class EaseConversationList extends ListView {
    private final List<EMConversation> conversations = new ArrayList<>();
    private List<ChatManVO> contacts = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
            EMConversation conversation = conversations.get(position);
            String name = conversation.conversationId();
            String avatarUrl = null;
            if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                ChatManVO contact = findContact(name);
                if (contact != null) {
                    if (contact.getNickname() != null) {
                        name = contact.getNickname();
                    }
                    avatarUrl = contact.getHeadimgurl();
                }
            } else {
                EMGroup group = EMClient.getInstance().groupManager().getGroup(name);
                if (group != null && group.getGroupName() != null) {
                    name = group.getGroupName();
                }
            }
            ((TextView) row.findViewById(R.id.name)).setText(name);
            EMMessage last = conversation.getLastMessage();
            ((TextView) row.findViewById(R.id.message)).setText(last == null ? "" : EaseCommonUtils.getMessageDigest(last, getContext()));
            ((TextView) row.findViewById(R.id.time)).setText(last == null ? "" : DateFormat.format("MM-dd HH:mm", last.getMsgTime()));
            TextView unread = row.findViewById(R.id.unread_msg_number);
            int count = conversation.getUnreadMsgCount();
            unread.setText(String.valueOf(count));
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            ImageView avatar = row.findViewById(R.id.avatar);
            avatar.setImageResource(R.drawable.ease_default_avatar);
            if (!TextUtils.isEmpty(avatarUrl) && ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().displayImage(avatarUrl, avatar);
            }
            return row;
        }
    };

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    /** The stored contacts, for nicknames and avatars. */
    public void setItem(List<ChatManVO> contacts) {
        this.contacts = contacts != null ? contacts : new ArrayList<ChatManVO>();
        adapter.notifyDataSetChanged();
    }

    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    /** Re-reads the logged-in user's conversations. */
    public void refresh() {
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        adapter.notifyDataSetChanged();
    }

    private ChatManVO findContact(String username) {
        for (ChatManVO contact : contacts) {
            if (username.equals(contact.getUsername())) {
                return contact;
            }
        }
        return null;
    }
}
