/*
 * Connects MultiSwitchThreeActivity's annotated fields and handlers to its layout. The constructor
 * looks up each view under the given root and assigns the eleven view fields. It also attaches
 * click listeners that call target.OnClick and, for the three channel frames, long-click listeners
 * that call target.onLongClick. unbind reverses this: it nulls the fields, removes every listener
 * it added and drops its own references, and it may run only once per instance.
 */
package com.norrovel.smarthome.activity.device.ctrl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class MultiSwitchThreeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private MultiSwitchThreeActivity target;

  /**
   * Each view field here holds a view that received a listener, kept only so unbind can detach
   * that listener later.
   */
  private View view7f0a0411;

  private View view7f0a0412;

  private View view7f0a027e;

  private View view7f0a0525;

  private View view7f0a027d;

  private View view7f0a027f;

  private View view7f0a06ca;

  public MultiSwitchThreeActivity_ViewBinding(MultiSwitchThreeActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView for the
    // activity's layout ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  public MultiSwitchThreeActivity_ViewBinding(final MultiSwitchThreeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_three_switch_first, "field 'ivFirst'", ImageView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_three_switch_second, "field 'ivSecond'", ImageView.class);
    target.ivThird = Utils.findRequiredViewAsType(source, R.id.iv_three_switch_third, "field 'ivThird'", ImageView.class);
    target.ivLeftToRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_to_right_icon, "field 'ivLeftToRightIcon'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.lyLeftToRight = Utils.findRequiredViewAsType(source, R.id.ly_left_to_right_icon, "field 'lyLeftToRight'", LinearLayout.class);
    target.tvSecondRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_three_second, "field 'tvSecondRoomName'", TextView.class);
    target.tvFirstRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_three_first, "field 'tvFirstRoomName'", TextView.class);
    target.tvThirdRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_three_third, "field 'tvThirdRoomName'", TextView.class);
    // ivAllSwitch is both a field and a click target, so its view is found once, cast into the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_three_multiswtich_all_ctrl, "field 'ivAllSwitch' and method 'OnClick'");
    target.ivAllSwitch = Utils.castView(view, R.id.iv_three_multiswtich_all_ctrl, "field 'ivAllSwitch'", ImageView.class);
    view7f0a0411 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick; for the
    // all-switch this sits in front of the 1500 ms guard inside OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three_multiswtich_timer, "method 'OnClick'");
    view7f0a0412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_multiswitch_three_second, "method 'OnClick' and method 'onLongClick'");
    view7f0a027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The activity's result is returned unchanged, so its true for channel frames marks the long
    // press as consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'OnClick'");
    view7f0a0525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_multiswitch_three_first, "method 'OnClick' and method 'onLongClick'");
    view7f0a027d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_multiswitch_three_third, "method 'OnClick' and method 'onLongClick'");
    view7f0a027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_titlebar_right, "method 'OnClick'");
    view7f0a06ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies and clears target first, so a repeated call throws IllegalStateException instead of
    // working on already-cleared fields.
    MultiSwitchThreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThird = null;
    target.ivLeftToRightIcon = null;
    target.ivRightIcon = null;
    target.lyLeftToRight = null;
    target.tvSecondRoomName = null;
    target.tvFirstRoomName = null;
    target.tvThirdRoomName = null;
    target.ivAllSwitch = null;

    // Removing the listeners drops the views' references to the anonymous listeners that hold
    // target. Each channel frame has both its click and long-click listeners removed.
    view7f0a0411.setOnClickListener(null);
    view7f0a0411 = null;
    view7f0a0412.setOnClickListener(null);
    view7f0a0412 = null;
    view7f0a027e.setOnClickListener(null);
    view7f0a027e.setOnLongClickListener(null);
    view7f0a027e = null;
    view7f0a0525.setOnClickListener(null);
    view7f0a0525 = null;
    view7f0a027d.setOnClickListener(null);
    view7f0a027d.setOnLongClickListener(null);
    view7f0a027d = null;
    view7f0a027f.setOnClickListener(null);
    view7f0a027f.setOnLongClickListener(null);
    view7f0a027f = null;
    view7f0a06ca.setOnClickListener(null);
    view7f0a06ca = null;
  }
}
