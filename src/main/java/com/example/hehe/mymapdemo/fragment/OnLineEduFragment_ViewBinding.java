/*
 * Binds OnLineEduFragment's title view and WebView from the inflated layout and nulls both on
 * unbind. A missing id throws during binding, and calling unbind twice throws
 * IllegalStateException.
 */
package com.example.hehe.mymapdemo.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

/**
 * Binds the title bar and the WebView of OnLineEduFragment; both are required.
 */
public class OnLineEduFragment_ViewBinding implements Unbinder {
  private OnLineEduFragment target;

  @UiThread
  public OnLineEduFragment_ViewBinding(OnLineEduFragment target, View source) {
    this.target = target;

    // The title is taken as a plain View, so no type check is made on it.
    target.titleviews = Utils.findRequiredView(source, R.id.activity_main_title, "field 'titleviews'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineEduFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleviews = null;
    target.webView = null;
  }
}
