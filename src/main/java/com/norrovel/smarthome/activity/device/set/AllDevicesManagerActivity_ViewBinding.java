/*
 * Connects AllDevicesManagerActivity's annotated fields to views from its layout by id, and routes
 * taps on three views to the activity's onClick through debouncing listeners. The constructor does
 * the lookups and attaches the listeners. unbind reverses that by nulling the fields and detaching
 * the listeners, and it may run only once.
 */
package com.norrovel.smarthome.activity.device.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class AllDevicesManagerActivity_ViewBinding implements Unbinder {
  private AllDevicesManagerActivity target;

  private View lyRightTxtView;
  private View lyRightIconView;
  private View backView;

  public AllDevicesManagerActivity_ViewBinding(AllDevicesManagerActivity target) {
    // Uses the window's decor view as the root for every id lookup, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AllDevicesManagerActivity_ViewBinding(final AllDevicesManagerActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error that is raised when the view is missing
    // or of the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_title_bar_right_txt, "field 'lyRight' and method 'onClick'");
    target.lyRight = Utils.castView(view, R.id.ly_title_bar_right_txt, "field 'lyRight'", LinearLayout.class);
    // The clickable view is kept here so that unbind can remove its listener after the activity
    // field has been nulled.
    lyRightTxtView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivTitleRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_right_icon, "field 'lyRightIcon' and method 'onClick'");
    target.lyRightIcon = Utils.castView(view, R.id.ly_right_icon, "field 'lyRightIcon'", LinearLayout.class);
    lyRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_scene_sel_dev_room, "field 'rvRoom'", RecyclerView.class);
    target.rvDev = Utils.findRequiredViewAsType(source, R.id.rv_scene_sel_dev, "field 'rvDev'", RecyclerView.class);
    // The back view has no field and is bound only for its click, so this holder keeps the sole
    // reference to it.
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllDevicesManagerActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.lyRight = null;
    target.ivTitleRight = null;
    target.lyRightIcon = null;
    target.rvRoom = null;
    target.rvDev = null;

    lyRightTxtView.setOnClickListener(null);
    lyRightTxtView = null;
    lyRightIconView.setOnClickListener(null);
    lyRightIconView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
