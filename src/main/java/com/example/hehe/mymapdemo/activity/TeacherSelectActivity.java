/*
 * Lets the user pick teachers from a list fetched for a given id, with a letter index. The fetched
 * list takes over any earlier selection passed in, is sorted, and gets letter header entries from
 * addListDir before ChooseTeacherAdapter shows it. The select-all button changes the selected flag
 * on every item, and the confirm button returns the adapter's whole list to the caller. Scrolling
 * the list or touching the side bar shows the letter bar, and a shared flag, a timer thread and
 * mHandler hide it two seconds later.
 */
package com.example.hehe.mymapdemo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.ChooseTeacherAdapter;
import com.example.hehe.mymapdemo.meta.ChooseTeacherVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.GBKFactory;
import com.example.hehe.mymapdemo.util.SortComparator;
import com.example.hehe.mymapdemo.widget.WaveSideBarView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 选择联系人页面
 */
public class TeacherSelectActivity extends BaseActivity {

    @BindView(com.zhongdouyun.scard.R.id.img_back)
    ImageView backbtn;
    @BindView(R.id.title_next_btn)
    TextView nextbtn;
    @BindView(com.zhongdouyun.scard.R.id.txt_title)
    TextView titileview;
    @BindView(R.id.activity_addresslist_list)
    RecyclerView addresslist;
    @BindView(R.id.activity_choose_student_chooseall)
    ImageView chooseall;

    /**
     * State of the select-all button; only its own listener changes it.
     */
    private boolean selectall = false;

