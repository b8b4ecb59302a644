/*
 * Shows an EaseUI chat screen. It loads every stored ChatManVO contact with LitePal and hands them
 * to the message list. It titles the chat with the nickname of the contact whose username equals
 * the chat's user id argument. The fragment registers itself as its own chat helper, so the
 * avatar, bubble and menu callbacks below are the ones wired to the base fragment.
 */
package com.example.hehe.mymapdemo.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.example.hehe.mymapdemo.activity.GroupChatActivity;
import com.example.hehe.mymapdemo.activity.GroupMemberActivity;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.model.ChatManVO;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.List;

import org.litepal.LitePal;

public class MyChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper{
    /**
     * Filled in initView and read in setUpView, so initView must have run before setUpView loops
     * over it, or the loop meets a null list.
     */
    private List<ChatManVO> itemslist;
    @Override
    protected void setUpView() {
        super.setUpView();
        // Without this registration the helper callbacks in this class, such as onAvatarClick, are
        // not attached to the base fragment.
        setChatFragmentHelper(this);
        for (ChatManVO vo:itemslist){
            // Every contact is checked, so if two share the username the later nickname wins; with
            // no match the title is left as it was.
            if (getArguments().getString(EaseConstant.EXTRA_USER_ID).equals(vo.getUsername())){
                titleBar.setTitle(vo.getNickname());
            }
        }
        titleBar.setRightLayoutClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Single chats have no group to show, so a click there does nothing.
                if(chatType != EaseConstant.CHATTYPE_SINGLE){
                    toGroupDetails();
                }
            }
        });
    }

    @Override
    protected void toGroupDetails() {
        // Passes the chat's user id argument to the member screen under the key "id".
        getActivity().startActivity(new Intent(getActivity(), GroupMemberActivity.class).putExtra("id",getArguments().getString(EaseConstant.EXTRA_USER_ID)));
    }

    @Override
    protected void initView() {
        super.initView();
        // Reads all stored contacts from the local LitePal database; the same list is given to the
        // message list and kept for the title lookup.
        itemslist = LitePal.findAll(ChatManVO.class);
        itemslist.toString();
        messageList.setItem(itemslist);
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public void onEnterToChatDetails() {

    }

    /**
     * Opens GroupChatActivity with the tapped username as "id" and type 1.
     */
    @Override
    public void onAvatarClick(String username) {
        Log.d(TAG, "onAvatarClick: "+username);
        //头像点击事件
        startActivity(new Intent(getActivity(), GroupChatActivity.class).putExtra("id",username).putExtra("type",1));
    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    /**
     * Returning null supplies no custom chat row provider.
     */
    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }

}
