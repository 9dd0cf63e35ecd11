/*
 * Binds AddSubZigbeeDevActivity's two view fields and routes clicks on the back and next buttons
 * to its OnClick method. The two-argument constructor looks up each ID under the source view. The
 * one-argument constructor passes the activity's decor view as that source. unbind nulls the
 * fields, detaches both listeners and clears target, so a second call throws.
 */
package com.norrovel.smarthome.activity.add.dev;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class AddSubZigbeeDevActivity_ViewBinding implements Unbinder {
    private AddSubZigbeeDevActivity target;

    /**
     * Back-button view, held until unbind.
     */
    private View view2131363109;

    /**
     * Next-button view, held until unbind.
     */
    private View view2131361937;

    @UiThread
    public AddSubZigbeeDevActivity_ViewBinding(AddSubZigbeeDevActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSubZigbeeDevActivity_ViewBinding(final AddSubZigbeeDevActivity target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if the layout lacks this ID or the view is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        target.ivPowerPoint = Utils.findRequiredViewAsType(source, R.id.iv_add_dev_power_point_status, "field 'ivPowerPoint'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.add_sub_zigbee_dev_next, "method 'OnClick'");
        view2131361937 = view;
        // Clicks are debounced: a second click arriving before the UI thread has moved on is
        // dropped, so startActivityForResult cannot fire twice from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'OnClick'");
        view2131363109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddSubZigbeeDevActivity target = this.target;
        // target doubles as the bound flag; null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivPowerPoint = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous classes.
        view2131361937.setOnClickListener(null);
        view2131361937 = null;
        view2131363109.setOnClickListener(null);
        view2131363109 = null;
    }
}
