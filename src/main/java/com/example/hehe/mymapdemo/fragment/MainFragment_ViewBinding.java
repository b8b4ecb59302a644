/*
 * Binds the views of a MainFragment's layout into that fragment's fields and attaches click
 * handlers, and unbind undoes both. The constructor looks up each required view under source and
 * casts it to the field's type. For the two clickable views it also keeps the view here, so unbind
 * can later detach the listener. unbind may run once, after the constructor; a second call throws.
 */
package com.example.hehe.mymapdemo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;
import com.jude.rollviewpager.RollPagerView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind sets it to null, which also marks the binding as cleared.
   */
  private MainFragment target;

  /**
   * Views that got click listeners, kept only so unbind can detach them: view7f090061 is the pay
   * view and view7f090088 the switch-student view.
   */
  private View view7f090061;

  private View view7f090088;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView lookup throws, with the quoted description in its message, when the id
    // is missing from source, so a layout without one of these views fails here rather than later
    // through a null field.
    target.downline = Utils.findRequiredView(source, R.id.downline, "field 'downline'");
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.fragment_main_layout, "field 'mainlayout'", RelativeLayout.class);
    target.menulist = Utils.findRequiredViewAsType(source, R.id.fragment_main_menu_list, "field 'menulist'", RecyclerView.class);
    target.titletext = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titletext'", TextView.class);
    target.backimg = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backimg'", ImageView.class);
    target.studentlist = Utils.findRequiredViewAsType(source, R.id.fragment_studentlist, "field 'studentlist'", RecyclerView.class);
    target.touserset = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'touserset'", ImageView.class);
    // This view is both a field and a click source: it is found once, cast to TextView for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.fragment_switchstudent, "field 'switchstudent' and method 'switchstudent'");
    target.switchstudent = Utils.castView(view, R.id.fragment_switchstudent, "field 'switchstudent'", TextView.class);
    view7f090088 = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // rapid taps call switchstudent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchstudent(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.fragment_main_menu_banner, "field 'banner'", RollPagerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_main_pay, "field 'mainpay' and method 'topay'");
    target.mainpay = Utils.castView(view, R.id.fragment_main_pay, "field 'mainpay'", TextView.class);
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // topay takes no argument, so the clicked view is not passed on.
        target.topay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Copying target into a local before the check makes a repeated unbind fail with
    // IllegalStateException instead of a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downline = null;
    target.mainlayout = null;
    target.menulist = null;
    target.titletext = null;
    target.backimg = null;
    target.studentlist = null;
    target.touserset = null;
    target.switchstudent = null;
    target.banner = null;
    target.mainpay = null;

    // The listeners capture the final target, so detaching them releases that fragment reference
    // along with the nulled fields above.
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
  }
}
