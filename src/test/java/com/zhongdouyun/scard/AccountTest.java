package com.zhongdouyun.scard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.hehe.mymapdemo.activity.AboutUSActivity;
import com.example.hehe.mymapdemo.activity.BIndDeviceActivity;
import com.example.hehe.mymapdemo.activity.ChooseMenuActivity;
import com.example.hehe.mymapdemo.activity.CustomActivity;
import com.example.hehe.mymapdemo.activity.FeedBackActivity;
import com.example.hehe.mymapdemo.activity.HomePageActivity;
import com.example.hehe.mymapdemo.activity.SetNewPwdActivity;
import com.example.hehe.mymapdemo.activity.TipForPayActivity;
import com.example.hehe.mymapdemo.activity.UserInfoActivity;
import com.example.hehe.mymapdemo.activity.WebViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.jude.rollviewpager.RollPagerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubs.pay.PaymentChannel;

/** Area A: the profile, the more page's rows, the update offer, the custom role, the package screen and the student switcher. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Assigned by every test, directly or through parentOnMorePage or loginWithServerVersion;
     * tearDown calls stop on it.
     */
    private AppHost host;

    @After
    public void tearDown() {
        // PaymentChannel keeps its answer in static state, so a success set by one test would
        // otherwise carry into the next.
        PaymentChannel.setAnswerForTest(null);
        host.stop();
    }

    /**
     * Looked up afresh on each call, so an assertion sees what the app has saved to the backend by
     * then.
     */
    private JsonObject parent() {
        return host.backend.find("parents", "id", "1");
    }

    private AppHost parentOnMorePage() throws Exception {
        // The false argument picks the parent login mode; this account's record is the one
        // parent() reads.
        host = new AppHost().toLogin().login(false, "13800000001", "123456");
        return host.tap("tab_about_btn");
    }

    /**
     * Every editable profile row opens the same input dialog, so one helper serves all of them:
     * tap the row, type into the dialog's field, confirm.
     */
    private AppHost edit(String row, String text) {
        host.tap(row).type("dialog_phone_ask_hint_content", text);
        return host.tap("dialog_phone_ask_ok");
    }

    @Test
    public void nicknameAndPhoneChangesAreSavedAndShown() throws Exception {
        parentOnMorePage().tap("fragment_more_userinfo");
        assertEquals(UserInfoActivity.class, host.top().getClass());
        assertNotNull(host.find("小明妈妈"));
        edit("activity_userinfo_modify_nick", "明明妈");
        edit("activity_userinfo_modify_phone", "13811112222");
        assertEquals("明明妈", parent().get("nickname").getAsString());
        assertEquals("13811112222", parent().get("phone").getAsString());
        assertNotNull(host.find("明明妈"));
        assertNotNull(host.find("13811112222"));
        // The password screen reads the phone number back, which shows the edit reached what that
        // screen loads.
        host.tap("activity_userinfo_modify_pwd");
        assertNotNull(host.find("手机号 :13811112222"));
    }

    @Test
    public void anAvatarPickedFromTheGalleryIsUploadedAndSaved() throws Exception {
        // Must run before the picker opens, because it writes the photo file and registers the
        // gallery provider the picker queries.
        AppHost.Gallery.add(1);
        parentOnMorePage().tap("fragment_more_userinfo").tap("fragment_more_usericon");
        host.pickFirstPicture();
        assertEquals(UserInfoActivity.class, host.top().getClass());
        host.waitFor(() -> parent().get("headimgurl").getAsString().startsWith(host.backend.baseUrl() + "files/"));
        // the server serves the uploaded picture back at the saved address: a JPEG
        try (InputStream in = new URL(parent().get("headimgurl").getAsString()).openStream()) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void picturesAddedToAFeedbackDoNotLimitTheAvatarPicker() throws Exception {
        AppHost.Gallery.add(1);
        parentOnMorePage().tap("fragment_more_feedback").tap("image").pickFirstPicture();
        ViewGroup grid = (ViewGroup) host.find("homework_gridview");
        // After one picture is picked the grid holds two cells, and the next line taps the image
        // view in the second cell to pick again.
        host.waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).findViewById(com.example.hehe.mymapdemo.R.id.image).performClick();
        host.settle().pickFirstPicture().back();
        // Two feedback picks are made first, so this shows the avatar pick still goes through
        // afterwards.
        host.tap("fragment_more_userinfo").tap("fragment_more_usericon").pickFirstPicture();
        host.waitFor(() -> parent().get("headimgurl").getAsString().startsWith(host.backend.baseUrl() + "files/"));
    }

    @Test
    public void aFailedAvatarUploadKeepsTheAvatar() throws Exception {
        AppHost.Gallery.add(1);
        parentOnMorePage().tap("fragment_more_userinfo");
        // toString is compared rather than getAsString, so the check holds whatever kind of JSON
        // value is stored.
        String avatar = parent().get("headimgurl").toString();
        // Only requests whose text contains " upload?" fail; every other call still reaches the
        // backend.
        host.backend.failing = request -> request.contains(" upload?");
        host.tap("fragment_more_usericon").pickFirstPicture();
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        assertEquals(avatar, parent().get("headimgurl").toString());
    }

    @Test
    public void changingThePasswordNeedsTheOldOne() throws Exception {
        parentOnMorePage().tap("fragment_more_userinfo").tap("activity_userinfo_modify_pwd");
        assertEquals(SetNewPwdActivity.class, host.top().getClass());
        // A wrong old password with matching new ones: the app must refuse, and the stored
        // password stays "123456".
        host.type("old_pwd", "000000").type("phone_view", "abc789").type("activity_comfirmpwd_edit", "abc789").tap("next_btn");
        assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", parent().get("password").getAsString());
        // Only the old field is retyped; the two new fields keep "abc789" from the first attempt.
        host.type("old_pwd", "123456").tap("next_btn");
        assertEquals("abc789", parent().get("password").getAsString());
        assertEquals(UserInfoActivity.class, host.top().getClass());
    }

    @Test
    public void moreRowsOpenTheShopPagesAboutAndFeedback() throws Exception {
        parentOnMorePage();
        // Each row holds {row id name, title shown on the web screen, path under the backend's
        // base URL}.
        String[][] pages = {{"fragment_more_point_shop", "积分商城", "web/point"}, {"fragment_more_shop", "淘商城", "web/mall"}};
        for (String[] page : pages) {
            host.tap(page[0]);
            assertEquals(WebViewActivity.class, host.top().getClass());
            assertNotNull(host.find(page[1]));
            assertEquals(host.backend.baseUrl() + page[2], host.top().getIntent().getStringExtra("url"));
            // Returns to the more page so the next row's tap finds its view.
            host.tap("img_back");
        }
        host.tap("fragment_more_about_us");
        assertEquals(AboutUSActivity.class, host.top().getClass());
        // The version the app shows here, 1.0.0, is the one the update tests compare server
        // versions against.
        assertNotNull(host.find("版本号：1.0.0"));
        host.tap("img_back").tap("fragment_more_feedback");
        assertEquals(FeedBackActivity.class, host.top().getClass());
    }

    @Test
    public void serviceRowCallsTheServiceNumberOnceConfirmed() throws Exception {
        // Granted up front so the call goes out at once, with no permission request in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        parentOnMorePage().tap("fragment_more_service");
        assertNotNull(host.find("拨打客服电话：4008000000"));
        host.tap("dialog_phone_ask_ok");
        // The newest intent sent outside the app is the dialer call.
        Intent call = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008000000", call.getDataString());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolderOnceConfirmed() throws Exception {
        parentOnMorePage();
        File cached = new File(host.top().getCacheDir(), "old.jpg");
        assertTrue(cached.createNewFile());
        host.tap("fragment_more_clear_all");
        // Tapping the row only asks for confirmation; the file survives until "确定" is tapped.
        assertTrue(cached.exists());
        host.tap("确定");
        assertFalse(cached.exists());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    private AppHost loginWithServerVersion(String version) throws Exception {
        // Granted before login so the update's download is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = new AppHost();
        // The version is written before login, so the check made after login reads it.
        host.backend.db().getAsJsonObject("appVersion").addProperty("version", version);
        return host.toLogin().login(false, "13800000001", "123456");
    }

    @Test
    public void aNewerServerVersionIsOfferedAsAnUpdate() throws Exception {
        // 1.0.2 against the app's 1.0.0: the third part is higher, so the update is offered.
        loginWithServerVersion("1.0.2");
        assertNotNull(host.find("检测到新版本:1.0.2 是否升级？"));
    }

    @Test
    public void anAcceptedUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        loginWithServerVersion("1.0.2").tap("更新");
        host.waitFor(() -> !host.outside.isEmpty());
        Intent install = host.outside.get(host.outside.size() - 1);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The backend answers the download with the request path as its body, so the installer's
        // file holding that text shows the bytes were saved where the intent points.
        assertEquals("download/scard-1.0.0.apk", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath())));
    }

    @Test
    public void aServerVersionOlderInItsFirstPartIsNotOffered() throws Exception {
        // 0 in the first part is below 1, so no offer and the home page stays on top.
        loginWithServerVersion("0.9.9");
        assertEquals(HomePageActivity.class, host.top().getClass());
        assertNull(host.find("检测到新版本:0.9.9 是否升级？"));
    }

    @Test
    public void aServerVersionWithFewerPartsIsNotOffered() throws Exception {
        // "1.0" has two parts against the app's three, and no offer follows.
        loginWithServerVersion("1.0");
        assertEquals(HomePageActivity.class, host.top().getClass());
        assertNull(host.find("检测到新版本:1.0 是否升级？"));
    }

    @Test
    public void aCustomRoleNameComesBackToTheBindScreen() throws Exception {
        // The second account lands on the bind-student screen instead of the home page.
        host = new AppHost().toLogin().login(false, "13800000002", "654321").tap("activity_bind_student_binddevice");
        assertEquals(BIndDeviceActivity.class, host.top().getClass());
        host.tap("item_bindstudent_relation_layout").tap("dialog_selectrole_layout_zidingyimanimg");
        assertEquals(CustomActivity.class, host.top().getClass());
        // the role dialog of the screen below still shows, so the custom screen's views are taken from it directly
        host.top().findViewById(com.example.hehe.mymapdemo.R.id.activity_custom_ok).performClick();
        host.settle();
        assertEquals("角色名不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) host.top().findViewById(com.example.hehe.mymapdemo.R.id.activity_custom_enterrolename)).setText("舅舅");
        host.top().findViewById(com.example.hehe.mymapdemo.R.id.activity_custom_ok).performClick();
        host.settle();
        assertEquals(BIndDeviceActivity.class, host.top().getClass());
        host.tap("dialog_selectrole_next_btn");
        // The name typed on the custom screen comes back as the relation shown in the bind row.
        assertEquals("舅舅", ((TextView) host.find("item_bindstudent_relation_name")).getText().toString());
    }

    @Test
    public void aPackageIsPaidOnlyWhenThePaymentChannelPays() throws Exception {
        host = new AppHost().toLogin().login(false, "13800000001", "123456").tap("fragment_main_pay");
        assertEquals(TipForPayActivity.class, host.top().getClass());
        // The tip screen's confirm button leads to the package choice.
        host.tap("activity_custom_ok");
        assertEquals(ChooseMenuActivity.class, host.top().getClass());
        host.tap("activity_choose_menu_pay");
        // Paying with no package chosen only warns and sends nothing to the channel.
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        // Without an answer set for the test, the channel fails, and the screen stays for another
        // try.
        host.tap("半年的套餐\n价格60块钱").tap("支付宝支付").tap("activity_choose_menu_pay");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(ChooseMenuActivity.class, host.top().getClass());
        PaymentChannel.setAnswerForTest(PaymentChannel.SUCCESS);
        host.tap("activity_choose_menu_pay");
        // The toast names the chosen package and its price as a decimal, 60 shown as 60.0.
        assertEquals("支付成功：半年的套餐 60.0元", ShadowToast.getTextOfLatestToast());
        assertEquals(HomePageActivity.class, host.top().getClass());
    }

    @Test
    public void theHomePageShowsTheBannerAndSwitchesTheStudent() throws Exception {
        host = new AppHost();
        // Device 202 is added to the parent record before login, so the app loads two devices for
        // the switcher.
        parent().getAsJsonArray("devices").add(new JsonPrimitive(202));
        host.toLogin().login(false, "13800000001", "123456");
        ViewPager banner = ((RollPagerView) host.find("fragment_main_menu_banner")).getViewPager();
        // A drawable on the first banner page shows the banner picture was loaded.
        assertNotNull(((ImageView) banner.getChildAt(0)).getDrawable());
        assertNotNull(host.find("小明的手表"));
        host.tap("fragment_switchstudent").tap("生卡");
        // Choosing the second student saves its id as the selected device on the parent record.
        assertEquals(202, parent().get("selectDeviceId").getAsInt());
        assertNotNull(host.find("小红的学生卡"));
    }
}
