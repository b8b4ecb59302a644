/*
 * Covers the school screens for parent and teacher logins: timetable, school info and its call
 * button, the child's teachers, score lists with paging and refresh, rank, class score tables with
 * their column layout, statistics, and check-in searches. Teacher screens hold several fragments
 * in a pager. Tests locate a fragment's view with page and its controls with within by id name,
 * then set class with pickClass and dates with pickDate before pressing search. Results are read
 * from host.screen text, adapter counts, toasts and intents in host.outside.
 */
package com.zhongdouyun.scard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.activity.ClassTabActivity;
import com.example.hehe.mymapdemo.activity.SchoolInfoActivity;
import com.example.hehe.mymapdemo.activity.ScoreActivity;
import com.example.hehe.mymapdemo.activity.ScoreCountActivity;
import com.example.hehe.mymapdemo.activity.ScoreRankActivity;
import com.example.hehe.mymapdemo.activity.TeacherInfoActivity;
import com.example.hehe.mymapdemo.fragment.AllStudentScoreFragment;
import com.example.hehe.mymapdemo.fragment.NorCheckInFragment;
import com.example.hehe.mymapdemo.fragment.SingleStudentScoreFragment;
import com.example.hehe.mymapdemo.fragment.UnNorCheckInFragment;
import com.google.gson.JsonNull;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area D: timetable, school info, scores (parent list, rank, teacher class/student, statistics) and check-ins. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTest {
    private AppHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void parentSeesTheTimetableOfTheChildsClass() throws Exception {
        host = new AppHost().toLogin().login(false, "13800000001", "123456").tap("课程表");
        assertEquals(ClassTabActivity.class, host.top().getClass());
        RecyclerView grid = (RecyclerView) host.find("acticity_class_tab_classtablist");
        assertEquals(24, grid.getAdapter().getItemCount());
        assertNotNull(host.find("时间"));
        assertNotNull(host.find("体育"));
    }

    @Test
    public void teacherSearchesAClassTimetableAndAnEmptyOneSaysSo() throws Exception {
        // txt_title opens the class search panel on the teacher's timetable screen.
        host = new AppHost().toLogin().login(true, "T1001", "123456").tap("班级课表").tap("txt_title");
        pickClass(host.find("activity_check_in_class"), "1").tap("activity_check_in_sertchbtn");
        assertEquals(24, ((RecyclerView) host.find("acticity_class_tab_classtablist")).getAdapter().getItemCount());
        assertEquals(View.GONE, host.find("layout_nodata").getVisibility());
        host.tap("txt_title");
        pickClass(host.find("activity_check_in_class"), "2").tap("activity_check_in_sertchbtn");
        // Class 2 has no timetable, so the second search shows the no-data layout.
        assertEquals(View.VISIBLE, host.find("layout_nodata").getVisibility());
    }

    @Test
    public void schoolInfoShowsTheSchoolAndCallsTheNumberAsked() throws Exception {
        // The call permission is granted before login so the confirmed call can be placed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        host = new AppHost().toLogin().login(false, "13800000001", "123456").tap("学校简介");
        assertEquals(SchoolInfoActivity.class, host.top().getClass());
        assertNotNull(host.find("阳光小学"));
        assertNotNull(host.find("office@yangguang.edu.cn"));
        // Tapping the number asks for confirmation with the number in the question.
        host.tap("0571-88880000");
        assertNotNull(host.find("拨打电话：0571-88880000吗？"));
        host.tap("dialog_phone_ask_ok");
        Intent call = host.outside.get(host.outside.size() - 1);
        // The confirm sends a direct call intent with the displayed number as a tel: URI.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-88880000", call.getDataString());
    }

    @Test
    public void schoolInfoPhoneDoesNothingWhenTheSchoolFailedToLoad() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        host = new AppHost().toLogin().login(false, "13800000001", "123456");
        // Only the school request fails; the toast's 503 is the status the backend returns for a
        // failing request.
        host.backend.failing = request -> request.contains(" school?");
        host.tap("学校简介");
        assertEquals("服务器错误(503)", ShadowToast.getTextOfLatestToast());
        // With no school loaded, tapping the phone field must not open the confirm dialog.
        host.tap("activity_school_info_tel");
        assertEquals(SchoolInfoActivity.class, host.top().getClass());
        assertNull(host.find("dialog_phone_ask_ok"));
    }

    @Test
    public void myTeachersListsTheChildsTeachersWithTheirDetailsAndNumber() throws Exception {
        host = new AppHost().toLogin().login(false, "13800000001", "123456").tap("我的老师");
        host.waitFor(() -> host.find("王老师") != null).tap("王老师");
        assertEquals(TeacherInfoActivity.class, host.top().getClass());
        assertNotNull(host.find("职务:班主任"));
        // Back on the list, the row's call button sends out a tel: intent with the teacher's
        // number.
        host.back().tap("item_addresslist_callphone");
        assertEquals("tel:13900000001", host.outside.get(host.outside.size() - 1).getDataString());
    }

    @Test
    public void myTeachersShowsATeacherWithoutAPicture() throws Exception {
        host = new AppHost();
        // The picture is nulled in the store before login, so the first list response already
        // lacks it.
        host.backend.db().getAsJsonArray("teachers").get(0).getAsJsonObject().add("headimgurl", JsonNull.INSTANCE);
        host.toLogin().login(false, "13800000001", "123456").tap("我的老师");
        host.waitFor(() -> host.find("王老师") != null).tap("王老师");
        assertEquals(TeacherInfoActivity.class, host.top().getClass());
        assertNotNull(host.screen(), host.find("职务:班主任"));
    }

    @Test
    public void scoresRefreshedWithoutANetworkStopAndSaySo() throws Exception {
        host = new AppHost().toLogin().login(false, "13800000001", "123456").tap("成绩");
        SmartRefreshLayout refresh = (SmartRefreshLayout) host.find("refresh");
        // With the backend stopped, a refresh must return to the None state, show some toast and
        // keep the five rows already shown.
        host.backend.stop();
        refresh.autoRefresh();
        host.waitFor(() -> refresh.getState() == RefreshState.None);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(5, ((RecyclerView) host.find("activity_score_list")).getAdapter().getItemCount());
    }

    @Test
    public void parentScoresComeFiveAtATimeNewestFirst() throws Exception {
        host = new AppHost().toLogin().login(false, "13800000001", "123456").tap("成绩");
        assertEquals(ScoreActivity.class, host.top().getClass());
        RecyclerView list = (RecyclerView) host.find("activity_score_list");
        // Pages hold five rows, newest first, so the oldest exam is not yet listed.
        assertEquals(5, list.getAdapter().getItemCount());
        assertNotNull(host.find("期末考试"));
        assertNull(host.find("九月月考"));
        SmartRefreshLayout refresh = (SmartRefreshLayout) host.find("refresh");
        refresh.autoLoadMore();
        // Loading more adds the one remaining score, six in all.
        host.waitFor(() -> list.getAdapter().getItemCount() == 6);
        list.scrollToPosition(5);
        host.settle();
        assertNotNull(host.find("九月月考"));
        // the next page starts before the last row's time, a September one
        host.waitFor(() -> refresh.getState() == RefreshState.None);
        // autoLoadMore still starts a load, but the next page is empty, so the count stays at six.
        assertTrue(refresh.autoLoadMore());
        host.settle();
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void rankListsEveryoneWhoSatTheExamBestTotalFirst() throws Exception {
        host = new AppHost().toLogin().login(false, "13800000001", "123456").tap("成绩");
        RecyclerView list = (RecyclerView) host.find("activity_score_list");
        list.scrollToPosition(3);
        host.settle();
        // Position 3 is scrolled into view first so its view holder exists; the title confirms it
        // is the midterm row.
        View midterm = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("期中考试", ((TextView) within(midterm, "item_score_tiitle_name")).getText().toString());
        within(midterm, "rank_btn").performClick();
        host.settle();
        assertEquals(ScoreRankActivity.class, host.top().getClass());
        String screen = host.screen();
        // Positions in the screen text: the first pupil must come before the second, so the better
        // total ranks first. "> 0" also rules out a missing name, which gives -1.
        assertTrue(screen, screen.indexOf("小红") > 0 && screen.indexOf("小红") < screen.indexOf("小明"));
    }

    @Test
    public void teacherSeesTheClassScoresOfAnExam() throws Exception {
        teacherScoresOfExam("期中考试");
        String screen = host.screen();
        assertTrue(screen, screen.contains("姓名 | 语文 | 数学 | 英语"));
        assertTrue(screen, screen.contains("小明 | 95 | 85 | 70"));
        // each cell is as wide as its item layout (90dp) and sits under its column's title
        int cell = Math.round(90 * host.top().getResources().getDisplayMetrics().density);
        assertEquals(cell, host.find("95").getWidth());
        // The first score cell starts at its subject title's left edge, and the next starts
        // exactly one cell width further right.
        assertEquals(x("语文"), x("95"));
        assertEquals(x("95") + cell, x("85"));
    }

    @Test
    public void anExamTheClassDidNotSitShowsAnEmptyTable() throws Exception {
        host = new AppHost().toLogin().login(true, "T1001", "123456").tap("成绩");
        View page = page(AllStudentScoreFragment.class);
        // Class 2 has no pupil rows for the September exam: the header appears, but the pupil does
        // not.
        pickClass(within(page, "activity_check_in_class"), "2");
        within(page, "activity_check_in_datatext").performClick();
        host.settle().tap("九月月考");
        within(page, "activity_check_in_sertchbtn").performClick();
        host.waitFor(() -> host.find("姓名") != null);
        assertNull(host.find("小红"));
    }

    /**
     * Left edge on screen of the first view matching the text, used to compare column positions.
     */
    private int x(String text) {
        int[] at = new int[2];
        host.find(text).getLocationOnScreen(at);
        return at[0];
    }

    @Test
    public void statisticsCountEachSubjectInItsBand() throws Exception {
        teacherScoresOfExam("十一月月考").tap("统计");
        assertEquals(ScoreCountActivity.class, host.top().getClass());
        String screen = host.screen();
        // one pupil: 语文 84 (良好), 数学 96 (优秀), 英语 58 (不及格)
        assertTrue(screen, screen.contains("84.0 | 96.0 | 58.0 | 84 | 96 | 58 | 0 | 1 | 0 | 1 | 0 | 0 | 0 | 0 | 0 | 0 | 0 | 1"));
    }

    @Test
    public void teacherFindsOneStudentsScoresByName() throws Exception {
        // This button switches the teacher's score pager to the single-student page.
        host = new AppHost().toLogin().login(true, "T1001", "123456").tap("成绩").tap("activity_teacher_score_singlebtn");
        View page = page(SingleStudentScoreFragment.class);
        pickClass(within(page, "activity_check_in_class"), "1");
        ((TextView) within(page, "activity_check_in_datatext")).setText("小明");
        within(page, "activity_check_in_sertchbtn").performClick();
        host.settle();
        RecyclerView list = (RecyclerView) within(page, "activity_check_in_scorelist");
        // Five scores, one page, as on the parent's list.
        assertEquals(5, list.getAdapter().getItemCount());
        assertNotNull(host.find("期末考试"));
    }

    @Test
    public void abnormalCheckInsListOnlyLateEarlyOrAbsentDays() throws Exception {
        host = new AppHost().toLogin().login(true, "T1001", "123456").tap("学生考勤");
        View page = page(UnNorCheckInFragment.class);
        within(page, "txt_title").performClick();
        pickClass(within(page, "fragment_un_nor_check_in_class"), "1");
        // Months are passed 1-based; pickDate converts them for DatePicker.
        pickDate(within(page, "fragment_un_nor_check_in_starttext"), 2026, 12, 1);
        pickDate(within(page, "fragment_un_nor_check_in_endtext"), 2026, 12, 2);
        within(page, "activity_check_in_sertchbtn").performClick();
        host.settle();
        String screen = host.screen();
        assertTrue(screen, screen.contains("2026-12-02 | 小明"));
        assertTrue(screen, screen.contains("08:15"));
        // The first day in the range had no late, early or absent record, so it must not be
        // listed.
        assertTrue(screen, !screen.contains("2026-12-01"));
    }

    @Test
    public void wholeClassCheckInsOfOneDayMarkALateDayAbnormal() throws Exception {
        host = new AppHost().toLogin().login(true, "T1001", "123456").tap("学生考勤").tap("activity_teacher_check_in_norbtn");
        View page = page(NorCheckInFragment.class);
        pickClass(within(page, "fragment_nor_check_in_class"), "1");
        pickDate(within(page, "fragment_nor_check_in_starttext"), 2026, 12, 2);
        within(page, "activity_check_in_sertchbtn").performClick();
        host.waitFor(() -> host.find("小明") != null);
        assertTrue(host.screen(), host.screen().contains("小明 | 08:15 | 16:35"));
        ImageView icon = (ImageView) within((View) host.find("小明").getParent(), "item_unnor_check_timeimg");
        // The late day's time icon must be the abnormal-time drawable, checked by the resource id
        // it was created from.
        assertEquals(com.example.hehe.mymapdemo.R.mipmap.attendance_abnormal_time_xxhdpi, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void oneStudentsCheckInsOneRowPerDay() throws Exception {
        host = new AppHost().toLogin().login(true, "T1001", "123456").tap("学生考勤").tap("activity_teacher_check_in_norbtn");
        View page = page(NorCheckInFragment.class);
        pickClass(within(page, "fragment_nor_check_in_class"), "1");
        pickDate(within(page, "fragment_nor_check_in_starttext"), 2026, 12, 1);
        pickDate(within(page, "fragment_nor_check_in_endtext"), 2026, 12, 2);
        ((TextView) within(page, "fragment_nor_check_in_name")).setText("小明");
        within(page, "activity_check_in_sertchbtn").performClick();
        host.settle();
        String screen = host.screen();
        assertTrue(screen, screen.contains("12-01 | 07:50 | 16:40"));
        assertTrue(screen, screen.contains("12-02 | 08:15 | 16:35"));
    }

    /** Teacher's 成绩 page: picks 一年级1班 and the exam, then searches. */
    private AppHost teacherScoresOfExam(String exam) throws Exception {
        // Returns the settled host so callers can chain a tap such as 统计.
        host = new AppHost().toLogin().login(true, "T1001", "123456").tap("成绩");
        View page = page(AllStudentScoreFragment.class);
        pickClass(within(page, "activity_check_in_class"), "1");
        within(page, "activity_check_in_datatext").performClick();
        host.settle().tap(exam);
        within(page, "activity_check_in_sertchbtn").performClick();
        return host.settle();
    }

    /** Opens the grade/class picker from this view and picks 一年级 and the class. */
    private AppHost pickClass(View picker, String classLabel) {
        // Clicking the given view, not an id, lets callers open the picker of a chosen page.
        picker.performClick();
        return host.settle().tap("一年级").tap(classLabel);
    }

    /** Opens the date picker from this view and sets the day. */
    private void pickDate(View field, int year, int month, int day) {
        field.performClick();
        host.settle();
        // The date dialog is searched for its DatePicker inside the latest dialog's window.
        // updateDate takes a 0-based month, so 12 becomes 11.
        findPicker(ShadowDialog.getLatestDialog().getWindow().getDecorView()).updateDate(year, month - 1, day);
        // OK is the date dialog's confirm button text.
        host.tap("OK");
    }

    /**
     * Depth-first search returning the first DatePicker in the tree, or null if there is none.
     */
    private static DatePicker findPicker(View view) {
        if (view instanceof DatePicker) return (DatePicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of the top activity's pager page of this fragment class. */
    private View page(Class<? extends Fragment> type) {
        // Only fragments currently held by the top activity's manager are checked; the error names
        // the class when none matches.
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static View within(View root, String idName) {
        // Resolves the id by name in the app's package, then searches only below root, so pages
        // that reuse the same id stay separate.
        int id = root.getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        return root.findViewById(id);
    }
}
