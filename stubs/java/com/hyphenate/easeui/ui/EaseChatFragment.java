// Stand-in for EaseUI (com.hyphenate.easeui.ui.EaseChatFragment): a small working replacement with only the members this app calls.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.hehe.mymapdemo.R;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.List;

/**
 * A chat with one user, group or room (arguments EXTRA_CHAT_TYPE and EXTRA_USER_ID): the messages,
 * an input box and a send button that sends a text message through EMClient. Subclasses extend
 * initView (finds the views) and setUpView (fills them), called in that order.
 */
public class EaseChatFragment extends Fragment {
    protected static final String TAG = "EaseChatFragment";

    public interface EaseChatFragmentHelper {
        /** Called before a message is sent, to add attributes. */
        void onSetMessageAttributes(EMMessage message);

        /** Called by toGroupDetails. */
        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /**
         * Never called in this stub. EaseUI's fragment calls it when an item of its extend menu is
         * tapped.
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * Never called in this stub. EaseUI's fragment uses the provider it returns to draw custom
         * message rows.
         */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected int chatType;
    protected String toChatUsername;
    protected EaseTitleBar titleBar;
    protected EaseChatMessageList messageList;
    protected EditText inputView;
    protected EMConversation conversation;
    private EaseChatFragmentHelper chatFragmentHelper;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                String peer = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
                FragmentActivity activity = getActivity();
                if (toChatUsername != null && toChatUsername.equals(peer) && activity != null) {
                    activity.runOnUiThread(() -> {
                        if (conversation != null) {
                            conversation.markAllMessagesAsRead();
                        }
                        messageList.refreshSelectLast();
                    });
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        chatType = args.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = args.getString(EaseConstant.EXTRA_USER_ID);
        initView();
        setUpView();
    }

    protected void initView() {
        View view = getView();
        titleBar = view.findViewById(R.id.title_bar);
        messageList = view.findViewById(R.id.message_list);
        inputView = view.findViewById(R.id.et_sendmessage);
        view.findViewById(R.id.btn_send).setOnClickListener(v -> {
            String content = inputView.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                inputView.setText("");
                sendTextMessage(content);
            }
        });
    }

    protected void setUpView() {
        titleBar.setTitle(toChatUsername);
        titleBar.setLeftLayoutClickListener(v -> requireActivity().finish());
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            titleBar.setRightLayoutVisibility(View.GONE);
        } else {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group != null && group.getGroupName() != null) {
                titleBar.setTitle(group.getGroupName());
            }
            titleBar.setRightLayoutClickListener(v -> toGroupDetails());
        }
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public void onAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
            }
        });
        loadConversation();
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        loadConversation();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper helper) {
        chatFragmentHelper = helper;
    }

    /** The title bar's right button in a group or room chat. */
    protected void toGroupDetails() {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onEnterToChatDetails();
        }
    }

    /** Sends a text message to this chat and shows it; a failed send is reported with a toast. */
    protected void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        if (message.getStatus() == EMMessage.Status.FAIL) {
            Toast.makeText(getActivity(), R.string.ease_send_fail_toast, Toast.LENGTH_SHORT).show();
        }
        loadConversation();
    }

    /** Finds this chat's conversation (once someone is logged in), marks it read and shows it. */
    private void loadConversation() {
        if (conversation == null) {
            EMConversation.EMConversationType type = chatType == EaseConstant.CHATTYPE_SINGLE ? EMConversation.EMConversationType.Chat
                    : chatType == EaseConstant.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                    : EMConversation.EMConversationType.ChatRoom;
            conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
            messageList.init(conversation);
        }
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        messageList.refreshSelectLast();
    }
}
