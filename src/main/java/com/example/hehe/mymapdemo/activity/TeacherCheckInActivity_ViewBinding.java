/*
 * Connects a TeacherCheckInActivity to its layout: the constructor finds the pager and two text
 * buttons, stores them in the activity's fields and sends clicks on both buttons to the activity's
 * choosethepage, and unbind undoes all of it. Every lookup is required and throws if the view is
 * missing or is of another type, so the layout must already be set. unbind can succeed only once
 * per binding.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class TeacherCheckInActivity_ViewBinding implements Unbinder {
  private TeacherCheckInActivity target;

  private View norbtnView;
  private View unnorbtnView;

  @UiThread
  public TeacherCheckInActivity_ViewBinding(TeacherCheckInActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherCheckInActivity_ViewBinding(final TeacherCheckInActivity target, View source) {
    this.target = target;

    View view;
    target.checkinlist = Utils.findRequiredViewAsType(source, R.id.activity_teacher_check_in_list, "field 'checkinlist'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.activity_teacher_check_in_norbtn, "field 'norbtn' and method 'choosethepage'");
    target.norbtn = Utils.castView(view, R.id.activity_teacher_check_in_norbtn, "field 'norbtn'", TextView.class);
    // The raw view is kept so that unbind can remove its click listener later.
    norbtnView = view;
    // Both buttons call choosethepage, and the clicked view it receives is the only sign of which
    // button fired; the debouncing listener ignores a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.choosethepage(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_teacher_check_in_unnorbtn, "field 'unnorbtn' and method 'choosethepage'");
    target.unnorbtn = Utils.castView(view, R.id.activity_teacher_check_in_unnorbtn, "field 'unnorbtn'", TextView.class);
    unnorbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.choosethepage(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCheckInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind reach the check above and throw
    // instead of clearing again.
    this.target = null;

    target.checkinlist = null;
    target.norbtn = null;
    target.unnorbtn = null;

    norbtnView.setOnClickListener(null);
    norbtnView = null;
    unnorbtnView.setOnClickListener(null);
    unnorbtnView = null;
  }
}
