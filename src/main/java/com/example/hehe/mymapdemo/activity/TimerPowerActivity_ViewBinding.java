/*
 * Wires TimerPowerActivity's title, back icon and two time labels to their views, and routes
 * clicks on the on-time and off-time rows and the save button to the activity. The constructor
 * looks up every view from the given root and attaches the listeners. unbind later clears those
 * fields and listeners. The two time rows share one handler, choosethetime, which receives the
 * clicked view, so the activity can only tell them apart by that view.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhongdouyun.scard.R;

/**
 * Holds the target and the three clickable views so that unbind can detach their listeners later.
 */
public class TimerPowerActivity_ViewBinding implements Unbinder {
  private TimerPowerActivity target;

  private View view7f09012b;

  private View view7f09012a;

  private View view7f090127;

  @UiThread
  public TimerPowerActivity_ViewBinding(TimerPowerActivity target) {
    // With no explicit root, lookups run against the window's decor view, so the layout must
    // already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimerPowerActivity_ViewBinding(final TimerPowerActivity target, View source) {
    this.target = target;

    View view;
    // Title and back ids come from the imported R, the rest from the mymapdemo R; a missing id
    // fails here with the quoted description rather than leaving a null field.
    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
    target.timeontext = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_powerma_timeon, "field 'timeontext'", TextView.class);
    target.timeofftext = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_powerma_timeoff, "field 'timeofftext'", TextView.class);
    // Both time rows are bound to the same method, so a change to choosethetime affects both of
    // them.
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.activity_powerontime, "method 'choosethetime'");
    view7f09012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.choosethetime(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.activity_powerofftime, "method 'choosethetime'");
    view7f09012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.choosethetime(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.activity_powerma_savebtn, "method 'savedata'");
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.savedata();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimerPowerActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of dereferencing views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
    target.timeontext = null;
    target.timeofftext = null;

    view7f09012b.setOnClickListener(null);
    view7f09012b = null;
    view7f09012a.setOnClickListener(null);
    view7f09012a = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
  }
}
