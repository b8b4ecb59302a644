/*
 * Connects UserInfoActivity to its views. The two-argument constructor finds each required view
 * under a root, fills the activity's fields and attaches debounced click listeners; unbind undoes
 * both. The title bar ids come from com.zhongdouyun.scard.R, imported as R, while every other id
 * is written with this app's R in full. Of the four clickable views only the avatar also has an
 * activity field; all four are kept here so their listeners can be removed.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.widget.RoundedrectangleImageView;
import com.zhongdouyun.scard.R;

/**
 * Binds UserInfoActivity's title bar, avatar and the two value texts, and the four rows that open
 * the avatar, nickname, phone and password changes.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Each holds one clicked view from construction until unbind detaches its listener.
   */
  private View view7f090096;

  private View view7f0900e1;

  private View view7f0900e2;

  private View view7f0900e4;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the decor view as the root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
    // Found once and then cast, so the same view serves as usericon and as the modifyusericon
    // click source.
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.fragment_more_usericon, "field 'usericon' and method 'modifyusericon'");
    target.usericon = Utils.castView(view, com.example.hehe.mymapdemo.R.id.fragment_more_usericon, "field 'usericon'", RoundedrectangleImageView.class);
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyusericon(p0);
      }
    });
    target.phonetext = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_userinfo_modify_phone_text, "field 'phonetext'", TextView.class);
    target.nicktext = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_userinfo_modify_name_text, "field 'nicktext'", TextView.class);
    // Looked up only for its click; the description names just the method, so a missing row
    // reports which handler lost its view.
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.activity_userinfo_modify_nick, "method 'modifyusername'");
    view7f0900e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyusername(p0);
      }
    });
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.activity_userinfo_modify_phone, "method 'modifyphone'");
    view7f0900e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // modifyphone is called without the view, unlike the other three handlers.
        target.modifyphone();
      }
    });
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.activity_userinfo_modify_pwd, "method 'modifypwd'");
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifypwd(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Throws if already unbound, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
    target.usericon = null;
    target.phonetext = null;
    target.nicktext = null;

    // Detaching goes through the held views, which stay valid after the activity's fields are
    // nulled.
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
  }
}
