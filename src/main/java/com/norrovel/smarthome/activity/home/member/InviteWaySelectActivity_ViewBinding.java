/*
 * Hooks the invite screen's two option views to its onClick through debounced listeners, and keeps
 * the views so unbind can detach the listeners. The screen has no bound fields, so unbind only
 * clears the listeners and the held views.
 */
package com.norrovel.smarthome.activity.home.member;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class InviteWaySelectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call finds null here and throws
     * IllegalStateException.
     */
    private InviteWaySelectActivity target;
    private View view7f0a04e7;
    private View view7f0a04e8;

    public InviteWaySelectActivity_ViewBinding(InviteWaySelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InviteWaySelectActivity_ViewBinding(final InviteWaySelectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, so both option views must exist
        // in activity_invite_way.
        view = Utils.findRequiredView(source, R.id.ly_home_invite_copy, "method 'onClick'");
        view7f0a04e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_home_invite_wechat, "method 'onClick'");
        view7f0a04e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InviteWaySelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f0a04e7.setOnClickListener(null);
        view7f0a04e7 = null;
        view7f0a04e8.setOnClickListener(null);
        view7f0a04e8 = null;
    }
}
