// Stand-in for EaseUI (com.hyphenate.easeui.widget.EaseChatMessageList): a small working replacement with only the members this app calls.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.hehe.mymapdemo.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.ChatManVO;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one conversation, oldest first: sender's avatar and nickname (from the contacts
 * given to setItem), the text and the time; the logged-in user's own messages lean right.
 */
public class EaseChatMessageList extends ListView {
    /** Taps on a row's avatar and bubble. */
    public interface MessageListItemClickListener {
        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);
    }

    private final List<EMMessage> messages = new ArrayList<>();
    private List<ChatManVO> contacts = new ArrayList<>();
    private EMConversation conversation;
    private MessageListItemClickListener itemClickListener;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.ease_row_message, parent, false);
            final EMMessage message = messages.get(position);
            boolean mine = message.getFrom() != null && message.getFrom().equals(EMClient.getInstance().getCurrentUser());
            ((LinearLayout) row).setGravity(mine ? Gravity.END : Gravity.START);
            ChatManVO contact = findContact(message.getFrom());
            ((TextView) row.findViewById(R.id.tv_userid)).setText(
                    contact != null && contact.getNickname() != null ? contact.getNickname() : message.getFrom());
            String text = EaseCommonUtils.getMessageDigest(message, getContext());
            if (message.getStatus() == EMMessage.Status.FAIL) {
                text = text + getContext().getString(R.string.ease_send_failed);
            }
            TextView bubble = row.findViewById(R.id.tv_chatcontent);
            bubble.setText(text);
            ((TextView) row.findViewById(R.id.timestamp)).setText(DateFormat.format("MM-dd HH:mm", message.getMsgTime()));
            ImageView avatar = row.findViewById(R.id.iv_userhead);
            avatar.setImageResource(R.drawable.ease_default_avatar);
            if (contact != null && !TextUtils.isEmpty(contact.getHeadimgurl()) && ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().displayImage(contact.getHeadimgurl(), avatar);
            }
            avatar.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onAvatarClick(message.getFrom());
                }
            });
            avatar.setOnLongClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onAvatarLongClick(message.getFrom());
                }
                return true;
            });
            bubble.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleClick(message);
                }
            });
            bubble.setOnLongClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(message);
                }
                return true;
            });
            return row;
        }
    };

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    /** The stored contacts, for nicknames and avatars. */
    public void setItem(List<ChatManVO> contacts) {
        this.contacts = contacts != null ? contacts : new ArrayList<ChatManVO>();
        adapter.notifyDataSetChanged();
    }

    /** Shows the messages of this conversation. */
    public void init(EMConversation conversation) {
        this.conversation = conversation;
        refresh();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Re-reads the conversation's messages. */
    public void refresh() {
        messages.clear();
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
    }

    /** Re-reads the messages and shows the newest. */
    public void refreshSelectLast() {
        refresh();
        if (!messages.isEmpty()) {
            setSelection(messages.size() - 1);
        }
    }

    private ChatManVO findContact(String username) {
        for (ChatManVO contact : contacts) {
            if (username != null && username.equals(contact.getUsername())) {
                return contact;
            }
        }
        return null;
    }
}
