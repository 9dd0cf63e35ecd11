/*
 * Connects a DeviceInfoActivity to its layout by storing the title, version and id text views in
 * its fields and sending back-view taps to onClick. unbind undoes this once and throws if called
 * again.
 */
package com.norrovel.smarthome.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
    private DeviceInfoActivity target;
    /**
     * Held only so unbind can detach the back view's listener.
     */
    private View backView;

    public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView, so a layout
        // mismatch fails at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        target.tvOtaVer = Utils.findRequiredViewAsType(source, R.id.tv_dev_info_version, "field 'tvOtaVer'", TextView.class);
        target.tvDevId = Utils.findRequiredViewAsType(source, R.id.tv_dev_id, "field 'tvDevId'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceInfoActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvOtaVer = null;
        target.tvDevId = null;

        View view;
        view = backView;
        view.setOnClickListener(null);
        backView = null;
    }
}
