/*
 * Binds ZigbeeDeviceSetActivity's views by resource id and routes clicks on five of them to the
 * activity's single onClick method. The constructor fills the activity's view fields and installs
 * click listeners. It keeps each clicked view in a field here so that unbind can detach it later.
 * unbind must come after the constructor and only once; it clears the activity's fields and every
 * listener this class installed.
 */
package com.norrovel.smarthome.activity.device.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class ZigbeeDeviceSetActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private ZigbeeDeviceSetActivity target;

    /**
     * Views holding listeners installed here; three of them (back, delete and the name row) have
     * no activity field, so these fields are the only way unbind can reach them.
     */
    private View view7f0a0676;
    private View view7f0a0673;
    private View view7f0a0525;
    private View view7f0a090a;
    private View view7f0a0677;

    public ZigbeeDeviceSetActivity_ViewBinding(ZigbeeDeviceSetActivity target) {
        // Uses the window's decor view as the search root, so each id below may sit anywhere in
        // the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public ZigbeeDeviceSetActivity_ViewBinding(final ZigbeeDeviceSetActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted field name if the id is absent or the view
        // has a different type, so a layout that drops one of these ids fails at construction.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        target.tvDevName = Utils.findRequiredViewAsType(source, R.id.tv_dev_set_name, "field 'tvDevName'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_dev_set_type, "field 'ivType'", ImageView.class);
        target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_dev_set_room_name, "field 'tvRoomName'", TextView.class);
        target.rlLedStatus = Utils.findRequiredViewAsType(source, R.id.rl_led_status, "field 'rlLedStatus'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_dev_room_in_setting, "field 'lyRoom' and method 'onClick'");
        target.lyRoom = Utils.castView(view, R.id.rl_dev_room_in_setting, "field 'lyRoom'", RelativeLayout.class);
        view7f0a0676 = view;
        // All five listeners call the same target.onClick, so the activity must tell them apart by
        // the clicked view's id; the debouncing base class drops repeat clicks that arrive before
        // the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dev_info, "field 'rlDevInfo' and method 'onClick'");
        target.rlDevInfo = Utils.castView(view, R.id.rl_dev_info, "field 'rlDevInfo'", RelativeLayout.class);
        view7f0a0673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlDevUpgrade = Utils.findRequiredViewAsType(source, R.id.rl_dev_upgrade, "field 'rlDevUpgrade'", RelativeLayout.class);
        target.lyDelete = Utils.findRequiredViewAsType(source, R.id.ly_zigbee_gateway_dev_delete, "field 'lyDelete'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
        view7f0a0525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_del_dev, "method 'onClick'");
        view7f0a090a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dev_set_name, "method 'onClick'");
        view7f0a0677 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ZigbeeDeviceSetActivity target = this.target;
        // Guards against a double unbind: target is nulled right after this check, so a second
        // call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDevName = null;
        target.ivType = null;
        target.tvRoomName = null;
        target.rlLedStatus = null;
        target.lyRoom = null;
        target.rlDevInfo = null;
        target.rlDevUpgrade = null;
        target.lyDelete = null;

        // Removing each listener drops the anonymous class that holds the activity, so these views
        // no longer keep it reachable after unbind.
        view7f0a0676.setOnClickListener(null);
        view7f0a0676 = null;
        view7f0a0673.setOnClickListener(null);
        view7f0a0673 = null;
        view7f0a0525.setOnClickListener(null);
        view7f0a0525 = null;
        view7f0a090a.setOnClickListener(null);
        view7f0a090a = null;
        view7f0a0677.setOnClickListener(null);
        view7f0a0677 = null;
    }
}
