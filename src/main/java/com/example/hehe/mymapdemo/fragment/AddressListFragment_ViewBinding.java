/*
 * Connects AddressListFragment to its views for ButterKnife: the constructor looks up the title,
 * back button and divider and stores them in the fragment's fields, then gives the four entry
 * views click listeners that all call clicklayout. unbind reverses this, clearing the fragment's
 * fields and each listener, and may run only once. The entry views are kept in fields so that
 * unbind can reach them again.
 */
package com.example.hehe.mymapdemo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhongdouyun.scard.R;

public class AddressListFragment_ViewBinding implements Unbinder {
  private AddressListFragment target;

  /**
   * These four fields hold the entry views given listeners, in the order teacher, student, parent,
   * group, so unbind can remove those listeners.
   */
  private View view7f0902a8;

  private View view7f0902a3;

  private View view7f0902a1;

  private View view7f090283;

  @UiThread
  public AddressListFragment_ViewBinding(final AddressListFragment target, View source) {
    this.target = target;

    View view;
    // If the view is absent, or of the wrong type, the lookup fails with an exception whose
    // message includes the quoted field description.
    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
    target.downline = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.downline, "field 'downline'");
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.fragment_teacher_addresslist, "method 'clicklayout'");
    view7f0902a8 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicklayout(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.fragment_student_addresslist, "method 'clicklayout'");
    view7f0902a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicklayout(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.fragment_parent_addresslist, "method 'clicklayout'");
    view7f0902a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicklayout(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.fragment_grouplistss, "method 'clicklayout'");
    view7f090283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicklayout(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
    target.downline = null;

    // Removing each listener drops its reference to the fragment, so the views no longer hold it.
    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
    view7f0902a3.setOnClickListener(null);
    view7f0902a3 = null;
    view7f0902a1.setOnClickListener(null);
    view7f0902a1 = null;
    view7f090283.setOnClickListener(null);
    view7f090283 = null;
  }
}
