/*
 * Connects IndexActivity's annotated view fields and bottom-bar click handler to views found in a
 * layout, and undoes that in unbind. The one-argument constructor searches the window's decor
 * view. Each required lookup throws with the quoted field or method name when its id is absent.
 * All three bottom layouts send clicks to the same target.onClick through a debouncing listener,
 * and those views are kept so unbind can remove the listeners.
 */
package com.norrovel.smarthome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class IndexActivity_ViewBinding implements Unbinder {
  private IndexActivity target;

  /**
   * The three clickable views are kept only so unbind can clear their listeners.
   */
  private View viewMine;

  private View viewIndex;

  private View viewScene;

  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexActivity_ViewBinding(final IndexActivity target, View source) {
    this.target = target;

    View view;
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_home_content, "field 'lyContent'", LinearLayout.class);
    target.tvScene = Utils.findRequiredViewAsType(source, R.id.tv_home_scene, "field 'tvScene'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_home_index, "field 'tvIndex'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_home_mine, "field 'tvMine'", TextView.class);
    target.ivScene = Utils.findRequiredViewAsType(source, R.id.iv_hone_scene, "field 'ivScene'", ImageView.class);
    target.ivIndex = Utils.findRequiredViewAsType(source, R.id.iv_hone_index, "field 'ivIndex'", ImageView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_hone_mine, "field 'ivMine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_index_bottom_mine, "method 'onClick'");
    viewMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_index_bottom_index, "method 'onClick'");
    viewIndex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_index_bottom_scene, "method 'onClick'");
    viewScene = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexActivity target = this.target;
    // A second unbind throws instead of clearing twice; the target is dropped first, then its view
    // fields are nulled so the activity holds no views afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyContent = null;
    target.tvScene = null;
    target.tvIndex = null;
    target.tvMine = null;
    target.ivScene = null;
    target.ivIndex = null;
    target.ivMine = null;

    viewMine.setOnClickListener(null);
    viewMine = null;
    viewIndex.setOnClickListener(null);
    viewIndex = null;
    viewScene.setOnClickListener(null);
    viewScene = null;
  }
}
