/*
 * Connects TailpageActivity's annotated fields to views in its layout and sends clicks on the
 * three speed buttons to choosethespeed; unbind undoes all of it. The constructor looks up each id
 * under the given root, casts the view to the field's type and stores it. The three clickable
 * views are also kept here so their listeners can be removed later. unbind may run once: it clears
 * the target reference first, then nulls every bound field and detaches the listeners.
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

import com.amap.api.maps.MapView;
import com.example.hehe.mymapdemo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TailpageActivity_ViewBinding implements Unbinder {
  private TailpageActivity target;

  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  private View fastbtnView;

  private View centerbtnView;

  private View slowbtnView;

  @UiThread
  public TailpageActivity_ViewBinding(TailpageActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TailpageActivity_ViewBinding(final TailpageActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type, so a layout that
    // drops one of these ids fails here at bind time.
    target.rate = Utils.findRequiredViewAsType(source, R.id.activity_tailpage_rate, "field 'rate'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.activity_tailpage_speed, "field 'speed'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.activity_tailpage_time, "field 'time'", TextView.class);
    target.titlemore = Utils.findRequiredViewAsType(source, R.id.txt_title_more, "field 'titlemore'", ImageView.class);
    target.titleview = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titleview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backbtn'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.activity_tailpage_mapview, "field 'mMapView'", MapView.class);
    target.startbtn = Utils.findRequiredViewAsType(source, R.id.activity_tailpage_startbtn, "field 'startbtn'", FloatingActionButton.class);
    // Each speed button is looked up once for both its field and its listener. A click passes the
    // clicked view to choosethespeed, whose id then picks the speed.
    view = Utils.findRequiredView(source, R.id.activity_tailpage_fast, "field 'fastbtn' and method 'choosethespeed'");
    target.fastbtn = Utils.castView(view, R.id.activity_tailpage_fast, "field 'fastbtn'", TextView.class);
    fastbtnView = view;
    // The debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosethespeed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_tailpage_centerbtn, "field 'centerbtn' and method 'choosethespeed'");
    target.centerbtn = Utils.castView(view, R.id.activity_tailpage_centerbtn, "field 'centerbtn'", TextView.class);
    centerbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosethespeed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_tailpage_slowbtn, "field 'slowbtn' and method 'choosethespeed'");
    target.slowbtn = Utils.castView(view, R.id.activity_tailpage_slowbtn, "field 'slowbtn'", TextView.class);
    slowbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosethespeed(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TailpageActivity target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rate = null;
    target.speed = null;
    target.time = null;
    target.titlemore = null;
    target.titleview = null;
    target.backbtn = null;
    target.mMapView = null;
    target.startbtn = null;
    target.fastbtn = null;
    target.centerbtn = null;
    target.slowbtn = null;

    // Listeners are removed so these views no longer call into the unbound activity.
    fastbtnView.setOnClickListener(null);
    fastbtnView = null;
    centerbtnView.setOnClickListener(null);
    centerbtnView = null;
    slowbtnView.setOnClickListener(null);
    slowbtnView = null;
  }
}
