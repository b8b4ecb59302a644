/*
 * Builds the home tab from the user's role. initView runs inittitle, initbanner, initmenu and
 * initstudents in that order, and MainApplication.isparent decides which buttons show and which
 * menu entries the grid gets. EventBus events arrive in onEvent, which maps each code to a page or
 * action, often choosing a parent or a teacher version. A student switch goes from the strip
 * through mHandler to switchdevice. getUserInfo then stores the fresh user, rebuilds the strip and
 * posts SWITCH_SUCCESS. The menu adapter's list is shared state: shownews and the unread-clearing
 * event edit its items and redraw the changed cells.
 */
package com.example.hehe.mymapdemo.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.activity.AskForLeaveActivity;
import com.example.hehe.mymapdemo.activity.BindStudentActivity;
import com.example.hehe.mymapdemo.activity.ChatListActivity;
import com.example.hehe.mymapdemo.activity.ChooseMenuActivity;
import com.example.hehe.mymapdemo.activity.ClassTabActivity;
import com.example.hehe.mymapdemo.activity.ConVersationActivity;
import com.example.hehe.mymapdemo.activity.FamilyActivity;
import com.example.hehe.mymapdemo.activity.FamilyVoiceActivity;
import com.example.hehe.mymapdemo.activity.MapActivity;
import com.example.hehe.mymapdemo.activity.MyTeacherActivity;
import com.example.hehe.mymapdemo.activity.NoticeActivity;
import com.example.hehe.mymapdemo.activity.SchoolInfoActivity;
import com.example.hehe.mymapdemo.activity.ScoreActivity;
import com.example.hehe.mymapdemo.activity.StudentAskForlistActivity;
import com.example.hehe.mymapdemo.activity.StudentInfoActivity;
import com.example.hehe.mymapdemo.activity.StudentLocationActivity;
import com.example.hehe.mymapdemo.activity.TeacherCheckInActivity;
import com.example.hehe.mymapdemo.activity.TeacherScoreActivity;
import com.example.hehe.mymapdemo.activity.TipForPayActivity;
import com.example.hehe.mymapdemo.activity.WebViewActivity;
import com.example.hehe.mymapdemo.activity.WorkNoticeActivity;
import com.example.hehe.mymapdemo.adapter.BannerImageViewHolder;
import com.example.hehe.mymapdemo.adapter.MenulistAdapter;
import com.example.hehe.mymapdemo.adapter.SwitchStudentAdapter;
import com.example.hehe.mymapdemo.meta.ConfigVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.MenuVO;
import com.example.hehe.mymapdemo.meta.PushVO;
import com.example.hehe.mymapdemo.meta.ScheduleVO;
import com.example.hehe.mymapdemo.meta.StudentVO;
import com.example.hehe.mymapdemo.meta.UserVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.DataStoreOpt;
import com.jude.rollviewpager.RollPagerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：轮播图、学生切换（家长）、功能菜单。菜单点击由MenulistAdapter以EventBus发出，这里按编号打开对应页面。
 */
public class MainFragment extends BaseFragment {
    /**
     * All fields are bound from the fragment layout; the title text and back image use
     * com.zhongdouyun.scard ids, and all others use this app's ids.
     */
    @BindView(R.id.downline)
    View downline;
    @BindView(R.id.fragment_main_layout)
    RelativeLayout mainlayout;
    @BindView(R.id.fragment_main_menu_list)
    RecyclerView menulist;
    @BindView(com.zhongdouyun.scard.R.id.txt_title)
    TextView titletext;
    @BindView(com.zhongdouyun.scard.R.id.img_back)
    ImageView backimg;
    @BindView(R.id.fragment_studentlist)
    RecyclerView studentlist;
    /**
     * Opens BindStudentActivity with type bind through the listener set in inittitle.
     */
    @BindView(R.id.img_add)
    ImageView touserset;
    @BindView(R.id.fragment_switchstudent)
    TextView switchstudent;
    @BindView(R.id.fragment_main_menu_banner)
    RollPagerView banner;
    @BindView(R.id.fragment_main_pay)
    TextView mainpay;

    /**
     * Created in initmenu; the NEW_MESSAGE and CLEAR_UNREAD events read its list, so they expect
     * initView to have run.
     */
    private MenulistAdapter menuadapter;
    /**
     * Created on the first initstudents call and reused, because that method runs again after
     * every user refresh.
     */
    private SwitchStudentAdapter studentadapter;

