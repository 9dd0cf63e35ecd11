/*
 * Binds AddDeviceByScanActivity's title field and routes taps on the back view to its onClick.
 * unbind clears the field, detaches the listener and can run only once.
 */
package com.norrovel.smarthome.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class AddDeviceByScanActivity_ViewBinding implements Unbinder {
    private AddDeviceByScanActivity target;
    /**
     * The back view is kept only so unbind can remove its listener.
     */
    private View backView;

    /**
     * Uses the decor view, so the ids must be in the activity's content.
     */
    public AddDeviceByScanActivity_ViewBinding(AddDeviceByScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddDeviceByScanActivity_ViewBinding(AddDeviceByScanActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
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
        AddDeviceByScanActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        View view;
        view = backView;
        view.setOnClickListener(null);
        backView = null;
    }
}
