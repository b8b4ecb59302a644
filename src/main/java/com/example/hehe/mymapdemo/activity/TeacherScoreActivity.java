/*
 * Hosts two score pages in a ViewPager with two tab buttons and a statistics button.
 * ViewPagerAdapter creates the pages from the class names in dataList, and positions 0 and 1 are
 * what the tab clicks and setSelectedStatus rely on. A swipe or a tap that changes the page ends
 * in onPageSelected, which recolours the tabs and shows or hides statistics. The statistics tap
 * only posts an event and leaves the work to its subscriber.
 */
package com.example.hehe.mymapdemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.ViewPagerAdapter;
import com.example.hehe.mymapdemo.fragment.AllStudentScoreFragment;
import com.example.hehe.mymapdemo.fragment.SingleStudentScoreFragment;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
学生成绩 (teacher): page 0 = all students of a class in one exam, page 1 = one student's scores.
统计 asks page 0 (event 0x89) to open the class statistics of its chosen class and exam.
 */
public class TeacherScoreActivity extends BaseActivity {
    @BindView(com.zhongdouyun.scard.R.id.txt_title)
    TextView titileview;
    @BindView(com.zhongdouyun.scard.R.id.img_back)
    ImageView backbtn;
    @BindView(R.id.activity_teacher_score_count)
    TextView countbtn;
    @BindView(R.id.activity_teacher_score_allbtn)
    TextView allbtn;
    @BindView(R.id.activity_teacher_score_singlebtn)
    TextView singlebtn;
    @BindView(R.id.activity_teacher_score_list)
    ViewPager scorelist;

    /**
     * List order is page order: index 0 all students, index 1 single student.
     */
    protected List<String> dataList = new ArrayList<>();
    protected ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_score);
        initView();
    }

    private void initView() {
        titileview.setText("学生成绩");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataList.add(AllStudentScoreFragment.class.getName());
        dataList.add(SingleStudentScoreFragment.class.getName());
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), dataList);
        scorelist.setAdapter(adapter);
        scorelist.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedStatus(position);
            }
        });
        // Called directly because the listener is not invoked for the page shown at start.
        setSelectedStatus(0);
    }

    @OnClick({R.id.activity_teacher_score_allbtn, R.id.activity_teacher_score_singlebtn})
    public void choosethepage(View v) {
        // Any id other than the all-students tab maps to page 1; false switches without the slide
        // animation.
        scorelist.setCurrentItem(v.getId() == R.id.activity_teacher_score_allbtn ? 0 : 1, false);
    }

    @OnClick(R.id.activity_teacher_score_count)
    public void scorecount() {
        EventBusVO eventBusVO = new EventBusVO();
        // The event carries no object, only this code.
        eventBusVO.what = Constant.TO_SCORE_COUNT;
        EventBus.getDefault().post(eventBusVO);
    }

    /**
     * The chosen tab is blue, the other grey; 统计 only belongs to the all-students page.
     */
    private void setSelectedStatus(int position) {
        allbtn.setTextColor(position == 0 ? 0xff3d8af7 : 0xff666666);
        singlebtn.setTextColor(position == 1 ? 0xff3d8af7 : 0xff666666);
        countbtn.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }
}
