/*
 * Binds AboutActivity's two text fields and routes clicks on the back button and the privacy row
 * to its onClick. It stores those two views so unbind can detach their debouncing listeners.
 * unbind clears the fields and listeners and throws if called again.
 */
package com.norrovel.smarthome.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

/**
 * 关于我们
 */
public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View view7f0a0525;
    private View view7f0a0657;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // Searches from the decor view, so setContentView must run first, as it does in
        // AboutActivity.onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // Both views are required; a missing id or a view that is not a TextView makes binding
        // throw.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        target.tvCurVersion = Utils.findRequiredViewAsType(source, R.id.tv_cur_version, "field 'tvCurVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
        view7f0a0525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_privacy, "method 'onClick'");
        view7f0a0657 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvCurVersion = null;

        view7f0a0525.setOnClickListener(null);
        view7f0a0525 = null;
        view7f0a0657.setOnClickListener(null);
        view7f0a0657 = null;
    }
}
