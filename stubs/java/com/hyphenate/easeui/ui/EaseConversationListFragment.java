// Stand-in for EaseUI (com.hyphenate.easeui.ui.EaseConversationListFragment): a small working replacement with only the members this app calls.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.hehe.mymapdemo.R;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * Lists the logged-in user's conversations; a tap goes to the item click listener. Subclasses
 * extend initView (finds the views) and setUpView (fills them), called in that order.
 */
public class EaseConversationListFragment extends Fragment {
    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    protected EaseTitleBar titleBar;
    protected EaseConversationList conversationListView;
    private EaseConversationListItemClickListener listItemClickListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setUpView();
    }

    protected void initView() {
        titleBar = getView().findViewById(R.id.title_bar);
        conversationListView = getView().findViewById(R.id.list);
    }

    protected void setUpView() {
        titleBar.setTitle(getString(R.string.ease_conversations));
        titleBar.setRightLayoutVisibility(View.GONE);
        titleBar.setLeftLayoutClickListener(v -> requireActivity().finish());
        conversationListView.setOnItemClickListener((parent, view, position, id) -> {
            if (listItemClickListener != null) {
                listItemClickListener.onListItemClicked(conversationListView.getItem(position));
            }
        });
        conversationListView.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** Re-reads the conversations (does nothing before the view exists). */
    public void refresh() {
        if (conversationListView != null) {
            conversationListView.refresh();
        }
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        listItemClickListener = listener;
    }
}
