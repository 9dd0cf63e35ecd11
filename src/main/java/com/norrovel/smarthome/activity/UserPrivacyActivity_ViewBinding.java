/*
 * Attaches click handling for UserPrivacyActivity's four buttons found under a source view; it
 * binds no fields on the activity. Each view is held in its own field so unbind can detach its
 * listener. Every listener forwards to the activity's single onClick, which switches on the view
 * id.
 */
package com.norrovel.smarthome.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class UserPrivacyActivity_ViewBinding implements Unbinder {
  private UserPrivacyActivity target;

  private View view7f09037e;

  private View view7f09037f;

  private View view7f0902de;

  private View view7f0902dd;

  public UserPrivacyActivity_ViewBinding(UserPrivacyActivity target) {
    // The decor view is the root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public UserPrivacyActivity_ViewBinding(final UserPrivacyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout without one of these ids makes construction throw.
    view = Utils.findRequiredView(source, R.id.tv_first_privacy_policy, "method 'onClick'");
    view7f09037e = view;
    // The debouncing listener drops a quick repeat tap before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_first_user_interface, "method 'onClick'");
    view7f09037f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree_none, "method 'onClick'");
    view7f0902de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
    view7f0902dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserPrivacyActivity target = this.target;
    // unbind works only once; the nulled target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view7f09037e.setOnClickListener(null);
    view7f09037e = null;
    view7f09037f.setOnClickListener(null);
    view7f09037f = null;
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f0902dd.setOnClickListener(null);
    view7f0902dd = null;
  }
}
