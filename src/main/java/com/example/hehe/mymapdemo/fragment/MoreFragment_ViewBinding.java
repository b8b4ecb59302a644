/*
 * Connects a MoreFragment to its layout: five views go into the fragment's fields, and ten views
 * get debounced click listeners that call back into the fragment. Nine of those listeners call
 * touserinfo, which tells entries apart by view id, and the btn_login view calls logout. Each
 * clicked view is kept in its own field so unbind can detach its listener. unbind also nulls the
 * fragment's fields and may be called only once.
 */
package com.example.hehe.mymapdemo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.widget.RoundedrectangleImageView;
import com.zhongdouyun.scard.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; nulled by unbind, which is how a repeated unbind is
   * detected.
   */
  private MoreFragment target;

  /**
   * Each view field here holds a view that got a click listener, kept only so unbind can remove
   * it.
   */
  private View view7f090086;

  private View view7f090097;

  private View view7f090109;

  private View view7f090115;

  private View view7f090117;

  private View view7f090118;

  private View view7f090120;

  private View view7f090121;

  private View view7f090122;

  private View view7f0901df;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
    // downline uses plain findRequiredView with no cast because the field is typed View.
    target.downline = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.downline, "field 'downline'");
    target.usericon = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.fragment_more_usericon, "field 'usericon'", RoundedrectangleImageView.class);
    // The bind-students row is the only view here that is both a field and a click source; it is
    // looked up once and cast to RelativeLayout for the field.
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.fragment_more_bindstudents, "field 'bingdstudents' and method 'touserinfo'");
    target.bingdstudents = Utils.castView(view, com.example.hehe.mymapdemo.R.id.fragment_more_bindstudents, "field 'bingdstudents'", RelativeLayout.class);
    view7f090086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.touserinfo(p0);
      }
    });
    // The remaining entries are click sources only, with no fragment field. Each passes the
    // clicked view to touserinfo, whose switch on getId picks the action, so a new entry needs a
    // case there as well as a listener here.
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.fragment_more_clear_all, "method 'touserinfo'");
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.touserinfo(p0);
      }
    });
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.fragment_more_point_shop, "method 'touserinfo'");
    view7f090115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.touserinfo(p0);
      }
    });
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.fragment_more_userinfo, "method 'touserinfo'");
    view7f090118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.touserinfo(p0);
      }
    });
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.fragment_more_buydevice, "method 'touserinfo'");
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.touserinfo(p0);
      }
    });
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.fragment_more_about_us, "method 'touserinfo'");
    view7f090120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.touserinfo(p0);
      }
    });
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.fragment_more_service, "method 'touserinfo'");
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.touserinfo(p0);
      }
    });
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.fragment_more_shop, "method 'touserinfo'");
    view7f090109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.touserinfo(p0);
      }
    });
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.fragment_more_feedback, "method 'touserinfo'");
    view7f090117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.touserinfo(p0);
      }
    });
    // The sign-out button is the one click source routed to logout instead of touserinfo.
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.btn_login, "method 'logout'");
    view7f0901df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    // A second unbind throws IllegalStateException because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
    target.downline = null;
    target.usericon = null;
    target.bingdstudents = null;

    // Detaching each listener drops the fragment reference it captured; then the view field itself
    // is cleared.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
  }
}
