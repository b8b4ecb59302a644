/*
 * Lists the notices the user has sent, ten per request, with load-more on scroll and a reload on
 * event 84. Two flags pick what a reply does: ismore appends to the list and notifies insertions.
 * isrefresh clears the list first and redraws it. With neither set, the first reply builds the
 * adapter around datalist. Tapping a notice arrives as a TO_HOMEWORKINFO event and opens its
 * detail screen.
 */
package com.example.hehe.mymapdemo.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.activity.WorkNoticeInfoActivity;
import com.example.hehe.mymapdemo.adapter.NoticeAdapter;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.NewsListVO;
import com.example.hehe.mymapdemo.meta.NoticeVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySenderFragment extends BaseFragment{

    @BindView(R.id.fragment_my_sender)
    RecyclerView mysenderlist;
    /**
     * Null until the first successful load creates it.
     */
    private NoticeAdapter adapter;
    /**
     * ismore marks a load-more request in flight and blocks a second one; isrefresh marks a reload
     * that must replace the list.
     */
    private boolean ismore = false,isrefresh = false;
    /**
     * All loaded notices in display order; the adapter is given this list on the first load.
     */
    private ArrayList<NoticeVO> datalist = new ArrayList<>();
    @Override
    protected void initView() {
        initData();
        // Each time scrolling settles at the bottom with no load-more pending, the next page is
        // requested.
        mysenderlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (Util.isVisBottom(recyclerView) && ismore==false){
                    ismore = true;
                    initData();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EventBusVO eventBusVO) {
        super.onEvent(eventBusVO);
        switch (eventBusVO.what){
            case Constant.TO_HOMEWORKINFO://点击事件
                NoticeVO vo = (NoticeVO) eventBusVO.obj;
                // Passes the tapped notice's id and type to the detail screen.
                getActivity().startActivity(new Intent(getActivity(), WorkNoticeInfoActivity.class).putExtra("id",vo.getId()).putExtra("type",vo.getType()));
                break;
            // Event 84 reloads from the current time and replaces the list; before a first load
            // has succeeded there is no list yet, so it loads as the first load does.
            case 84://刷新
                isrefresh = adapter != null;
                initData();
                break;
        }
    }

    /**
     * Given to the adapter on first load and also stamped on each notice.
     */
    private int type = Constant.MY_SENDER_NOTICE;
    private void initData(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("type",1);
        // Page size: each request asks for at most 10 notices.
        params.put("limit",10);
        if (ismore){//加载更多
            // Pages backwards from the oldest item shown, e.g. with 10 items loaded the cursor is
            // item 9's publish time.
            params.put("endTimestrap",datalist.get(datalist.size()-1).getPublishtime());
        }else {//刷新或者初始化
            // A first load or refresh starts from the current time, so it fetches the newest page.
            params.put("endTimestrap",System.currentTimeMillis());
        }
        getWithoutProgress(Constant.BASE_URL+Constant.APP_TYPE+"/teachernotice/list", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object o) {
                // A refresh drops both the adapter's items and datalist before the new page is
                // added, so old notices do not stay above the new ones.
                if (isrefresh){//刷新
                    adapter.clearall();
                    datalist.clear();
                }
                NewsListVO vo = new Gson().fromJson(result,NewsListVO.class);
                for (int i=0;i<vo.getData().size();i++) {//循环数组
                    NewsListVO.DataBean data = vo.getData().get(i);
                    NoticeVO noticeVO = new NoticeVO();
                    noticeVO.setDigest(data.getDigest());
                    noticeVO.setContent(data.getContent());
                    noticeVO.setTitle(data.getTitle());
                    noticeVO.setImgurl(data.getHeadimgurl());
                    noticeVO.setId(data.getId());
                    noticeVO.setType(Constant.MY_SENDER_NOTICE);
                    // A notice without a sender gets an empty teacher name rather than null.
                    if (data.getSender()==null){
                        noticeVO.setTeachername("");
                    }else {
                        noticeVO.setTeachername(data.getSender().getName());
                    }
                    NoticeVO.AttachBean attachBean = new NoticeVO.AttachBean();
                    // The attachment is attached only when the server sent one; otherwise the
                    // notice's attachment is left unset.
                    if (data.getAttach()!=null){
                        attachBean.setName(data.getAttach().getName());
                        attachBean.setSize(data.getAttach().getSize());
                        attachBean.setUrl(data.getAttach().getUrl());
                        noticeVO.setAttachbean(attachBean);
                    }
                    noticeVO.setPublishtime(data.getPublishTime());
                    noticeVO.setTime(data.getCreateTime());
                    datalist.add(noticeVO);
                    if (ismore){
                        // On load-more each added notice is announced by its position in the
                        // adapter's list.
                        adapter.notifyItemInserted(adapter.getArrayList().indexOf(noticeVO));
                    }
                }
                if (!ismore){
                    if (!isrefresh){
                        // First successful load: builds the adapter, gives it the layout manager
                        // and datalist, and attaches it to the list.
                        adapter = new NoticeAdapter(getContext(),mHandler);
                        adapter.setType(type);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        mysenderlist.setLayoutManager(layoutManager);
                        adapter.setArrayList(datalist);
                        mysenderlist.setAdapter(adapter);
                    }else {
                        // Refresh done: the flag is reset and the whole list is redrawn.
                        isrefresh = false;
                        adapter.notifyDataSetChanged();
                    }
                }
                // Cleared after every success and on a server error, so load-more runs again.
                ismore = false;
            }

            @Override
            public void onServerError(String message, int errorCode) {
                // Both flags reset so scrolling or event 84 can try again.
                ismore = false;
                isrefresh = false;
            }
        });
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int w = msg.what;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_sender;
    }
}
