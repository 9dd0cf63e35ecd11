/*
 * Binds the member detail screen. The name view is both a field and a click target, the mobile and
 * role views are plain fields, and the OK and delete views only forward clicks. Every click goes
 * through a debounced listener to the activity's single onClick. unbind clears the three fields
 * and the three listeners, and throws if called twice.
 */
package com.norrovel.smarthome.activity.home.member;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class SubUserDetailActivity_ViewBinding implements Unbinder {
    private SubUserDetailActivity target;
    /**
     * Held only so unbind can detach the listener; each of these three fields matches one
     * clickable id.
     */
    private View view7f0a09bd;
    private View view7f0a09bb;
    private View view7f0a090b;

    public SubUserDetailActivity_ViewBinding(SubUserDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubUserDetailActivity_ViewBinding(final SubUserDetailActivity target, View source) {
        this.target = target;

        View view;
        // The name view is found once and then cast, because the same view serves as the
        // tvUserName field and as a click target; castView throws if it is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_member_name, "field 'tvUserName' and method 'onClick'");
        target.tvUserName = Utils.castView(view, R.id.tv_member_name, "field 'tvUserName'", TextView.class);
        view7f0a09bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_member_mobile, "field 'tvUserMobile'", TextView.class);
        target.tvUserRole = Utils.findRequiredViewAsType(source, R.id.tv_member_role_txt, "field 'tvUserRole'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_member_detail_ok, "method 'onClick'");
        view7f0a09bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_del_member, "method 'onClick'");
        view7f0a090b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubUserDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserName = null;
        target.tvUserMobile = null;
        target.tvUserRole = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the released activity.
        view7f0a09bd.setOnClickListener(null);
        view7f0a09bd = null;
        view7f0a09bb.setOnClickListener(null);
        view7f0a09bb = null;
        view7f0a090b.setOnClickListener(null);
        view7f0a090b = null;
    }
}
