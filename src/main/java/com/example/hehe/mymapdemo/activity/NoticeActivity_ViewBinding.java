/*
 * Looks up NoticeActivity's title bar, list, empty-state and refresh views and stores them in its
 * fields, then nulls them again on unbind. The one-argument constructor binds against the window's
 * decor view, so the activity's content view must already be set. Each lookup fails with an
 * exception naming the field when the view is missing or has another type.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhongdouyun.scard.R;

/**
 * Fills NoticeActivity's bound view fields from activity_home_work and clears them again on unbind.
 */
public class NoticeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    // Title-bar ids come from the imported R class, the list and refresh ids from the app's own R.
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.nextbtn = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.title_next_btn, "field 'nextbtn'", TextView.class);
    target.worklist = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_home_work_list, "field 'worklist'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.layout_nodata, "field 'nodata'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_home_work_list_refreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding gives up the activity and any later unbind throws.
    this.target = null;

    target.backbtn = null;
    target.titileview = null;
    target.nextbtn = null;
    target.worklist = null;
    target.nodata = null;
    target.refreshLayout = null;
  }
}
