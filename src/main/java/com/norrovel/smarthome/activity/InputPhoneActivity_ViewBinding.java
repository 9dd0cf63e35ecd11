/*
 * Binds InputPhoneActivity's five view fields and six clickable views, sends every click to
 * target.onClick through a debouncing listener, and reverses all of it in unbind. The login row is
 * both a field and a click source, so it is looked up once and then cast to LinearLayout, while
 * the other clickable views are found without a type check. Each clickable view is held in its own
 * field because unbind must clear the listener on that exact view.
 */
package com.norrovel.smarthome.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class InputPhoneActivity_ViewBinding implements Unbinder {
  private InputPhoneActivity target;

  private View viewUserLogin;

  private View viewBack;

  private View viewGetCode;

  private View viewRegDef;

  private View viewUserAgreement;

  private View viewPrivacyPolicy;

  @UiThread
  public InputPhoneActivity_ViewBinding(InputPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPhoneActivity_ViewBinding(final InputPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_input_phone_title, "field 'tvTitle'", TextView.class);
    // A single lookup serves both the lyGotoLogin field and its click listener; castView reports
    // the quoted field name if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ly_user_login, "field 'lyGotoLogin' and method 'onClick'");
    target.lyGotoLogin = Utils.castView(view, R.id.ly_user_login, "field 'lyGotoLogin'", LinearLayout.class);
    viewUserLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are only fields with no click handling, so they are looked up directly with their
    // type.
    target.ivUserPrivacy = Utils.findRequiredViewAsType(source, R.id.iv_reg_def, "field 'ivUserPrivacy'", ImageView.class);
    target.lyUserPrivacy = Utils.findRequiredViewAsType(source, R.id.ly_user_privacy_register, "field 'lyUserPrivacy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_back_in_input_phone, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_smss_code, "method 'onClick'");
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_reg_def, "method 'onClick'");
    viewRegDef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement_reg, "method 'onClick'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy_reg, "method 'onClick'");
    viewPrivacyPolicy = view;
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
    InputPhoneActivity target = this.target;
    // A second call throws; otherwise the target is dropped first, then the five fields are nulled
    // and each of the six listeners is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.tvTitle = null;
    target.lyGotoLogin = null;
    target.ivUserPrivacy = null;
    target.lyUserPrivacy = null;

    viewUserLogin.setOnClickListener(null);
    viewUserLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewRegDef.setOnClickListener(null);
    viewRegDef = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
