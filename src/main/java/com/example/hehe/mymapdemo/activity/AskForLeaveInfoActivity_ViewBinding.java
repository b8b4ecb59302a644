/*
 * Fills AskForLeaveInfoActivity's fourteen view fields from a root view and clears them again on
 * unbind, so the activity can use its fields only between those two calls.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhongdouyun.scard.R;

/**
 * Holds the activity it filled until unbind; the fields it sets must keep the names and types
 * declared in the activity.
 */
public class AskForLeaveInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used by unbind to detect a repeated call.
   */
  private AskForLeaveInfoActivity target;

  @UiThread
  public AskForLeaveInfoActivity_ViewBinding(AskForLeaveInfoActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskForLeaveInfoActivity_ViewBinding(AskForLeaveInfoActivity target, View source) {
    // Each lookup below finds a view by id under source, casts it to the field's type, and throws
    // with the quoted field name if the view is missing, so a layout that lacks any of these ids
    // fails at bind time.
    this.target = target;

    // The back button and title ids come from a different R class than the other twelve, so the
    // layout must provide ids from both.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backBtn'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleView'", TextView.class);
    target.addview = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.img_add, "field 'addview'", ImageView.class);
    target.requesttext = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_ask_for_leave_info_request, "field 'requesttext'", TextView.class);
    target.selficon = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_ask_for_leave_info_icon, "field 'selficon'", ImageView.class);
    target.selfphone = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_ask_for_leave_info_phonenum, "field 'selfphone'", TextView.class);
    target.typetext = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_ask_for_leave_info_type, "field 'typetext'", TextView.class);
    target.reasontext = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_ask_for_leave_info_reason, "field 'reasontext'", TextView.class);
    target.ifpassed = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_ask_for_leave_info_ifok, "field 'ifpassed'", ImageView.class);
    target.teachername = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_ask_for_leave_info_teacher_name, "field 'teachername'", TextView.class);
    target.teacherphonenum = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_ask_for_leave_info_teacher_phonenum, "field 'teacherphonenum'", TextView.class);
    target.teachericon = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_ask_for_leave_info_teachericon, "field 'teachericon'", ImageView.class);
    target.deletebtn = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_ask_for_leave_info_delete, "field 'deletebtn'", TextView.class);
    target.modifybtn = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_ask_for_leave_info_modify, "field 'modifybtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskForLeaveInfoActivity target = this.target;
    // Unbinding is allowed only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a second unbind throws even if
    // clearing the fields fails.
    this.target = null;

    // Each bound field is set back to null, so no view references are left on the activity.
    target.backBtn = null;
    target.titleView = null;
    target.addview = null;
    target.requesttext = null;
    target.selficon = null;
    target.selfphone = null;
    target.typetext = null;
    target.reasontext = null;
    target.ifpassed = null;
    target.teachername = null;
    target.teacherphonenum = null;
    target.teachericon = null;
    target.deletebtn = null;
    target.modifybtn = null;
  }
}
