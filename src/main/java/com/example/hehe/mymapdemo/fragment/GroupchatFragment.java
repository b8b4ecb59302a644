/*
 * Lists the user's chat groups from the chat client and, unless the activity intent's type is 1, a
 * teacher list fetched from the server. For each group it also requests the member list and merges
 * those members into the stored ChatManVO rows. Known usernames get a changed nickname or avatar
 * updated, and new usernames are saved. Both requests fill their lists or rows when the reply
 * arrives, and server errors are ignored.
 */
package com.example.hehe.mymapdemo.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.ChatListAdapter;
import com.example.hehe.mymapdemo.adapter.GroupChatAdapter;
import com.example.hehe.mymapdemo.meta.GroupInfoVO;
import com.example.hehe.mymapdemo.meta.UserChatVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.widget.FullyLinearLayoutManager;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.model.ChatManVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public class GroupchatFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_chat;
    }

    /**
     * Handed to GroupChatAdapter; messages it receives are read but not acted on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
        }
    };
    @Override
    protected void initView() {
        inittitle();
        // Nested scrolling is turned off for both lists before they are filled.
        teacherlist.setNestedScrollingEnabled(false);
        grouplistslist.setNestedScrollingEnabled(false);
        getGroupList();
        // type defaults to 0 when absent, so only an explicit 1 hides the list text and skips the
        // teacher request.
        if (getActivity().getIntent().getIntExtra("type", 0
        ) == 1) {
            listtext.setVisibility(View.GONE);
        } else {
            getTeacherList();
        }
    }

    @BindView(R.id.fragment_teacher_list)
    RecyclerView teacherlist;
    @BindView(R.id.fragment_group_list)
    RecyclerView grouplistslist;
    @BindView(R.id.fragment_group_list_text)
    TextView listtext;

    public void getGroupList(){
        // Copies the groups into a new list for the adapter and starts one member request per
        // group, so N groups mean N requests.
        List<EMGroup> groups = EMClient.getInstance().groupManager().getAllGroups();
        ArrayList<EMGroup> mlist=new ArrayList<>();
        for (EMGroup emGroup : groups) {
            mlist.add(emGroup);
            getGroupInfo(emGroup.getGroupId());
        }
        adapter = new GroupChatAdapter(getActivity(),mHandler);
        adapter.setArrayList(mlist);
        grouplistslist.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        grouplistslist.setAdapter(adapter);
    }
    GroupChatAdapter adapter;

    public void getTeacherList() {
        HashMap<String, Object> map = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL+Constant.APP_TYPE+"/im/contact", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object Data) {
                Log.d("sss", "onRequestSuccess: "+result);
                UserChatVO uservo=new Gson().fromJson(result,UserChatVO.class);
                ArrayList<UserChatVO.DataBean.TeachersBean> mlist=new ArrayList<>();
                // Builds one flat list: for each entry, a header row with type 1 whose nickname is
                // the entry name plus a fixed suffix, followed by that entry's teachers. Two
                // entries with 2 and 3 teachers give 7 rows, with headers at positions 0 and 3.
                for (UserChatVO.DataBean datum : uservo.getData()) {
                    UserChatVO.DataBean.TeachersBean header=new UserChatVO.DataBean.TeachersBean();
                    header.setType(1);
                    header.setNickname(datum.getName()+"的老师");
                    mlist.add(header);
                    mlist.addAll(datum.getTeachers());
                }
                // A new adapter replaces the old one on each successful reply.
                teacheradapter = new ChatListAdapter(getActivity(), mlist);
                teacherlist.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
                teacherlist.setAdapter(teacheradapter);
            }

            @Override
            public void onServerError(String errors, int code) {

            }
        });

    }
    private ChatListAdapter teacheradapter;

    public void getGroupInfo(String groupID) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupid", groupID);
        getWithoutProgress(Constant.BASE_URL+Constant.APP_TYPE+"/im/group", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object Data) {
                Log.d("sss", "onRequestSuccess: " + result);
                GroupInfoVO vo = new Gson().fromJson(result, GroupInfoVO.class);
                // The stored contacts are read once per reply; members are then compared against
                // this snapshot.
                List<ChatManVO> allselect = LitePal.findAll(ChatManVO.class);
                for (GroupInfoVO.DataBean.AffiliationsBean aff : vo.getData().getAffiliations()) {
                    if (allselect.size() > 0) {
                        // For a stored row with the same username, only the fields that differ are
                        // written with updateAll on that username. Both equal means no write; an
                        // equal nickname with a new avatar updates the avatar; a new nickname with
                        // an equal avatar updates the nickname; otherwise both are written. A null
                        // stored value counts as different.
                        for (ChatManVO chat : allselect) {
                            if (chat.getUsername().equals(aff.getUsername())) {
                                isrepeat = true;
                                ChatManVO updata = new ChatManVO();
                                if (chat.getNickname() != null && chat.getNickname().equals(aff.getNickname())) {
                                    if (chat.getHeadimgurl() != null && chat.getHeadimgurl().equals(aff.getHeadimgurl())) {

                                    } else {
                                        updata.setHeadimgurl(aff.getHeadimgurl());
                                        updata.updateAll("username = ?", chat.getUsername());
                                    }
                                } else if (chat.getHeadimgurl() != null && chat.getHeadimgurl().equals(aff.getHeadimgurl())) {
                                    updata.setNickname(aff.getNickname());
                                    updata.updateAll("username = ?", chat.getUsername());
                                } else {
                                    updata.setNickname(aff.getNickname());
                                    updata.setHeadimgurl(aff.getHeadimgurl());
                                    updata.updateAll("username = ?", chat.getUsername());
                                }

                            }
                        }
                    }
                    // The flag is reset before the next member, so a match affects only the member
                    // it was found for.
                    if (isrepeat) {
                        isrepeat = false;
                        continue;
                    }
                    // Members with no matching stored username are saved as new rows.
                    ChatManVO contact = new ChatManVO();
                    contact.setHeadimgurl(aff.getHeadimgurl());
                    contact.setNickname(aff.getNickname());
                    contact.setUsername(aff.getUsername());
                    contact.save();
                }

            }

            @Override
            public void onServerError(String errors, int code) {

            }
        });
    }

    /**
     * Shared flag that marks whether the current member matched a stored contact in getGroupInfo.
     */
    private boolean isrepeat = false;

    private void inittitle() {


    }
}
