/*
 * Fills ScoreRankActivity's back button, title and ranking panel from the given view tree and
 * nulls them on unbind. The one-argument constructor uses the window's decor view, so it works
 * only after the layout is set; a missing or mistyped view throws at bind time.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.zhongdouyun.scard.R;

/**
 * Binds the title bar and the ranking table of ScoreRankActivity.
 */
public class ScoreRankActivity_ViewBinding implements Unbinder {
  private ScoreRankActivity target;

  @UiThread
  public ScoreRankActivity_ViewBinding(ScoreRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreRankActivity_ViewBinding(ScoreRankActivity target, View source) {
    this.target = target;

    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.ranklist = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.scrollable_panel, "field 'ranklist'", ScrollablePanel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreRankActivity target = this.target;
    // Because target was nulled on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backbtn = null;
    target.titileview = null;
    target.ranklist = null;
  }
}
