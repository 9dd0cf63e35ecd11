/*
 * Connects MultiSwitchTwoActivity's annotated fields and handlers to its layout. The constructor
 * looks up each required view under source and assigns the nine view fields. It attaches click
 * listeners that forward to target.OnClick, and on the two channel frames also long-click
 * listeners that forward to target.onLongClick. Each view that gets a listener is kept in a field
 * so unbind can detach it. unbind clears the target's fields and these listeners; after a first
 * call, a second one throws IllegalStateException.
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

public class MultiSwitchTwoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MultiSwitchTwoActivity target;

  /**
   * These six fields hold the views that received listeners, so unbind can remove the listeners
   * from them.
   */
  private View view2131362841;

  private View view2131362842;

  private View view2131362434;

  private View view2131363109;

  private View view2131362433;

  private View view2131363530;

  public MultiSwitchTwoActivity_ViewBinding(MultiSwitchTwoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have set its
    // content view; onCreate binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MultiSwitchTwoActivity_ViewBinding(final MultiSwitchTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing from the layout or has
    // another type; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_switch_two_first, "field 'ivFirst'", ImageView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_switch_two_second, "field 'ivSecond'", ImageView.class);
    target.ivLeftToRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_to_right_icon, "field 'ivLeftToRightIcon'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.lyLeftToRight = Utils.findRequiredViewAsType(source, R.id.ly_left_to_right_icon, "field 'lyLeftToRight'", LinearLayout.class);
    target.tvFirstRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_two_first, "field 'tvFirstRoomName'", TextView.class);
    target.tvSecondRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_two_second, "field 'tvSecondRoomName'", TextView.class);
    // The all-switch is both a bound field and a click target, so it is found once, cast for the
    // field and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_two_multiswtich_all_ctrl, "field 'ivAllSwitch' and method 'OnClick'");
    target.ivAllSwitch = Utils.castView(view, R.id.iv_two_multiswtich_all_ctrl, "field 'ivAllSwitch'", ImageView.class);
    view2131362841 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the tap to the
    // activity's OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The timer view gets only a click listener and no field; OnClick treats its id as the default
    // case.
    view = Utils.findRequiredView(source, R.id.iv_two_multiswtich_timer, "method 'OnClick'");
    view2131362842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_multiswitch_two_second, "method 'OnClick' and method 'onLongClick'");
    view2131362434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Returns the activity's result, so a true from onLongClick consumes the press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'OnClick'");
    view2131363109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_multiswitch_two_first, "method 'OnClick' and method 'onLongClick'");
    view2131362433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_titlebar_right, "method 'OnClick'");
    view2131363530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MultiSwitchTwoActivity target = this.target;
    // Guards against a second unbind; the target is cleared before any other work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.ivLeftToRightIcon = null;
    target.ivRightIcon = null;
    target.lyLeftToRight = null;
    target.tvFirstRoomName = null;
    target.tvSecondRoomName = null;
    target.ivAllSwitch = null;

    // Each stored view has its listeners set to null, so the views no longer reference listeners
    // that point at the activity; the two frames lose both listeners.
    view2131362841.setOnClickListener(null);
    view2131362841 = null;
    view2131362842.setOnClickListener(null);
    view2131362842 = null;
    view2131362434.setOnClickListener(null);
    view2131362434.setOnLongClickListener(null);
    view2131362434 = null;
    view2131363109.setOnClickListener(null);
    view2131363109 = null;
    view2131362433.setOnClickListener(null);
    view2131362433.setOnLongClickListener(null);
    view2131362433 = null;
    view2131363530.setOnClickListener(null);
    view2131363530 = null;
  }
}
