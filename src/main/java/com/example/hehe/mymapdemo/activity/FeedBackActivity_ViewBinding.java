/*
 * Binds FeedBackActivity's title, back button, grid and two text fields by view id, and routes
 * clicks on submit_btn to submitbtn. unbind nulls those fields and removes the click listener, and
 * a second unbind call throws.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhongdouyun.scard.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View view7f090486;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the search root, so the ids are found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
    target.gridview = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.homework_gridview, "field 'gridview'", GridView.class);
    target.edittext = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.feedback_edit, "field 'edittext'", EditText.class);
    target.editaddress = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.feedback_edit_address, "field 'editaddress'", EditText.class);
    // findRequiredView throws when the id is absent, so a layout without submit_btn fails at bind
    // time.
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.submit_btn, "method 'submitbtn'");
    view7f090486 = view;
    // The debouncing listener drops a repeat click that comes before the next frame, so one fast
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitbtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, which makes any later unbind hit the exception above.
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
    target.gridview = null;
    target.edittext = null;
    target.editaddress = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    view7f090486.setOnClickListener(null);
    view7f090486 = null;
  }
}
