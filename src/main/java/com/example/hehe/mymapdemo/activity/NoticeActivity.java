/*
 * Shows one of four server lists, chosen by the integer "type" extra, in a RecyclerView with
 * swipe-to-refresh and load-more at the bottom. Each loader asks for up to 10 items older than an
 * endTimestrap cursor and calls getWithoutProgress. It maps each NewsListVO.DataBean to a
 * NoticeVO, appends it to the shared datalist, and then either builds and attaches a NoticeAdapter
 * or notifies the attached one. Callers set the isrefresh and ismore flags before a loader runs,
 * and the callbacks use them to tell a first load, a refresh and a load-more apart. Row taps,
 * delete requests and reload requests arrive through onEvent, and the delete confirmation dialog
 * answers through mHandler.
 */
package com.example.hehe.mymapdemo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.adapter.NoticeAdapter;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.NewsListVO;
import com.example.hehe.mymapdemo.meta.NoticeVO;
import com.example.hehe.mymapdemo.util.CmnUi;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.DateUtils;
import com.example.hehe.mymapdemo.util.Util;
import com.google.gson.Gson;
import com.zhongdouyun.scard.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen whose title, header button and data source all follow the type read in inittitle; the
 * adapter and datalist only ever hold rows of that one type.
 */
public class NoticeActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView backbtn;
    @BindView(R.id.txt_title)
    TextView titileview;
    @BindView(com.example.hehe.mymapdemo.R.id.title_next_btn)
    TextView nextbtn;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_home_work_list)
    RecyclerView worklist;
    @BindView(com.example.hehe.mymapdemo.R.id.layout_nodata)
    LinearLayout nodata;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_home_work_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Null until a first load succeeds; refresh callers test it for null to choose between a first
     * load and a refresh.
     */
    private NoticeAdapter adapter;
    /**
     * Row waiting for delete confirmation: onEvent sets it before showing the dialog and mHandler
     * reads it once the user confirms, so only the most recently requested row is deleted.
     */
    private NoticeVO delitemvo;
    /**
     * isrefresh and ismore act as guards. The scroll listener starts no load-more while either is
     * set, and each callback clears ismore when it finishes.
     */
    private boolean isrefresh = false, ismore = false;
    /**
     * List kind from the launching intent, 0 when the extra is absent; with 0 no loader and no
     * title branch matches, so the list is never filled.
     */
    private int type;
    /**
     * Backing list for every loader: first loads hand it to the adapter, load-more appends to it,
     * and the publish time of its last row is the cursor for the next page.
     */
    private ArrayList<NoticeVO> datalist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setColorres(com.example.hehe.mymapdemo.R.color.white);
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_home_work);
        initView();
    }

    private void initView() {
        // Title setup must run first because it reads type, which initdata needs to pick a loader.
        inittitle();
        initdata();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Leaving isrefresh false when no adapter exists makes the callbacks build a new
                // adapter instead of calling clearall on a null one.
                isrefresh = adapter != null;//没有列表时按首次加载
                initdata();
            }
        });
    }

    private void inittitle() {
        type = getIntent().getIntExtra("type", 0);//列表类型  7是作业  9是学校新闻  16是校园公告  71是学生通知
        // The teacher publish button opens SendHomeWorkActivity with a string type of homework for
        // 7 or notice for 71; for any other type the click does nothing.
        if (Constant.APP_TYPE.equals("teacher")) {//老师 发布按钮
            nextbtn.setVisibility(View.VISIBLE);
            nextbtn.setText("发布");
            nextbtn.setTextColor(Color.BLACK);
            nextbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (type) {
                        case 7:
                            startActivity(new Intent(NoticeActivity.this, SendHomeWorkActivity.class).putExtra("type", "homework"));
                            break;
                        case 71:
                            startActivity(new Intent(NoticeActivity.this, SendHomeWorkActivity.class).putExtra("type", "notice"));
                            break;
                    }
                }
            });
        } else {
            // Other roles get a mark-all-read button only for types 7 and 71, and each posts to
            // its own allread path.
            switch (type) {
                case 7:
                    nextbtn.setVisibility(View.VISIBLE);
                    nextbtn.setText("全部已读");
                    nextbtn.setTextColor(0xff999999);
                    nextbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            allread("/homework/allread");
                        }
                    });
                    break;
                case 71:
                    nextbtn.setVisibility(View.VISIBLE);
                    nextbtn.setText("全部已读");
                    nextbtn.setTextColor(0xff999999);
                    nextbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            allread("/studentnotice/allread");
                        }
                    });
                    break;
            }

        }
        // Types 9 and 16 hide the header button here, even though the teacher branch above made it
        // visible.
        switch (type) {
            case 7:
                // The homework title depends on the role: teachers see student homework, everyone
                // else sees plain homework.
                if (Constant.APP_TYPE.equals("teacher")) {
                    titileview.setText("学生作业");
                } else {
                    titileview.setText("作业");
                }
                break;
            case 9:
                titileview.setText("学校新闻");
                nextbtn.setVisibility(View.GONE);
                break;
            case 16:
                nextbtn.setVisibility(View.GONE);
                titileview.setText("校园公告");
                break;
            case 71:
                titileview.setText("学生通知");
                break;
        }
    }

    /**
     * Starts the loader for the current type using whatever isrefresh and ismore the caller set,
     * then wires the back button and scroll listener. Refreshes and REFRASH_LIST events call it
     * again, so these listeners are attached once per call.
     */
    private void initdata() {
        switch (type) {
            case 7:
                getHomeWorklist();
                break;
            case 9:
                getschoolnews();
                break;
            case 16:
                getbroadcastlist();
                break;
            case 71:
                getstudentnotice();
        }
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Load-more starts only when the scroll state changes with the bottom visible and neither
        // flag set; ismore is set before the request, so later scroll events are ignored until a
        // callback clears it.
        worklist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //到底部自动加载更多数据

                if (Util.isVisBottom(recyclerView) && (!isrefresh) && !ismore) {
                    ismore = true;
                    switch (type) {
                        case 7:
                            getHomeWorklist();
                            break;
                        case 9:
                            getschoolnews();
                            break;
                        case 16:
                            getbroadcastlist();
                            break;
                        case 71:
                            getstudentnotice();
                            break;

                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * Fetches up to 10 news items. On load-more the cursor is the last row's publish time
     * reformatted as yyyy-MM-dd HH:mm:ss; otherwise it is the current epoch milliseconds as a
     * number, so the server gets a string in one case and a long in the other.
     */
    private void getschoolnews() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        if (ismore) {
            // Load-more needs at least one row in datalist, since the cursor is read from its last
            // element.
            params.put("endTimestrap", DateUtils.Dataformat(DateUtils.formatTimetoTime(datalist.get(datalist.size() - 1).getPublishtime()), "yyyy-MM-dd HH:mm:ss"));
        } else {
            params.put("endTimestrap", System.currentTimeMillis());
        }

        // The path is built from BASE_URL plus APP_TYPE, so each role reads its own route for the
        // same list.
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/news/list", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object obj) {
                // The refresh spinner stops before the rows are rebuilt, so it ends even when the
                // list comes back empty.
                NewsListVO newsListVO = new Gson().fromJson(response, NewsListVO.class);
                refreshLayout.setRefreshing(false);

                // On refresh, the old adapter is cleared before it is replaced. isrefresh is only
                // set once an earlier load has created the adapter.
                if (isrefresh) {
                    adapter.clearall();//清空列表数据
                    datalist.clear();//清空缓存数据
                }

                // A fresh adapter is created for the first page and refreshes; load-more keeps the
                // attached one, whose list is datalist.
                if (!ismore) adapter = new NoticeAdapter(NoticeActivity.this, mHandler);
                // Each item becomes a NoticeVO. The sender name is blank when no sender is
                // present, but attach is read without a null test, so every item must carry an
                // attach object.
                for (int i = 0; i < newsListVO.getData().size(); i++) {
                    NewsListVO.DataBean dataBean = newsListVO.getData().get(i);
                    NoticeVO noticeVO = new NoticeVO();
                    noticeVO.setDigest(dataBean.getDigest());
                    noticeVO.setContent(dataBean.getContent());
                    noticeVO.setTitle(dataBean.getTitle());
                    noticeVO.setId(dataBean.getId());
                    noticeVO.setImgurl(dataBean.getHeadimgurl());
                    if (dataBean.getSender() == null) {
                        noticeVO.setTeachername("");
                    } else {
                        noticeVO.setTeachername(dataBean.getSender().getName());
                    }
                    NoticeVO.AttachBean attachBean = new NoticeVO.AttachBean();
                    attachBean.setName(dataBean.getAttach().getName());
                    attachBean.setSize(dataBean.getAttach().getSize());
                    attachBean.setUrl(dataBean.getAttach().getUrl());

                    // The publish time is kept because the next load-more takes its cursor from
                    // the last row's value.
                    noticeVO.setPublishtime(dataBean.getPublishTime());
                    noticeVO.setAttachbean(attachBean);

                    // News rows show the item's create time, while the bulletin, homework and
                    // notice loaders show the current time as MM-dd HH:mm.
                    noticeVO.setTime(dataBean.getCreateTime());
                    datalist.add(noticeVO);

                    // During load-more the adapter's list is datalist, so indexOf returns the
                    // position of the row just added; for example, the first row of a second page
                    // after 10 rows gives index 10.
                    if (ismore) {
                        adapter.notifyItemInserted(adapter.getArrayList().indexOf(noticeVO));
                    }
                }
                // A first load or refresh gives the new adapter the type, a fresh
                // LinearLayoutManager and datalist, then swaps it in; clearing isrefresh here ends
                // the refresh.
                if (!ismore) {
                    adapter.setType(type);
                    LinearLayoutManager manager = new LinearLayoutManager(NoticeActivity.this);
                    worklist.setLayoutManager(manager);
                    adapter.setArrayList(datalist);
                    worklist.setAdapter(adapter);
                    isrefresh = false;
                }
                // Clearing ismore after every success lets the scroll listener start the next
                // page.
                ismore = false;

                // The empty view follows the adapter's list after the update, so a refresh that
                // returns nothing shows it again.
                if (adapter.getArrayList().size() == 0) {
                    nodata.setVisibility(View.VISIBLE);
                } else {
                    nodata.setVisibility(View.GONE);
                }
            }

            @Override
            public void onServerError(String errorMessage, int errorCode) {
                Log.d("onServerError", "onRequestSuccess: " + errorMessage);
                // On failure the refresh spinner stops and both flags are cleared, so the user can
                // refresh or load more again; the empty view shows only when nothing is listed.
                refreshLayout.setRefreshing(false);
                isrefresh = false;
                ismore = false;
                if (datalist.size() == 0) nodata.setVisibility(View.VISIBLE);

            }
        });

    }

    //全部已读
    private void allread(String url) {
        // Sends the read-all request with no parameters. On success it posts a CLICK_READ event
        // and reloads the list, as a refresh when an adapter exists and as a first load otherwise.
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + url, null, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object obj) {
                EventBusVO instans = new EventBusVO();
                instans.what = Constant.CLICK_READ;
                EventBus.getDefault().post(instans);
                isrefresh = adapter != null;
                initdata();
            }

            @Override
            public void onServerError(String errorMessage, int errorCode) {
                // A failure is only logged; the list and the flags are left as they were.
                Log.d("ss", "onRequestSuccess: ");

            }
        });
    }

    /**
     * Uses the same paging, cursor format and first-load or refresh handling as getschoolnews, but
     * against the bulletin path.
     */
    private void getbroadcastlist() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        if (ismore) {
            params.put("endTimestrap", DateUtils.Dataformat(DateUtils.formatTimetoTime(datalist.get(datalist.size() - 1).getPublishtime()), "yyyy-MM-dd HH:mm:ss"));
        } else {
            params.put("endTimestrap", System.currentTimeMillis());
        }
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/bulletin/list", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object obj) {
                NewsListVO newsListVO = new Gson().fromJson(response, NewsListVO.class);
                refreshLayout.setRefreshing(false);
                if (isrefresh) {
                    adapter.clearall();
                    datalist.clear();
                }
                if (!ismore) adapter = new NoticeAdapter(NoticeActivity.this, mHandler);
                for (int i = 0; i < newsListVO.getData().size(); i++) {
                    NewsListVO.DataBean dataBean = newsListVO.getData().get(i);
                    NoticeVO noticeVO = new NoticeVO();
                    noticeVO.setDigest(dataBean.getDigest());
                    noticeVO.setContent(dataBean.getContent());
                    noticeVO.setTitle(dataBean.getTitle());
                    noticeVO.setImgurl(dataBean.getHeadimgurl());
                    noticeVO.setId(dataBean.getId());
                    if (dataBean.getSender() == null) {
                        noticeVO.setTeachername("");
                    } else {
                        noticeVO.setTeachername(dataBean.getSender().getName());
                    }
                    NoticeVO.AttachBean attachBean = new NoticeVO.AttachBean();
                    attachBean.setName(dataBean.getAttach().getName());
                    attachBean.setSize(dataBean.getAttach().getSize());
                    attachBean.setUrl(dataBean.getAttach().getUrl());
                    noticeVO.setPublishtime(dataBean.getPublishTime());
                    noticeVO.setAttachbean(attachBean);
                    // Unlike news rows, bulletin rows are stamped with the device's current time
                    // as MM-dd HH:mm.
                    noticeVO.setTime(DateUtils.getDateFormat(new Date(System.currentTimeMillis()), "MM-dd HH:mm"));
                    datalist.add(noticeVO);
                    if (ismore) {
                        adapter.notifyItemInserted(adapter.getArrayList().indexOf(noticeVO));
                    }
                }
                if (!ismore) {
                    adapter.setType(type);
                    LinearLayoutManager manager = new LinearLayoutManager(NoticeActivity.this);
                    worklist.setLayoutManager(manager);
                    adapter.setArrayList(datalist);
                    worklist.setAdapter(adapter);
                    isrefresh = false;
                }
                ismore = false;

                if (adapter.getArrayList().size() == 0) {
                    nodata.setVisibility(View.VISIBLE);
                } else {
                    nodata.setVisibility(View.GONE);
                }
            }

            @Override
            public void onServerError(String errorMessage, int errorCode) {
                Log.d("onServerError", "onRequestSuccess: " + errorMessage);
                // Same failure handling as the news loader: the spinner stops, both flags clear,
                // and the empty view shows only when datalist has no rows.
                refreshLayout.setRefreshing(false);
                isrefresh = false;
                ismore = false;
                if (datalist.size() == 0) nodata.setVisibility(View.VISIBLE);

            }
        });

    }

    /**
     * EventBus delivers these on the main thread, so adapter and view calls here need no thread
     * switch; BaseActivity handles the event first.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusVO message) {
        super.onEvent(message);
        switch (message.what) {
            case Constant.TO_HOMEWORKINFO:
                // The row is found with indexOf, so the event must carry the same NoticeVO
                // instance held in the adapter's list; any other instance gives -1.
                NoticeVO noticeVO = ((NoticeVO) message.obj);
                // Opening an unconfirmed row marks it confirmed locally and redraws only that row
                // before NoticeInfoActivity starts.
                if (!noticeVO.isIfcomfirm()) {
                    noticeVO.setIfcomfirm(true);
                    adapter.notifyItemChanged(adapter.getArrayList().indexOf(noticeVO));
                }
                // The title extra is the course label, which only getHomeWorklist fills in; for
                // other types it is whatever the NoticeVO holds by default.
                startActivity(new Intent(NoticeActivity.this, NoticeInfoActivity.class)
                        .putExtra("noticemode", ((NoticeVO) message.obj)).putExtra("type", type)
                        .putExtra("noticeid", ((NoticeVO) message.obj).getId())
                        .putExtra("intenttype", "sss")
                        .putExtra("title", noticeVO.getCourse())
                );
                break;
            case Constant.DEL_HOMEWORK:
                // Delete is offered only to non-parent roles on the homework list; the row waits
                // in delitemvo until the dialog answers through mHandler.
                if ((!Constant.APP_TYPE.equals("parent")) && (type == 7)) {
                    delitemvo = (NoticeVO) message.obj;
                    CmnUi.createNormalAskDialog2(this, mHandler, "确定删除该作业？").show();
                }
                break;
            case Constant.ON_CLICK_ISREAD:
                // Opens CallBackActivity with the row id and the current list type.
                NoticeVO noticeVOs = ((NoticeVO) message.obj);
                startActivity(new Intent(NoticeActivity.this, CallBackActivity.class)
                        .putExtra("id", noticeVOs.getId())
                        .putExtra("type", type)
                );
                break;
            case Constant.REFRASH_LIST:
                // The reload counts as a refresh only when an adapter exists, the same rule as
                // swipe-to-refresh.
                isrefresh = adapter != null;
                initdata();
                break;
        }
    }

    //删除该作业
    private void deletethishomework(NoticeVO itemvo) {
        // Sends the row id to the homework delete path. On success it toasts and removes the row
        // through the adapter; on failure it toasts the server's message.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", itemvo.getId());
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/homework/del", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object obj) {
                Toast.makeText(NoticeActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                adapter.removeitem(itemvo);
            }

            @Override
            public void onServerError(String errorMessage, int errorCode) {
                Toast.makeText(NoticeActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Works like the news loader but reads status "1" as confirmed and builds a course label, and
     * a refresh keeps the attached adapter instead of replacing it. Status and course are read
     * without null tests, so every item must carry both.
     */
    public void getHomeWorklist() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        if (ismore) {
            params.put("endTimestrap", DateUtils.Dataformat(DateUtils.formatTimetoTime(datalist.get(datalist.size() - 1).getPublishtime()), "yyyy-MM-dd HH:mm:ss"));
        } else {
            params.put("endTimestrap", System.currentTimeMillis());
        }
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/homework/list", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object obj) {
                NewsListVO newsListVO = new Gson().fromJson(response, NewsListVO.class);
                // Clearing happens before the loop, so a refresh's rows go into the emptied
                // datalist, which the kept adapter still shares.
                if (isrefresh) {
                    adapter.clearall();//清空所有数据
                    datalist.clear();//清空缓存数据
                }

                refreshLayout.setRefreshing(false);
                for (int i = 0; i < newsListVO.getData().size(); i++) {
                    NewsListVO.DataBean dataBean = newsListVO.getData().get(i);
                    NoticeVO noticeVO = new NoticeVO();
                    noticeVO.setDigest(dataBean.getDigest());
                    noticeVO.setContent(dataBean.getContent());
                    noticeVO.setTitle(dataBean.getTitle());
                    noticeVO.setIfcomfirm(dataBean.getStatus().equals("1"));
                    noticeVO.setId(dataBean.getId());
                    noticeVO.setImgurl(dataBean.getHeadimgurl());
                    if (dataBean.getSender() == null) {
                        noticeVO.setTeachername("");
                    } else {
                        noticeVO.setTeachername(dataBean.getSender().getName());
                    }
                    NoticeVO.AttachBean attachBean = new NoticeVO.AttachBean();
                    attachBean.setName(dataBean.getAttach().getName());
                    attachBean.setSize(dataBean.getAttach().getSize());
                    attachBean.setUrl(dataBean.getAttach().getUrl());
                    noticeVO.setPublishtime(dataBean.getPublishTime());
                    noticeVO.setAttachbean(attachBean);
                    // The label is the course name with 作业 appended; a course named Math gives
                    // Math作业.
                    noticeVO.setCourse(dataBean.getCourse().getName()+"作业");
                    noticeVO.setTime(DateUtils.getDateFormat(new Date(System.currentTimeMillis()), "MM-dd HH:mm"));
                    datalist.add(noticeVO);
                    if (ismore) {
                        adapter.notifyItemInserted(adapter.getArrayList().indexOf(noticeVO));
                    }

                }//循环列表
                // A first load creates and attaches the adapter, while a refresh keeps it, since
                // its list was cleared and refilled above, and redraws it all at once.
                if (!ismore) {//不是加载更多
                    if (!isrefresh) {//首次加载
                        adapter = new NoticeAdapter(NoticeActivity.this, mHandler);
                        adapter.setType(type);
                        LinearLayoutManager manager = new LinearLayoutManager(NoticeActivity.this);
                        worklist.setLayoutManager(manager);
                        adapter.setArrayList(datalist);
                        worklist.setAdapter(adapter);
                    } else {
                        isrefresh = false;
                        adapter.notifyDataSetChanged();
                    }

                }
                ismore = false;
                if (adapter.getArrayList().size() == 0) {
                    nodata.setVisibility(View.VISIBLE);
                } else {
                    nodata.setVisibility(View.GONE);
                }
            }

            @Override
            public void onServerError(String errorMessage, int errorCode) {
                refreshLayout.setRefreshing(false);
                isrefresh = false;
                ismore = false;
                if (datalist.size() == 0) nodata.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Same flow as getHomeWorklist against the student notice path, including the status check and
     * the kept adapter on refresh, but without a course label.
     */
    public void getstudentnotice() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        if (ismore) {
            params.put("endTimestrap", DateUtils.Dataformat(DateUtils.formatTimetoTime(datalist.get(datalist.size() - 1).getPublishtime()), "yyyy-MM-dd HH:mm:ss"));
        } else {
            params.put("endTimestrap", System.currentTimeMillis());
        }
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/studentnotice/list", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object obj) {
                NewsListVO newsListVO = new Gson().fromJson(response, NewsListVO.class);
                if (isrefresh) {
                    adapter.clearall();
                    datalist.clear();
                }

                refreshLayout.setRefreshing(false);
                for (int i = 0; i < newsListVO.getData().size(); i++) {
                    NewsListVO.DataBean dataBean = newsListVO.getData().get(i);
                    NoticeVO noticeVO = new NoticeVO();
                    noticeVO.setId(dataBean.getId());
                    noticeVO.setDigest(dataBean.getDigest());
                    noticeVO.setContent(dataBean.getContent());
                    noticeVO.setTitle(dataBean.getTitle());
                    noticeVO.setIfcomfirm(dataBean.getStatus().equals("1"));
                    noticeVO.setImgurl(dataBean.getHeadimgurl());
                    noticeVO.setId(dataBean.getId());
                    if (dataBean.getSender() == null) {
                        noticeVO.setTeachername("");
                    } else {
                        noticeVO.setTeachername(dataBean.getSender().getName());
                    }
                    NoticeVO.AttachBean attachBean = new NoticeVO.AttachBean();
                    attachBean.setName(dataBean.getAttach().getName());
                    attachBean.setSize(dataBean.getAttach().getSize());
                    attachBean.setUrl(dataBean.getAttach().getUrl());
                    noticeVO.setPublishtime(dataBean.getPublishTime());
                    noticeVO.setAttachbean(attachBean);
                    noticeVO.setTime(DateUtils.getDateFormat(new Date(System.currentTimeMillis()), "MM-dd HH:mm"));
                    datalist.add(noticeVO);
                    if (ismore) {
                        adapter.notifyItemInserted(adapter.getArrayList().indexOf(noticeVO));
                    }

                }//循环列表
                // Here too a refresh ends with notifyDataSetChanged on the existing adapter rather
                // than building a new one.
                if (!ismore) {//不是加载更多
                    if (!isrefresh) {//首次加载
                        adapter = new NoticeAdapter(NoticeActivity.this, mHandler);
                        adapter.setType(type);
                        LinearLayoutManager manager = new LinearLayoutManager(NoticeActivity.this);
                        worklist.setLayoutManager(manager);
                        adapter.setArrayList(datalist);
                        worklist.setAdapter(adapter);
                    } else {
                        isrefresh = false;
                        adapter.notifyDataSetChanged();
                    }

                }
                ismore = false;
                if (adapter.getArrayList().size() == 0) {
                    nodata.setVisibility(View.VISIBLE);
                } else {
                    nodata.setVisibility(View.GONE);
                }
            }

            @Override
            public void onServerError(String errorMessage, int errorCode) {
                refreshLayout.setRefreshing(false);
                isrefresh = false;
                ismore = false;
                if (datalist.size() == 0) nodata.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so
     * handleMessage runs on the main thread. The adapter and the dialog both post to it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Messages with what 17 carry a String in obj, which the cast requires; deletion
                // runs only when that text equals the exact prompt given to the dialog in onEvent.
                case 17:
                    switch ((String) msg.obj) {
                        case "确定删除该作业？":
                            deletethishomework(delitemvo);//删除该作业
                            break;
                    }
                    break;
            }
        }
    };
}
