/*
 * Connects CurtainActivity to its layout: views are looked up by id under a root view and stored
 * in the activity's fields, and six clickable views forward their clicks to the activity's
 * onClick. Each clickable view is also kept here so unbind can detach its listener and clear every
 * field. Binding happens once in the constructor and unbind may run only once.
 */
package com.norrovel.smarthome.activity.device.ctrl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class CurtainActivity_ViewBinding implements Unbinder {
  private CurtainActivity target;

  private View view7f0a04d8;

  private View view7f0a0525;

  private View view7f0a0900;

  private View view7f0a0902;

  private View view7f0a08ff;

  private View view7f0a06ca;

  public CurtainActivity_ViewBinding(CurtainActivity target) {
    // With no root given, the activity window's decor view is searched, so the whole content
    // layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  public CurtainActivity_ViewBinding(final CurtainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing or the view has another type, so a
    // layout change is caught during binding.
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.skb_curtain_progress, "field 'seekBar'", SeekBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_curtain_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_curtain_right, "field 'ivRight'", ImageView.class);
    target.tvProgressTxt = Utils.findRequiredViewAsType(source, R.id.tv_curtain_progress_txt, "field 'tvProgressTxt'", TextView.class);
    target.lyProgressTxt = Utils.findRequiredViewAsType(source, R.id.ly_curtain_progress, "field 'lyProgressTxt'", LinearLayout.class);
    target.lyLeftToRight = Utils.findRequiredViewAsType(source, R.id.ly_left_to_right_icon, "field 'lyLeftToRight'", LinearLayout.class);
    // Each clickable view goes through a DebouncingOnClickListener, which filters rapid repeated
    // clicks before calling onClick.
    view = Utils.findRequiredView(source, R.id.ly_curtain_timer, "method 'onClick'");
    view7f0a04d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
    view7f0a0525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_curtain_open, "method 'onClick'");
    view7f0a0900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_curtain_stop, "method 'onClick'");
    view7f0a0902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_curtain_close, "method 'onClick'");
    view7f0a08ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_titlebar_right, "method 'onClick'");
    view7f0a06ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CurtainActivity target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRightIcon = null;
    target.seekBar = null;
    target.tvTitle = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvProgressTxt = null;
    target.lyProgressTxt = null;
    target.lyLeftToRight = null;

    // Removing listeners breaks the link from the views back to the activity.
    view7f0a04d8.setOnClickListener(null);
    view7f0a04d8 = null;
    view7f0a0525.setOnClickListener(null);
    view7f0a0525 = null;
    view7f0a0900.setOnClickListener(null);
    view7f0a0900 = null;
    view7f0a0902.setOnClickListener(null);
    view7f0a0902 = null;
    view7f0a08ff.setOnClickListener(null);
    view7f0a08ff = null;
    view7f0a06ca.setOnClickListener(null);
    view7f0a06ca = null;
  }
}
