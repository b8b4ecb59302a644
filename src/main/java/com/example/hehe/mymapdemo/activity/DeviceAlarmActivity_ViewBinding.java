/*
 * Binds DeviceAlarmActivity's title, back button and alarm RecyclerView from a root view and nulls
 * them on unbind. The one-argument constructor searches the window's decor view; unbind() may be
 * called only once.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhongdouyun.scard.R;

public class DeviceAlarmActivity_ViewBinding implements Unbinder {
  private DeviceAlarmActivity target;

  @UiThread
  public DeviceAlarmActivity_ViewBinding(DeviceAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceAlarmActivity_ViewBinding(DeviceAlarmActivity target, View source) {
    this.target = target;

    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
    // The list's id comes from the fully qualified R, unlike the two header ids; a missing or
    // mistyped view throws here.
    target.alarmlist = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_devicealarm_list, "field 'alarmlist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAlarmActivity target = this.target;
    // Clearing target first makes a repeated unbind() fail rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
    target.alarmlist = null;
  }
}
