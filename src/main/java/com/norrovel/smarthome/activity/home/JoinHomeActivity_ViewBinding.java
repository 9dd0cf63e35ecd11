/*
 * Connects a JoinHomeActivity to its layout. The constructor finds the title text, the code input
 * and two clickable views, fills the activity's fields and sends both clicks to the activity's
 * onClick, and unbind undoes all of it. The one-argument constructor searches from the window's
 * decor view, so the activity's content view must already be set.
 */
package com.norrovel.smarthome.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class JoinHomeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the binding as already released, so a second unbind
     * throws.
     */
    private JoinHomeActivity target;
    private View view7f0a0525;
    private View view7f0a0a70;

    public JoinHomeActivity_ViewBinding(JoinHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JoinHomeActivity_ViewBinding(final JoinHomeActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_join_home_code, "field 'etCode'", EditText.class);
        View view;
        // Both listeners are DebouncingOnClickListener instances, which drop rapid repeat clicks.
        // Both call the same onClick, which tells the views apart by id.
        view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
        view7f0a0525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sumbit_join_home_code, "method 'onClick'");
        view7f0a0a70 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JoinHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etCode = null;

        view7f0a0525.setOnClickListener(null);
        view7f0a0525 = null;
        view7f0a0a70.setOnClickListener(null);
        view7f0a0a70 = null;
    }
}
