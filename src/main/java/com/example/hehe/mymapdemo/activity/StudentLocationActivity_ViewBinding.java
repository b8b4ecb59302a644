/*
 * Connects StudentLocationActivity to its layout: seven view fields are looked up and typed, and
 * three views get click listeners that call getClassname, clearall and sertch on the activity. The
 * clicked views are kept in fields only so unbind can detach their listeners later. unbind nulls
 * the stored activity first, then the view fields, then the listeners and their views.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zhongdouyun.scard.R;

/**
 * Binds StudentLocationActivity's map, search fields and title views and its three click handlers;
 * unbind() clears them again, and a second unbind() throws.
 */
public class StudentLocationActivity_ViewBinding implements Unbinder {
  private StudentLocationActivity target;

  /**
   * view7f0900c1, view7f0900b2 and view7f0900b6 hold the three click views; the activity never
   * sees them.
   */
  private View view7f0900c1;

  private View view7f0900b2;

  private View view7f0900b6;

  @UiThread
  public StudentLocationActivity_ViewBinding(StudentLocationActivity target) {
    // Binds against the whole decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentLocationActivity_ViewBinding(final StudentLocationActivity target, View source) {
    this.target = target;

    // Reused for each of the three click views in turn.
    View view;
    // Each required lookup throws, naming the field, when the id is absent or the view has another
    // type.
    target.mMapView = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_mapview, "field 'mMapView'", MapView.class);
    target.studentname = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_check_in_datatext, "field 'studentname'", EditText.class);
    target.classname = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_check_in_class, "field 'classname'", TextView.class);
    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
    target.moreicon = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.txt_title_more, "field 'moreicon'", ImageView.class);
    target.sertchlayout = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_check_in_sertch_layout, "field 'sertchlayout'", RelativeLayout.class);
    // The three click ids come from the imported R class, as in the activity's annotations.
    view = Utils.findRequiredView(source, R.id.activity_studentlocaction_classname, "method 'getClassname'");
    view7f0900c1 = view;
    // Debouncing listeners drop a further click that arrives before the main thread re-enables
    // clicks, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getClassname();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_check_in_clear_sart, "method 'clearall'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearall();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_check_in_sertch, "method 'sertch'");
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sertch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so even if a later step failed the binding would already count as
    // cleared.
    this.target = null;

    target.mMapView = null;
    target.studentname = null;
    target.classname = null;
    target.titileview = null;
    target.backbtn = null;
    target.moreicon = null;
    target.sertchlayout = null;

    // Listeners are removed so the views no longer hold the activity.
    view7f0900c1.setOnClickListener(null);
    // Nulling the fields too lets the views be collected along with the layout.
    view7f0900c1 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
  }
}
