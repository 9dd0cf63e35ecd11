/*
 * Connects ALoginActivity's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each required view by id and assigns the typed ones to the activity's
 * package-private fields. It also gives every clickable view a debouncing listener that forwards
 * to the activity's onClick. The view fields keep those clickable views so unbind can detach their
 * listeners. unbind clears everything and may run only once.
 */
package com.norrovel.smarthome.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class ALoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private ALoginActivity target;

    /**
     * Each of these holds one clickable view so that unbind can remove its listener later.
     */
    private View view7f0a09b5;
    private View view7f0a0500;
    private View view7f0a04ff;
    private View view7f0a0a99;
    private View view7f0a0514;
    private View view7f0a0501;
    private View view7f0a0a04;

    public ALoginActivity_ViewBinding(ALoginActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set, which ALoginActivity does by calling setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public ALoginActivity_ViewBinding(final ALoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type, so a layout edit that drops one of these ids breaks the screen as soon as
        // it opens.
        target.linePwd = Utils.findRequiredViewAsType(source, R.id.v_login_password_line, "field 'linePwd'", TextView.class);
        target.lineAccount = Utils.findRequiredViewAsType(source, R.id.v_login_account_line, "field 'lineAccount'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etPhone'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etPwd'", EditText.class);
        target.ivLoginDef = Utils.findRequiredViewAsType(source, R.id.iv_login_def, "field 'ivLoginDef'", ImageView.class);
        target.ivPwdVisibleStatus = Utils.findRequiredViewAsType(source, R.id.iv_login_pwd_visibles_status, "field 'ivPwdVisibleStatus'", ImageView.class);
        // tv_login_user is both a field and a click target, so it is looked up once, cast for the
        // field and then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_login_user, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.tv_login_user, "field 'tvLogin'", TextView.class);
        view7f0a09b5 = view;
        // The debouncing listener ignores further clicks until the previous one has been handled,
        // so a quick double tap does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining ids are click targets only; each gets the same forwarding listener, and
        // the activity tells them apart by switching on the view id.
        view = Utils.findRequiredView(source, R.id.ly_login_fogot_pwd, "method 'onClick'");
        view7f0a0500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_login_def, "method 'onClick'");
        view7f0a04ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
        view7f0a0a99 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_register_in_login, "method 'onClick'");
        view7f0a0514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_login_pwd_visible_status, "method 'onClick'");
        view7f0a0501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClick'");
        view7f0a0a04 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ALoginActivity target = this.target;
        // A second call throws instead of running again on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views of its layout.
        target.linePwd = null;
        target.lineAccount = null;
        target.etPhone = null;
        target.etPwd = null;
        target.ivLoginDef = null;
        target.ivPwdVisibleStatus = null;
        target.tvLogin = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners that point back at the activity.
        view7f0a09b5.setOnClickListener(null);
        view7f0a09b5 = null;
        view7f0a0500.setOnClickListener(null);
        view7f0a0500 = null;
        view7f0a04ff.setOnClickListener(null);
        view7f0a04ff = null;
        view7f0a0a99.setOnClickListener(null);
        view7f0a0a99 = null;
        view7f0a0514.setOnClickListener(null);
        view7f0a0514 = null;
        view7f0a0501.setOnClickListener(null);
        view7f0a0501 = null;
        view7f0a0a04.setOnClickListener(null);
        view7f0a0a04 = null;
    }
}
