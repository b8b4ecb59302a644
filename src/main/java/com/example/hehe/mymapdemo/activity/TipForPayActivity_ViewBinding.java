/*
 * Binds TipForPayActivity's title and back icon and forwards clicks on the close and ok views to
 * iknow and pay. The constructor looks up every view and sets its listener. unbind must be called
 * at most once; it nulls the activity fields and removes both listeners. Missing ids fail at
 * construction with the quoted field or method description.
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

import com.zhongdouyun.scard.R;

/**
 * The two view fields exist only so that unbind can reach the views whose listeners it set.
 */
public class TipForPayActivity_ViewBinding implements Unbinder {
  private TipForPayActivity target;

  private View view7f0900d0;

  private View view7f0900d2;

  @UiThread
  public TipForPayActivity_ViewBinding(TipForPayActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipForPayActivity_ViewBinding(final TipForPayActivity target, View source) {
    this.target = target;

    View view;
    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
    // The quoted method name is used only in the lookup error message; the listener below calls
    // iknow directly.
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.activity_custom_close, "method 'iknow'");
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iknow();
      }
    });
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.activity_custom_ok, "method 'pay'");
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TipForPayActivity target = this.target;
    // A second call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titileview = null;
    target.backbtn = null;

    // Removing the listeners drops the anonymous classes' reference to the activity that was
    // captured as target.
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
  }
}
