/*
 * Connects an AccountAndSecurityActivity to its layout. The constructor finds the title, avatar,
 * nickname and phone views, stores them in the activity's fields, and wires five clickable views
 * to the activity's single onClick. unbind reverses this by nulling those fields and removing each
 * listener. It can run only once, because a second call finds target already null and throws.
 */
package com.norrovel.smarthome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class AccountAndSecurityActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so null afterwards marks this binding as spent.
     */
    private AccountAndSecurityActivity target;
    /**
     * Clickable views are kept here so unbind can remove their listeners. The back,
     * modify-password and log-out views have no field on the activity, so these are the only
     * references to them.
     */
    private View headImgView;
    private View nickView;
    private View backView;
    private View modifyPwdView;
    private View loginOutView;

    /**
     * Uses the window's decor view as the root, so every id must be somewhere in the activity's
     * content.
     */
    public AccountAndSecurityActivity_ViewBinding(AccountAndSecurityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountAndSecurityActivity_ViewBinding(AccountAndSecurityActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        View view;
        // One lookup serves both the field and the click listener. findRequiredView throws if the
        // id is absent, and castView throws if the view is not an ImageView.
        target.ivHeadImg = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_acc_headimg, "field 'ivHeadImg' and method 'onClick'"), R.id.iv_acc_headimg, "field 'ivHeadImg'", ImageView.class);
        headImgView = view;
        // Every listener forwards to the same onClick, which must branch on the view's id. The
        // debouncing base drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNick = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_acc_nick, "field 'tvNick' and method 'onClick'"), R.id.tv_acc_nick, "field 'tvNick'", TextView.class);
        nickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_acc_phone, "field 'tvPhone'", TextView.class);
        // Bound for the click only; no activity field is set.
        view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_modify_acc_pwd, "method 'onClick'");
        modifyPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
        loginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountAndSecurityActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivHeadImg = null;
        target.tvNick = null;
        target.tvPhone = null;

        View view;
        view = headImgView;
        view.setOnClickListener(null);
        headImgView = null;
        view = nickView;
        view.setOnClickListener(null);
        nickView = null;
        view = backView;
        view.setOnClickListener(null);
        backView = null;
        view = modifyPwdView;
        view.setOnClickListener(null);
        modifyPwdView = null;
        view = loginOutView;
        view.setOnClickListener(null);
        loginOutView = null;
    }
}
