/*
 * Shows the conversation list by placing a MyConversationFragment into the activity's content
 * container. Tapping a row opens GroupChatActivity for that conversation. initView calls getChat,
 * which sets conversationListFragment. A NOT_READ_COUNT event then refreshes that list, so such an
 * event must not arrive before getChat has run.
 */
package com.example.hehe.mymapdemo.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.activity.GroupChatActivity;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationFragment extends BaseFragment {
    @BindView(R.id.layout_nodata)
    LinearLayout nodatalayout;
    /**
     * Reads msg.what and does nothing else with it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversation;
    }


    @Override
    protected void initView() {
        inittitle();
        getChat();
    }

    public void getChat() {
        // Each call puts a new list fragment in the content container in place of the one before,
        // and keeps it in the field.
        conversationListFragment = new MyConversationFragment();
        conversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                // Passes type 2 for a group conversation and 1 otherwise, together with the
                // conversation id.
                startActivity(new Intent(getActivity(), GroupChatActivity.class).putExtra("type", conversation.isGroup() ? 2 : 1).putExtra("id", conversation.conversationId()));
            }
        });
        //添加会话列表fragment
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_main_layout_content, conversationListFragment).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EventBusVO eventBusVO) {
        // Relies on getChat having set conversationListFragment; other event codes are ignored.
        if (eventBusVO.what == Constant.NOT_READ_COUNT) {
            conversationListFragment.refresh();
        }
    }

    private MyConversationFragment conversationListFragment;

    private void inittitle() {
    }
}
