/*
 * Connects a four-scene switch screen's views to the fields of FourSceneSwitchActivity and routes
 * user input back to it. The constructor looks up nine display views and five tappable views
 * inside one source view. Taps on the title-bar back area and all four scene frames go to the
 * activity's onClick, and long presses on the four frames go to onLongClick. The tappable views
 * are kept in fields so that unbind, which may run only once, can take every listener off again.
 */
package com.norrovel.smarthome.activity.device.ctrl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class FourSceneSwitchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value marks the binding as
   * already undone.
   */
  private FourSceneSwitchActivity target;

  /**
   * Back-button view, held only so unbind can remove its click listener.
   */
  private View view7f0a0525;

  /**
   * The four fields below hold the scene frames, each of which carries both a click and a
   * long-click listener that unbind must remove.
   */
  private View view7f0a0291;

  private View view7f0a0293;

  private View view7f0a0292;

  private View view7f0a0290;

  /**
   * Searches the activity's whole window through its decor view, so it must be called after the
   * layout has been set, or the required lookups fail.
   */
  public FourSceneSwitchActivity_ViewBinding(FourSceneSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception naming the field or method when the id is missing
   * from the source tree or the view has the wrong type, so a layout change that drops one of
   * these ids breaks binding at once.
   */
  public FourSceneSwitchActivity_ViewBinding(final FourSceneSwitchActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.ivSwitchOne = Utils.findRequiredViewAsType(source, R.id.iv_switch_four_one, "field 'ivSwitchOne'", ImageView.class);
    target.ivSwitchTwo = Utils.findRequiredViewAsType(source, R.id.iv_switch_four_two, "field 'ivSwitchTwo'", ImageView.class);
    target.ivSwitchThree = Utils.findRequiredViewAsType(source, R.id.iv_switch_four_three, "field 'ivSwitchThree'", ImageView.class);
    target.ivSwitchFour = Utils.findRequiredViewAsType(source, R.id.iv_switch_four_four, "field 'ivSwitchFour'", ImageView.class);
    target.tvSwitchOneName = Utils.findRequiredViewAsType(source, R.id.tv_switch_four_one, "field 'tvSwitchOneName'", TextView.class);
    target.tvSwitchTwoName = Utils.findRequiredViewAsType(source, R.id.tv_switch_four_two, "field 'tvSwitchTwoName'", TextView.class);
    target.tvSwitchThreeName = Utils.findRequiredViewAsType(source, R.id.tv_switch_four_three, "field 'tvSwitchThreeName'", TextView.class);
    target.tvSwitchFourName = Utils.findRequiredViewAsType(source, R.id.tv_switch_four_four, "field 'tvSwitchFourName'", TextView.class);
    // The back area only takes taps; the debouncing listener drops repeat taps that arrive before
    // it re-arms, so a double tap does not reach onClick twice.
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
    view7f0a0525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each scene frame gets the same pair of listeners, and the activity tells the frames apart by
    // the view id passed in.
    view = Utils.findRequiredView(source, R.id.fl_switch_scene_one, "method 'onClick' and method 'onLongClick'");
    view7f0a0291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity's return value is passed through; returning true consumes the long press, so no
    // click is also sent for it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_switch_scene_two, "method 'onClick' and method 'onLongClick'");
    view7f0a0293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_switch_scene_three, "method 'onClick' and method 'onLongClick'");
    view7f0a0292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_switch_scene_four, "method 'onClick' and method 'onLongClick'");
    view7f0a0290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FourSceneSwitchActivity target = this.target;
    // A second call finds target already null and throws, so callers must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSwitchOne = null;
    target.ivSwitchTwo = null;
    target.ivSwitchThree = null;
    target.ivSwitchFour = null;
    target.tvSwitchOneName = null;
    target.tvSwitchTwoName = null;
    target.tvSwitchThreeName = null;
    target.tvSwitchFourName = null;

    // Listeners are removed before the view references are dropped, because afterwards the fields
    // could no longer reach the views.
    view7f0a0525.setOnClickListener(null);
    view7f0a0525 = null;
    view7f0a0291.setOnClickListener(null);
    view7f0a0291.setOnLongClickListener(null);
    view7f0a0291 = null;
    view7f0a0293.setOnClickListener(null);
    view7f0a0293.setOnLongClickListener(null);
    view7f0a0293 = null;
    view7f0a0292.setOnClickListener(null);
    view7f0a0292.setOnLongClickListener(null);
    view7f0a0292 = null;
    view7f0a0290.setOnClickListener(null);
    view7f0a0290.setOnLongClickListener(null);
    view7f0a0290 = null;
  }
}
