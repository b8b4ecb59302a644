/*
 * Connects ClassTabActivity's annotated fields and click handlers to views found under a source
 * view, and undoes that in unbind. Each required lookup fails if the id is missing or the view has
 * the wrong type. Two of the views also get click listeners, which call getClassname and sertch.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhongdouyun.scard.R;

public class ClassTabActivity_ViewBinding implements Unbinder {
  private ClassTabActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f0900ba;

  private View view7f0900c3;

  @UiThread
  public ClassTabActivity_ViewBinding(ClassTabActivity target) {
    // Uses the window's decor view as the source, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassTabActivity_ViewBinding(final ClassTabActivity target, View source) {
    this.target = target;

    View view;
    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
    target.classtasblist = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.acticity_class_tab_classtablist, "field 'classtasblist'", RecyclerView.class);
    target.classtabimg = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.acticity_class_tab_classtabimg, "field 'classtabimg'", RecyclerView.class);
    target.sertchlayout = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_check_in_sertch_layout, "field 'sertchlayout'", RelativeLayout.class);
    // One lookup serves both the field and the click method; the description string names both for
    // the error text.
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.activity_check_in_class, "field 'checkinclass' and method 'getClassname'");
    target.checkinclass = Utils.castView(view, com.example.hehe.mymapdemo.R.id.activity_check_in_class, "field 'checkinclass'", TextView.class);
    view7f0900ba = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getClassname();
      }
    });
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.activity_check_in_sertchbtn, "field 'sertchbtn' and method 'sertch'");
    target.sertchbtn = Utils.castView(view, com.example.hehe.mymapdemo.R.id.activity_check_in_sertchbtn, "field 'sertchbtn'", Button.class);
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sertch();
      }
    });
    target.moreicon = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.txt_title_more, "field 'moreicon'", ImageView.class);
    target.tabtitle = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_class_tab_title, "field 'tabtitle'", LinearLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.layout_nodata, "field 'nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTabActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
    target.classtasblist = null;
    target.classtabimg = null;
    target.sertchlayout = null;
    target.checkinclass = null;
    target.sertchbtn = null;
    target.moreicon = null;
    target.tabtitle = null;
    target.nodata = null;

    // Listeners are removed so the views no longer reach the activity.
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
  }
}
