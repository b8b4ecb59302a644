/*
 * Shows a two-page ViewPager with received notices on page 0 (ReceiveFragment) and sent notices on
 * page 1 (MySenderFragment), and uses two title buttons as tabs. A tab click and a page swipe both
 * end in the same swap of backgrounds and text colours, so the highlighted button follows the page
 * on screen. The activity also forwards a notice. When a result with request code 8481 arrives, it
 * reads the chosen teachers and the notice from the result Intent, posts them to the repeat
 * endpoint, and on success broadcasts an EventBus event with what 84.
 */
package com.example.hehe.mymapdemo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.ViewPagerAdapter;
import com.example.hehe.mymapdemo.fragment.MySenderFragment;
import com.example.hehe.mymapdemo.fragment.ReceiveFragment;
import com.example.hehe.mymapdemo.meta.ChooseTeacherVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.NoticeVO;
import com.example.hehe.mymapdemo.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知。
 * 通知作为发送和接收
 */
public class WorkNoticeActivity extends BaseActivity {

    @BindView(R.id.activity_work_notice_left_btn)
    TextView leftbtn;
    @BindView(R.id.activity_work_notice_right_btn)
    TextView rightbtn;
    @BindView(com.zhongdouyun.scard.R.id.img_back)
    ImageView backbtn;
    @BindView(R.id.activity_work_notice_viewpage)
    ViewPager viewpage;
    /**
     * Built in initViewpage from fragmentList, which holds fragment class names rather than
     * fragment instances. List order sets the page index, so index 0 is the received list and
     * index 1 the sent list.
     */
    protected ViewPagerAdapter adapter;
    protected List<String> fragmentList = new ArrayList<>();

    /**
     * Teachers chosen for forwarding. Filled from the "datalist" extra in onActivityResult and
     * read by relaynotice.
     */
    private ArrayList<ChooseTeacherVO.DataBean.TeachersBean> selectid;//转发给

    /**
     * Notice to forward, taken from the "item" extra of the same result. relaynotice does nothing
     * while it is null.
     */
    private NoticeVO itemvo;//转发  attach
    /**
     * 0x53 is 83 decimal. Nothing in this class assigns type again, so onActivityResult always
     * takes the forwarding branch.
     */
    private int type = 0x53;//转发 标志

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_notice);
        // initView uses the title buttons and the ViewPager, so it runs only after the layout is
        // set.
        initView();
    }

    private void initView() {

        inittitle();
        initViewpage();

    }


    private void initViewpage() {
        fragmentList.add(ReceiveFragment.class.getName());
        fragmentList.add(MySenderFragment.class.getName());
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpage.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either list.
        viewpage.setOffscreenPageLimit(2);
        // Swipes reach setseleted through onPageSelected, so the tab styling follows swiped pages
        // as well as clicked ones.
        viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setseleted(position);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void inittitle() {
        backbtn.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rightbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the sent page without animation and highlights the right button:
                // pressed background and white text on it, normal background and the 0xffdcb900
                // colour on the left one. setseleted(1) applies the same styling.
                viewpage.setCurrentItem(1, false);
                rightbtn.setBackgroundResource(R.drawable.bg_work_right_pre);
                leftbtn.setBackgroundResource(R.drawable.bg_work_left_nor);
                rightbtn.setTextColor(Color.WHITE);
                leftbtn.setTextColor(0xffdcb900);
            }
        });
        leftbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the right button: shows page 0 and highlights the left button.
                viewpage.setCurrentItem(0, false);
                rightbtn.setBackgroundResource(R.drawable.bg_work_right_nor);
                leftbtn.setBackgroundResource(R.drawable.bg_work_left_pre);
                rightbtn.setTextColor(0xffdcb900);
                leftbtn.setTextColor(Color.WHITE);
            }
        });

    }

    /**
     * Moves the pager to the given position and styles the tabs to match. Positions other than 0
     * and 1 only move the pager and leave the tab styling as it was.
     */
    public void setseleted(int position) {
        viewpage.setCurrentItem(position, false);
        switch (position) {
            case 0:
                rightbtn.setBackgroundResource(R.drawable.bg_work_right_nor);
                leftbtn.setBackgroundResource(R.drawable.bg_work_left_pre);
                rightbtn.setTextColor(0xffdcb900);
                leftbtn.setTextColor(Color.WHITE);
                break;
            case 1:
                rightbtn.setBackgroundResource(R.drawable.bg_work_right_pre);
                leftbtn.setBackgroundResource(R.drawable.bg_work_left_nor);
                rightbtn.setTextColor(Color.WHITE);
                leftbtn.setTextColor(0xffdcb900);
                break;
            default:
                break;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 8481 equals 0x2121, the same request code WorkNoticeInfoActivity uses when it opens
        // SelectTeacherActivity. The result is expected to carry both the "datalist" and "item"
        // extras.
        if (resultCode == RESULT_OK && requestCode == 8481) {
            selectid = (ArrayList<ChooseTeacherVO.DataBean.TeachersBean>) data.getSerializableExtra("datalist");
            itemvo = (NoticeVO) data.getSerializableExtra("item");
            // Branch 82 is empty, so with type fixed at 83 only forwarding is done.
            switch (type) {
                case 82:

                    break;
                case 83://转发
                    relaynotice();
                    break;
                default:
                    break;
            }
        }

    }



    private void relaynotice() {
        // Without a notice to forward, no request is made and no message is shown.
        if (itemvo != null) {
            int id = itemvo.getId();
            Map<String, Object> paramemap = new HashMap<>();
            StringBuffer s = new StringBuffer();
            // Appends each teacher id followed by a comma; for ids 3 and 7 the buffer becomes
            // "3,7,".
            for (ChooseTeacherVO.DataBean.TeachersBean bean : selectid) {
                s.append(bean.getId() + ",");
            }
            paramemap.put("id", id);
            // An empty buffer means no teacher was chosen, so the user is told and nothing is
            // posted.
            if (s.length() == 0) {
                Toast.makeText(WorkNoticeActivity.this, "尚未选择老师", Toast.LENGTH_LONG).show();
            } else {
                // Drops the final comma, so "3,7," is sent as teacherIds "3,7".
                paramemap.put("teacherIds", s.toString().substring(0, s.length() - 1));
                String url = Constant.BASE_URL + Constant.APP_TYPE + "/teachernotice/repeat";
                postWithoutProgress(url, paramemap, new HttpCallbackListener() {
                    @Override
                    public void onRequestSuccess(String result, Object tag) {
                        Toast.makeText(WorkNoticeActivity.this, "转发成功", Toast.LENGTH_SHORT).show();
                        EventBusVO e = new EventBusVO();
                        // Event 84 is posted only on success. WorkNoticeInfoActivity posts the
                        // same event after its own forward, edit or delete.
                        e.what = 84;
                        EventBus.getDefault().post(e);
                    }

                    @Override
                    public void onServerError(String msg, int statusCode) {
                        // Shows the server's message, and no event is posted.
                        Toast.makeText(WorkNoticeActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }
    }
}
