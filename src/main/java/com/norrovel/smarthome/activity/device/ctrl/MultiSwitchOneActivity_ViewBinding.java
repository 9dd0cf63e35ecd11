/*
 * Connects MultiSwitchOneActivity's views to its fields and routes input back to it. The
 * constructor searches one source view and binds seven fields. Taps on five views go to OnClick,
 * and a long press on the switch image goes to onLongClick. Views that carry listeners are kept in
 * their own fields, and unbind clears the activity's fields, detaches those listeners and may run
 * only once.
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

public class MultiSwitchOneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MultiSwitchOneActivity target;

  private View view7f0a04fb;

  private View view7f0a03ab;

  private View view7f0a0520;

  private View view7f0a06ca;

  private View view7f0a0525;

  public MultiSwitchOneActivity_ViewBinding(MultiSwitchOneActivity target) {
    // Looks up views across the whole window, so it needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The display-only fields are looked up with a typed lookup; views that also take input are
   * found first and then type-checked, because the same view object is needed for both the field
   * and the listener.
   */
  public MultiSwitchOneActivity_ViewBinding(final MultiSwitchOneActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.ivLeftToRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_to_right_icon, "field 'ivLeftToRightIcon'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    // This area is both a field and a tap target, so the found view is cast for the field and kept
    // untyped for unbind.
    view = Utils.findRequiredView(source, R.id.ly_left_to_right_icon, "field 'lyLeftToRight' and method 'OnClick'");
    target.lyLeftToRight = Utils.castView(view, R.id.ly_left_to_right_icon, "field 'lyLeftToRight'", LinearLayout.class);
    view7f0a04fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The switch image has three roles: field, tap target and long-press target, and both
    // listeners are stored so unbind can clear them.
    view = Utils.findRequiredView(source, R.id.iv_multiswitch_one, "field 'ivSwitchOne', method 'OnClick', and method 'onLongClick'");
    target.ivSwitchOne = Utils.castView(view, R.id.iv_multiswitch_one, "field 'ivSwitchOne'", ImageView.class);
    view7f0a03ab = view;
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
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_one_switch_dev_name, "field 'tvRoomName'", TextView.class);
    target.lysceneSel = Utils.findRequiredViewAsType(source, R.id.ly_multiswch_one_scene_sel, "field 'lysceneSel'", LinearLayout.class);
    // Timer area and right title-bar area are tap-only and are not exposed as activity fields.
    view = Utils.findRequiredView(source, R.id.ly_switch_one_timer, "method 'OnClick'");
    view7f0a0520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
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
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'OnClick'");
    view7f0a0525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MultiSwitchOneActivity target = this.target;
    // Calling unbind twice throws, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeftToRightIcon = null;
    target.ivRightIcon = null;
    target.lyLeftToRight = null;
    target.ivSwitchOne = null;
    target.tvRoomName = null;
    target.lysceneSel = null;

    // Detaching listeners removes the views' references to the activity held through the anonymous
    // classes.
    view7f0a04fb.setOnClickListener(null);
    view7f0a04fb = null;
    view7f0a03ab.setOnClickListener(null);
    view7f0a03ab.setOnLongClickListener(null);
    view7f0a03ab = null;
    view7f0a0520.setOnClickListener(null);
    view7f0a0520 = null;
    view7f0a06ca.setOnClickListener(null);
    view7f0a06ca = null;
    view7f0a0525.setOnClickListener(null);
    view7f0a0525 = null;
  }
}
