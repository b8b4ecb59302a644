/*
 * Binds ContentActivity's confirm button, title and back button, then clears them in unbind. The
 * confirm button's id comes from com.example.hehe.mymapdemo.R and the title ids from the other,
 * fully qualified R class, so each class must define its id.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class ContentActivity_ViewBinding implements Unbinder {
  private ContentActivity target;

  @UiThread
  public ContentActivity_ViewBinding(ContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentActivity_ViewBinding(ContentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not of the requested type.
    target.confirmbtn = Utils.findRequiredViewAsType(source, R.id.title_next_btn, "field 'confirmbtn'", TextView.class);
    target.titileview = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backbtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmbtn = null;
    target.titileview = null;
    target.backbtn = null;
  }
}
