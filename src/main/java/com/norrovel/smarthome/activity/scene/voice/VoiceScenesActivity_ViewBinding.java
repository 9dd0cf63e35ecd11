/*
 * Connects VoiceScenesActivity's annotated fields and click handler to its layout. The constructor
 * resolves the title text, the right-icon container and image, the recycler view and the refresh
 * layout by id. It attaches debounced click listeners to the right-icon container and the back
 * control, and each forwards to target.onClick. It keeps those two clickable views so that unbind
 * can remove their listeners. unbind nulls the five activity fields and the stored views, and it
 * throws if it is called twice.
 */
package com.norrovel.smarthome.activity.scene.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class VoiceScenesActivity_ViewBinding implements Unbinder {
  private VoiceScenesActivity target;

  private View lyRightIconView;

  private View lyTitlebarBackView;

  /**
   * Uses the window's decor view as the search root, which only works after the activity's layout
   * has been set.
   */
  public VoiceScenesActivity_ViewBinding(VoiceScenesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoiceScenesActivity_ViewBinding(final VoiceScenesActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    // The right-icon container serves as a field and as a click source, so one lookup feeds both
    // the cast and the listener.
    view = Utils.findRequiredView(source, R.id.ly_right_icon, "field 'lyTitleRightIcon' and method 'onClick'");
    target.lyTitleRightIcon = Utils.castView(view, R.id.ly_right_icon, "field 'lyTitleRightIcon'", LinearLayout.class);
    lyRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTitleRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivTitleRightIcon'", ImageView.class);
    target.rvScenes = Utils.findRequiredViewAsType(source, R.id.rv_voice_scenes, "field 'rvScenes'", RecyclerView.class);
    // Any of these lookups fails with its description string in the message if its id is absent or
    // its view has another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_voice_scenes, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
    lyTitlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceScenesActivity target = this.target;
    // target is cleared before the fields, so a second unbind call stops here rather than touching
    // released state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lyTitleRightIcon = null;
    target.ivTitleRightIcon = null;
    target.rvScenes = null;
    target.swipeRefreshLayout = null;

    // Detaching the listeners breaks their reference to the activity before the stored views are
    // dropped.
    lyRightIconView.setOnClickListener(null);
    lyRightIconView = null;
    lyTitlebarBackView.setOnClickListener(null);
    lyTitlebarBackView = null;
  }
}
