/*
 * Connects AddVoiceSceneActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view by id and assigns the three TextView fields. It attaches
 * a debounced click listener to the create button, the back control and the two scene rows, and
 * each listener forwards to target.onClick. It keeps its own references to those four views so
 * that unbind can detach the listeners later. unbind clears the activity's fields and listeners,
 * and it throws if it is called a second time.
 */
package com.norrovel.smarthome.activity.scene.voice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class AddVoiceSceneActivity_ViewBinding implements Unbinder {
  private AddVoiceSceneActivity target;

  private View tvAddView;

  private View lyTitlebarBackView;

  private View rlAddVoiceSceneTtsView;

  private View rlAddVoiceSceneActionsView;

  /**
   * Searches from the window's decor view, so the activity must already have called
   * setContentView.
   */
  public AddVoiceSceneActivity_ViewBinding(AddVoiceSceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddVoiceSceneActivity_ViewBinding(final AddVoiceSceneActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife fails with a message built from the description string if the id is absent or
    // the view is of the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_voice_scene_name_value, "field 'tvName'", TextView.class);
    // The create button is both a bound field and a click source, so it is looked up once, cast
    // for the field and reused for its listener.
    view = Utils.findRequiredView(source, R.id.tv_button_hundred, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_button_hundred, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // The debouncing listener drops a click that follows another too quickly, so rapid taps do not
    // trigger the create request twice.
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
    view = Utils.findRequiredView(source, R.id.rl_add_voice_scene_tts, "method 'onClick'");
    rlAddVoiceSceneTtsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_voice_scene_actions, "method 'onClick'");
    rlAddVoiceSceneActionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddVoiceSceneActivity target = this.target;
    // Because target is nulled first, a repeated unbind call fails at this check instead of
    // working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvAdd = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the activity through them.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    lyTitlebarBackView.setOnClickListener(null);
    lyTitlebarBackView = null;
    rlAddVoiceSceneTtsView.setOnClickListener(null);
    rlAddVoiceSceneTtsView = null;
    rlAddVoiceSceneActionsView.setOnClickListener(null);
    rlAddVoiceSceneActionsView = null;
  }
}
