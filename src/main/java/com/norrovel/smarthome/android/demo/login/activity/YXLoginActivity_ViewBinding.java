/*
 * Connects YXLoginActivity to its layout. It finds the account and password fields and the login
 * view and assigns them to the activity's fields. The login view and the back view route clicks to
 * the activity's onClick through debouncing listeners. unbind clears the fields and listeners
 * once; a second call throws IllegalStateException.
 */
package com.norrovel.smarthome.android.demo.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class YXLoginActivity_ViewBinding implements Unbinder {
  private YXLoginActivity target;

  private View view2131364275;

  private View view2131363070;

  public YXLoginActivity_ViewBinding(YXLoginActivity target) {
    // The decor view serves as the root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public YXLoginActivity_ViewBinding(final YXLoginActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'etAccount'", EditText.class);
    target.etAccountPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etAccountPwd'", EditText.class);
    // The login view is both the tvLogin field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_login_action, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login_action, "field 'tvLogin'", TextView.class);
    view2131364275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_login_back, "method 'onClick'");
    view2131363070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YXLoginActivity target = this.target;
    // After the first unbind target is null, so this check rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etAccountPwd = null;
    target.tvLogin = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    view2131364275.setOnClickListener(null);
    view2131364275 = null;
    view2131363070.setOnClickListener(null);
    view2131363070 = null;
  }
}
