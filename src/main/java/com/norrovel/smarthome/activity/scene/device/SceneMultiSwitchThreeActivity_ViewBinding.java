/*
 * Connects SceneMultiSwitchThreeActivity's annotated fields and its OnClick handler to the
 * inflated layout. The constructor looks up each required view by id in source, which defaults to
 * the window's decor view, and assigns it to the matching field on target. For the nine clickable
 * ids it installs a debouncing listener that forwards the clicked view to target.OnClick. The
 * constructor must run after setContentView, because every lookup is required and a missing id
 * ends construction with an exception. unbind reverses all of this and may run only once.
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

public class SceneMultiSwitchThreeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SceneMultiSwitchThreeActivity target;

  /**
   * These fields keep every listener-bearing view, including ids with no matching activity field
   * such as the timer and back buttons, so unbind can detach their listeners.
   */
  private View viewRightTxt;

  private View viewTimer;

  private View viewSecond;

  private View viewBack;

  private View viewFirst;

  private View viewThird;

  private View viewOneSel;

  private View viewTwoSel;

  private View viewThreeSel;

  public SceneMultiSwitchThreeActivity_ViewBinding(SceneMultiSwitchThreeActivity target) {
    // This constructor searches the whole window from its decor view, so it only works once the
    // activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  public SceneMultiSwitchThreeActivity_ViewBinding(final SceneMultiSwitchThreeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_three_switch_first, "field 'ivFirst'", ImageView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_three_switch_second, "field 'ivSecond'", ImageView.class);
    target.ivThird = Utils.findRequiredViewAsType(source, R.id.iv_three_switch_third, "field 'ivThird'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivLeftToRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_to_right_icon, "field 'ivLeftToRightIcon'", ImageView.class);
    // The view is found once and then used both as the typed field and as the click source.
    // castView checks that it really is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ly_title_bar_right_txt, "field 'lyTitleRightTxt' and method 'OnClick'");
    target.lyTitleRightTxt = Utils.castView(view, R.id.ly_title_bar_right_txt, "field 'lyTitleRightTxt'", LinearLayout.class);
    viewRightTxt = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to OnClick,
    // which then dispatches by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvSecondRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_three_second, "field 'tvSecondRoomName'", TextView.class);
    target.tvFirstRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_three_first, "field 'tvFirstRoomName'", TextView.class);
    target.tvThirdRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_three_third, "field 'tvThirdRoomName'", TextView.class);
    target.lyBottomButton = Utils.findRequiredViewAsType(source, R.id.ly_multiswitch_three_btm, "field 'lyBottomButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_multiswch_three_one_scene_sel, "field 'lyOneSel' and method 'OnClick'");
    target.lyOneSel = Utils.castView(view, R.id.ly_multiswch_three_one_scene_sel, "field 'lyOneSel'", LinearLayout.class);
    viewOneSel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_multiswch_three_two_scene_sel, "field 'lyTwoSel' and method 'OnClick'");
    target.lyTwoSel = Utils.castView(view, R.id.ly_multiswch_three_two_scene_sel, "field 'lyTwoSel'", LinearLayout.class);
    viewTwoSel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_multiswch_three_three_scene_sel, "field 'lyThreeSel' and method 'OnClick'");
    target.lyThreeSel = Utils.castView(view, R.id.ly_multiswch_three_three_scene_sel, "field 'lyThreeSel'", LinearLayout.class);
    viewThreeSel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivOneSel = Utils.findRequiredViewAsType(source, R.id.iv_scene_multich_three_one, "field 'ivOneSel'", ImageView.class);
    target.ivTwoSel = Utils.findRequiredViewAsType(source, R.id.iv_scene_multich_three_two, "field 'ivTwoSel'", ImageView.class);
    target.ivThreeSel = Utils.findRequiredViewAsType(source, R.id.iv_scene_multich_three_three, "field 'ivThreeSel'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_scene_multich_three_tip, "field 'tvTip'", TextView.class);
    target.flCtrl = Utils.findRequiredViewAsType(source, R.id.fl_multiswitch_three_btn, "field 'flCtrl'", FrameLayout.class);
    // The timer button only gets a click hook and no field, so its clicks reach OnClick with no
    // other reference to the view.
    view = Utils.findRequiredView(source, R.id.iv_three_multiswtich_timer, "method 'OnClick'");
    viewTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_multiswitch_three_second, "method 'OnClick'");
    viewSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_multiswitch_three_first, "method 'OnClick'");
    viewFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_multiswitch_three_third, "method 'OnClick'");
    viewThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SceneMultiSwitchThreeActivity target = this.target;
    // A second unbind throws. target is cleared before anything else, so the object already counts
    // as unbound while the rest runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding the view hierarchy after unbind.
    target.tvTitle = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThird = null;
    target.tvTitleRight = null;
    target.ivLeftToRightIcon = null;
    target.lyTitleRightTxt = null;
    target.tvSecondRoomName = null;
    target.tvFirstRoomName = null;
    target.tvThirdRoomName = null;
    target.lyBottomButton = null;
    target.lyOneSel = null;
    target.lyTwoSel = null;
    target.lyThreeSel = null;
    target.ivOneSel = null;
    target.ivTwoSel = null;
    target.ivThreeSel = null;
    target.tvTip = null;
    target.flCtrl = null;

    // Listeners are removed because each anonymous listener captures target, and a view still
    // holding one would keep the activity reachable.
    viewRightTxt.setOnClickListener(null);
    viewRightTxt = null;
    viewTimer.setOnClickListener(null);
    viewTimer = null;
    viewSecond.setOnClickListener(null);
    viewSecond = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFirst.setOnClickListener(null);
    viewFirst = null;
    viewThird.setOnClickListener(null);
    viewThird = null;
    viewOneSel.setOnClickListener(null);
    viewOneSel = null;
    viewTwoSel.setOnClickListener(null);
    viewTwoSel = null;
    viewThreeSel.setOnClickListener(null);
    viewThreeSel = null;
  }
}
