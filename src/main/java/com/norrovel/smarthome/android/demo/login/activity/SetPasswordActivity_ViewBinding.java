/*
 * Connects SetPasswordActivity to its layout. It finds the two password fields and the confirm
 * view and assigns them to the activity's fields. The confirm view and the back view both route
 * clicks to the activity's onClick through debouncing listeners. unbind clears the three fields
 * and both listeners once; a second call throws IllegalStateException.
 */
package com.norrovel.smarthome.android.demo.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View view2131364363;

  private View view2131363023;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // The decor view is searched, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etSetPassword = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etSetPassword'", EditText.class);
    target.etSetConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_pwd, "field 'etSetConfirmPassword'", EditText.class);
    // The confirm view is used twice: it fills the tvFinish field and it also takes the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_pwd_confirm, "field 'tvFinish' and method 'onClick'");
    // castView requires the found view to be a TextView, or the binding fails.
    target.tvFinish = Utils.castView(view, R.id.tv_pwd_confirm, "field 'tvFinish'", TextView.class);
    view2131364363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_back_in_input_new_pwd, "method 'onClick'");
    view2131363023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // Guards against unbinding twice; target is cleared right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSetPassword = null;
    target.etSetConfirmPassword = null;
    target.tvFinish = null;

    // Listeners are removed before the stored views are dropped, so the views no longer hold the
    // activity.
    view2131364363.setOnClickListener(null);
    view2131364363 = null;
    view2131363023.setOnClickListener(null);
    view2131363023 = null;
  }
}
