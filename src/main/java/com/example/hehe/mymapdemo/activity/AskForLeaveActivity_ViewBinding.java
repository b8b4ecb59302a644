/*
 * Fills AskForLeaveActivity's six view fields by looking up their ids under a root view, and
 * clears those fields again on unbind.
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

public class AskForLeaveActivity_ViewBinding implements Unbinder {
  private AskForLeaveActivity target;

  @UiThread
  public AskForLeaveActivity_ViewBinding(AskForLeaveActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskForLeaveActivity_ViewBinding(AskForLeaveActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the expected type, throwing with the quoted
    // field name if the view is absent; the title and back ids come from a different R class than
    // the other four.
    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
    target.askforleavelist = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_askforleave_list, "field 'askforleavelist'", RecyclerView.class);
    target.addimg = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.img_add, "field 'addimg'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_home_work_list_refreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.layout_nodata, "field 'nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskForLeaveActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
    target.askforleavelist = null;
    target.addimg = null;
    target.refreshLayout = null;
    target.nodata = null;
  }
}
