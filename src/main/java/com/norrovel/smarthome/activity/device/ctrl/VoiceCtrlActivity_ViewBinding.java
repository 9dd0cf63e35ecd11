/*
 * Connects VoiceCtrlActivity to its layout. The constructor finds each required view under the
 * source view, fills the activity's two bound fields, and attaches a debouncing listener to five
 * views, each forwarding to target.onClick. Those five views are stored so that unbind can detach
 * their listeners and drop the references. After unbind nulls the target, any further unbind
 * throws.
 */
package com.norrovel.smarthome.activity.device.ctrl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class VoiceCtrlActivity_ViewBinding implements Unbinder {
  private VoiceCtrlActivity target;

  /**
   * Each stored view received a click listener in the constructor. unbind needs these references
   * to clear the listeners.
   */
  private View view2131363093;

  private View view2131364021;

  private View view2131364105;

  private View view2131364404;

  private View view2131363109;

  public VoiceCtrlActivity_ViewBinding(VoiceCtrlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are fetched with the required-view helpers, so a layout missing any of these ids throws
   * while binding rather than leaving a null field.
   */
  public VoiceCtrlActivity_ViewBinding(final VoiceCtrlActivity target, View source) {
    this.target = target;

    View view;
    // The right-hand icon container is both lyTitleRightIcon and a click source, so a single
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.ly_right_icon, "field 'lyTitleRightIcon' and method 'onClick'");
    target.lyTitleRightIcon = Utils.castView(view, R.id.ly_right_icon, "field 'lyTitleRightIcon'", LinearLayout.class);
    view2131363093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The icon image is only a field and gets no listener.
    target.ivTitleRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivTitleRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
    view2131363109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add-voice, devices and scene views have no fields in the activity. They are kept here
    // solely for listener cleanup.
    view = Utils.findRequiredView(source, R.id.tv_add_voice, "method 'onClick'");
    view2131364021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deices, "method 'onClick'");
    view2131364105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene, "method 'onClick'");
    view2131364404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceCtrlActivity target = this.target;
    // Guards against clearing twice: target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyTitleRightIcon = null;
    target.ivTitleRightIcon = null;

    // Listeners are removed so the views no longer hold the activity through the forwarding
    // callbacks.
    view2131363093.setOnClickListener(null);
    view2131363093 = null;
    view2131364021.setOnClickListener(null);
    view2131364021 = null;
    view2131364105.setOnClickListener(null);
    view2131364105 = null;
    view2131364404.setOnClickListener(null);
    view2131364404 = null;
    view2131363109.setOnClickListener(null);
    view2131363109 = null;
  }
}
