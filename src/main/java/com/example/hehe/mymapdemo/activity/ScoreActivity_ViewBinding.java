/*
 * Butter Knife binding for ScoreActivity. The constructor finds the title, back button, score list
 * and refresh layout in the source view, which defaults to the decor view. It throws if any of
 * these views is missing or of the wrong type. unbind clears those fields and the target
 * reference.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhongdouyun.scard.R;

public class ScoreActivity_ViewBinding implements Unbinder {
  private ScoreActivity target;

  @UiThread
  public ScoreActivity_ViewBinding(ScoreActivity target) {
    // Without an explicit view, the views are searched in the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreActivity_ViewBinding(ScoreActivity target, View source) {
    this.target = target;

    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
    target.scorelist = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_score_list, "field 'scorelist'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
    target.scorelist = null;
    target.refreshLayout = null;
  }
}
