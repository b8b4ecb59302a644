/*
 * Binds the four views WorkNoticeActivity uses, looked up by id under a root view, and unbind
 * clears them again. A binder can be unbound once; a second unbind throws IllegalStateException.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class WorkNoticeActivity_ViewBinding implements Unbinder {
  private WorkNoticeActivity target;

  @UiThread
  public WorkNoticeActivity_ViewBinding(WorkNoticeActivity target) {
    // Uses the window's decor view as the root, so all four ids must exist in the content the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkNoticeActivity_ViewBinding(WorkNoticeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or has another view type, instead of
    // leaving the field null.
    target.leftbtn = Utils.findRequiredViewAsType(source, R.id.activity_work_notice_left_btn, "field 'leftbtn'", TextView.class);
    target.rightbtn = Utils.findRequiredViewAsType(source, R.id.activity_work_notice_right_btn, "field 'rightbtn'", TextView.class);
    // The back button id comes from the com.zhongdouyun.scard R class, not the app's own.
    target.backbtn = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backbtn'", ImageView.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.activity_work_notice_viewpage, "field 'viewpage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftbtn = null;
    target.rightbtn = null;
    target.backbtn = null;
    target.viewpage = null;
  }
}
