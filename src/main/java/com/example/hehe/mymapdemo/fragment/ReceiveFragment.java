/*
 * Lists teacher notices in a RecyclerView ten at a time, and loads the next ten when a scroll ends
 * at the bottom. initData builds the query and fetches it without a progress indicator. It turns
 * each server item into a NoticeVO appended to datalist; on the first page it creates and attaches
 * the adapter, and on later pages it notifies per inserted item. The ismore flag both marks a
 * next-page request in flight and chooses between first-page and next-page handling. The adapter's
 * handler passes a notice back here to open teacher selection.
 */
package com.example.hehe.mymapdemo.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.activity.SelectTeacherActivity;
import com.example.hehe.mymapdemo.adapter.ReceiverAdapter;
import com.example.hehe.mymapdemo.meta.NewsListVO;
import com.example.hehe.mymapdemo.meta.NoticeVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class ReceiveFragment extends BaseFragment {

    @BindView(R.id.fragment_receiver)
    RecyclerView receiverlist;
    private ReceiverAdapter adapter;
    /**
     * True while a next-page request runs. It is set by the scroll listener and cleared by both
     * callbacks, so the next bottom scroll can start another page.
     */
    private boolean ismore = false;
    /**
     * The notice carried by the most recent RESENDER message.
     */
    private NoticeVO itemvo;
    /**
     * Stamped on every NoticeVO and on the adapter.
     */
    private int type = Constant.RECEIVER_NOTICE;

    /**
     * Holds every loaded notice in arrival order. The publish time of its last entry is the cursor
     * for the next page.
     */
    private ArrayList<NoticeVO> datalist = new ArrayList<>();
    /**
     * Given to the adapter. A RESENDER message starts SelectTeacherActivity with the notice as
     * extra "item", launched from the activity with request code 8481, so the result is delivered
     * to the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Constant.RESENDER) {
                itemvo = (NoticeVO) msg.obj;
                getActivity().startActivityForResult(new Intent(getActivity(), SelectTeacherActivity.class).putExtra("item", itemvo), 8481);
            }
        }
    };

    @Override
    protected void initView() {

        initData();

        receiverlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each scroll-state change that ends at the bottom starts at most one next-page
                // request, guarded by ismore.
                if (Util.isVisBottom(recyclerView)) {
                    if (!ismore) {
                        ismore = true;
                        initData();
                    }
                }

            }
        });
    }

    private void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 0);
        map.put("limit", 10);
        if (ismore) {
            // A next page passes the publish time of the last loaded notice as endTimestrap, while
            // the first page passes the current time in milliseconds.
            map.put("endTimestrap", datalist.get(datalist.size() - 1).getPublishtime());
        } else {
            map.put("endTimestrap", System.currentTimeMillis());
        }

        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/teachernotice/list", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object extra) {
                NewsListVO newsListVO = new Gson().fromJson(result, NewsListVO.class);
                // Only the first page creates a new adapter; later pages reuse it.
                if (!ismore) adapter = new ReceiverAdapter(getContext(), mHandler);
                for (int i = 0; i < newsListVO.getData().size(); i++) {
                    NewsListVO.DataBean data = newsListVO.getData().get(i);
                    NoticeVO noticeVO = new NoticeVO();
                    noticeVO.setDigest(data.getDigest());
                    noticeVO.setContent(data.getContent());
                    noticeVO.setTitle(data.getTitle());
                    noticeVO.setId(data.getId());
                    noticeVO.setImgurl(data.getHeadimgurl());
                    noticeVO.setType(type);
                    // A notice with no sender gets an empty teacher name.
                    if (data.getSender() == null) {
                        noticeVO.setTeachername("");
                    } else {
                        noticeVO.setTeachername(data.getSender().getName());
                    }
                    // The attachment bean is set only when the server item has an attachment.
                    NoticeVO.AttachBean attachBean = new NoticeVO.AttachBean();
                    if (data.getAttach() != null) {
                        attachBean.setName(data.getAttach().getName());
                        attachBean.setSize(data.getAttach().getSize());
                        attachBean.setUrl(data.getAttach().getUrl());
                        noticeVO.setAttachbean(attachBean);
                    }
                    noticeVO.setPublishtime(data.getPublishTime());
                    noticeVO.setTime(data.getCreateTime());
                    datalist.add(noticeVO);
                    if (ismore) {
                        adapter.notifyItemInserted(adapter.getArrayList().indexOf(noticeVO));
                    }
                }
                // On the first page, the layout manager, the list and the adapter are attached
                // after all items have been added.
                if (!ismore) {
                    adapter.setType(type);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    receiverlist.setLayoutManager(layoutManager);
                    adapter.setArrayList(datalist);
                    receiverlist.setAdapter(adapter);
                }
                ismore = false;
            }

            @Override
            public void onServerError(String msg, int code) {
                // On an error the flag is only cleared, so the next bottom scroll retries.
                ismore = false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_receiver;
    }


}