    /**
     * 25：学生列表里点了一个学生（obj为StudentVO）
     */
    private Handler mHandler = new Handler() {
        // Both the menu and the student adapters receive this handler; only SwitchDevice is acted
        // on, and other codes fall through.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constant.SwitchDevice:
                    // The strip is hidden before the request, so the choice closes it at once even
                    // if the switch later fails.
                    studentlist.setVisibility(View.GONE);
                    // false keeps the user on this page after switching.
                    switchdevice(((StudentVO) msg.obj).getId(), false);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        // initstudents depends on the stored user, so the strip stays empty when no user is stored
        // or the user is not a parent.
        inittitle();
        initbanner();
        initmenu();
        initstudents();
    }

    private void inittitle() {
        titletext.setText("首页");
        backimg.setVisibility(View.GONE);
        // 切换学生、添加学生、充值只对家长开放
        int parentonly = MainApplication.isparent() ? View.VISIBLE : View.GONE;
        touserset.setVisibility(parentonly);
        switchstudent.setVisibility(parentonly);
        mainpay.setVisibility(parentonly);
        // Only parents can see this button, but the listener is set for every role.
        touserset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BindStudentActivity.class).putExtra("type", "bind"));
            }
        });
    }

    private void initbanner() {
        // 没有轮播图地址时显示默认的学校图片
        ArrayList<String> images = new ArrayList<>();
        // One entry makes the banner show exactly one page.
        images.add("");
        BannerImageViewHolder banneradapter = new BannerImageViewHolder();
        banneradapter.setDatalist(images);
        banner.setAdapter(banneradapter);
    }

    private void initmenu() {
        ArrayList<MenuVO> menus = new ArrayList<>();
        // Parents get 16 entries and others 12; shownews finds items by these display names, so a
        // renamed entry must be renamed there too.
        if (MainApplication.isparent()) {
            menus.add(menu("学生定位", R.mipmap.menu_location));
            menus.add(menu("家庭语音", R.mipmap.menu_voice));
            menus.add(menu("学生信息", R.mipmap.menu_student));
            menus.add(menu("家庭成员", R.mipmap.menu_family));
            menus.add(menu("作业", R.mipmap.menu_homework));
            menus.add(menu("学生通知", R.mipmap.menu_student_notice));
            menus.add(menu("校园公告", R.mipmap.menu_bulletin));
            menus.add(menu("新闻", R.mipmap.menu_news));
            menus.add(menu("请假", R.mipmap.menu_leave));
            menus.add(menu("课程表", R.mipmap.menu_schedule));
            menus.add(menu("成绩", R.mipmap.menu_score));
            menus.add(menu("学校简介", R.mipmap.menu_school));
            menus.add(menu("我的老师", R.mipmap.menu_student));
            menus.add(menu("聊天", R.mipmap.menu_chat));
            menus.add(menu("安全教育", R.mipmap.menu_safe));
            menus.add(menu("充值", R.mipmap.menu_pay));
        } else {
            menus.add(menu("学生定位", R.mipmap.menu_location));
            menus.add(menu("学生考勤", R.mipmap.menu_checkin));
            menus.add(menu("请假", R.mipmap.menu_leave));
            menus.add(menu("学生作业", R.mipmap.menu_homework));
            menus.add(menu("学生通知", R.mipmap.menu_student_notice));
            menus.add(menu("工作通知", R.mipmap.menu_work_notice));
            menus.add(menu("校园公告", R.mipmap.menu_bulletin));
            menus.add(menu("校园新闻", R.mipmap.menu_news));
            menus.add(menu("班级课表", R.mipmap.menu_schedule));
            menus.add(menu("成绩", R.mipmap.menu_score));
            menus.add(menu("学校简介", R.mipmap.menu_school));
            menus.add(menu("聊天", R.mipmap.menu_chat));
        }
        menuadapter = new MenulistAdapter(getActivity(), mHandler);
        menuadapter.setArrayList(menus);
        // Four columns: the 16 parent entries fill four rows, and the 12 others fill three.
        menulist.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        menulist.setAdapter(menuadapter);
    }

    private MenuVO menu(String name, int imgres) {
        MenuVO vo = new MenuVO();
        vo.setMenuname(name);
        vo.setImgres(imgres);
        return vo;
    }

    /**
     * 家长绑定的每个设备对应一个学生，当前选中的显示在切换按钮上
     */
    private void initstudents() {
        // The adapter and layout manager are attached only on the first call; later calls reuse
        // them and refill the list.
        if (studentadapter == null) {
            studentadapter = new SwitchStudentAdapter(getActivity(), mHandler);
            studentadapter.setArrayList(new ArrayList<StudentVO>());
            studentlist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            studentlist.setAdapter(studentadapter);
        }
        // Each rebuild starts hidden, and only tapping the switch text shows the strip.
        studentlist.setVisibility(View.GONE);
        UserVO user = MainApplication.getInstance().getUser_2();
        // For a teacher, or a parent with no stored user or devices, this returns before clearing,
        // so any previous list and button text remain.
        if (!MainApplication.isparent() || user == null || user.getData() == null || user.getData().getDevices() == null) {
            return;
        }
        // Clearing before the loop stops a repeat call from duplicating students.
        studentadapter.getArrayList().clear();
        for (UserVO.DataBean.DevicesBean device : user.getData().getDevices()) {
            StudentVO vo = new StudentVO();
            vo.setId(device.getId());
            vo.setName(device.getDeviceName());
            studentadapter.getArrayList().add(vo);
            // With no device matching selectDeviceId, the switch text keeps its old value.
            if (device.getId() == user.getData().getSelectDeviceId()) {
                switchstudent.setText(device.getDeviceName());
            }
        }
        studentadapter.notifyDataSetChanged();
    }

    @OnClick(R.id.fragment_switchstudent)
    public void switchstudent(View view) {
        // Toggles between shown and hidden; GONE and INVISIBLE both count as not visible.
        studentlist.setVisibility(studentlist.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.fragment_main_pay)
    public void topay() {
        startActivity(new Intent(getActivity(), TipForPayActivity.class));
    }

    /**
     * 切换当前设备（学生）：保存选中的设备，重新获取用户信息，再通知其他页面（148）刷新；tomap时随后打开地图
     */
    private void switchdevice(int deviceid, final boolean tomap) {
        // The selection is sent with a PUT to user/info; on success the whole user is fetched
        // again rather than patched locally.
        Map<String, Object> param = new HashMap<>();
        param.put("selectDeviceId", deviceid);
        putWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user/info", param, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object extra) {
                getUserInfo();
                // With tomap set, the map opens in the same success callback that starts
                // getUserInfo.
                if (tomap) startActivity(new Intent(getActivity(), MapActivity.class));
            }

            @Override
            public void onServerError(String msg, int code) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called only after a successful switch; its response replaces the stored USERINFO entry.
     */
    private void getUserInfo() {
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user", new HashMap<String, Object>(), new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object extra) {
                UserVO vo = new Gson().fromJson(result, UserVO.class);
                // With no stored user, the store entry is created as an Object before it is
                // updated with the response.
                if (MainApplication.getInstance().getUser_2() == null) {
                    DataStoreOpt.getInstance().createDataStore(Constant.USERINFO, "Object");
                }
                DataStoreOpt.getInstance().updateDataStore(Constant.USERINFO, vo);
                // The strip and switch text are rebuilt from the fresh user before SWITCH_SUCCESS
                // goes out.
                initstudents();
                EventBusVO eventBusVO = new EventBusVO();
                eventBusVO.what = Constant.SWITCH_SUCCESS;
                EventBus.getDefault().post(eventBusVO);
            }

            @Override
            public void onServerError(String msg, int code) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 家长的课程表由本页取来交给课程表页显示
     */
    private void getschedule() {
        // The schedule is fetched here and passed whole as the itemvo extra, unlike the class
        // schedule entry, which opens ClassTabActivity with no extra.
        getWithProgress(Constant.BASE_URL + Constant.APP_TYPE + "/schedule", new HashMap<String, Object>(), new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object extra) {
                ScheduleVO vo = new Gson().fromJson(result, ScheduleVO.class);
                startActivity(new Intent(getActivity(), ClassTabActivity.class).putExtra("itemvo", vo));
            }

            @Override
            public void onServerError(String msg, int code) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusVO vo) {
        // The base handler sees every event first; codes without a case here are ignored.
        super.onEvent(vo);
        // Read per event, so the chosen page follows the role at the time of the tap.
        boolean isparent = MainApplication.isparent();
        switch (vo.what) {
            case Constant.ONCLICK_DEVICE://学生定位
                // Parents get MapActivity and others StudentLocationActivity; several cases below
                // choose between role versions the same way.
                startActivity(new Intent(getActivity(), isparent ? MapActivity.class : StudentLocationActivity.class));
                break;
            case Constant.ONCLICK_ASKFORLEAVE://请假
                startActivity(new Intent(getActivity(), isparent ? AskForLeaveActivity.class : StudentAskForlistActivity.class));
                break;
            case Constant.ONCLICK_HOME_WORK://作业
            case Constant.ONCLICK_SCHOOL_NEWS://新闻
            case Constant.ONCLICK_SCHOOL_BROADCAST://校园公告
            case Constant.ON_CLICK_STUDENT_NOTICE://学生通知
                // Four codes share NoticeActivity, which receives the event code as its type extra
                // to tell which one it is.
                startActivity(new Intent(getActivity(), NoticeActivity.class).putExtra("type", vo.what));
                break;
            case Constant.ONCLICK_SYLLABUS://课程表
                // Opens nothing until the schedule request succeeds.
                getschedule();
                break;
            case Constant.TO_CLASSTAB://班级课表
                startActivity(new Intent(getActivity(), ClassTabActivity.class));
                break;
            case Constant.ONCLICK_STUDENT_MARK://成绩
                startActivity(new Intent(getActivity(), isparent ? ScoreActivity.class : TeacherScoreActivity.class));
                break;
            case Constant.ONCLICK_FAMILLY_TALK://家庭语音
                startActivity(new Intent(getActivity(), FamilyVoiceActivity.class));
                break;
            case Constant.ONCLICK_SCHOOL_INFO://学校简介
                startActivity(new Intent(getActivity(), SchoolInfoActivity.class));
                break;
            case Constant.ON_CLICK_WORK_NOTICE://工作通知
                startActivity(new Intent(getActivity(), WorkNoticeActivity.class));
                break;
            case Constant.TEACHER_CHECK_IN://学生考勤
                startActivity(new Intent(getActivity(), TeacherCheckInActivity.class));
                break;
            case Constant.STUDENT_INFO://学生信息
                startActivity(new Intent(getActivity(), StudentInfoActivity.class));
                break;
            case Constant.FAMILY_MEBERS://家庭成员
                startActivity(new Intent(getActivity(), FamilyActivity.class));
                break;
            case Constant.MY_TEACHER://我的老师
                startActivity(new Intent(getActivity(), MyTeacherActivity.class));
                break;
            case Constant.GROUP_CHAT://聊天
                startActivity(new Intent(getActivity(), isparent ? ChatListActivity.class : ConVersationActivity.class));
                break;
            case Constant.ON_CLICK_PAY://充值
                startActivity(new Intent(getActivity(), ChooseMenuActivity.class));
                break;
            case Constant.SAFE_TEACH://安全教育
                // Without a cached config only a toast appears and onEvent returns; otherwise the
                // page address comes from config.getData().getEdu().
                if (DataStoreOpt.getInstance().getDataStore(Constant.CONFIG) == null) {
                    Toast.makeText(getActivity(), "暂时无法获取", Toast.LENGTH_SHORT).show();
                    return;
                }
                ConfigVO config = (ConfigVO) DataStoreOpt.getInstance().getDataStore(Constant.CONFIG);
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", config.getData().getEdu()).putExtra("title", "安全教育"));
                break;
            case Constant.NEW_MESSAGE://推送：对应菜单显示未读数
                // vo.obj must be a PushVO here; the cases below expect a MenuVO or an Integer
                // instead.
                shownews((PushVO) vo.obj);
                break;
            case Constant.CLEAR_UNREAD://拖走角标：清除未读
                MenuVO menuVO = (MenuVO) vo.obj;
                menuVO.setHasnews(false);
                // Both the flag and the count are reset, so a later push counts up from 0 again.
                menuVO.setMsgnum(0);
                // indexOf finds the item by equals in the adapter's list, and only that cell is
                // redrawn.
                menuadapter.notifyItemChanged(menuadapter.getArrayList().indexOf(menuVO));
                break;
            case Constant.SWITCH_DEVICE://其他页面要求切换到某个设备
                // Both switch events carry the device id as an Integer in vo.obj; any other type
                // makes the cast throw.
                switchdevice((Integer) vo.obj, false);
                break;
            case Constant.SWITCH_DEVICEANDTOMAP://系统通知：切换到该通知的设备并打开地图
                switchdevice((Integer) vo.obj, true);
                break;
        }
    }

    private void shownews(PushVO pushVO) {
        String[] names;
        // Each push type lists the menu names that stand for it under either role. For example,
        // homework matches 作业 for parents and 学生作业 for others. Unknown types return without
        // changes.
        switch (pushVO.getType()) {
            case "homework":
                names = new String[]{"作业", "学生作业"};
                break;
            case "news":
                names = new String[]{"新闻", "校园新闻"};
                break;
            case "bulletin":
                names = new String[]{"校园公告"};
                break;
            case "student_notice":
                names = new String[]{"学生通知"};
                break;
            case "teacher_notice":
                names = new String[]{"工作通知"};
                break;
            case "voice":
                names = new String[]{"家庭语音"};
                break;
            default:
                return;
        }
        // The adapter's own list is edited in place, so the changes persist across redraws.
        ArrayList<MenuVO> menus = menuadapter.getArrayList();
        // Every item is checked against every name; each match sets hasnews, adds one to msgnum
        // (for example, 2 unread become 3) and redraws that cell.
        for (int i = 0; i < menus.size(); i++) {
            for (String name : names) {
                if (name.equals(menus.get(i).getMenuname())) {
                    menus.get(i).setHasnews(true);
                    menus.get(i).setMsgnum(menus.get(i).getMsgnum() + 1);
                    menuadapter.notifyItemChanged(i);
                }
            }
        }
    }
}
