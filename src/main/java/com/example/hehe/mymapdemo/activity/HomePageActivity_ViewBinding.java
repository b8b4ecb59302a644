/*
 * Wires HomePageActivity's views into its fields and routes their events to its handlers. It
 * attaches one page-change listener to the pager and debounced click listeners to three send
 * buttons, a cancel button and four tabs. Every view that gets a listener is also kept in a field
 * here, so unbind can detach exactly what was attached after nulling the activity's fields. The
 * activity can use these fields only after the constructor has finished, and unbind may run only
 * once.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.util.NoScrollViewpager;

/**
 * Binds HomePageActivity: the pager with its page-selected and scroll-state callbacks, the four
 * bottom tabs (as one array and as click targets), and the teacher's send-menu views.
 */
public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here means the bindings are already
   * cleared.
   */
  private HomePageActivity target;

  /**
   * These view fields keep each listened-to view only for unbind; nothing else in this class reads
   * them.
   */
  private View view7f0901f0;

  /**
   * Held so unbind can remove this same instance; addOnPageChangeListener allows several
   * listeners, so only the exact object can be taken off.
   */
  private ViewPager.OnPageChangeListener view7f0901f0OnPageChangeListener;

  private View view7f09019a;

  private View view7f09019b;

  private View view7f09019c;

  private View view7f09019d;

  private View view7f090160;

  private View view7f090161;

  private View view7f090162;

  private View view7f09001e;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // Searches from the decor view, covering the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    // One listener carries both @OnPageChange methods; onPageScrolled has none and does nothing.
    view = Utils.findRequiredView(source, R.id.viewpager_main, "field 'viewpagerMain', method 'pageSelected', and method 'pageScrollStateChanged'");
    // castView fails with a message naming the field if the view is not a NoScrollViewpager.
    target.viewpagerMain = Utils.castView(view, R.id.viewpager_main, "field 'viewpagerMain'", NoScrollViewpager.class);
    view7f0901f0 = view;
    view7f0901f0OnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p0) {
        target.pageSelected(p0);
      }

      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
        target.pageScrollStateChanged(p0);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(view7f0901f0OnPageChangeListener);
    view = Utils.findRequiredView(source, R.id.pop_sender_remark, "field 'sendremark' and method 'sendnotice'");
    target.sendremark = Utils.castView(view, R.id.pop_sender_remark, "field 'sendremark'", ImageView.class);
    view7f090162 = view;
    // The debouncing listener drops a second click that lands before its posted reset runs, so a
    // double tap calls sendnotice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three send buttons share sendnotice; the clicked view passed here is what tells them
        // apart in that call.
        target.sendnotice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_sender_home_work, "field 'sendhome' and method 'sendnotice'");
    target.sendhome = Utils.castView(view, R.id.pop_sender_home_work, "field 'sendhome'", ImageView.class);
    view7f090160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendnotice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_sender_notice_btn, "field 'sendnotice' and method 'sendnotice'");
    target.sendnotice = Utils.castView(view, R.id.pop_sender_notice_btn, "field 'sendnotice'", ImageView.class);
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendnotice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sender_cancel, "field 'cancelsendbtn' and method 'sendercancel'");
    target.cancelsendbtn = Utils.castView(view, R.id.activity_sender_cancel, "field 'cancelsendbtn'", ImageView.class);
    view7f09001e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the send buttons, sendercancel takes no view.
        target.sendercancel();
      }
    });
    // Bound without listeners, so unbind only nulls these fields.
    target.senderbtn = Utils.findRequiredViewAsType(source, R.id.tab_sender_notice, "field 'senderbtn'", ImageView.class);
    target.senderlayout = Utils.findRequiredViewAsType(source, R.id.activity_sender_layout, "field 'senderlayout'", RelativeLayout.class);
    target.noticelayout = Utils.findRequiredViewAsType(source, R.id.tab_sender_notice_layout, "field 'noticelayout'", RelativeLayout.class);
    // Each tab is a click target of its own; onClick reads the page index from the tab's tag.
    view = Utils.findRequiredView(source, R.id.tab_about_ball_friend, "method 'onClick'");
    view7f09019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_about_btn, "method 'onClick'");
    view7f09019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_talk_about_activities, "method 'onClick'");
    view7f09019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_teaching, "method 'onClick'");
    view7f09019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The array keeps the @BindViews order: tab_about_ball_friend, tab_about_btn,
    // tab_talk_about_activities, tab_teaching.
    target.tabTexts = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tab_about_ball_friend, "field 'tabTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tab_about_btn, "field 'tabTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tab_talk_about_activities, "field 'tabTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tab_teaching, "field 'tabTexts'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checks and clears target before anything else, so a repeated call stops at the throw without
    // touching views.
    HomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerMain = null;
    target.sendremark = null;
    target.sendhome = null;
    target.sendnotice = null;
    target.cancelsendbtn = null;
    target.senderbtn = null;
    target.senderlayout = null;
    target.noticelayout = null;
    target.tabTexts = null;

    ((ViewPager) view7f0901f0).removeOnPageChangeListener(view7f0901f0OnPageChangeListener);
    // The listener was removed from the pager just above using this reference, which is why it is
    // cleared only afterwards.
    view7f0901f0OnPageChangeListener = null;
    view7f0901f0 = null;
    // Detaching the click listeners matters because each anonymous listener holds the activity
    // through target.
    view7f090162.setOnClickListener(null);
    view7f090162 = null;
    view7f090160.setOnClickListener(null);
    view7f090160 = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f09001e.setOnClickListener(null);
    view7f09001e = null;
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
    view7f09019b.setOnClickListener(null);
    view7f09019b = null;
    view7f09019c.setOnClickListener(null);
    view7f09019c = null;
    view7f09019d.setOnClickListener(null);
    view7f09019d = null;
  }
}
