/*
 * Binds SceneMultiSwitchOneActivity's twelve view fields and seven click targets from a root view,
 * and releases them in unbind(). Each click target gets a debouncing listener that forwards to the
 * activity's single OnClick(View), whose switch on the view id decides the action. The seven ids
 * wired here are the ones listed in that method's @OnClick annotation. Views with a listener are
 * also kept in private fields, so unbind() can detach them after the activity's fields are
 * cleared.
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

public class SceneMultiSwitchOneActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind(), which uses null as the sign that bindings were already cleared.
   */
  private SceneMultiSwitchOneActivity target;

  private View lyLeftToRightView;

  private View ivSwitchOneView;

  private View lyTitleRightTxtView;

  private View lySceneSelView;

  private View lyTimerView;

  /**
   * rl_titlebar_right and ly_titlebar_back have no activity field, so these two references are
   * unbind()'s only handles on them.
   */
  private View rlTitlebarRightView;

  private View lyTitlebarBackView;

  public SceneMultiSwitchOneActivity_ViewBinding(SceneMultiSwitchOneActivity target) {
    // Searches from the window's decor view, so the content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public SceneMultiSwitchOneActivity_ViewBinding(final SceneMultiSwitchOneActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field or method when the id is
    // missing or of another class, so the layout must contain every id bound here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.ivLeftToRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_to_right_icon, "field 'ivLeftToRightIcon'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_left_to_right_icon, "field 'lyLeftToRight' and method 'OnClick'");
    target.lyLeftToRight = Utils.castView(view, R.id.ly_left_to_right_icon, "field 'lyLeftToRight'", LinearLayout.class);
    lyLeftToRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // ivSwitchOne is both a field and a click target; one lookup feeds the cast field, the private
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.iv_multiswitch_one, "field 'ivSwitchOne' and method 'OnClick'");
    target.ivSwitchOne = Utils.castView(view, R.id.iv_multiswitch_one, "field 'ivSwitchOne'", ImageView.class);
    ivSwitchOneView = view;
    // Clicks repeated before the main thread re-enables clicking are dropped, so one tap toggles
    // the switch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_one_switch_dev_name, "field 'tvRoomName'", TextView.class);
    target.flCtrl = Utils.findRequiredViewAsType(source, R.id.fl_multiswitch_one, "field 'flCtrl'", FrameLayout.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_title_bar_right_txt, "field 'lyTitleRightTxt' and method 'OnClick'");
    target.lyTitleRightTxt = Utils.castView(view, R.id.ly_title_bar_right_txt, "field 'lyTitleRightTxt'", LinearLayout.class);
    lyTitleRightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_multiswch_one_scene_sel, "field 'lySceneSel' and method 'OnClick'");
    target.lySceneSel = Utils.castView(view, R.id.ly_multiswch_one_scene_sel, "field 'lySceneSel'", LinearLayout.class);
    lySceneSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivSwitchSel = Utils.findRequiredViewAsType(source, R.id.iv_scene_multich_one, "field 'ivSwitchSel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_switch_one_timer, "field 'lyTimer' and method 'OnClick'");
    target.lyTimer = Utils.castView(view, R.id.ly_switch_one_timer, "field 'lyTimer'", LinearLayout.class);
    lyTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The title-bar right area and the right-text row both reach the same save branch of OnClick.
    view = Utils.findRequiredView(source, R.id.rl_titlebar_right, "method 'OnClick'");
    rlTitlebarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'OnClick'");
    lyTitlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SceneMultiSwitchOneActivity target = this.target;
    // Calling unbind() twice throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeftToRightIcon = null;
    target.ivRightIcon = null;
    target.lyLeftToRight = null;
    target.ivSwitchOne = null;
    target.tvRoomName = null;
    target.flCtrl = null;
    target.tvTitleRight = null;
    target.lyTitleRightTxt = null;
    target.lySceneSel = null;
    target.ivSwitchSel = null;
    target.lyTimer = null;

    // Removing each listener drops the anonymous class's reference to the activity, which it
    // captured as the final target.
    lyLeftToRightView.setOnClickListener(null);
    lyLeftToRightView = null;
    ivSwitchOneView.setOnClickListener(null);
    ivSwitchOneView = null;
    lyTitleRightTxtView.setOnClickListener(null);
    lyTitleRightTxtView = null;
    lySceneSelView.setOnClickListener(null);
    lySceneSelView = null;
    lyTimerView.setOnClickListener(null);
    lyTimerView = null;
    rlTitlebarRightView.setOnClickListener(null);
    rlTitlebarRightView = null;
    lyTitlebarBackView.setOnClickListener(null);
    lyTitlebarBackView = null;
  }
}
