/*
 * Binds SceneCurtainActivity's view fields and click handlers from a root view, and unbinds them
 * again. The constructor looks up each required id under the source view and assigns nine fields
 * on the activity. It attaches a debouncing click listener to six views, and all six forward to
 * the activity's single onClick(View), which has to branch on the view id. Each view with a
 * listener is also kept in a private field so unbind() can detach it, and unbind() may run only
 * once.
 */
package com.norrovel.smarthome.activity.scene.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class SceneCurtainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets this to null and treats null as the sign that
   * bindings are already cleared.
   */
  private SceneCurtainActivity target;

  /**
   * Same instance as the activity's lyTitleTitltTxt field, kept here so unbind() can still clear
   * its listener after that field is nulled.
   */
  private View lyTitleTitltTxtView;

  /**
   * This and the four views below are bound for clicks only, with no activity field, so these
   * references are unbind()'s only handles on them.
   */
  private View lyCurtainTimerView;

  private View lyTitlebarBackView;

  private View tvCurtainOpenView;

  private View tvCurtainStopView;

  private View tvCurtainCloseView;

  public SceneCurtainActivity_ViewBinding(SceneCurtainActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public SceneCurtainActivity_ViewBinding(final SceneCurtainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view is of another class, so a layout mismatch fails here at bind time instead
    // of later as a null.
    target.tvTitleRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRightTxt'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.skb_curtain_progress, "field 'seekBar'", SeekBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_curtain_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_curtain_right, "field 'ivRight'", ImageView.class);
    target.tvProgressTxt = Utils.findRequiredViewAsType(source, R.id.tv_curtain_progress_txt, "field 'tvProgressTxt'", TextView.class);
    target.lyProgressTxt = Utils.findRequiredViewAsType(source, R.id.ly_curtain_progress, "field 'lyProgressTxt'", LinearLayout.class);
    // Looked up once as a plain View and then cast, so one instance serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ly_title_bar_right_txt, "field 'lyTitleTitltTxt' and method 'onClick'");
    target.lyTitleTitltTxt = Utils.castView(view, R.id.ly_title_bar_right_txt, "field 'lyTitleTitltTxt'", LinearLayout.class);
    lyTitleTitltTxtView = view;
    // The debouncing listener drops repeated clicks that arrive before the main thread re-enables
    // clicking, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyBottomButton = Utils.findRequiredViewAsType(source, R.id.ly_scene_curtain_bottom_button, "field 'lyBottomButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_curtain_timer, "method 'onClick'");
    lyCurtainTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
    lyTitlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_curtain_open, "method 'onClick'");
    tvCurtainOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_curtain_stop, "method 'onClick'");
    tvCurtainStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_curtain_close, "method 'onClick'");
    tvCurtainCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SceneCurtainActivity target = this.target;
    // A second call throws instead of touching views that were already released, because target is
    // set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleRightTxt = null;
    target.seekBar = null;
    target.tvTitle = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvProgressTxt = null;
    target.lyProgressTxt = null;
    target.lyTitleTitltTxt = null;
    target.lyBottomButton = null;

    // Removing each listener drops the anonymous class's reference to the activity, which it
    // captured as the final target.
    lyTitleTitltTxtView.setOnClickListener(null);
    lyTitleTitltTxtView = null;
    lyCurtainTimerView.setOnClickListener(null);
    lyCurtainTimerView = null;
    lyTitlebarBackView.setOnClickListener(null);
    lyTitlebarBackView = null;
    tvCurtainOpenView.setOnClickListener(null);
    tvCurtainOpenView = null;
    tvCurtainStopView.setOnClickListener(null);
    tvCurtainStopView = null;
    tvCurtainCloseView.setOnClickListener(null);
    tvCurtainCloseView = null;
  }
}
