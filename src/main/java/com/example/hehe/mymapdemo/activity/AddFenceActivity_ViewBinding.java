/*
 * Binds the fence editor's map, seek bar, address text and name field, and routes the back and
 * save clicks to onBackclick and savefen. The one-argument constructor searches the activity's
 * decor view. The two clickable views are kept in fields so unbind can remove their listeners, and
 * unbind clears the activity's fields and throws if called a second time.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.hehe.mymapdemo.R;

public class AddFenceActivity_ViewBinding implements Unbinder {
  private AddFenceActivity target;

  private View view7f0902c8;

  private View view7f0903b4;

  @UiThread
  public AddFenceActivity_ViewBinding(AddFenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFenceActivity_ViewBinding(final AddFenceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, quoting the field name in its message.
    target.fencemap = Utils.findRequiredViewAsType(source, R.id.fence_map, "field 'fencemap'", MapView.class);
    target.choosesize = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'choosesize'", SeekBar.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'address'", TextView.class);
    target.titletext = Utils.findRequiredViewAsType(source, R.id.txt_title_edit, "field 'titletext'", EditText.class);
    // The back button's id comes from a separate R class, not from this module's R.
    view = Utils.findRequiredView(source, com.zhongdouyun.scard.R.id.img_back, "method 'onBackclick'");
    view7f0902c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_add, "method 'savefen'");
    view7f0903b4 = view;
    // Debouncing drops a rapid second tap, so a quick double tap on save sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savefen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fencemap = null;
    target.choosesize = null;
    target.address = null;
    target.titletext = null;

    // Removing the listeners lets the views stop referencing the activity.
    view7f0902c8.setOnClickListener(null);
    view7f0902c8 = null;
    view7f0903b4.setOnClickListener(null);
    view7f0903b4 = null;
  }
}
