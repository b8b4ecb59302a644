/*
 * Shows the contacts entry screen: the title bar gets fixed text with its back button and divider
 * hidden, and four tappable entries each open another screen. BaseFragment is given the layout
 * through getLayoutId, and initView sets up the title. inittitle uses the bound view fields, so
 * the view binding must be done before initView is called.
 */
package com.example.hehe.mymapdemo.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hehe.mymapdemo.activity.AddresslistActivity;
import com.example.hehe.mymapdemo.activity.TeacherGroupChatActivity;
import com.zhongdouyun.scard.R;

public class AddressListFragment extends BaseFragment {

    /**
     * R.id.img_back and R.id.txt_title come from the imported R class, while the other ids name
     * com.example.hehe.mymapdemo.R in full.
     */
    @BindView(R.id.img_back)
    ImageView backbtn;
    @BindView(com.example.hehe.mymapdemo.R.id.downline)
    View downline;
    @BindView(R.id.txt_title)
    TextView titileview;
    /**
     * Reads each message's what code but takes no action on it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int flag = msg.what;

        }
    };

    @Override
    protected void initView() {
        inittitle();
    }

    private void inittitle() {
        titileview.setText("通讯录");
        backbtn.setVisibility(View.GONE);
        downline.setVisibility(View.GONE);
    }
    /**
     * The three address-list entries open the same activity and differ only in the type extra,
     * teacher, students or parents; the group entry opens the group chat activity with no extra.
     */
    @OnClick({com.example.hehe.mymapdemo.R.id.fragment_teacher_addresslist,com.example.hehe.mymapdemo.R.id.fragment_student_addresslist,com.example.hehe.mymapdemo.R.id.fragment_parent_addresslist,com.example.hehe.mymapdemo.R.id.fragment_grouplistss})
    public void clicklayout(View view){
        switch (view.getId()){
            case com.example.hehe.mymapdemo.R.id.fragment_teacher_addresslist:
                startActivity(new Intent(getActivity(), AddresslistActivity.class).putExtra("type","teacher"));
                break;
            case com.example.hehe.mymapdemo.R.id.fragment_student_addresslist:
                startActivity(new Intent(getActivity(), AddresslistActivity.class).putExtra("type","students"));
                break;
            case com.example.hehe.mymapdemo.R.id.fragment_parent_addresslist:
                startActivity(new Intent(getActivity(), AddresslistActivity.class).putExtra("type","parents"));
                break;
            case com.example.hehe.mymapdemo.R.id.fragment_grouplistss:
                startActivity(new Intent(getActivity(), TeacherGroupChatActivity.class));
                break;

        }
    }
    @Override
    protected int getLayoutId() {
        return com.example.hehe.mymapdemo.R.layout.fragment_address_list;
    }
}
