/*
 * Connects BIndDeviceActivity's annotated fields and click methods to the views under a given
 * root, and can undo that. The constructors look up each required view and assign it to the
 * matching target field. They hook the three clickable views to chooserelation, qrscan and
 * bindstudent through DebouncingOnClickListener. The clickable views are kept in fields so unbind
 * can detach their listeners. unbind clears the target and every reference, and a second call
 * throws IllegalStateException.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class BIndDeviceActivity_ViewBinding implements Unbinder {
  private BIndDeviceActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View view7f0902f0;

  private View view7f09024a;

  private View view7f0900d2;

  @UiThread
  public BIndDeviceActivity_ViewBinding(BIndDeviceActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BIndDeviceActivity_ViewBinding(final BIndDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.titileview = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backbtn'", ImageView.class);
    target.deviceimei = Utils.findRequiredViewAsType(source, R.id.activity_custom_enterrolename, "field 'deviceimei'", EditText.class);
    target.pwdtext = Utils.findRequiredViewAsType(source, R.id.activity_binddevice_devicepwd, "field 'pwdtext'", EditText.class);
    target.relationname = Utils.findRequiredViewAsType(source, R.id.item_bindstudent_relation_name, "field 'relationname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_bindstudent_relation_layout, "method 'chooserelation'");
    view7f0902f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooserelation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_updataorbind_qrscaner, "method 'qrscan'");
    view7f09024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qrscan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_custom_ok, "method 'bindstudent'");
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindstudent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BIndDeviceActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
    target.deviceimei = null;
    target.pwdtext = null;
    target.relationname = null;

    // Listeners are removed before the references are dropped, so later clicks can no longer reach
    // the activity.
    view7f0902f0.setOnClickListener(null);
    view7f0902f0 = null;
    view7f09024a.setOnClickListener(null);
    view7f09024a = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
  }
}
