/*
 * Connects DeviceInfoActivity's view fields and click methods to its layout. The constructor looks
 * up each field's view by id and casts it to the field's type. Four clickable views get debounced
 * listeners that call changedevice, addcheckin, savephone and unbindcomfirm. Those four views are
 * held in fields so unbind can remove their listeners; unbind also nulls every bound field and
 * works once per binding.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhongdouyun.scard.R;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
    private DeviceInfoActivity target;

    /**
     * The four clickable views, kept only so unbind can clear their listeners.
     */
    private View view2131296477;
    private View view2131296476;
    private View view2131296514;
    private View view2131296494;

    @UiThread
    public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
        // Binds against the window's decor view, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field description when the id is missing or the view
        // has another type.
        target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
        target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
        target.qrcode = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_device_info_deviceimg, "field 'qrcode'", ImageView.class);
        target.imeitext = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_device_info_deviceimeitext, "field 'imeitext'", TextView.class);
        target.devicetytext = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_device_info_devicetypetext, "field 'devicetytext'", TextView.class);
        target.checkincode = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_device_info_devicecheckintext, "field 'checkincode'", TextView.class);
        target.firvison = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_device_info_deviceversiontext, "field 'firvison'", TextView.class);
        target.locationcode = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_device_info_devicelocationcodetext, "field 'locationcode'", TextView.class);
        target.deivcename = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_device_info_devicenametext, "field 'deivcename'", EditText.class);
        target.devicephone = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_device_info_devicephonetext, "field 'devicephone'", EditText.class);
        // Views that carry both a field and a click method are found once, cast for the field,
        // then kept for their listener.
        view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.activity_device_info_changedevice, "field 'changelocationdevice' and method 'changedevice'");
        target.changelocationdevice = Utils.castView(view, com.example.hehe.mymapdemo.R.id.activity_device_info_changedevice, "field 'changelocationdevice'", TextView.class);
        view2131296477 = view;
        // A debouncing listener drops further taps until the pending one is released, so a quick
        // double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changedevice(p0);
            }
        });
        view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.activity_device_info_addcheckin, "field 'changecheckin' and method 'addcheckin'");
        target.changecheckin = Utils.castView(view, com.example.hehe.mymapdemo.R.id.activity_device_info_addcheckin, "field 'changecheckin'", TextView.class);
        view2131296476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addcheckin();
            }
        });
        target.regcodetext = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_device_info_deviceregcodetext, "field 'regcodetext'", EditText.class);
        // The save button has no field; it is bound only for its click method.
        view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.activity_deviceinfo_savebtn, "method 'savephone'");
        view2131296514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.savephone(p0);
            }
        });
        view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.activity_device_info_unbindall, "method 'unbindcomfirm'");
        view2131296494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.unbindcomfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceInfoActivity target = this.target;
        // A second call finds target null and throws, so unbind may run only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titileview = null;
        target.backbtn = null;
        target.qrcode = null;
        target.imeitext = null;
        target.devicetytext = null;
        target.checkincode = null;
        target.firvison = null;
        target.locationcode = null;
        target.deivcename = null;
        target.devicephone = null;
        target.changelocationdevice = null;
        target.changecheckin = null;
        target.regcodetext = null;

        // Listeners are removed as well, so these views no longer reach the activity through them.
        view2131296477.setOnClickListener(null);
        view2131296477 = null;
        view2131296476.setOnClickListener(null);
        view2131296476 = null;
        view2131296514.setOnClickListener(null);
        view2131296514 = null;
        view2131296494.setOnClickListener(null);
        view2131296494 = null;
    }
}
