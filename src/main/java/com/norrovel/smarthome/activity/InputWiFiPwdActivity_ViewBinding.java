/*
 * Wires InputWiFiPwdActivity's four view fields and four click targets to views found under a
 * source view, and undoes that in unbind. Each clickable view gets a DebouncingOnClickListener
 * that forwards to the activity's single onClick. Each is kept in its own field so unbind can
 * detach it. Every lookup is required, so construction must happen after the activity's layout is
 * set.
 */
package com.norrovel.smarthome.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class InputWiFiPwdActivity_ViewBinding implements Unbinder {
  private InputWiFiPwdActivity target;

  private View view7f090307;

  private View view7f090433;

  private View view7f0900db;

  private View view7f09030e;

  public InputWiFiPwdActivity_ViewBinding(InputWiFiPwdActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public InputWiFiPwdActivity_ViewBinding(final InputWiFiPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another type; the string names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_wifi_pswd, "field 'etPwd'", EditText.class);
    target.ivPwdShowStatus = Utils.findRequiredViewAsType(source, R.id.iv_wifi_pwd_show_status, "field 'ivPwdShowStatus'", ImageView.class);
    // The same local variable is reused for each clickable view, so its value is copied into a
    // field before the next lookup.
    view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
    view7f090307 = view;
    // The debouncing listener ignores a quick repeat tap, so a double tap does not reach onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_wifi_pwd_next, "method 'onClick'");
    view7f090433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_change_wifi, "method 'onClick'");
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_pwd_eye, "method 'onClick'");
    view7f09030e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputWiFiPwdActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvWifiName = null;
    target.etPwd = null;
    target.ivPwdShowStatus = null;

    // Listeners are detached before the fields are dropped, so the views no longer refer back to
    // the activity.
    view7f090307.setOnClickListener(null);
    view7f090307 = null;
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
  }
}
