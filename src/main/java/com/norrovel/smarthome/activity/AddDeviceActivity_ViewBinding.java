/*
 * Connects an AddDeviceActivity to its layout. The constructor fills the container, tab text and
 * underline fields, and attaches click listeners to both tabs, the back view and the scan view,
 * all calling the activity's onClick. unbind clears those fields, detaches each listener and nulls
 * the stored views. A second call throws because target is already null.
 */
package com.norrovel.smarthome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class AddDeviceActivity_ViewBinding implements Unbinder {
    private AddDeviceActivity target;
    /**
     * Kept only so unbind can reach the clicked views; the back and scan views have no activity
     * field.
     */
    private View manualView;
    private View automationView;
    private View backView;
    private View scanView;

    /**
     * Searches the whole decor view for each id.
     */
    public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddDeviceActivity_ViewBinding(AddDeviceActivity target, View source) {
        this.target = target;

        target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_add_dev_content, "field 'lyContent'", LinearLayout.class);
        View view;
        // The tab's single lookup sets the field and receives the listener. A missing id or a
        // non-TextView throws at bind time.
        target.tvAddManual = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_add_dev_manual, "field 'tvAddManual' and method 'onClick'"), R.id.tv_add_dev_manual, "field 'tvAddManual'", TextView.class);
        manualView = view;
        // The debouncing listener drops rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAddAutoomation = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_add_dev_automation, "field 'tvAddAutoomation' and method 'onClick'"), R.id.tv_add_dev_automation, "field 'tvAddAutoomation'", TextView.class);
        automationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivManualLine = Utils.findRequiredViewAsType(source, R.id.iv_line_manual_find_dev, "field 'ivManualLine'", ImageView.class);
        target.ivAutomationLine = Utils.findRequiredViewAsType(source, R.id.iv_line_automation_find_dev, "field 'ivAutomationLine'", ImageView.class);
        // A click-only binding: the view is found but not stored on the activity.
        view = Utils.findRequiredView(source, R.id.ly_add_dev_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_scan, "method 'onClick'");
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddDeviceActivity target = this.target;
        // Stops a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lyContent = null;
        target.tvAddManual = null;
        target.tvAddAutoomation = null;
        target.ivManualLine = null;
        target.ivAutomationLine = null;

        View view;
        // Each listener is removed before its reference is dropped, so the views no longer point
        // back to the activity.
        view = manualView;
        view.setOnClickListener(null);
        manualView = null;
        view = automationView;
        view.setOnClickListener(null);
        automationView = null;
        view = backView;
        view.setOnClickListener(null);
        backView = null;
        view = scanView;
        view.setOnClickListener(null);
        scanView = null;
    }
}
