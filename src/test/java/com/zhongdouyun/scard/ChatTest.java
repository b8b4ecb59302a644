/*
 * Robolectric tests drive the school app through an AppHost: they log in as a teacher or a parent,
 * tap views by id or by text, type, and wait for the screen to change. They then check the top
 * activity, toasts, notifications, the backend's stored JSON and the chat client's conversations.
 * teacher() and parent() store the host in a field so tearDown can stop it. The chat client
 * singleton is logged out before and after every test because its state outlives a single test.
 * Tests that stop their host themselves clear the field so tearDown does not stop it a second
 * time.
 */
package com.zhongdouyun.scard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.example.hehe.mymapdemo.activity.AddresslistActivity;
import com.example.hehe.mymapdemo.activity.ChatListActivity;
import com.example.hehe.mymapdemo.activity.ConVersationActivity;
import com.example.hehe.mymapdemo.activity.FeedBackActivity;
import com.example.hehe.mymapdemo.activity.GroupChatActivity;
import com.example.hehe.mymapdemo.activity.GroupMemberActivity;
import com.example.hehe.mymapdemo.activity.PhotoViewActivity;
import com.example.hehe.mymapdemo.activity.SchoolInfoActivity;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Area E: address book, single and group chat, group members, feedback with pictures, the reader tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Set by teacher() or parent(). It is null when a test built no host or stopped its own, and
     * tearDown then skips the stop.
     */
    private AppHost host;

    @Before
    public void setUp() {
        // the chat client's store is shared by every test of this process: start with nobody logged in
        EMClient.getInstance().logout(true);
    }

    /**
     * Only a host the field still holds is stopped; logging out afterwards leaves the chat store
     * empty for the next test.
     */
    @After
    public void tearDown() {
        if (host != null) host.stop();
        EMClient.getInstance().logout(true);
    }

    /**
     * Logs in through the app's form with the flag true (parent() passes false). It waits until
     * the chat client reports teacher_1, so the app's own chat login has finished before the test
     * goes on.
     */
    private AppHost teacher() throws Exception {
        host = new AppHost().toLogin().login(true, "T1001", "123456");
        return host.waitFor(() -> "teacher_1".equals(EMClient.getInstance().getCurrentUser()));
    }

    /**
     * Same as teacher(), but with a phone number as the account; the wait ends once parent_1 is
     * the chat user.
     */
    private AppHost parent() throws Exception {
        host = new AppHost().toLogin().login(false, "13800000001", "123456");
        return host.waitFor(() -> "parent_1".equals(EMClient.getInstance().getCurrentUser()));
    }

    /** Sends a text as another user would from their own phone; the chat client is then logged out. */
    private static void sendAs(String from, String password, String to, String text) {
        EMClient.getInstance().login(from, password, null);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, to));
        EMClient.getInstance().logout(true);
    }

    /**
     * Logs out whoever is current, including the app's own user, and logs in as user. It then
     * reads the conversation keyed by the peer's id and casts its last body to a text body, so it
     * suits only a text as the newest message. A peer with no conversation yields null from the
     * map and then a NullPointerException.
     */
    private static String lastText(String user, String password, String peer) {
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(user, password, null);
        EMConversation conversation = EMClient.getInstance().chatManager().getAllConversations().get(peer);
        return ((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage();
    }

    /**
     * Works on whichever chat screen is on top: it fills the message box and taps send.
     */
    private void send(String text) {
        host.type("et_sendmessage", text);
        host.tap("btn_send");
    }

    /**
     * The search keeps rows whose text matches. 英语 is one of the subjects shown for 王老师, so that
     * row stays and 李老师 drops out.
     */
    @Test
    public void teacherAddressBookListsTheSchoolsTeachersAndSearchFiltersThem() throws Exception {
        teacher().tap("tab_about_btn").tap("fragment_teacher_addresslist");
        assertEquals(AddresslistActivity.class, host.top().getClass());
        host.waitFor(() -> host.find("王老师 班主任") != null);
        assertNotNull(host.find("李老师 任课老师"));
        assertNotNull(host.find("语文、英语"));
        host.type("seartch_people", "英语");
        host.settle();
        assertNotNull(host.find("王老师 班主任"));
        assertNull(host.find("李老师 任课老师"));
    }

    @Test
    public void teacherAddressBookSortsANameAfterTheNameItsSpellingBegins() throws Exception {
        teacher();
        for (String name : new String[]{"王兰", "王刚"}) {
            // Copies the second teacher record so the new rows carry every field the list needs;
            // only id and name are changed.
            JsonObject added = host.backend.db().getAsJsonArray("teachers").get(1).getAsJsonObject().deepCopy();
            // The size is read before each add. With N teachers, the first copy gets id N+1 and
            // the second N+2.
            added.addProperty("id", host.backend.db().getAsJsonArray("teachers").size() + 1);
            added.addProperty("name", name);
            host.backend.db().getAsJsonArray("teachers").add(added);
        }
        // The address book is opened only after both records exist, so its load sees them.
        host.tap("tab_about_btn").tap("fragment_teacher_addresslist");
        host.waitFor(() -> host.screen().contains("王刚"));
        String screen = host.screen();
        // initials wg, wl, wls
        assertTrue(screen, screen.indexOf("王刚") < screen.indexOf("王兰") && screen.indexOf("王兰") < screen.indexOf("王老师"));
    }

    @Test
    public void studentAddressBookShowsOnlyTheChosenClass() throws Exception {
        teacher().tap("tab_about_btn").tap("fragment_student_addresslist");
        // a search typed before any class is loaded finds nothing and keeps the screen
        host.type("seartch_people", "小").settle().type("seartch_people", "");
        assertEquals(AddresslistActivity.class, host.top().getClass());
        // With no class chosen, the search is refused with a toast asking for a class.
        host.tap("activity_check_in_sertchbtn");
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        host.tap("activity_check_in_sertchbtn");
        // The class is picked in two steps, grade then class number. The label then reads grade
        // plus class, here 一年级2班.
        host.tap("activity_check_in_class").tap("一年级").tap("2");
        assertNotNull(host.find("一年级2班"));
        host.tap("activity_check_in_sertchbtn");
        // Only pupils of the chosen class are listed; 小明 belongs to another class, and the pupil
        // rows show phone numbers.
        host.waitFor(() -> host.find("小红") != null);
        assertNull(host.find("小明"));
        assertNotNull(host.find("13700000022"));
    }

    @Test
    public void teacherChatsWithAParentFromTheParentAddressBook() throws Exception {
        teacher().tap("tab_about_btn").tap("fragment_parent_addresslist");
        host.tap("activity_check_in_class").tap("一年级").tap("1");
        host.tap("activity_check_in_sertchbtn");
        host.waitFor(() -> host.find("小明的家长") != null);
        assertNotNull(host.find("小明妈妈"));
        host.tap("item_addresslist_chatbtn");
        assertEquals(GroupChatActivity.class, host.top().getClass());
        assertNotNull(host.find("小明妈妈"));
        send("明天记得带水彩笔");
        assertNotNull(host.find("明天记得带水彩笔"));
        // The host is stopped and cleared here, so tearDown does not stop it again. lastText then
        // logs the chat client in as the parent to read what arrived.
        host.stop();
        host = null;
        assertEquals("明天记得带水彩笔", lastText("parent_1", "im-parent-1", "teacher_1"));
    }

    @Test
    public void parentAddressBookShowsAParentWithoutAPhoto() throws Exception {
        teacher();
        // Removes the photo field from the first parent's record before the list loads, so the row
        // has to render with no image URL.
        host.backend.find("parents", "id", "1").remove("headimgurl");
        host.tap("tab_about_btn").tap("fragment_parent_addresslist");
        host.tap("activity_check_in_class").tap("一年级").tap("1");
        host.tap("activity_check_in_sertchbtn");
        host.waitFor(() -> host.find("小明的家长") != null);
        assertNotNull(host.find("小明妈妈"));
    }

    @Test
    public void parentChatListShowsTheChildsTeachersAndOpensAChat() throws Exception {
        parent().tap("聊天");
        assertEquals(ChatListActivity.class, host.top().getClass());
        host.waitFor(() -> host.find("小明的老师") != null);
        host.tap("王老师");
        assertEquals(GroupChatActivity.class, host.top().getClass());
        // The chat screen learns whom to talk to from the intent extra id, which holds the
        // teacher's chat id.
        assertEquals("teacher_1", host.top().getIntent().getStringExtra("id"));
        send("老师您好");
        assertNotNull(host.find("老师您好"));
        // the phone turned: the screen is rebuilt with one chat, not a second one over it
        host.rotate();
        assertEquals(1, ((ViewGroup) host.find("activity_group_chat_content")).getChildCount());
        host.stop();
        host = null;
        assertEquals("老师您好", lastText("teacher_1", "im-teacher-1", "parent_1"));
    }

    /**
     * The parent's message is sent before the teacher logs in, so it is already in the
     * conversation list when that list loads.
     */
    @Test
    public void teacherConversationListOpensTheParentsMessage() throws Exception {
        sendAs("parent_1", "im-parent-1", "teacher_1", "孩子今天发烧请假");
        teacher().tap("聊天");
        assertEquals(ConVersationActivity.class, host.top().getClass());
        host.waitFor(() -> host.find("孩子今天发烧请假") != null);
        // Climbs from the message's text view to the row that is a direct child of the ListView.
        // performItemClick then gets that row and its position, as a real tap would.
        View row = host.find("孩子今天发烧请假");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        host.settle();
        assertEquals(GroupChatActivity.class, host.top().getClass());
        // A chat opened from the conversation list carries type 1; the 0 passed here is only the
        // default for a missing extra.
        assertEquals(1, host.top().getIntent().getIntExtra("type", 0));
        assertNotNull(host.find("孩子今天发烧请假"));
        send("好的，注意休息");
        // The host is not stopped here: lastText logs the client out from under the running app
        // and in as the parent.
        assertEquals("好的，注意休息", lastText("parent_1", "im-parent-1", "teacher_1"));
    }

    @Test
    public void teacherGroupChatShowsMembersAndBlocksItsMessages() throws Exception {
        teacher().tap("tab_about_btn").tap("fragment_grouplistss");
        host.waitFor(() -> host.find("一年级1班家长群") != null);
        assertNotNull(host.find("一年级2班家长群"));
        host.tap("一年级1班家长群");
        assertEquals(GroupChatActivity.class, host.top().getClass());
        send("周五开家长会");
        assertNotNull(host.find("周五开家长会"));
        host.tap("right_layout");
        assertEquals(GroupMemberActivity.class, host.top().getClass());
        host.waitFor(() -> host.find("小明妈妈") != null);
        assertNotNull(host.find("王老师"));
        // The switch blocks the group's messages. The toast and the client's own group record both
        // confirm the block, and reopening the member screen shows the switch on.
        host.tap("acitivity_group_member_quite");
        assertEquals("屏蔽成功", ShadowToast.getTextOfLatestToast());
        assertTrue(EMClient.getInstance().groupManager().getGroup("1000000011").isMsgBlocked());
        host.back().tap("right_layout");
        assertTrue(((Switch) host.find("acitivity_group_member_quite")).isChecked());
        // once the chat client is logged out, a change is refused and says so
        EMClient.getInstance().logout(true);
        // The switch is checked, so this tap asks to unblock.
        host.tap("acitivity_group_member_quite");
        assertEquals("解除屏蔽失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aParentsFirstMessageNotifiesTheTeacher() throws Exception {
        teacher();
        EMMessage message = EMMessage.createTxtSendMessage("明天请假", "teacher_1");
        // setFrom marks parent_1 as the sender, though the message goes through the teacher's own
        // client and is addressed to teacher_1.
        message.setFrom("parent_1");
        EMClient.getInstance().chatManager().sendMessage(message);
        // The notification text is the sender id, a colon, then the message text.
        host.waitFor(() -> host.notifications().size() == 1);
        assertEquals("parent_1:明天请假", host.notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aFailedPictureUploadAddsNoPictureToTheFeedback() throws Exception {
        AppHost.Gallery.add(1);
        parent().tap("tab_about_btn").tap("fragment_more_feedback");
        // From here on, every request whose text contains " upload?" fails. Login has already
        // passed, so only the picture upload is refused.
        host.backend.failing = request -> request.contains(" upload?");
        host.tap("image").pickFirstPicture();
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // The grid shows one cell with no picture (compare the count of two after a good upload),
        // so one here means nothing was added.
        assertEquals(1, ((GridView) host.find("homework_gridview")).getAdapter().getCount());
    }

    @Test
    public void feedbackWithAPictureUploadsItAndTheServerKeepsBoth() throws Exception {
        AppHost.Gallery.add(1);
        parent().tap("tab_about_btn").tap("fragment_more_feedback");
        assertEquals(FeedBackActivity.class, host.top().getClass());
        host.tap("image");
        // The image button opens a popup; it is found through the application shadow as the latest
        // popup window, and its photo item is clicked.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(com.example.hehe.mymapdemo.R.id.item_popupwindows_Photo).performClick();
        host.settle();
        GridView grid = (GridView) host.find("activity_demo_grid");
        // Waits until the picker grid holds its one item before selecting it.
        host.waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        // The done button's label counts the picked pictures out of nine; tapping it returns to
        // the feedback screen.
        host.tap("完成(1/9)");
        assertEquals(FeedBackActivity.class, host.top().getClass());
        // Two cells means the uploaded picture plus the one cell the grid has with no pictures.
        host.waitFor(() -> ((GridView) host.find("homework_gridview")).getAdapter().getCount() == 2);
        host.type("feedback_edit", "希望增加作业提醒");
        host.tap("submit_btn");
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The backend kept both the text and the picture's URL. Fetching that URL over HTTP shows
        // the file itself was stored too.
        JsonObject feedback = host.backend.db().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("希望增加作业提醒", feedback.get("content").getAsString());
        String url = feedback.getAsJsonArray("images").get(0).getAsString();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream()) {
            byte[] head = new byte[2];
            assertEquals(2, in.read(head));
            // 0xFF 0xD8 opens every JPEG file, so the stored bytes are a JPEG image.
            assertEquals((byte) 0xFF, head[0]);
            assertEquals((byte) 0xD8, head[1]);
        }
    }

    @Test
    public void readerTabLoadsTheReaderAndAPhoneLinkAsksBeforeCalling() throws Exception {
        parent();
        host.find("tab_teaching").performClick();
        host.settle();
        WebView web = (WebView) host.find("fragment_clickandreadfragment_webview");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://reader.example"));
        // CALL_PHONE is granted first so the call can start once the user confirms.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // The web view's client gets a tel: link as if the page had navigated to it. The app
        // answers by showing the number and a 拨打 button rather than dialing at once.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008000000");
        host.settle();
        assertNotNull(host.find("4008000000"));
        host.find("拨打").performClick();
        // The main looper is drained so the click's work has run before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(host.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008000000", call.getDataString());
    }

    @Test
    public void photoViewerOpensATappedPictureSavesItOnLongPressAndClosesOnTap() throws Exception {
        teacher().tap("学校简介");
        TextView intro = (TextView) host.waitFor(() -> host.find("阳光小学") != null).find("acitivity_home_work_info_content");
        // The intro's text turns into a Spanned with clickable spans only after its content has
        // loaded, so the wait looks for at least one span. Clicking the first span opens the photo
        // viewer.
        host.waitFor(() -> intro.getText() instanceof Spanned
                && ((Spanned) intro.getText()).getSpans(0, intro.length(), ClickableSpan.class).length > 0);
        ((Spanned) intro.getText()).getSpans(0, intro.length(), ClickableSpan.class)[0].onClick(intro);
        host.settle();
        assertEquals(PhotoViewActivity.class, host.top().getClass());
        // The viewer receives the picture's full URL, the backend base plus the file path, as the
        // first entry of its image array.
        assertEquals(host.backend.baseUrl() + "files/school-gate.png", host.top().getIntent().getStringArrayExtra(PhotoViewActivity.IMAGES_KEY)[0]);
        View page = ((ViewGroup) host.find("view_pager")).getChildAt(0);
        // A down event, then a settle, then an up at the same spot, is what brings up the save
        // dialog confirmed below.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        host.settle();
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        host.tap("dialog_normal_ask_ok_button");
        // The toast names the FavoriteImage folder, and exactly one non-empty file lands there on
        // external storage.
        assertEquals("文件已保存在根目录FavoriteImage文件夹1", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "FavoriteImage").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // This up follows the down with no settle between them, at an event time 50 ms later and
        // the same spot. It counts as a tap and closes the viewer, back to the school intro.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        host.settle();
        assertEquals(SchoolInfoActivity.class, host.top().getClass());
    }
}
