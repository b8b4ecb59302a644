/*
 * Shows the user's leave requests as a list that loads on create, reloads on pull-to-refresh or on
 * a REFRESH_LIST event, and fetches the next page when scrolled to the bottom. Every load goes
 * through getAskforLeaveList, and its success callback uses the isrefresh and ismore flags to pick
 * one of three outcomes. With neither flag set it builds the adapter, with isrefresh it clears and
 * refills the list, and with ismore it appends rows. The flags are shared between the UI callbacks
 * and the network callback, and they are reset when each response arrives. While either flag is
 * set, scrolling to the bottom starts no further loads.
 */
package com.example.hehe.mymapdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.AskforleaveAdapter;
import com.example.hehe.mymapdemo.meta.AskforleaveVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.HttpAskforleaveVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.DateUtils;
import com.example.hehe.mymapdemo.util.Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskForLeaveActivity extends BaseActivity {

    @BindView(com.zhongdouyun.scard.R.id.txt_title)
    TextView titileview;
    @BindView(com.zhongdouyun.scard.R.id.img_back)
    ImageView backbtn;
    @BindView(R.id.activity_askforleave_list)
    RecyclerView askforleavelist;
    @BindView(R.id.img_add)
    ImageView addimg;
    @BindView(R.id.activity_home_work_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.layout_nodata)
    LinearLayout nodata;


    private AskforleaveAdapter adapter;
    /**
     * True while a full reload is pending, from a swipe or a REFRESH_LIST event; the callback then
     * clears the old rows before adding the new ones.
     */
    private boolean isrefresh = false;
    /**
     * True while a next-page request is pending; it makes the request carry a cursor and the
     * callback append rows, and it blocks further bottom-of-list loads until the response arrives.
     */
    private boolean ismore = false;
    /**
     * Accumulated rows; the creation time of the last row is the paging cursor, and this list is
     * handed to the adapter when the first load succeeds.
     */
    private ArrayList<AskforleaveVO> datalist = new ArrayList<AskforleaveVO>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askforleave);
        initView();
    }

    private void initView() {
        inittitle();

        // Runs with both flags false, so its response takes the branch that creates and attaches
        // the adapter.
        getAskforLeaveList();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the next response as a replacement of the whole list rather than an
                // append.
                isrefresh = true;
                getAskforLeaveList();
            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(this);
        askforleavelist.setLayoutManager(manager);
        askforleavelist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires only when the list is at the bottom and no refresh or page load
                // is already in flight, so one scroll gesture cannot queue duplicate page
                // requests.
                if (Util.isVisBottom(recyclerView)) {
                    if (!isrefresh && !ismore) {
                        //执行更多
                        ismore = true;
                        getAskforLeaveList();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void inittitle() {
        titileview.setText("请假");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addimg.setVisibility(View.VISIBLE);
        addimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AskForLeaveActivity.this, AddAskForLeaveActivity.class));
            }
        });
    }


    /**
     * Reacts to REFRESH_LIST, which the detail screen posts after a delete, by reloading the whole
     * list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EventBusVO msg) {
        if (msg.what == Constant.REFRESH_LIST) {
            isrefresh = true;
            getAskforLeaveList();
        }
    }

    /**
     * Passed to the adapter; it adds nothing to the default message handling.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * Requests up to 20 leave records, paged by creation time; the callback merges them into
     * datalist according to the flags.
     */
    private void getAskforLeaveList() {
        HashMap<String, Object> mapParams = new HashMap<>();
        if (ismore) {
            // With no rows loaded yet, no cursor is sent, so a load-more request asks for the same
            // page a first load would.
            if (datalist.size() > 0) {
                // The cursor is the last row's creation time reformatted to "yyyy-MM-dd HH:mm", so
                // the next page starts from where this one ended.
                mapParams.put("endTimestrap", DateUtils.Dataformat(datalist.get(datalist.size() - 1).getCreattime(), "yyyy-MM-dd HH:mm"));
            }
        }
        mapParams.put("limit", 20);
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/leave/list",
                mapParams,
                new HttpCallbackListener() {
                    @Override
                    public void onRequestSuccess(String responseBody, Object extras) {
                        Log.d("sss", "onRequestSuccess: " + responseBody);
                        // Until a load has succeeded there is no adapter, so whatever started this
                        // request, it is the first load.
                        if (adapter == null) {
                            isrefresh = false;
                            ismore = false;
                        }
                        // A refresh empties both the adapter and datalist before the new rows are
                        // added, so the old and new pages do not mix.
                        if (isrefresh) {
                            adapter.clearall();
                            datalist.clear();
                        }
                        // Stops the swipe spinner for all three kinds of load.
                        refreshLayout.setRefreshing(false);
                        Gson gson = new Gson();
                        HttpAskforleaveVO vo = gson.fromJson(responseBody, HttpAskforleaveVO.class);
                        // Converts each server record into the row model: status, type and ids are
                        // copied, the three times are reformatted to "yyyy-MM-dd HH:mm", user and
                        // teacher details are flattened, and isnew is set to false.
                        for (int i = 0; i < vo.getData().size(); i++) {
                            AskforleaveVO addaskforleaveVO = new AskforleaveVO();
                            addaskforleaveVO.setIsnew(false);
                            addaskforleaveVO.setStaus(vo.getData().get(i).getStatus());
                            addaskforleaveVO.setType(vo.getData().get(i).getType());
                            addaskforleaveVO.setStarttime(DateUtils.formatTimetoTime(vo.getData().get(i).getStartTime(), "yyyy-MM-dd HH:mm"));
                            addaskforleaveVO.setEndtime(DateUtils.formatTimetoTime(vo.getData().get(i).getEndTime(), "yyyy-MM-dd HH:mm"));
                            addaskforleaveVO.setCreattime(DateUtils.formatTimetoTime(vo.getData().get(i).getCreateTime(), "yyyy-MM-dd HH:mm"));
                            addaskforleaveVO.setSelficon(vo.getData().get(i).getUser().getHeadimgurl());
                            addaskforleaveVO.setSelfname(vo.getData().get(i).getUser().getNickname());
                            addaskforleaveVO.setSelfphone(vo.getData().get(i).getUser().getPhone());
                            addaskforleaveVO.setReason(vo.getData().get(i).getReason());
                            addaskforleaveVO.setTeachericon(vo.getData().get(i).getTeacher().getHeadimgurl());
                            addaskforleaveVO.setTeachername(vo.getData().get(i).getTeacher().getName());
                            addaskforleaveVO.setTeacherphone(vo.getData().get(i).getTeacher().getPhone());
                            addaskforleaveVO.setTeacherid(vo.getData().get(i).getTeacherId());
                            addaskforleaveVO.setId(vo.getData().get(i).getId());

                            datalist.add(addaskforleaveVO);
                            // When appending, each row is announced to the adapter at the position
                            // where it is found in the adapter's list, so that row is inserted
                            // without redrawing the rest of the list.
                            if (ismore) {
                                adapter.notifyItemInserted(adapter.getArrayList().indexOf(addaskforleaveVO));
                            }
                        }


                        // First load: the adapter is created on datalist. Refresh: it is told that
                        // the whole set changed. Appends were already reported inside the loop.
                        if (!ismore) {
                            if (!isrefresh) {
                                adapter = new AskforleaveAdapter(AskForLeaveActivity.this, mHandler);
                                adapter.setArrayList(datalist);
                                askforleavelist.setAdapter(adapter);
                            } else {
                                isrefresh = false;
                                adapter.notifyDataSetChanged();
                            }
                        }


                        // Cleared only after the rows are merged, so the next bottom scroll can
                        // request another page.
                        ismore = false;
                        // The empty-state view is shown exactly when the adapter ends up with no
                        // rows, for example after a refresh that returns nothing.
                        if (adapter.getArrayList().size() == 0) {
                            nodata.setVisibility(View.VISIBLE);
                        } else {
                            nodata.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onServerError(String responseBody, int errCode) {
                        // On failure the spinner stops and both flags reset, so the existing rows
                        // stay and later swipes or scrolls can try again.
                        refreshLayout.setRefreshing(false);
                        isrefresh = false;
                        ismore = false;
                    }
                }
        );


    }
}
