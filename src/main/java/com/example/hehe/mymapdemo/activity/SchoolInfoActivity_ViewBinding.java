/*
 * Butter Knife binding for SchoolInfoActivity. The constructor finds each bound id in the source
 * view, which defaults to the window's decor view, and assigns it to the matching field.
 * findRequiredViewAsType throws if a view is absent or of the wrong type. unbind nulls the fields
 * and the target.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrichtext.XRichText;

import com.zhongdouyun.scard.R;

public class SchoolInfoActivity_ViewBinding implements Unbinder {
  private SchoolInfoActivity target;

  @UiThread
  public SchoolInfoActivity_ViewBinding(SchoolInfoActivity target) {
    // Defaults the view source to the activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolInfoActivity_ViewBinding(SchoolInfoActivity target, View source) {
    this.target = target;

    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
    target.infoname = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_school_info_name, "field 'infoname'", TextView.class);
    target.telphone = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_school_info_tel, "field 'telphone'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_school_info_msg, "field 'message'", TextView.class);
    target.contenttext = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.acitivity_home_work_info_content, "field 'contenttext'", XRichText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolInfoActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
    target.infoname = null;
    target.telphone = null;
    target.message = null;
    target.contenttext = null;
  }
}
