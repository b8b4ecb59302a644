/*
 * Connects FamilyActivity's annotated view fields and its back-button click to views looked up by
 * ID, and clears them all again on unbind. One constructor searches the activity window's decor
 * view; the other accepts any root view. Every lookup is required, so a layout lacking one of
 * these IDs fails at bind time.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.widget.CircleImageView;
import com.zhongdouyun.scard.R;

public class FamilyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private FamilyActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View clickBackView;

  @UiThread
  public FamilyActivity_ViewBinding(FamilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyActivity_ViewBinding(final FamilyActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports both of its
    // uses.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'backBtn' and method 'clickBack'");
    target.backBtn = Utils.castView(view, R.id.img_back, "field 'backBtn'", ImageView.class);
    clickBackView = view;
    // A debouncing listener ignores further clicks that arrive before the previous one has been
    // handled, so one tap runs clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBack(clicked);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleView'", TextView.class);
    // The back button and title IDs come from the com.zhongdouyun.scard R class; these remaining
    // IDs come from the app's own R.
    target.selfimg = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.item_addresslist_img, "field 'selfimg'", CircleImageView.class);
    target.selftext = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.item_addresslist_img_text, "field 'selftext'", TextView.class);
    target.selfphone = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.item_addresslist_eduandphone, "field 'selfphone'", TextView.class);
    target.movethepower = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.item_addresslist_movethepower, "field 'movethepower'", TextView.class);
    target.otherpeoples = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.item_addresslist_list, "field 'otherpeoples'", RecyclerView.class);
    target.nameandrole = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.item_addresslist_nameandwork, "field 'nameandrole'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyActivity target = this.target;
    // A second call to unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleView = null;
    target.selfimg = null;
    target.selftext = null;
    target.selfphone = null;
    target.movethepower = null;
    target.otherpeoples = null;
    target.nameandrole = null;

    // Removing the listener stops the cleared binding from calling back into the activity.
    clickBackView.setOnClickListener(null);
    clickBackView = null;
  }
}
