/*
 * Wires BindFailedActivity: it binds tvTitle and routes clicks on three buttons (back, retry and
 * problem-solving) to onClick. The two-argument constructor looks up each ID under the source
 * view. The one-argument form uses the activity's decor view as the source. unbind reverses this
 * once and throws if called again.
 */
package com.norrovel.smarthome.activity.add.dev;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class BindFailedActivity_ViewBinding implements Unbinder {
    private BindFailedActivity target;

    /**
     * Back-button view, kept so unbind can detach its listener.
     */
    private View view2131363109;

    /**
     * Problem-solving button view, kept for unbind.
     */
    private View view2131364439;

    /**
     * Retry button view, kept for unbind.
     */
    private View view2131364416;

    @UiThread
    public BindFailedActivity_ViewBinding(BindFailedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindFailedActivity_ViewBinding(final BindFailedActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        // The description string only feeds the exception message thrown when the ID is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
        view2131363109 = view;
        // The debounced listener ignores a click that follows another before the UI thread has
        // moved on, so finish or setResult is not triggered twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_slving_problem, "method 'onClick'");
        view2131364439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_retry, "method 'onClick'");
        view2131364416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindFailedActivity target = this.target;
        // target serves as the bound flag: it is non-null only between construction and the first
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        // Listeners are detached before the fields are nulled, because the fields are the only
        // references to these views.
        view2131363109.setOnClickListener(null);
        view2131363109 = null;
        view2131364439.setOnClickListener(null);
        view2131364439 = null;
        view2131364416.setOnClickListener(null);
        view2131364416 = null;
    }
}
