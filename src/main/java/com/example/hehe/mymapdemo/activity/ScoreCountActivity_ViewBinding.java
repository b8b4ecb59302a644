/*
 * Connects ScoreCountActivity's three view fields to views looked up by id, and clears them on
 * unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one searches any given root. findRequiredViewAsType throws if a view is missing or has the wrong
 * type.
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

public class ScoreCountActivity_ViewBinding implements Unbinder {
  private ScoreCountActivity target;

  @UiThread
  public ScoreCountActivity_ViewBinding(ScoreCountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreCountActivity_ViewBinding(ScoreCountActivity target, View source) {
    this.target = target;

    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
    target.examlists = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.scrollable_panel, "field 'examlists'", ScrollablePanel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreCountActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that any later call fails the check above.
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
    target.examlists = null;
  }
}
