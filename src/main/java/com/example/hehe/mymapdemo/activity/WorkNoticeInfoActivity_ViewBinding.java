/*
 * Binds the notice-detail activity's widget fields to views found under a root view, and wires
 * three of those views to the activity's click handlers. Construction must happen on the UI thread
 * after the activity's layout is set, because every lookup is required. unbind() then clears the
 * fields and listeners and can run only once per binding. The first two lookups use the imported R
 * class; the rest use the app package's R class.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrichtext.XRichText;

import com.zhongdouyun.scard.R;

public class WorkNoticeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind(), which is how a second unbind is detected.
   */
  private WorkNoticeInfoActivity target;

  /**
   * Kept only so unbind() can detach this view's click listener.
   */
  private View toreadnuminfoView;

  private View infoaddedView;

  private View deleteView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  @UiThread
  public WorkNoticeInfoActivity_ViewBinding(WorkNoticeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkNoticeInfoActivity_ViewBinding(final WorkNoticeInfoActivity target, View source) {
    this.target = target;

    // Reused holder for the three clickable views, which are fetched as plain View first so the
    // same object can be cast into the field and given a listener.
    View view;
    target.titleimg = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'titleimg'", ImageView.class);
    target.titleview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleview'", TextView.class);
    target.titile = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_work_notice_info_titile, "field 'titile'", TextView.class);
    target.sender = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_work_notice_sender, "field 'sender'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_work_notice_date, "field 'date'", TextView.class);
    target.readnum = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_work_notice_info_readnum, "field 'readnum'", TextView.class);
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.activity_work_notice_info_readnum_layout, "field 'toreadnuminfo' and method 'tocallback'");
    target.toreadnuminfo = Utils.castView(view, com.example.hehe.mymapdemo.R.id.activity_work_notice_info_readnum_layout, "field 'toreadnuminfo'", RelativeLayout.class);
    toreadnuminfoView = view;
    // The debouncing listener drops further clicks until the main thread re-enables clicking, so
    // rapid double taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // tocallback takes no argument, unlike the other two handlers, which receive the clicked
        // view.
        target.tocallback();
      }
    });
    target.receiver = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_work_notice_receiver, "field 'receiver'", TextView.class);
    target.receivernum = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_work_notice_receiver_num_text, "field 'receivernum'", TextView.class);
    // Same three-step pattern as above: find, cast into the field, keep the view for unbind, then
    // attach the handler.
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.acitivity_home_work_info_added, "field 'infoadded' and method 'fileinfo'");
    target.infoadded = Utils.castView(view, com.example.hehe.mymapdemo.R.id.acitivity_home_work_info_added, "field 'infoadded'", RelativeLayout.class);
    infoaddedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fileinfo(v);
      }
    });
    target.moretitle = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.acitivity_home_work_info_more_titlle, "field 'moretitle'", TextView.class);
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.activcity_work_notice_info_delete, "field 'delete' and method 'deleteorresend'");
    target.delete = Utils.castView(view, com.example.hehe.mymapdemo.R.id.activcity_work_notice_info_delete, "field 'delete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteorresend(v);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activcity_work_notice_info_content, "field 'content'", XRichText.class);
    target.nextbtn = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.title_next_btn, "field 'nextbtn'", TextView.class);
    target.receiverlayout = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_work_notice_receiver_layout, "field 'receiverlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkNoticeInfoActivity target = this.target;
    // A second call on the same binding throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleimg = null;
    target.titleview = null;
    target.titile = null;
    target.sender = null;
    target.date = null;
    target.readnum = null;
    target.toreadnuminfo = null;
    target.receiver = null;
    target.receivernum = null;
    target.infoadded = null;
    target.moretitle = null;
    target.delete = null;
    target.content = null;
    target.nextbtn = null;
    target.receiverlayout = null;

    // Listeners capture the activity, so they are removed to stop the views from keeping it
    // reachable.
    toreadnuminfoView.setOnClickListener(null);
    toreadnuminfoView = null;
    infoaddedView.setOnClickListener(null);
    infoaddedView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
