/*
 * Checks the home page's bottom tabs and menu for a parent and for a teacher login. For each tab,
 * the ViewPager's current item must move to that tab's page, and back must leave the home page on
 * top. The two modes place their tabs at different page indexes.
 */
package com.zhongdouyun.scard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.example.hehe.mymapdemo.activity.HomePageActivity;
import com.example.hehe.mymapdemo.activity.SendHomeWorkActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the home page's tabs and menu in both modes; back on any tab leaves the app running. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private AppHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    private int page() {
        // The ViewPager's current item is the index of the page the last tab opened.
        return ((ViewPager) host.find("viewpager_main")).getCurrentItem();
    }

    @Test
    public void parentTabsOpenTheirPagesAndBackDoesNotCrash() throws Exception {
        host = new AppHost().toLogin().login(false, "13800000001", "123456");
        assertNotNull(host.find("家庭语音"));
        String[] tabs = {"tab_about_ball_friend", "tab_talk_about_activities", "tab_about_btn", "tab_teaching"};
        for (int i = 0; i < tabs.length; i++) {
            // Clicks the tab view directly, then settles, so the page change has run before it is
            // read.
            host.find(tabs[i]).performClick();
            host.settle();
            // For a parent the tabs are listed in page order, so tab i opens page i.
            assertEquals(i, page());
            // The second page is expected to show the seeded message about the student.
            if (i == 1) assertNotNull(host.find("【小明】已经离开【学校】"));
            host.back();
            assertEquals(HomePageActivity.class, host.top().getClass());
        }
    }

    @Test
    public void teacherHasTheAddressBookAndTheSendPopup() throws Exception {
        host = new AppHost().toLogin().login(true, "T1001", "123456");
        assertNotNull(host.find("工作通知"));
        host.tap("tab_about_btn");
        // For a teacher this tab opens page 1, not the page 2 it opens for a parent.
        assertEquals(1, page());
        host.back();
        host.tap("tab_sender_notice").tap("pop_sender_home_work");
        assertEquals(SendHomeWorkActivity.class, host.top().getClass());
        Intent intent = host.top().getIntent();
        // The homework entry of the send popup opens its screen with type homework in the intent.
        assertEquals("homework", intent.getStringExtra("type"));
    }
}
