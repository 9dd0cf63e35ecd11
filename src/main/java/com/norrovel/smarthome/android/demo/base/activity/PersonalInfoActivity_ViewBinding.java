/*
 * Connects the personal-info activity to its views. The constructor assigns the nickname and phone
 * text views to the activity's fields. It then attaches debounced click listeners to the rename
 * row, the reset-password row and the logout button, and these forward to the matching activity
 * methods. unbind clears all of this and may be called only once.
 */
package com.norrovel.smarthome.android.demo.base.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  private View viewRenickname;

  private View viewResetPassword;

  private View viewLogout;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing, and the quoted text names the field in the
    // error.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_renickname, "field 'mNickName'", TextView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_renickname, "method 'onClickRenickname'");
    // The view is kept so that unbind can detach its listener later.
    viewRenickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRenickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reset_login_pwd, "method 'onClickResetPassword'");
    viewResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickResetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickName = null;
    target.mPhoneView = null;

    viewRenickname.setOnClickListener(null);
    viewRenickname = null;
    viewResetPassword.setOnClickListener(null);
    viewResetPassword = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
