/*
 * Shows the EaseUI conversation list with the locally stored ChatManVO contacts, and lets the
 * hosting activity refresh it.
 */
package com.example.hehe.mymapdemo.fragment;

import com.hyphenate.easeui.model.ChatManVO;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

import java.util.List;

import org.litepal.LitePal;

public class MyConversationFragment extends EaseConversationListFragment{
    @Override
    protected void setUpView() {
        // The contacts are given to the list view before super.setUpView runs.
        List<ChatManVO> items = LitePal.findAll(ChatManVO.class);
        conversationListView.setItem(items);
        super.setUpView();
        hideTitleBar();
    }

    /**
     * 供activity调用更新会话 list
     */
    public void refreshlist(){
        conversationListView.refresh();
    }
}
