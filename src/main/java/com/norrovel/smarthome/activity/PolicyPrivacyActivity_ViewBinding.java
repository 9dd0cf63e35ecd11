/*
 * Binds PolicyPrivacyActivity's title and WebView fields and its back-button click to views found
 * under a source view, and clears them again in unbind. The one clickable view is kept in
 * view7f090307 so unbind can remove its listener.
 */
package com.norrovel.smarthome.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class PolicyPrivacyActivity_ViewBinding implements Unbinder {
  private PolicyPrivacyActivity target;

  private View view7f090307;

  public PolicyPrivacyActivity_ViewBinding(PolicyPrivacyActivity target) {
    // The decor view is the root, so ids are looked up across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public PolicyPrivacyActivity_ViewBinding(final PolicyPrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTiltle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTiltle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_policy_privacy, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
    view7f090307 = view;
    // Taps reach the activity's onClick through a listener that drops quick repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PolicyPrivacyActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTiltle = null;
    target.webView = null;

    view7f090307.setOnClickListener(null);
    view7f090307 = null;
  }
}
