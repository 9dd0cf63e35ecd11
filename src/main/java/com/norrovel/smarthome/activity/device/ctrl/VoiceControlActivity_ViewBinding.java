/*
 * Wires VoiceControlActivity's views and clicks. The constructor looks up each required view under
 * the source view, assigns the activity's bound fields, and gives each clickable view a debouncing
 * listener that forwards to target.onClick. The views that received listeners are kept in fields
 * so that unbind can detach those listeners later and clear the activity's references. unbind may
 * run once only.
 */
package com.norrovel.smarthome.activity.device.ctrl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class VoiceControlActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, which lets a second unbind call be
   * detected.
   */
  private VoiceControlActivity target;

  private View view2131363067;

  private View view2131363109;

  private View view2131362845;

  public VoiceControlActivity_ViewBinding(VoiceControlActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public VoiceControlActivity_ViewBinding(final VoiceControlActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    // The right-hand title container is both a bound field and a click source. It is looked up
    // once, cast to LinearLayout for the field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ly_left_to_right_icon, "field 'lyTitleRight' and method 'onClick'");
    target.lyTitleRight = Utils.castView(view, R.id.ly_left_to_right_icon, "field 'lyTitleRight'", LinearLayout.class);
    view2131363067 = view;
    // Passes each click, after ButterKnife's debouncing, to the activity's shared onClick, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back bar and the edit icon have no fields in the activity. They are held here only so
    // that their listeners can be cleared.
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
    view2131363109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_ctrl_edit, "method 'onClick'");
    view2131362845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceControlActivity target = this.target;
    // A repeated unbind fails here with IllegalStateException, before any view is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRightIcon = null;
    target.lyTitleRight = null;

    // Removing the listeners stops the stored views from keeping a reference to the activity after
    // unbinding.
    view2131363067.setOnClickListener(null);
    view2131363067 = null;
    view2131363109.setOnClickListener(null);
    view2131363109 = null;
    view2131362845.setOnClickListener(null);
    view2131362845 = null;
  }
}
