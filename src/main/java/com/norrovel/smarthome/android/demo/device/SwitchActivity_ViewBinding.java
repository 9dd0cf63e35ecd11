/*
 * Binds SwitchActivity's switch image, background, title line, offline view and offline tip from a
 * root view, and makes clicks on the switch image call onClickSwitch. The constructor must run
 * before unbind, and unbind works only once: it clears target first, so a second call finds it
 * null and throws.
 */
package com.norrovel.smarthome.android.demo.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class SwitchActivity_ViewBinding implements Unbinder {
  private SwitchActivity target;

  private View view7f0a0403;

  public SwitchActivity_ViewBinding(SwitchActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SwitchActivity_ViewBinding(final SwitchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mSwitchButton' and method 'onClickSwitch'");
    target.mSwitchButton = Utils.castView(view, R.id.iv_switch, "field 'mSwitchButton'", ImageView.class);
    // Kept so unbind can remove the click listener, which holds the activity.
    view7f0a0403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitch();
      }
    });
    target.mBgView = Utils.findRequiredView(source, R.id.rl_switch_bg, "field 'mBgView'");
    target.mLine = Utils.findRequiredView(source, R.id.v_title_down_line, "field 'mLine'");
    target.mOffLineView = Utils.findRequiredView(source, R.id.v_off_line, "field 'mOffLineView'");
    target.mOffLineTip = Utils.findRequiredViewAsType(source, R.id.network_tip, "field 'mOffLineTip'", TextView.class);
  }

  @Override
  public void unbind() {
    SwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchButton = null;
    target.mBgView = null;
    target.mLine = null;
    target.mOffLineView = null;
    target.mOffLineTip = null;

    // The listener is removed before the reference is dropped so the view no longer calls back
    // into the cleared activity.
    view7f0a0403.setOnClickListener(null);
    view7f0a0403 = null;
  }
}
