/*
 * Connects the popup's five text fields and its confirm button to views found by id in the
 * inflated layout, and undoes that link in unbind. The constructor assigns the fields directly on
 * the target and installs a click listener that calls iknowbtn. unbind clears those same
 * references and the listener, and it may run only once.
 */
package com.example.hehe.mymapdemo.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class DeviceStatusWindow_ViewBinding implements Unbinder {
  private DeviceStatusWindow target;

  private View iknowView;

  @UiThread
  public DeviceStatusWindow_ViewBinding(DeviceStatusWindow target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted name is
    // used in that error message.
    target.conectionstatus = Utils.findRequiredViewAsType(source, R.id.pop_devicestatus_conection_status_text, "field 'conectionstatus'", TextView.class);
    target.enager = Utils.findRequiredViewAsType(source, R.id.pop_devicestatus_conection_enager_text, "field 'enager'", TextView.class);
    target.workmodetext = Utils.findRequiredViewAsType(source, R.id.pop_devicestatus_conection_workmode_text, "field 'workmodetext'", TextView.class);
    target.quitemode = Utils.findRequiredViewAsType(source, R.id.pop_devicestatus_quitemode_text, "field 'quitemode'", TextView.class);
    target.onlinetext = Utils.findRequiredViewAsType(source, R.id.pop_devicestatus_online_text, "field 'onlinetext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pop_devicestatus_iknowbtn, "method 'iknowbtn'");
    // The button is kept in a field so that unbind can later remove its listener.
    iknowView = view;
    // The debouncing listener lets a rapid double tap reach iknowbtn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iknowbtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceStatusWindow target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conectionstatus = null;
    target.enager = null;
    target.workmodetext = null;
    target.quitemode = null;
    target.onlinetext = null;

    iknowView.setOnClickListener(null);
    iknowView = null;
  }
}
