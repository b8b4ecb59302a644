/*
 * Covers leave requests on the fake backend: a parent asks, edits and deletes one, and a teacher
 * approves one with a note. The other tests make the leave list request fail through the backend's
 * failing predicate, then clear it, and check that the list's spinner stops and that later loads,
 * pull-downs and scrolls still show the data. Most steps wait for the screen, since the lists fill
 * after a server answer.
 */
package com.zhongdouyun.scard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hehe.mymapdemo.activity.AskForLeaveActivity;
import com.example.hehe.mymapdemo.activity.HomePageActivity;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Area C: leave requests — a parent asks, edits and deletes; the teacher replies. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {
    private AppHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    private AppHost login(boolean teacher, String account, String password) throws Exception {
        host = new AppHost().toLogin().login(teacher, account, password);
        // Login returns once the home page is on top, so every test starts from it.
        return host.waitFor(() -> host.top() instanceof HomePageActivity);
    }

    /** Waits until a text or view is shown (a list answered by the server), then taps it. */
    private AppHost tapShown(String idOrText) {
        // Tapping before the server's answer is shown would find nothing, so it waits first.
        return host.waitFor(() -> host.find(idOrText) != null).tap(idOrText);
    }

    private JsonArray leaves() {
        return host.backend.db().getAsJsonArray("leaves");
    }

    /** Drags a wheel of the time dialog up by one row, as a finger does. */
    private void dragUpOneRow(String wheel) {
        View view = host.find(wheel);
        // A row is taken as 36 dp, turned into pixels by the screen density.
        float row = 36 * view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // At density 1 the row is 36 px: the finger goes down at y 72 and moves up to y 21.6, a
        // travel of 50.4 px or 1.4 rows, with the events 50 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2 * row, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 0.6f * row, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 0.6f * row, 0));
    }

    @Test
    public void aFailedLoadStopsTheSpinnerAndALaterLoadShowsTheList() throws Exception {
        login(false, "13800000001", "123456");
        host.backend.failing = request -> request.contains(" leave/list?");
        host.tap("请假");
        // Cleared right after opening the list, so only the first load fails.
        host.backend.failing = request -> false;
        // a request deleted on its own screen reloads the list (event 153), the first load having failed
        EventBusVO deleted = new EventBusVO();
        deleted.what = 153;
        EventBus.getDefault().post(deleted);
        host.waitFor(() -> host.find("病假") != null);
        // From here the pull-down's load fails, and the spinner must still stop.
        host.backend.failing = request -> request.contains(" leave/list?");
        host.pullDown("activity_home_work_list_refreshlayout");
        assertFalse(((SwipeRefreshLayout) host.find("activity_home_work_list_refreshlayout")).isRefreshing());
    }

    @Test
    public void parentAsksForLeaveAndSeesItListed() throws Exception {
        login(false, "13800000001", "123456").tap("请假").tap("img_add");
        host.tap("activity_add_ask_for_leave_read_teacher_layout");
        // Waits for the teacher list, picks its first choice and confirms it.
        tapShown("activity_choose_teacher_choose").tap("确定");
        host.waitFor(() -> host.find("王老师") != null);
        // Picks the leave type, then closes the type dialog with its cancel button.
        host.tap("activity_add_ask_for_leave_read_type").tap("事假").tap("dia_choose_ask_type_cancel");
        host.type("activity_add_ask_for_leave_read_reason", "回老家");
        host.tap("acitivity_add_ask_for_leave_endtime");
        dragUpOneRow("dialog_chosetime_year");
        // Confirms the time dialog, then submits the form.
        host.tap("dialog_chosetime_ok").tap("完成");
        assertEquals(AskForLeaveActivity.class, host.top().getClass());
        host.waitFor(() -> host.find("事假") != null);
        // The new request follows the seeded one; the chosen type is stored as 1, the teacher as 1
        // and the student as 101.
        JsonObject asked = leaves().get(1).getAsJsonObject();
        assertEquals(1, asked.get("type").getAsInt());
        assertEquals(1, asked.get("teacherId").getAsInt());
        assertEquals(101, asked.get("studentId").getAsInt());
    }

    @Test
    public void parentEditsThenDeletesARequest() throws Exception {
        login(false, "13800000001", "123456").tap("请假");
        tapShown("病假");
        host.tap("activity_ask_for_leave_info_modify");
        host.type("activity_add_ask_for_leave_read_reason", "发烧，去医院").tap("完成");
        // The edit changes the seeded request in place rather than adding one.
        assertEquals("发烧，去医院", leaves().get(0).getAsJsonObject().get("reason").getAsString());
        host.tap("activity_ask_for_leave_info_delete").tap("dialog_phone_ask_ok");
        host.waitFor(() -> leaves().size() == 0);
        assertEquals(AskForLeaveActivity.class, host.top().getClass());
    }

    @Test
    public void teacherApprovesARequestWithANote() throws Exception {
        login(true, "T1001", "123456").tap("请假");
        tapShown("item_student_ask_for_leave_ok");
        host.type("dialog_phone_ask_hint_content", "注意休息");
        host.tap("dialog_phone_ask_ok");
        // Approval is stored as status 1 with the note as reply.
        host.waitFor(() -> leaves().get(0).getAsJsonObject().get("status").getAsInt() == 1);
        JsonObject leave = leaves().get(0).getAsJsonObject();
        assertEquals("注意休息", leave.get("reply").getAsString());
        host.waitFor(() -> host.screen().contains("已同意"));
        host.waitFor(() -> host.find("回复：注意休息") != null);
    }

    @Test
    public void teacherListRecoversFromFailedLoads() throws Exception {
        login(true, "T1001", "123456");
        host.backend.failing = request -> request.contains(" leave/list?");
        host.tap("请假");
        // A failed load shows the server error toast with status 503.
        assertEquals("服务器错误(503)", ShadowToast.getTextOfLatestToast());
        host.backend.failing = request -> false;
        host.pullDown("activity_home_work_list_refreshlayout");
        host.waitFor(() -> host.find("发烧") != null);
        host.backend.failing = request -> request.contains(" leave/list?");
        // Scrolls to the list's end while loads still fail, then pulls down, which also fails; the
        // spinner must stop either way.
        host.scroll("activity_student_ask_for_list");
        host.pullDown("activity_home_work_list_refreshlayout");
        host.waitFor(() -> !((SwipeRefreshLayout) host.find("activity_home_work_list_refreshlayout")).isRefreshing());
        host.backend.failing = request -> false;
        JsonObject older = leaves().get(0).getAsJsonObject().deepCopy();
        older.addProperty("id", 2);
        older.addProperty("reason", "看牙");
        older.addProperty("createTime", "2026-12-05T12:00:00.000Z");
        // A second request with a new id and reason is added to the backend after those failures.
        leaves().add(older);
        host.scroll("activity_student_ask_for_list");
        // A later scroll must still fetch the new request, so the earlier failed loads must not
        // stop further loading.
        host.waitFor(() -> host.find("看牙") != null);
    }

    @Test
    public void teacherListHidesTheEmptyViewOnceRequestsCome() throws Exception {
        login(true, "T1002", "123456").tap("请假");
        // The second teacher has no requests yet, so the empty view shows.
        assertEquals(View.VISIBLE, host.find("layout_nodata").getVisibility());
        JsonObject asked = leaves().get(0).getAsJsonObject().deepCopy();
        asked.addProperty("id", 2);
        // The copy gets teacherId 2, which makes it appear in the second teacher's list after the
        // pull-down.
        asked.addProperty("teacherId", 2);
        leaves().add(asked);
        host.pullDown("activity_home_work_list_refreshlayout");
        host.waitFor(() -> host.find("发烧") != null);
        // Once rows arrive the empty view is hidden again.
        assertEquals(View.GONE, host.find("layout_nodata").getVisibility());
    }
}
