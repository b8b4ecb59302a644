/*
 * Looks up each of the activity's views by id under a root view and assigns it to the matching
 * field. The voice button's click is routed to voicebtn through a DebouncingOnClickListener.
 * unbind sets those same fields to null, removes the click listener, and throws if it is called a
 * second time.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhongdouyun.scard.R;

public class FamilyVoiceActivity_ViewBinding implements Unbinder {
  private FamilyVoiceActivity target;

  private View view7f090106;

  @UiThread
  public FamilyVoiceActivity_ViewBinding(FamilyVoiceActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, for example by
    // setContentView, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyVoiceActivity_ViewBinding(final FamilyVoiceActivity target, View source) {
    this.target = target;

    View view;
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backBtn'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleView'", TextView.class);
    // The button view is kept in a field so that unbind can later remove its click listener.
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.activity_family_voice_btn, "field 'voicebtn' and method 'voicebtn'");
    target.voicebtn = Utils.castView(view, com.example.hehe.mymapdemo.R.id.activity_family_voice_btn, "field 'voicebtn'", RelativeLayout.class);
    view7f090106 = view;
    // ButterKnife's debouncing listener drops a click that arrives too soon after another, then
    // passes the view to voicebtn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voicebtn(p0);
      }
    });
    target.voicelist = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_family_voice_list, "field 'voicelist'", RecyclerView.class);
    target.hintlayout = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_family_voice_hintlayout, "field 'hintlayout'", RelativeLayout.class);
    target.hintimg = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_family_voice_hintimg, "field 'hintimg'", ImageView.class);
    target.hinttext = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_family_voice_hinttext, "field 'hinttext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyVoiceActivity target = this.target;
    // A null target means unbind already ran; the target is cleared before the fields so a second
    // call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleView = null;
    target.voicebtn = null;
    target.voicelist = null;
    target.hintlayout = null;
    target.hintimg = null;
    target.hinttext = null;

    view7f090106.setOnClickListener(null);
    view7f090106 = null;
  }
}
