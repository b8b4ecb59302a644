/*
 * Binds the address-list activity's search field, text fields, list, side bar and title views, and
 * wires three clicks to getClassname, sertch and clearall. The two-argument constructor does all
 * lookups against a source view; the one-argument form uses the activity's decor view. The three
 * click views are held in fields so unbind can clear their listeners. After unbind the binding
 * cannot be used again.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.EditText;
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
import com.example.hehe.mymapdemo.widget.WaveSideBarView;

public class AddresslistActivity_ViewBinding implements Unbinder {
  private AddresslistActivity target;

  private View view7f0900ba;

  private View view7f0900c3;

  private View view7f0900bc;

  @UiThread
  public AddresslistActivity_ViewBinding(AddresslistActivity target) {
    // Searching from the decor view covers the whole activity layout. A missing required id
    // throws, naming the quoted field or method.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddresslistActivity_ViewBinding(final AddresslistActivity target, View source) {
    this.target = target;

    View view;
    target.seartchpeople = Utils.findRequiredViewAsType(source, R.id.seartch_people, "field 'seartchpeople'", EditText.class);
    target.studentname = Utils.findRequiredViewAsType(source, R.id.activity_check_in_datatext, "field 'studentname'", EditText.class);
    target.clearbtn = Utils.findRequiredViewAsType(source, R.id.seartch_people_clear, "field 'clearbtn'", ImageView.class);
    // titileview and backbtn take their ids from a separate R class, not from this module's R.
    target.titileview = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backbtn'", ImageView.class);
    target.addresslistlist = Utils.findRequiredViewAsType(source, R.id.activity_addresslist_list, "field 'addresslistlist'", RecyclerView.class);
    target.mSideBarview = Utils.findRequiredViewAsType(source, R.id.activity_addresslist_sidebar, "field 'mSideBarview'", WaveSideBarView.class);
    target.moreicon = Utils.findRequiredViewAsType(source, R.id.txt_title_more, "field 'moreicon'", ImageView.class);
    target.sertchlayout = Utils.findRequiredViewAsType(source, R.id.activity_check_in_sertch_layout, "field 'sertchlayout'", RelativeLayout.class);
    // The class view serves as both the classname field and the getClassname click target, so it
    // is found once and then cast to TextView for the field. The description names both uses, so a
    // lookup error reports either.
    view = Utils.findRequiredView(source, R.id.activity_check_in_class, "field 'classname' and method 'getClassname'");
    target.classname = Utils.castView(view, R.id.activity_check_in_class, "field 'classname'", TextView.class);
    view7f0900ba = view;
    // The debouncing listener ignores a second tap that comes before the first has been handled,
    // so the class chooser opens once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getClassname();
      }
    });
    // The search and clear-all views are click targets only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.activity_check_in_sertchbtn, "method 'sertch'");
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sertch();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_check_in_clearall, "method 'clearall'");
    view7f0900bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddresslistActivity target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seartchpeople = null;
    target.studentname = null;
    target.clearbtn = null;
    target.titileview = null;
    target.backbtn = null;
    target.addresslistlist = null;
    target.mSideBarview = null;
    target.moreicon = null;
    target.sertchlayout = null;
    target.classname = null;

    // Each stored click view has its listener removed and is then dropped, so nothing left here
    // keeps the activity reachable.
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
  }
}
