/*
 * Shows two attendance lists in a ViewPager and keeps two header buttons in step with the visible
 * page. The pager gets the two fragment class names in page order through ViewPagerAdapter: page 0
 * is UnNorCheckInFragment and page 1 is NorCheckInFragment. A button click jumps straight to its
 * page, and each page selection swaps the buttons' top icons.
 */
package com.example.hehe.mymapdemo.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.ViewPagerAdapter;
import com.example.hehe.mymapdemo.fragment.NorCheckInFragment;
import com.example.hehe.mymapdemo.fragment.UnNorCheckInFragment;

import java.util.ArrayList;
import java.util.List;

/*
考勤查询
 */
public class TeacherCheckInActivity extends BaseActivity {
    @BindView(R.id.activity_teacher_check_in_norbtn)
    TextView norbtn;
    @BindView(R.id.activity_teacher_check_in_unnorbtn)
    TextView unnorbtn;
    @BindView(R.id.activity_teacher_check_in_list)
    ViewPager checkinlist;

    /**
     * Fragment class names, where the index is the page; initparams replaces this list with a new
     * one.
     */
    protected List<String> dataList = new ArrayList<>();
    protected ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_check_in);
        initView();
    }

    private void initView() {
        initparams();
    }

    /**
     * norbtn goes to page 1 and unnorbtn to page 0, matching the order in dataList.
     */
    @OnClick({R.id.activity_teacher_check_in_norbtn, R.id.activity_teacher_check_in_unnorbtn})
    public void choosethepage(View v){
        switch (v.getId()){
            case R.id.activity_teacher_check_in_norbtn:
                setSelected(1);
                break;
            case R.id.activity_teacher_check_in_unnorbtn:
                setSelected(0);
        }
    }

    /**
     * Icons change only in onPageSelected, so the icons from the layout show until the first page
     * change.
     */
    private void initparams() {
        dataList = new ArrayList<>();
        dataList.add(UnNorCheckInFragment.class.getName());
        dataList.add(NorCheckInFragment.class.getName());
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), dataList);
        checkinlist.setAdapter(adapter);
        checkinlist.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelectedStatus();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Switches without a scroll animation; any exception from the pager is printed and not
     * rethrown.
     */
    public void setSelected(int item){
        try {
            checkinlist.setCurrentItem(item,false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The button of the visible page gets its _pre icon and the other button its _nor icon: page 0
     * gives _pre to unnorbtn, and any other page gives it to norbtn. Index 1 of
     * getCompoundDrawables is the top drawable.
     */
    protected void setSelectedStatus() {
        if (checkinlist.getCurrentItem()==0){
            Drawable draw1 = norbtn.getCompoundDrawables()[1];
            Drawable drawbl = mContext.getResources().getDrawable(R.mipmap.attendance_inquire_nor_xxhdpi);
            // The new icon takes the old one's width and height.
            drawbl.setBounds(0, 0, draw1.getBounds().width(), draw1.getBounds().height());
            norbtn.setCompoundDrawables(null, drawbl, null, null);
            Drawable draw2 = unnorbtn.getCompoundDrawables()[1];
            Drawable drawbr = mContext.getResources().getDrawable(R.mipmap.attendance_abnormal_pre_xxhdpi);
            drawbr.setBounds(0, 0, draw2.getBounds().width(), draw2.getBounds().height());
            unnorbtn.setCompoundDrawables(null, drawbr, null, null);

        }else {
            Drawable draw1 = norbtn.getCompoundDrawables()[1];
            Drawable drawbl = mContext.getResources().getDrawable(R.mipmap.attendance_inquire_pre_xxhdpi);
            drawbl.setBounds(0, 0, draw1.getBounds().width(), draw1.getBounds().height());
            norbtn.setCompoundDrawables(null, drawbl, null, null);
            Drawable draw2 = unnorbtn.getCompoundDrawables()[1];
            Drawable drawbr = mContext.getResources().getDrawable(R.mipmap.attendance_abnormal_nor_xxhdpi);
            drawbr.setBounds(0, 0, draw2.getBounds().width(), draw2.getBounds().height());
            unnorbtn.setCompoundDrawables(null, drawbr, null, null);
        }
    }
}
