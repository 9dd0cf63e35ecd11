/*
 * Connects AddGatwwayZigbeeDevActivity's annotated fields and its OnClick handler to real views.
 * The two-argument constructor looks up each ID under the source view, assigns tvTitle and
 * ivPowerPoint, and attaches debounced listeners that forward clicks to OnClick. The one-argument
 * form uses the activity's window decor view as the source. unbind undoes all of this and can
 * succeed only once, because it clears target on the first call.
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

public class AddGatwwayZigbeeDevActivity_ViewBinding implements Unbinder {
    private AddGatwwayZigbeeDevActivity target;

    /**
     * Back-button view, kept so that unbind can detach its listener.
     */
    private View view2131363109;

    /**
     * Next-button view, kept for the same reason.
     */
    private View view2131361937;

    @UiThread
    public AddGatwwayZigbeeDevActivity_ViewBinding(AddGatwwayZigbeeDevActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGatwwayZigbeeDevActivity_ViewBinding(final AddGatwwayZigbeeDevActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the ID is absent or the view has another type, so a
        // broken layout fails here at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        target.ivPowerPoint = Utils.findRequiredViewAsType(source, R.id.iv_add_dev_power_point_status, "field 'ivPowerPoint'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.add_sub_zigbee_dev_next, "method 'OnClick'");
        view2131361937 = view;
        // The debouncing listener ignores a click that follows another before the UI thread has
        // moved on, so a double tap cannot open two search screens.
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
        AddGatwwayZigbeeDevActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivPowerPoint = null;

        // Detaching the listeners drops the anonymous classes, which capture the activity.
        view2131361937.setOnClickListener(null);
        view2131361937 = null;
        view2131363109.setOnClickListener(null);
        view2131363109 = null;
    }
}
