/*
 * Fills ClickAndReadFragment's title-bar and WebView fields from the inflated layout, and clears
 * them on unbind. findRequiredView fails at once when an id is missing, instead of leaving a null
 * field. unbind works once; a second call finds target already null and throws.
 */
package com.example.hehe.mymapdemo.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class ClickAndReadFragment_ViewBinding implements Unbinder {
  private ClickAndReadFragment target;

  @UiThread
  public ClickAndReadFragment_ViewBinding(ClickAndReadFragment target, View source) {
    this.target = target;

    target.titleviews = Utils.findRequiredView(source, R.id.activity_main_title, "field 'titleviews'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_clickandreadfragment_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClickAndReadFragment target = this.target;
    // A null target means unbind already ran, so the second call fails instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleviews = null;
    target.webView = null;
  }
}
