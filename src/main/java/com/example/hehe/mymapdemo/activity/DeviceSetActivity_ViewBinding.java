/*
 * Binds DeviceSetActivity's view fields and its power-off click method to views in a layout, and
 * clears them again on unbind. The constructor that takes only the activity searches the window's
 * decor view. Each lookup throws if the view is missing or has another type. The power-off view is
 * kept in a field so unbind can remove its listener.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhongdouyun.scard.R;

public class DeviceSetActivity_ViewBinding implements Unbinder {
  private DeviceSetActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View view7f0900fa;

  @UiThread
  public DeviceSetActivity_ViewBinding(DeviceSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSetActivity_ViewBinding(final DeviceSetActivity target, View source) {
    this.target = target;

    View view;
    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
    target.devicesetlist = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_device_set_list, "field 'devicesetlist'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.activity_device_set_power_off, "field 'poweroff' and method 'poweroff'");
    target.poweroff = Utils.castView(view, com.example.hehe.mymapdemo.R.id.activity_device_set_power_off, "field 'poweroff'", TextView.class);
    view7f0900fa = view;
    // The debouncing listener ignores repeat clicks that come before the first has been handled,
    // so one tap makes one poweroff call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.poweroff();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSetActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
    target.devicesetlist = null;
    target.poweroff = null;

    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
  }
}