    private ChooseTeacherAdapter adapter;
    /**
     * Used as a flag: 0 when no hide timer is running, 1 while one is.
     */
    private int mBackKeyPressedTimes = 0;
    /**
     * Created on the main thread, so messages from the timer threads are handled there, where
     * views may be changed; ON_ADDRESS_SCROLL clears the flag and hides the bar, so the next
     * scroll or letter touch can start a new timer.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Constant.ON_ADDRESS_SCROLL) {
                mBackKeyPressedTimes = 0;
                mSideBarview.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Last spelling that received a header in addListDir; it starts as a space, which differs from
     * any spelling that begins with a letter, and it is never reset between calls.
     */
    private String flagStr = " ";
    @BindView(R.id.activity_teacher_sidebar)
    WaveSideBarView mSideBarview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_select);
        initView();
    }

    private void initView() {
        inittitle();
        initDate();
        chooseall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to toggle until the teacher list has loaded.
                if (adapter == null) return;
                // Each item's flag is set and its row refreshed one at a time, with indexOf
                // finding the item's position again; the header entries in the adapter's data are
                // flagged too.
                if (selectall) {
                    selectall = false;
                    for (ChooseTeacherVO.DataBean.TeachersBean item : adapter.getData()) {
                        item.setIsslected(false);
                        adapter.notifyItemChanged(adapter.getData().indexOf(item));
                    }
                    chooseall.setImageResource(R.mipmap.oval_xxhdpi);
                }else{
                    selectall = true;
                    for (ChooseTeacherVO.DataBean.TeachersBean item : adapter.getData()) {
                        item.setIsslected(true);
                        adapter.notifyItemChanged(adapter.getData().indexOf(item));
                    }
                    chooseall.setImageResource(R.mipmap.choose);
                }
            }
        });

        mSideBarview.setVisibility(View.GONE);
        mSideBarview.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                if (adapter != null) {
                    // The cast requires getData to return an ArrayList.
                    ArrayList<ChooseTeacherVO.DataBean.TeachersBean> newdata = (ArrayList<ChooseTeacherVO.DataBean.TeachersBean>) adapter.getData();
                    // The loop does not stop at a match: each entry whose tips equal the letter
                    // scrolls the list, so the last match decides the final position. For # every
                    // entry with tips other than # scrolls back to position 0.
                    for (int i = 0; i < newdata.size(); i++) {
                        if (newdata.get(i).getTips() != null  ) {
                            if (letter.equals(newdata.get(i).getTips())) {
                                addresslist.scrollToPosition(i);
                                LinearLayoutManager mLayoutManager = (LinearLayoutManager) addresslist.getLayoutManager();
                                mLayoutManager.scrollToPositionWithOffset(i, 0);
                            } else if (letter.equals("#")) {
                                addresslist.scrollToPosition(0);
                                LinearLayoutManager mLayoutManager = (LinearLayoutManager) addresslist.getLayoutManager();
                                mLayoutManager.scrollToPositionWithOffset(0, 0);
                            }

                        }
                    }
                    // show the side bar and hide it again after two seconds
                    if (mBackKeyPressedTimes == 0) {
                        mSideBarview.setVisibility(View.VISIBLE);
                        mBackKeyPressedTimes = 1;
                        // The thread only waits; the hide is posted to mHandler because views must
                        // change on the main thread, and finally posts it even when the sleep is
                        // interrupted.
                        new Thread() {
                            public void run() {
                                try {
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } finally {
                                    mHandler.sendEmptyMessage(Constant.ON_ADDRESS_SCROLL);
                                }
                            }
                        }.start();
                    } else {
                        // While a timer is pending the bar just stays visible; that timer still
                        // hides it two seconds after it started, not after this touch.
                        mSideBarview.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        addresslist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mBackKeyPressedTimes == 0) {
                    mBackKeyPressedTimes = 1;
                    mSideBarview.setVisibility(View.VISIBLE);

                    new Thread() {
                        public void run() {
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } finally {
                                mHandler.sendEmptyMessage(Constant.ON_ADDRESS_SCROLL);
                            }
                        }
                    }.start();

                } else {
                    mSideBarview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    private void initDate() {
        int classid = getIntent().getIntExtra("id", 0);
        // Teachers chosen on an earlier visit, passed in under the same datalist key this screen
        // returns; may be null.
        final ArrayList<ChooseTeacherVO.DataBean.TeachersBean> datalist = (ArrayList<ChooseTeacherVO.DataBean.TeachersBean>) getIntent().getSerializableExtra("datalist");

        HashMap<String, Object> param = new HashMap<>();
        param.put("id", classid);
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/teachergroup", param, new HttpCallbackListener<String>() {
            @Override
            public void onRequestSuccess(String t, Object taskId) {

                ChooseTeacherVO teachers = new Gson().fromJson(t, ChooseTeacherVO.class);

                // keep the earlier selection
                if (datalist != null) {
                    // Matching is by id against the fetched teachers, so only the selected flag
                    // carries over, and earlier picks missing from the fetched list are not kept.
                    for (ChooseTeacherVO.DataBean.TeachersBean item : datalist) {
                        for (ChooseTeacherVO.DataBean.TeachersBean find : teachers.getData().getTeachers()) {
                            if (item.getId() == find.getId())
                                find.setIsslected(true);
                        }
                    }
                }
                // addListDir compares each name only with the last letter that got a header, so
                // names that share an initial must be next to each other for one header to cover
                // them.
                Collections.sort(teachers.getData().getTeachers(), new SortComparator());
                final List<ChooseTeacherVO.DataBean.TeachersBean> newlist = addListDir(teachers.getData().getTeachers());

                Collections.sort(teachers.getData().getTeachers(), new SortComparator());

                // The adapter exists only once the reply arrives; until then the select-all,
                // letter and confirm handlers see null and do nothing, and after a server error it
                // stays null.
                addresslist.setLayoutManager(new LinearLayoutManager(TeacherSelectActivity.this));
                adapter = new ChooseTeacherAdapter(TeacherSelectActivity.this, newlist);
                adapter.setType("teacher");
                addresslist.setAdapter(adapter);


            }

            @Override
            public void onServerError(String m, int e) {

            }
        });

    }

    private void inittitle() {
        titileview.setText("选择联系人");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        nextbtn.setVisibility(View.VISIBLE);
        nextbtn.setText("确定");
        nextbtn.setTextColor(Color.parseColor("#333333"));
        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole list returns under datalist, header entries included, each with its
                // selected flag; this is the key initDate reads, so passing it back on the next
                // visit restores the choice.
                if (adapter == null) return;
                Intent mIntent = new Intent();
                ArrayList<ChooseTeacherVO.DataBean.TeachersBean> newdatas = (ArrayList<ChooseTeacherVO.DataBean.TeachersBean>) adapter.getData();
                mIntent.putExtra("datalist", newdatas);
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });

    }

    /**
     * Inserts an index header entry for each new initial letter.
     */
    @SuppressLint("DefaultLocale")
    private List<ChooseTeacherVO.DataBean.TeachersBean> addListDir(List<ChooseTeacherVO.DataBean.TeachersBean> datalist) {
        // Example, if getSpells gave li, liu and wang in that order: at i 0, li differs from the
        // space, so header L goes in at index 0, giving L, li, liu, wang, and flagStr becomes li.
        // li and liu then match. At i 3, wang differs, so W goes in at 0, giving W, L, li, liu,
        // wang. Each insertion shifts the current entry to i plus 1, where it now matches flagStr
        // and is passed over.
        for (int i = 0; i < datalist.size(); i++) {
            // Entries without a name get no header and leave flagStr unchanged; if getSpells
            // returned an empty string, charAt(0) would throw.
            if (datalist.get(i).getName() != null) {
                String pinyin = GBKFactory.getSpells(datalist.get(i).getName());
                // Only the first characters are compared, after upper-casing, so li and Lu count
                // as the same letter.
                if (!(flagStr.charAt(0) + "").toUpperCase().equals((pinyin.charAt(0) + "").toUpperCase())) {
                    String showName = (pinyin.charAt(0) + "").toUpperCase();
                    ChooseTeacherVO.DataBean.TeachersBean listModel = new ChooseTeacherVO.DataBean.TeachersBean(showName, 1);
                    datalist.add(0, listModel);
                    flagStr = pinyin;
                }
            }
        }
        return datalist;
    }
}
