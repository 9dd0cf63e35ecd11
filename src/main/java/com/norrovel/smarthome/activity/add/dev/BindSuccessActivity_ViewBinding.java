/*
 * Binds BindSuccessActivity's four view fields and routes clicks on the name, view-device and back
 * views to OnClick. The name view serves both as a field and as a click target, so it is looked up
 * once and then cast. The two-argument constructor looks up views under the given source. The
 * one-argument constructor uses the decor view as that source. unbind clears fields and listeners
 * once and throws if called again.
 */
package com.norrovel.smarthome.activity.add.dev;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class BindSuccessActivity_ViewBinding implements Unbinder {
    private BindSuccessActivity target;

    /**
     * Device-name view, which is also the rename click target, kept for unbind.
     */
    private View view2131364122;

    /**
     * View-device button, kept for unbind.
     */
    private View view2131364513;

    /**
     * Back-button view, kept for unbind.
     */
    private View view2131363109;

    @UiThread
    public BindSuccessActivity_ViewBinding(BindSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindSuccessActivity_ViewBinding(final BindSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        // One lookup serves both the field and the click handler, so the description names both
        // for the error message thrown when the ID is missing.
        view = Utils.findRequiredView(source, R.id.tv_dev_name_default, "field 'tvName' and method 'OnClick'");
        // castView throws if this ID is bound to a view that is not a TextView.
        target.tvName = Utils.castView(view, R.id.tv_dev_name_default, "field 'tvName'", TextView.class);
        view2131364122 = view;
        // Debouncing means a double tap on the name starts only one rename.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_dev_bind_succ_icon, "field 'ivIcon'", ImageView.class);
        // rvAllRooms must be assigned before the activity's initViews sets its layout manager and
        // adapter.
        target.rvAllRooms = Utils.findRequiredViewAsType(source, R.id.rv_all_rooms, "field 'rvAllRooms'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_view_device, "method 'OnClick'");
        view2131364513 = view;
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
        BindSuccessActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvName = null;
        target.ivIcon = null;
        target.rvAllRooms = null;

        // Listeners are detached before the references are dropped, so the views no longer keep
        // the activity reachable.
        view2131364122.setOnClickListener(null);
        view2131364122 = null;
        view2131364513.setOnClickListener(null);
        view2131364513 = null;
        view2131363109.setOnClickListener(null);
        view2131363109 = null;
    }
}
