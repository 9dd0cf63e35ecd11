/*
 * Connects SceneMultiSwitchTwoActivity's @BindView fields and its OnClick handler to the layout.
 * The constructor looks up each id under a root view and assigns the typed view to its field. It
 * gives each of the seven clickable views a DebouncingOnClickListener that forwards the click to
 * target.OnClick. The clickable views are also kept in private fields, so unbind can detach their
 * listeners after clearing every target field. unbind may run only once, because a second call
 * throws IllegalStateException.
 */
package com.norrovel.smarthome.activity.scene.device;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class SceneMultiSwitchTwoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as cleared.
   */
  private SceneMultiSwitchTwoActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; the last four have no
   * matching field on the activity.
   */
  private View lyTitleRightView;
  private View lyOneEditView;
  private View lyTwoEditView;
  private View flSecondView;
  private View lyTitlebarBackView;
  private View flFirstView;
  private View rlTitlebarRightView;

  /**
   * Uses the window's decor view as the root, so every id is searched for across the whole
   * activity window.
   */
  public SceneMultiSwitchTwoActivity_ViewBinding(SceneMultiSwitchTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneMultiSwitchTwoActivity_ViewBinding(final SceneMultiSwitchTwoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_switch_two_first, "field 'ivFirst'", ImageView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_switch_two_second, "field 'ivSecond'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvFirstRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_two_first, "field 'tvFirstRoomName'", TextView.class);
    target.tvSecondRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_two_second, "field 'tvSecondRoomName'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the same View
    // serves the field, the listener and lyTitleRightView.
    view = Utils.findRequiredView(source, R.id.ly_title_bar_right_txt, "field 'lyTitleRight' and method 'OnClick'");
    target.lyTitleRight = Utils.castView(view, R.id.ly_title_bar_right_txt, "field 'lyTitleRight'", LinearLayout.class);
    lyTitleRightView = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so OnClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.lyBottomButton = Utils.findRequiredViewAsType(source, R.id.ly_multiswitch_btm, "field 'lyBottomButton'", LinearLayout.class);
    target.ivSwitchOneSelStatus = Utils.findRequiredViewAsType(source, R.id.iv_scene_multich_two_one, "field 'ivSwitchOneSelStatus'", ImageView.class);
    target.ivSwitchTwoSelStatus = Utils.findRequiredViewAsType(source, R.id.iv_scene_multich_two_two, "field 'ivSwitchTwoSelStatus'", ImageView.class);
    // This row's click toggles channel 1's enabled state in OnClick, which is why it is bound as
    // both a field and a listener.
    view = Utils.findRequiredView(source, R.id.ly_multiswch_two_one_scene_sel, "field 'lyOneEdit' and method 'OnClick'");
    target.lyOneEdit = Utils.castView(view, R.id.ly_multiswch_two_one_scene_sel, "field 'lyOneEdit'", LinearLayout.class);
    lyOneEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_multiswch_two_two_scene_sel, "field 'lyTwoEdit' and method 'OnClick'");
    target.lyTwoEdit = Utils.castView(view, R.id.ly_multiswch_two_two_scene_sel, "field 'lyTwoEdit'", LinearLayout.class);
    lyTwoEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_scene_multich_two_tip, "field 'tvTip'", TextView.class);
    target.flCtrl = Utils.findRequiredViewAsType(source, R.id.fl_multiswitch_two_btn, "field 'flCtrl'", FrameLayout.class);
    // Only the click handler is bound here, since the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.fl_multiswitch_two_second, "method 'OnClick'");
    flSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back control is bound for clicks only; OnClick may remove a new task before finishing.
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'OnClick'");
    lyTitlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_multiswitch_two_first, "method 'OnClick'");
    flFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_titlebar_right, "method 'OnClick'");
    rlTitlebarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and then clears the field, so the fields below can still be nulled
    // and any later call fails the check.
    SceneMultiSwitchTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference held by the activity, so code that reads these fields after
    // unbind sees null.
    target.tvTitle = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.tvTitleRight = null;
    target.tvFirstRoomName = null;
    target.tvSecondRoomName = null;
    target.lyTitleRight = null;
    target.lyBottomButton = null;
    target.ivSwitchOneSelStatus = null;
    target.ivSwitchTwoSelStatus = null;
    target.lyOneEdit = null;
    target.lyTwoEdit = null;
    target.tvTip = null;
    target.flCtrl = null;

    // Each listener is removed before its reference is dropped, so a view that is still attached
    // no longer calls target.OnClick.
    lyTitleRightView.setOnClickListener(null);
    lyTitleRightView = null;
    lyOneEditView.setOnClickListener(null);
    lyOneEditView = null;
    lyTwoEditView.setOnClickListener(null);
    lyTwoEditView = null;
    flSecondView.setOnClickListener(null);
    flSecondView = null;
    lyTitlebarBackView.setOnClickListener(null);
    lyTitlebarBackView = null;
    flFirstView.setOnClickListener(null);
    flFirstView = null;
    rlTitlebarRightView.setOnClickListener(null);
    rlTitlebarRightView = null;
  }
}
