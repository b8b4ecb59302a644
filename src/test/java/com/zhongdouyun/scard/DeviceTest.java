/*
 * Runs the device, map, settings, family, student and voice screens under Robolectric through an
 * AppHost. Each test signs in as a parent or teacher and taps views by id name or by shown text,
 * then checks both the screen and the JSON tables of the host's fake backend. Several tests seed
 * alarms, contacts or track points into device 201's state before opening the screen that loads
 * them, so the seeded data is what the app fetches. Every test assigns the host field, which
 * tearDown stops afterwards.
 */
package com.zhongdouyun.scard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.activity.BIndDeviceActivity;
import com.example.hehe.mymapdemo.activity.BindStudentActivity;
import com.example.hehe.mymapdemo.activity.FamilyActivity;
import com.example.hehe.mymapdemo.activity.FencingActivity;
import com.example.hehe.mymapdemo.activity.StudentInfoActivity;
import com.example.hehe.mymapdemo.activity.StudentLocationActivity;
import com.example.hehe.mymapdemo.activity.TailpageActivity;
import com.example.hehe.mymapdemo.activity.HomePageActivity;
import com.example.hehe.mymapdemo.activity.MapActivity;
import com.example.hehe.mymapdemo.adapter.FamilyVoiceAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/** Area B: the device, its map and settings, the family and the student, from the home page's menu. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    /**
     * Set by each test, or by familyOfTwo, and stopped in tearDown; tearDown calls stop without a
     * null check, so a test that fails before assigning it also fails in tearDown.
     */
    private AppHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    private AppHost parent() throws Exception {
        // Signs in as the first parent; false picks parent mode, as the teacher tests pass true
        // with a teacher account.
        return new AppHost().toLogin().login(false, "13800000001", "123456");
    }

    private JsonObject state() {
        // The watch state of device 201, kept under its id as a string key; Gson returns the
        // stored object itself, so tests that add to it change what the backend holds.
        return host.backend.db().getAsJsonObject("deviceState").getAsJsonObject("201");
    }

    private JsonObject device(String id) {
        return host.backend.find("devices", "id", id);
    }

    /** The settings screen of the selected device, through the map. */
    private AppHost settings() throws Exception {
        // Opens the map from the home menu, then the map's settings button.
        return parent().tap("学生定位").tap("activity_map_set");
    }

    /** Types into the view with this id in the last row of the list. */
    private void typeInLastRow(String listId, String idName, String text) {
        RecyclerView list = (RecyclerView) host.find(listId);
        // The last attached child is the last row on screen, which is the newly added row only
        // while the list is short enough to show it.
        View row = list.getChildAt(list.getChildCount() - 1);
        // Resolves the row's view id from its name in the app's package, so the name must match an
        // id declared by the app.
        int id = row.getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        ((TextView) row.findViewById(id)).setText(text);
    }

    @Test
    public void bindingADeviceByImeiAndCodeAddsItAndAWrongCodeIsRefused() throws Exception {
        host = new AppHost().toLogin().login(false, "13800000002", "654321");
        // Login may land on the home page or directly on the screen holding the bind button; the
        // add icon is tapped only in the first case.
        if (host.top() instanceof HomePageActivity) host.tap("img_add");
        host.tap("activity_bind_student_binddevice");
        assertEquals(BIndDeviceActivity.class, host.top().getClass());
        host.type("activity_custom_enterrolename", "864000000000022");
        host.type("activity_binddevice_devicepwd", "WRONG1");
        host.tap("activity_custom_ok");
        // The wrong code is refused with this toast and the screen stays open, so the same fields
        // can be filled again.
        assertEquals("注册码错误", ShadowToast.getTextOfLatestToast());
        host.type("activity_binddevice_devicepwd", "B3M8Z1");
        host.tap("activity_custom_ok");
        assertEquals(HomePageActivity.class, host.top().getClass());
        JsonObject parent = host.backend.find("parents", "id", "2");
        // A successful bind also makes the new device, 202, the parent's selected device.
        assertEquals(202, parent.get("selectDeviceId").getAsInt());
        assertEquals("864000000000022", host.backend.find("devices", "id", "202").get("imei").getAsString());
    }

    @Test
    public void theBackKeyOnTheBindScreenReturnsToTheScreenBefore() throws Exception {
        host = new AppHost().toLogin().login(false, "13800000002", "654321").tap("activity_bind_student_binddevice");
        Activity bind = host.top();
        // Both the down and the up event are sent, since a screen may handle back on either one.
        bind.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        bind.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.settle();
        assertEquals(BindStudentActivity.class, host.top().getClass());
        // Back must return to the bind-student screen rather than send the whole task to the
        // background.
        assertFalse(shadowOf(bind).isTaskMovedToBack());
    }

    @Test
    public void mapShowsTheLastPositionAndTheStatusPopup() throws Exception {
        host = parent().tap("学生定位");
        assertEquals(MapActivity.class, host.top().getClass());
        // The time of the seeded last position is shown as text on the map.
        assertNotNull(host.find("2026-12-01 16:40:02"));
        host.tap("activity_map_status");
        // The status popup is not part of the activity's view tree, so it is found through the
        // application's shadow and searched by its own R id.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView battery = popup.getContentView().findViewById(com.example.hehe.mymapdemo.R.id.pop_devicestatus_conection_enager_text);
        assertEquals("80%", battery.getText().toString());
    }

    @Test
    public void deviceInfoSavesTheNameAndPhone() throws Exception {
        host = settings().tap("设备信息");
        assertEquals("小明的手表", ((TextView) host.find("activity_device_info_devicenametext")).getText().toString());
        host.type("activity_device_info_devicenametext", "小明的新手表");
        host.type("activity_device_info_devicephonetext", "13700000099");
        host.tap("activity_deviceinfo_savebtn");
        assertEquals("小明的新手表", device("201").get("deviceName").getAsString());
        assertEquals("13700000099", device("201").get("phone").getAsString());
    }

    @Test
    public void unbindingAllFromDeviceInfoSendsNoImei() throws Exception {
        // Confirms the unbind-all dialog with its OK button.
        host = settings().tap("设备信息").tap("activity_device_info_unbindall").tap("dialog_phone_ask_ok");
        assertEquals(0, host.backend.db().getAsJsonArray("binds").size());
        assertTrue(ShadowToast.showedToast("解绑成功"));
        // Besides the binds table emptying, neither of the two device error toasts may have
        // appeared at any point.
        assertFalse(ShadowToast.showedToast("请先绑定设备") || ShadowToast.showedToast("设备不存在"));
    }

    @Test
    public void sosNumberWorkModeAndPowerOffReachTheWatch() throws Exception {
        host = settings().tap("亲情/sos号码");
        // The first SOS field shows the seeded number before it is overwritten.
        assertEquals("13800000001", ((TextView) host.find("dialog_normal_ask_phone1_edit")).getText().toString());
        host.type("dialog_normal_ask_phone1_edit", "13600000006");
        host.tap("dialog_normal_ask_save");
        // The saved list holds only the typed number.
        assertEquals("[\"13600000006\"]", state().get("sos").toString());
        host.tap("定位模式").tap("dialog_loc_mod_flower_text_layout").tap("dialog_normal_ask_save");
        // Picking that mode layout stores work mode 3 in the watch state.
        assertEquals(3, state().get("workMode").getAsInt());
        host.tap("activity_device_set_power_off");
        assertEquals("关机成功", ShadowToast.getTextOfLatestToast());
        host.tap("activity_device_set_power_off");
        // The second power-off gets the offline toast, so the first one is expected to leave the
        // watch offline.
        assertEquals("设备不在线", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneBookAddsAContact() throws Exception {
        host = settings().tap("电话簿");
        assertNotNull(host.find("13800000001"));
        host.tap("activity_tel_book_add");
        // The add button appends an empty row, which is filled through the row's own views since
        // the list owns them.
        typeInLastRow("activity_tel_book_list", "item_tel_book_personal_text", "爸爸");
        typeInLastRow("activity_tel_book_list", "item_tel_book_telphone_text", "13500000005");
        host.tap("activity_tel_book_save");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new contact is appended after the seeded one, keeping its order.
        assertEquals("[{\"name\":\"妈妈\",\"phone\":\"13800000001\"},{\"name\":\"爸爸\",\"phone\":\"13500000005\"}]",
                state().get("contact").toString());
    }

    @Test
    public void phoneBookEditAfterScrollingChangesOnlyThatContact() throws Exception {
        host = parent();
        StringBuilder expected = new StringBuilder("[{\"name\":\"妈妈\",\"phone\":\"13800000001\"}");
        for (int i = 1; i <= 24; i++) {
            // For i = 1 the phone is "1350000" + 1001, giving 13500001001, and for i = 24 it is
            // 13500001024; the loop adds 24 contacts to the seeded one.
            String contact = "{\"name\":\"亲友" + i + "\",\"phone\":\"1350000" + (1000 + i) + "\"}";
            state().getAsJsonArray("contact").add(JsonParser.parseString(contact));
            // Only the 24th contact's name is expected to change, so every other entry is expected
            // exactly as seeded.
            expected.append(",").append(i == 24 ? contact.replace("亲友24", "爷爷") : contact);
        }
        host.tap("学生定位").tap("activity_map_set").tap("电话簿");
        // Scrolling brings the last rows into view, which rebinds recycled rows; the edit must
        // land on the contact that row shows and not on the one the row held before.
        host.waitFor(() -> host.find("亲友1") != null).scroll("activity_tel_book_list");
        ((TextView) host.find("亲友24")).setText("爷爷");
        host.tap("activity_tel_book_save");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(expected + "]", state().get("contact").toString());
    }

    @Test
    public void alarmDaysShowWorkdaysOnlyForMondayToFriday() throws Exception {
        host = parent();
        // The recall string has one digit per day; this seeded alarm, read with the expected text
        // below, maps index 0 to Sunday and index 6 to Saturday, so 1111001 gives Sunday to
        // Wednesday plus Saturday.
        state().getAsJsonArray("alarm").add(JsonParser.parseString("{\"label\":\"补课\",\"recall\":\"1111001\",\"hour\":9,\"minute\":0,\"status\":1}"));
        host.tap("学生定位").tap("activity_map_set").tap("闹钟设置");
        host.waitFor(() -> host.find("补课") != null);
        // The seeded alarm is expected with the workday label, while the added one lists its days
        // one by one.
        assertTrue(host.screen(), host.screen().contains("起床 | 工作日"));
        assertTrue(host.screen(), host.screen().contains("补课 | 周日,周一,周二,周三,周六"));
    }

    @Test
    public void alarmAddedOnTheWatch() throws Exception {
        host = settings().tap("闹钟设置");
        assertNotNull(host.find("起床"));
        host.tap("activity_devicealarm_add");
        host.type("activity_add_alarm_label", "上学");
        // Day button 1 sets the second digit, which by the same mapping is Monday, giving 0100000.
        host.tap("activity_add_alarm_day1").tap("activity_add_alarm_save");
        assertNotNull(host.find("上学"));
        // The new alarm follows the seeded one, so it is at index 1.
        assertEquals(2, state().getAsJsonArray("alarm").size());
        JsonObject alarm = state().getAsJsonArray("alarm").get(1).getAsJsonObject();
        assertEquals("上学", alarm.get("label").getAsString());
        assertEquals("0100000", alarm.get("recall").getAsString());
    }

    @Test
    public void fenceAddedAndDeleted() throws Exception {
        host = settings().tap("围栏设置");
        assertNotNull(host.find("学校"));
        host.tap("添加围栏");
        host.type("txt_title_edit", "公园");
        // Saving the fence returns to the fence list; the wait and settle let that screen open and
        // finish loading before the state is read.
        host.tap("location_add").waitFor(() -> host.top() instanceof FencingActivity).settle();
        assertEquals(2, state().getAsJsonArray("fence").size());
        assertNotNull(host.find("公园"));
        // The first delete icon belongs to the seeded fence, since the one left afterwards is the
        // new one.
        host.tap("item_fencing_deleteimg").tap("dialog_phone_ask_ok");
        assertEquals(1, state().getAsJsonArray("fence").size());
        assertEquals("公园", state().getAsJsonArray("fence").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void addingAFenceBeforeTheListLoadsKeepsTheFences() throws Exception {
        host = settings();
        // Every backend request whose text contains the fence list path fails from here on, so the
        // list never loads.
        host.backend.failing = request -> request.contains(" device/fence?");
        host.tap("围栏设置").tap("添加围栏");
        assertEquals(FencingActivity.class, host.top().getClass());
        // Opening the add screen with no list loaded must leave the stored fence count at one.
        assertEquals(1, state().getAsJsonArray("fence").size());
    }

    /** Parent 2 also bound to device 201 (as its father); parent 1, its master, signed in on the family page. */
    private BackendServer familyOfTwo() throws Exception {
        // The backend is changed before login so the app sees the second binding from its first
        // request.
        host = new AppHost();
        JsonObject other = host.backend.find("parents", "id", "2");
        other.getAsJsonArray("devices").add(201);
        other.addProperty("selectDeviceId", 201);
        // The added bind follows the existing one, so binds[0] is the first parent's and binds[1]
        // the second parent's, which the handover test relies on.
        host.backend.db().getAsJsonArray("binds").add(JsonParser.parseString("{\"deviceId\":201,\"userId\":2,\"role\":\"爸爸\",\"master\":false}"));
        host.toLogin().login(false, "13800000001", "123456").tap("家庭成员");
        return host.backend;
    }

    @Test
    public void familyManagerRoleHandedOver() throws Exception {
        BackendServer backend = familyOfTwo();
        host.tap("转让管理员").tap("新家长").tap("activity_move_the_power_save");
        assertEquals(FamilyActivity.class, host.top().getClass());
        // After the handover the second parent's bind holds the master flag and the first parent's
        // loses it.
        assertTrue(backend.db().getAsJsonArray("binds").get(1).getAsJsonObject().get("master").getAsBoolean());
        assertFalse(backend.db().getAsJsonArray("binds").get(0).getAsJsonObject().get("master").getAsBoolean());
        // The screen is expected to list the first parent with the role text in brackets after the
        // name.
        assertNotNull(host.screen(), host.find("小明妈妈[妈妈]"));
    }

    @Test
    public void familyMemberUnboundByTheMaster() throws Exception {
        JsonObject other = familyOfTwo().find("parents", "id", "2");
        assertNotNull(host.screen(), host.find("新家长[爸爸]"));
        RecyclerView list = (RecyclerView) host.find("item_addresslist_list");
        // The last row is expected to be the second parent, whom the long press targets.
        View row = list.getChildAt(list.getChildCount() - 1);
        row.findViewById(com.example.hehe.mymapdemo.R.id.item_addresslist_layout).performLongClick();
        host.settle().tap("dialog_phone_ask_ok");
        assertEquals(1, host.backend.db().getAsJsonArray("binds").size());
        // Unbinding removes device 201 from the second parent's device list, which held only that
        // device.
        assertEquals(0, other.getAsJsonArray("devices").size());
    }

    @Test
    public void studentInfoShownAndSexEdited() throws Exception {
        host = parent().tap("学生信息");
        assertNotNull(host.find("小明"));
        assertNotNull(host.find("864000000000011"));
        host.tap("activity_student_info_img_layout").tap("activity_edit_student_info_sex_layout");
        // Choosing item index 1 is expected to store sex 2 in the students table and show it on
        // screen.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        host.settle();
        assertNotNull(host.find("女"));
        assertEquals(2, host.backend.find("students", "id", "101").get("sex").getAsInt());
    }

    @Test
    public void studentUnbound() throws Exception {
        host = parent().tap("学生信息").tap("activity_bindstudent_dsbind").tap("dialog_phone_ask_ok");
        assertEquals(0, host.backend.find("parents", "id", "1").getAsJsonArray("devices").size());
        assertEquals(0, host.backend.db().getAsJsonArray("binds").size());
    }

    @Test
    public void studentNotUnboundWhenTheStudentFailedToLoad() throws Exception {
        host = parent();
        // The student request fails, so the info screen has no loaded student when unbind is
        // confirmed.
        host.backend.failing = request -> request.contains(" student?");
        host.tap("学生信息").tap("activity_bindstudent_dsbind").tap("dialog_phone_ask_ok");
        // With no student loaded the screen stays open and the bind is kept.
        assertEquals(StudentInfoActivity.class, host.top().getClass());
        assertEquals(1, host.backend.db().getAsJsonArray("binds").size());
    }

    @Test
    public void powerPlanTimesSaved() throws Exception {
        host = settings().tap("定时开关机");
        assertNotNull(host.find("21:00"));
        host.tap("activity_powerontime");
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Setting 6 and 30 is saved zero-padded as 06:30, while the power-off time keeps its
        // seeded 21:00.
        picker.updateTime(6, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle().tap("activity_powerma_savebtn");
        assertEquals("{\"powerOn\":\"06:30\",\"powerOff\":\"21:00\"}", state().get("powerPlan").toString());
    }

    @Test
    public void trackReplayShowsTheDaysFirstPointAndItsSpeedPastNoon() throws Exception {
        host = new AppHost();
        // Track points use today's date, so they are expected on the day the replay screen first
        // shows.
        String today = java.time.LocalDate.now().toString();
        // 500 m north in 15 minutes: 2 km/h
        state().getAsJsonArray("track").add(JsonParser.parseString("{\"gps\":{\"lat\":39.9087,\"lng\":116.3975},\"time\":\"" + today + " 11:50:00\"}"));
        // The two points straddle noon, so the 15-minute gap crosses 12:00.
        state().getAsJsonArray("track").add(JsonParser.parseString("{\"gps\":{\"lat\":39.9132,\"lng\":116.3975},\"time\":\"" + today + " 12:05:00\"}"));
        host.toLogin().login(false, "13800000001", "123456").tap("学生定位").tap("activity_map_tail");
        assertEquals(TailpageActivity.class, host.top().getClass());
        assertNotNull(host.screen(), host.find("时间:11:50"));
        // Before playback starts, the first point's time and zero progress are shown.
        assertNotNull(host.find("进度：00%"));
        host.tap("activity_tailpage_startbtn").waitFor(() -> host.find("速度：2km/h") != null);
    }

    @Test
    public void trackReplayShowsTheSpeedOfPointsSecondsApart() throws Exception {
        host = new AppHost();
        String today = java.time.LocalDate.now().toString();
        // 100 m north in 10 seconds: 36 km/h
        state().getAsJsonArray("track").add(JsonParser.parseString("{\"gps\":{\"lat\":39.9087,\"lng\":116.3975},\"time\":\"" + today + " 08:00:00\"}"));
        state().getAsJsonArray("track").add(JsonParser.parseString("{\"gps\":{\"lat\":39.9096,\"lng\":116.3975},\"time\":\"" + today + " 08:00:10\"}"));
        host.toLogin().login(false, "13800000001", "123456").tap("学生定位").tap("activity_map_tail");
        // Waiting for the initial zero speed to go away gives playback time to reach the second
        // point.
        host.tap("activity_tailpage_startbtn").waitFor(() -> host.find("速度：00km/h") == null);
        assertNotNull(host.screen(), host.find("速度：36km/h"));
    }

    @Test
    public void replayStoppedMidwayThenAnotherDayShowsThatDaysFirstPoint() throws Exception {
        host = new AppHost();
        String today = java.time.LocalDate.now().toString();
        for (int i = 10; i < 30; i++) {
            // For i from 10 to 29 the latitude is "39." + (900 + i), from 39.910 to 39.929, one
            // point a minute from 10:10 to 10:29, twenty points in all.
            state().getAsJsonArray("track").add(JsonParser.parseString("{\"gps\":{\"lat\":39." + (900 + i) + ",\"lng\":116.3975},\"time\":\"" + today + " 10:" + i + ":00\"}"));
        }
        // a day of a single point
        state().getAsJsonArray("track").add(JsonParser.parseString("{\"gps\":{\"lat\":39.9087,\"lng\":116.3975},\"time\":\"2026-12-03 07:45:00\"}"));
        host.toLogin().login(false, "13800000001", "123456").tap("学生定位").tap("activity_map_tail");
        // Playback is started and left until progress moves past zero.
        host.tap("activity_tailpage_startbtn").waitFor(() -> host.find("进度：00%") == null);
        // The second tap on start stops playback midway before another day is picked in the date
        // dialog.
        host.tap("activity_tailpage_startbtn").tap("txt_title").pick("2026-12-03").tap("OK");
        // The title shows the picked day with no leading zero on the day of the month.
        assertEquals("2026-12-3", ((TextView) host.find("txt_title")).getText().toString());
        // The picked day's only point is shown, not a point left from the stopped replay.
        assertNotNull(host.screen(), host.find("时间:07:45"));
    }

    @Test
    @Config(shadows = {AppHost.Microphone.class, AppHost.Clock.class}) // the start command's microphone and clock
    public void familyVoiceRefusesAShortHoldAndSendsARecordingThatPlaysForItsLength() throws Exception {
        // Recording needs both permissions and mounted external storage, granted before the voice
        // screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        host = parent().tap("家庭语音");
        // The seeded three-second message is listed with its length.
        assertNotNull(host.screen(), host.find("3'"));
        host.hold("activity_family_voice_btn", 400);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        // The 400 ms hold is refused and the backend still holds only the seeded message.
        assertEquals(1, host.backend.db().getAsJsonArray("voices").size());
        host.hold("activity_family_voice_btn", 2000);
        JsonObject sent = host.backend.db().getAsJsonArray("voices").get(1).getAsJsonObject();
        assertEquals(1, sent.get("userId").getAsInt());
        // A 2000 ms hold is stored as a duration of 2 seconds, sent as the signed-in parent, user
        // 1.
        assertEquals(2, sent.get("duration").getAsInt());
        assertEquals(2, ((RecyclerView) host.find("activity_family_voice_list")).getAdapter().getItemCount());
        host.tap("activity_family_voice_list 2");
        // The second row plays the second message's file for its 2000 ms length, recorded by the
        // host as url and time.
        assertEquals(host.backend.baseUrl() + "voice/2.amr, 2000 ms", host.sounds.get(0));
    }

    @Test
    public void familyVoicePlaysForItsLengthThenLeavesThePlayingState() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = parent().tap("家庭语音").tap("3'");
        assertEquals(host.backend.baseUrl() + "voice/1.amr, 3000 ms", host.sounds.get(0));
        FamilyVoiceAdapter adapter = (FamilyVoiceAdapter) ((RecyclerView) host.find("activity_family_voice_list")).getAdapter();
        // Once the 3000 ms play ends, the item no longer reports that it is playing.
        assertFalse(adapter.getData().get(0).isplaying());
    }

    @Test
    public void teacherFindsTheClassOnTheMap() throws Exception {
        host = new AppHost().toLogin().login(true, "T1001", "123456").tap("学生定位");
        assertEquals(StudentLocationActivity.class, host.top().getClass());
        // Picks the grade, then class 1, which the screen shows joined as the class label.
        host.tap("activity_studentlocaction_classname").tap("一年级").tap("1");
        assertEquals("一年级1班", ((TextView) host.find("activity_check_in_class")).getText().toString());
        host.tap("activity_check_in_sertch");
        // Searching with an empty name shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
        host.type("activity_check_in_datatext", "小红");
        host.tap("activity_check_in_sertch");
        // Searching for a name not in the chosen class gives the no-students toast.
        assertEquals("当前班级没有学生", ShadowToast.getTextOfLatestToast());
    }
}
