/*
 * Connects RegisterSmsCodeActivity to its layout. The constructor finds the pin field and the back
 * view under a root view and assigns the pin field to the activity's code field. Clicks on the
 * back view go to the activity's onClick through a debouncing listener. unbind undoes both once;
 * calling it again throws IllegalStateException.
 */
package com.norrovel.smarthome.android.demo.login.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.norrovel.smarthome.R;

public class RegisterSmsCodeActivity_ViewBinding implements Unbinder {
  private RegisterSmsCodeActivity target;

  private View view2131363025;

  public RegisterSmsCodeActivity_ViewBinding(RegisterSmsCodeActivity target) {
    // With only the activity given, the root searched is the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSmsCodeActivity_ViewBinding(final RegisterSmsCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this lookup fail, so the layout must hold a
    // PinEntryEditText under this id.
    target.code = Utils.findRequiredViewAsType(source, R.id.pee_reginter_code, "field 'code'", PinEntryEditText.class);
    view = Utils.findRequiredView(source, R.id.ly_back_in_input_sms_code, "method 'onClick'");
    view2131363025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSmsCodeActivity target = this.target;
    // Clearing target first makes a second unbind hit the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code = null;

    view2131363025.setOnClickListener(null);
    view2131363025 = null;
  }
}
