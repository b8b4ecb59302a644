/*
 * Exercises the notice screens end to end. Parents read homework, student notices, news and
 * bulletins; teachers send homework, student notices and work notices through course, class,
 * student and teacher pickers; and paged lists load more on scroll. Each test logs in through
 * AppHost and drives taps by view id name or visible text. It then checks the top activity, the
 * rendered screen text, or the backend's JSON store from db(). Tests edit that store directly to
 * seed rows or change later responses, and set backend.failing to a request predicate so matching
 * calls fail until it is reset to false.
 */
package com.zhongdouyun.scard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hehe.mymapdemo.activity.HomePageActivity;
import com.example.hehe.mymapdemo.activity.MapActivity;
import com.example.hehe.mymapdemo.activity.NoticeActivity;
import com.example.hehe.mymapdemo.activity.NoticeFileActivity;
import com.example.hehe.mymapdemo.activity.NoticeInfoActivity;
import com.example.hehe.mymapdemo.activity.SendHomeWorkActivity;
import com.example.hehe.mymapdemo.activity.TeacherSelectActivity;
import com.example.hehe.mymapdemo.activity.WorkNoticeActivity;
import com.example.hehe.mymapdemo.activity.WorkNoticeInfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** Area C: notice lists and details, sending homework / notices / work notices with their pickers. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    /**
     * Set by parent(), teacher() or the test itself; tearDown stops it.
     */
    private AppHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Returns the live row of a backend collection, not a snapshot. Assertions therefore see what
     * the app's requests changed, and edits to the returned object change what later requests
     * return, as the readBy edit in the confirmation test relies on.
     */
    private JsonObject item(String list, int index) {
        return host.backend.db().getAsJsonArray(list).get(index).getAsJsonObject();
    }

    /**
     * Logs in and waits for the home page to be on top before returning, so callers can tap its
     * menu entries straight away.
     */
    private AppHost parent() throws Exception {
        host = new AppHost().toLogin().login(false, "13800000001", "123456");
        return host.waitFor(() -> host.top() instanceof HomePageActivity);
    }

    /**
     * T1001 acts as teacher id 1, as the forward test's senderId shows; T1002 sees the seeded work
     * notice under its sent list.
     */
    private AppHost teacher(String account) throws Exception {
        host = new AppHost().toLogin().login(true, account, "123456");
        return host.waitFor(() -> host.top() instanceof HomePageActivity);
    }

    /** Waits until a text or view is shown (a list answered by the server), then taps it. */
    private AppHost tapShown(String idOrText) {
        // find accepts either an id name or visible text, and waitFor returns the host so the tap
        // chains on.
        return host.waitFor(() -> host.find(idOrText) != null).tap(idOrText);
    }

    @Test
    public void parentOpensHomeworkAndIsCountedAsHavingReadIt() throws Exception {
        parent().tap("作业");
        host.waitFor(() -> host.find("语文作业") != null);
        tapShown("背诵古诗《静夜思》");
        assertEquals(NoticeInfoActivity.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("发布者:王老师"));
        // Opening the detail must add reader id 101, the id this parent login is recorded under,
        // to the first homework's readBy list.
        assertTrue(item("homework", 0).getAsJsonArray("readBy").toString().contains("101"));
    }

    @Test
    public void parentMarksAllStudentNoticesRead() throws Exception {
        parent().tap("学生通知");
        host.waitFor(() -> host.find("体检通知") != null);
        tapShown("全部已读");
        // Comparing with [101] exactly, not by contains, checks that the first seeded notice is
        // marked read by this parent and by no one else.
        host.waitFor(() -> item("studentnotice", 0).getAsJsonArray("readBy").toString().equals("[101]"));
    }

    @Test
    public void newsAndBulletinsOpenTheirDetailsAndAttachment() throws Exception {
        parent().tap("新闻");
        tapShown("秋季运动会圆满结束");
        assertEquals(NoticeInfoActivity.class, host.top().getClass());
        // Opens the attachment screen for the news item shown.
        host.tap("acitivity_home_work_info_added");
        assertEquals(NoticeFileActivity.class, host.top().getClass());
        host.waitFor(() -> host.find("运动会成绩.xlsx") != null);
        host.tap("打开附件");
        // host.outside collects intents sent out of the app; the last one must be a VIEW intent
        // for the attachment.
        Intent view = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The attachment URL is fetched over real HTTP to prove it points at a file the backend
        // serves, 1693 bytes long.
        HttpURLConnection file = (HttpURLConnection) new URL(view.getDataString()).openConnection();
        assertEquals(200, file.getResponseCode());
        assertEquals(1693, file.getContentLength());
        // Three backs leave the attachment screen, the detail and the news list, reaching the home
        // page so the bulletin entry can be tapped.
        host.back().back().back().tap("校园公告");
        tapShown("元旦放假通知");
        assertTrue(host.screen(), host.screen().contains("1月1日至1月3日放假"));
    }
    @Test
    public void teacherSendsHomeworkToAClassAndSeesItListed() throws Exception {
        teacher("T1001").tap("学生作业").tap("发布");
        host.tap("layout_course");
        // img_back closes the course picker with the tapped course kept, which later gives the
        // 数学作业 title.
        tapShown("数学").tap("img_back");
        host.tap("layout_class");
        tapShown("一年级2班").tap("img_back");
        // Content is typed on a separate editor screen; 完成 closes it and hands the text back to
        // the compose screen.
        host.tap("txt_content").type("activity_content_edit", "完成练习册第5页").tap("完成");
        host.tap("发送");
        assertEquals(NoticeActivity.class, host.top().getClass());
        host.waitFor(() -> host.find("数学作业") != null);
        // Index 1 because the seed holds one homework, which the delete test empties to size 0,
        // and the sent one is appended after it.
        JsonObject sent = item("homework", 1);
        // The picked class 一年级2班 is stored as id 12 in the classeIds field.
        assertEquals("[12]", sent.getAsJsonArray("classeIds").toString());
        assertEquals("完成练习册第5页", sent.get("digest").getAsString());
    }

    @Test
    public void teacherSendsAStudentNoticeToPickedStudents() throws Exception {
        teacher("T1001").tap("学生通知").tap("发布");
        host.type("activity_send_layout_titile_edit", "家长会");
        host.tap("layout_course");
        // The student picker drills from grade to class to student, and 确定 confirms the selection.
        tapShown("一年级").tap("2班").tap("小红").tap("确定");
        host.waitFor(() -> host.find("小红") != null).tap("发送");
        // A title and receivers without content are refused with this toast.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        host.tap("txt_content").type("activity_content_edit", "周六上午开家长会").tap("完成");
        host.tap("发送");
        host.waitFor(() -> host.find("家长会") != null);
        // Only the picked student, id 102, is stored as a receiver on the appended notice.
        assertEquals("[102]", item("studentnotice", 1).getAsJsonArray("studentIds").toString());
    }

    @Test
    public void teacherPicksOneStudentByItsSelector() throws Exception {
        teacher("T1001").tap("学生通知").tap("发布");
        host.tap("layout_course");
        tapShown("一年级").tap("1班").tap("2班");
        View row = host.find("小明");
        while (row.getId() != com.example.hehe.mymapdemo.R.id.student_selector_layout) row = (View) row.getParent();
        View selector = row.findViewById(com.example.hehe.mymapdemo.R.id.student_selector);
        int[] at = new int[2];
        selector.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // Sends a raw DOWN then UP at the centre of the selector's window position through the
        // root view. The student is therefore chosen through the selector's own touch handling
        // rather than by tapping the name.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            selector.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + selector.getWidth() / 2f, at[1] + selector.getHeight() / 2f, 0));
        }
        // Lets the touch be processed before 确定 confirms the picker.
        host.settle().tap("确定");
        host.waitFor(() -> host.find("小明") != null);
        // Only the student chosen by the selector comes back to the compose screen, so the other
        // pupil must be absent.
        assertNull(host.screen(), host.find("小红"));
    }

    @Test
    public void aDeviceNoticeOpensTheMap() throws Exception {
        // The device notice tab lists device events by their text, and tapping one opens the map.
        parent().tap("tab_talk_about_activities").tap("【小明】已经离开【学校】");
        assertEquals(MapActivity.class, host.top().getClass());
    }

    @Test
    public void teacherSeesWhoConfirmedAndDeletesHomework() throws Exception {
        teacher("T1001");
        // Marks the seeded homework as read by 101 in the store before the list loads, so the
        // confirmation screen counts 1 of 1.
        item("homework", 0).getAsJsonArray("readBy").add(101);
        host.tap("学生作业");
        tapShown("确认情况");
        assertTrue(host.screen(), host.screen().contains("确认情况(1/1)"));
        host.back();
        View row = host.find("背诵古诗《静夜思》");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        // dialog_phone_ask_ok is the confirm button of the question dialog, used here to confirm
        // the delete.
        host.settle().tap("dialog_phone_ask_ok");
        // The seed holds a single homework, so size 0 proves the delete request reached the store.
        host.waitFor(() -> host.backend.db().getAsJsonArray("homework").size() == 0);
        assertNull(host.find("背诵古诗《静夜思》"));
    }

    @Test
    public void teacherLongPressesHomeworkAndOnlyTheDeleteQuestionShows() throws Exception {
        teacher("T1001").tap("学生作业");
        // A 1000 ms hold is a long press; the screen must stay on the list and show only the
        // delete question.
        host.waitFor(() -> host.find("背诵古诗《静夜思》") != null).hold("背诵古诗《静夜思》", 1000);
        assertEquals(NoticeActivity.class, host.top().getClass());
        assertNotNull(host.screen(), host.find("确定删除该作业？"));
    }

    /** In the teacher picker: opens a group, selects all its teachers and confirms both screens. */
    private void pickWholeGroup(String group) {
        // Must be called while the group list can appear; tapShown waits for the group name to
        // arrive before tapping it.
        tapShown(group).tap("activity_choose_student_chooseall").tap("确定").tap("确定");
    }

    @Test
    public void teacherSendsAWorkNoticeToAPickedGroup() throws Exception {
        // These two taps open the work-notice compose screen, which has the same title and content
        // ids as the other send screens.
        teacher("T1001").tap("tab_sender_notice").tap("pop_sender_remark");
        host.type("activity_send_layout_titile_edit", "期末监考安排");
        host.tap("layout_course");
        pickWholeGroup("语文组");
        host.tap("txt_content").type("activity_content_edit", "请查看监考表").tap("完成");
        host.tap("发送");
        // Picking the whole 语文组 group stores teacher ids 2 and 1, in that order, on the appended
        // notice.
        assertEquals("[2,1]", item("teachernotice", 1).getAsJsonArray("teacherIds").toString());
        // The new notice must then be listed under 我发的 on the work notice screen.
        host.tap("工作通知").tap("我发的");
        host.waitFor(() -> host.find("期末监考安排") != null);
    }

    @Test
    public void teacherPickerListsATeacherWithoutAPictureAndConfirmsAGroupGoneMeanwhile() throws Exception {
        teacher("T1001").tap("tab_sender_notice").tap("pop_sender_remark");
        // Nulls the second teacher's picture in the store before the picker loads, so the group
        // list must still show that teacher without one.
        host.backend.db().getAsJsonArray("teachers").get(1).getAsJsonObject().add("headimgurl", JsonNull.INSTANCE);
        host.tap("layout_course");
        tapShown("语文组").waitFor(() -> host.find("李老师") != null);
        host.back();
        // Removes a group from the store after the group list was shown, so the later confirm runs
        // against data that changed meanwhile. One 确定 must still leave the picker on
        // TeacherSelectActivity.
        host.backend.db().getAsJsonArray("teachergroups").remove(1);
        tapShown("班主任").tap("activity_choose_student_chooseall").tap("确定");
        assertEquals(TeacherSelectActivity.class, host.top().getClass());
    }

    @Test
    public void teacherReadsAReceivedWorkNoticeAndForwardsIt() throws Exception {
        teacher("T1001").tap("工作通知");
        tapShown("周五教研会");
        assertEquals(WorkNoticeInfoActivity.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("发布者:李老师"));
        // Opening the received detail records this teacher's id, 1, as a reader.
        assertEquals("[1]", item("teachernotice", 0).getAsJsonArray("readBy").toString());
        host.tap("转发");
        pickWholeGroup("班主任");
        // The forward is appended at index 1 with the original title and this teacher, id 1, as
        // sender.
        JsonObject forwarded = item("teachernotice", 1);
        assertEquals("周五教研会", forwarded.get("title").getAsString());
        assertEquals(1, forwarded.get("senderId").getAsInt());
    }

    @Test
    public void senderChangesReceiversThenDeletesAWorkNotice() throws Exception {
        teacher("T1002").tap("工作通知").tap("我发的");
        tapShown("周五教研会");
        // 0/1 means one receiver and no confirmation yet.
        assertTrue(host.screen(), host.screen().contains("0/1已确认"));
        host.tap("activity_work_notice_info_readnum_layout");
        assertTrue(host.screen(), host.screen().contains("确认情况(0/1)") && host.screen().contains("王老师"));
        host.back();
        host.tap("编辑接收人");
        pickWholeGroup("语文组");
        // Editing receivers rewrites the existing notice at index 0 rather than appending a new
        // one.
        host.waitFor(() -> item("teachernotice", 0).getAsJsonArray("teacherIds").toString().equals("[2,1]"));
        // The delete is confirmed in the question dialog; the store must empty and the list must
        // drop the row.
        host.tap("删除").tap("dialog_phone_ask_ok");
        host.waitFor(() -> host.backend.db().getAsJsonArray("teachernotice").size() == 0);
        host.waitFor(() -> host.top() instanceof WorkNoticeActivity && host.find("周五教研会") == null);
    }

    @Test
    public void sentWorkNoticesShowTheirPublishTime() throws Exception {
        teacher("T1002").tap("工作通知").tap("我发的");
        // Only the presence of the publish time label in the row text is checked, not its value.
        host.waitFor(() -> host.screen().contains("周五教研会 | 发布者:李老师 | 发布时间:"));
    }
    /** A slow finger drag upwards on a view: the list scrolls and comes to rest. */
    private void dragUp(View view, int pixels) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() * 0.8f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x, y - pixels * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - pixels, 0));
    }

    @Test
    public void newsListLoadsTheNextPageAtTheBottom() throws Exception {
        parent();
        JsonArray news = host.backend.db().getAsJsonArray("news");
        // Appends eleven copies of the first news with ids 101 to 111, each one day older than the
        // last, so they sort after the seed and spill onto a second page.
        for (int day = 1; day <= 11; day++) {
            JsonObject older = news.get(0).getAsJsonObject().deepCopy();
            older.addProperty("id", 100 + day);
            older.addProperty("title", "旧闻" + day);
            older.addProperty("publishTime", String.format("2026-10-%02dT02:00:00.000Z", 20 - day));
            news.add(older);
        }
        host.tap("新闻");
        RecyclerView list = (RecyclerView) host.find("activity_home_work_list");
        // The first page holds ten rows even though the store has more.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        host.settle();
        // After scrolling to the last loaded row, a drag of half the list's height reaches the
        // bottom and asks for the next page.
        dragUp(list, list.getHeight() / 2);
        // One seed plus eleven copies makes twelve rows: ten on the first page and two on the
        // second.
        host.waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        // 旧闻11 is the oldest copy, so it sorts last at position 11.
        assertNotNull(host.settle().find("旧闻11"));
    }

    /** Eleven work notices older than the seed's, from this teacher to that one: a second page. */
    private void olderWorkNotices(int sender, int receiver) {
        JsonArray notices = host.backend.db().getAsJsonArray("teachernotice");
        for (int day = 1; day <= 11; day++) {
            JsonObject older = notices.get(0).getAsJsonObject().deepCopy();
            older.addProperty("id", 100 + day);
            older.addProperty("senderId", sender);
            older.add("teacherIds", new JsonArray());
            older.getAsJsonArray("teacherIds").add(receiver);
            older.addProperty("title", "旧通知" + day);
            older.addProperty("publishTime", String.format("2026-11-%02dT02:00:00.000Z", 20 - day));
            notices.add(older);
        }
    }

    @Test
    public void receivedWorkNoticesLoadTheNextPageAfterAFailedOne() throws Exception {
        teacher("T1001");
        // Teacher 2 sends to teacher 1; with the seeded notice, the received list then totals
        // twelve.
        olderWorkNotices(2, 1);
        host.tap("工作通知");
        RecyclerView list = (RecyclerView) host.find("fragment_receiver");
        host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Only list requests fail, so the page load triggered by the next scroll is the failed
        // call.
        host.backend.failing = request -> request.startsWith("GET teachernotice/list?");
        host.scroll("fragment_receiver");
        host.backend.failing = request -> false;
        // The second scroll must request the same page again and append it, reaching twelve rather
        // than skipping or doubling rows.
        host.scroll("fragment_receiver");
        host.waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        assertNotNull(host.settle().find("旧通知11"));
    }

    @Test
    public void sentWorkNoticesShowAfterAFailedFirstLoadAndPageOnAfterAFailedPage() throws Exception {
        teacher("T1001");
        // Eleven copies sent by teacher 1 plus the forward below make twelve sent notices.
        olderWorkNotices(1, 2);
        // List requests carrying type=1 fail while the work notice screen first opens.
        host.backend.failing = request -> request.startsWith("GET teachernotice/list?") && request.contains("type=1");
        host.tap("工作通知");
        host.backend.failing = request -> false;
        // After that failed first load, forwarding a notice and opening 我发的 must still show the
        // sent list.
        tapShown("转发");
        pickWholeGroup("班主任");
        host.tap("我发的");
        RecyclerView list = (RecyclerView) host.find("fragment_my_sender");
        host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Fails the next page request of this list once, then the second scroll must load it.
        host.backend.failing = request -> request.startsWith("GET teachernotice/list?") && request.contains("type=1");
        host.scroll("fragment_my_sender");
        host.backend.failing = request -> false;
        host.scroll("fragment_my_sender");
        host.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void deviceEventsLoadTheNextPageAfterAFailedOne() throws Exception {
        // The host is created without logging in, so the store's events can be replaced before the
        // parent's first page loads.
        host = new AppHost();
        JsonArray events = new JsonArray();
        // Builds eleven events, the oldest first, each a copy of the first seeded event with a new
        // id and a space-separated local time one day apart.
        for (int day = 11; day >= 1; day--) {
            JsonObject older = host.backend.db().getAsJsonArray("events").get(0).getAsJsonObject().deepCopy();
            older.addProperty("id", 100 + day);
            older.addProperty("time", String.format("2026-11-%02d 08:00:00", 20 - day));
            events.add(older);
        }
        events.addAll(host.backend.db().getAsJsonArray("events"));
        // Replaces the events array with the eleven copies followed by the seeded events.
        host.backend.db().add("events", events);
        host.toLogin().login(false, "13800000001", "123456").tap("tab_talk_about_activities");
        RecyclerView list = (RecyclerView) host.find("fragment_sysnotify_listview");
        // The first page shows ten rows even though more exist.
        assertEquals(10, list.getAdapter().getItemCount());
        host.backend.failing = request -> request.startsWith("GET device/events?");
        host.scroll("fragment_sysnotify_listview");
        host.backend.failing = request -> false;
        host.scroll("fragment_sysnotify_listview");
        // Fourteen is every event in the store, loaded over two pages after the failed attempt.
        host.waitFor(() -> list.getAdapter().getItemCount() == 14);
    }

    @Test
    public void listsRecoverFromFailedLoads() throws Exception {
        parent();
        // The leading space anchors the match to the path after the method, as in "GET
        // homework/list?...".
        host.backend.failing = request -> request.contains(" homework/list?");
        host.tap("作业");
        // A failed first load shows the empty-data layout.
        assertEquals(View.VISIBLE, host.find("layout_nodata").getVisibility());
        host.backend.failing = request -> false;
        // With the backend restored, pulling down reloads the list.
        host.pullDown("activity_home_work_list_refreshlayout");
        host.waitFor(() -> host.find("背诵古诗《静夜思》") != null);
        host.backend.failing = request -> request.contains(" homework/list?");
        // A failed refresh must stop the spinner and keep the rows already shown, so layout_nodata
        // stays hidden.
        host.pullDown("activity_home_work_list_refreshlayout");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) host.find("activity_home_work_list_refreshlayout");
        host.waitFor(() -> !refresh.isRefreshing());
        assertEquals(View.GONE, host.find("layout_nodata").getVisibility());
        host.backend.failing = request -> false;
        host.back().tap("新闻");
        host.waitFor(() -> host.find("秋季运动会圆满结束") != null);
        host.pullDown("activity_home_work_list_refreshlayout");
        // A failed page request on the news list, after a good refresh.
        host.backend.failing = request -> request.contains(" news/list?");
        host.scroll("activity_home_work_list");
        host.backend.failing = request -> false;
        // An older news item is added only after the failure, so only the retried scroll can bring
        // it in.
        JsonObject older = item("news", 0).deepCopy();
        older.addProperty("id", 50);
        older.addProperty("title", "旧闻");
        older.addProperty("publishTime", "2026-11-10T02:00:00.000Z");
        host.backend.db().getAsJsonArray("news").add(older);
        host.scroll("activity_home_work_list");
        host.waitFor(() -> host.find("旧闻") != null);
    }

    @Test
    public void teacherLeavesPickersUnansweredOrEmpty() throws Exception {
        teacher("T1001").tap("学生作业").tap("发布");
        host.backend.failing = request -> request.contains(" course/list?");
        // With the course list failing, the picker can still be closed and returns to the compose
        // screen.
        host.tap("layout_course").tap("img_back");
        assertEquals(SendHomeWorkActivity.class, host.top().getClass());
        host.backend.failing = request -> false;
        host.back().back().tap("学生通知").tap("发布");
        host.type("activity_send_layout_titile_edit", "家长会");
        host.tap("layout_course");
        tapShown("一年级").tap("2班").tap("小红").tap("确定");
        // Reopening the student picker and confirming with no student selected must clear the
        // earlier pick.
        host.waitFor(() -> host.find("小红") != null).tap("layout_course");
        tapShown("一年级").tap("确定");
        host.waitFor(() -> host.top() instanceof SendHomeWorkActivity && host.find("小红") == null);
        host.tap("txt_content").type("activity_content_edit", "周六上午开家长会").tap("完成");
        host.tap("发送");
        // Sending with no receivers is refused, and the store keeps its single seeded student
        // notice.
        assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());
        assertEquals(1, host.backend.db().getAsJsonArray("studentnotice").size());
    }

    @Test
    public void sentWorkNoticeReceiversOpenWhenTheNoticeFailedToLoad() throws Exception {
        teacher("T1002").tap("工作通知").tap("我发的");
        // The notice detail request fails, yet the read-count layout must still open the receiver
        // list once requests succeed again.
        host.backend.failing = request -> request.contains(" teachernotice?");
        tapShown("周五教研会");
        host.backend.failing = request -> false;
        host.tap("activity_work_notice_info_readnum_layout");
        host.waitFor(() -> host.screen().contains("确认情况(0/1)") && host.screen().contains("王老师"));
    }
}
