/*
 * Connects DefInputPopup's annotated fields to views found in a source view. It routes clicks on
 * the left, right and confirm views to onViewClicked. The three clicked views are kept so unbind
 * can remove their listeners. unbind() clears both the fields and the listeners and may only be
 * called once.
 */
package com.norrovel.smarthome.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class DefInputPopup_ViewBinding implements Unbinder {
  private DefInputPopup target;

  private View leftClick;
  private View rightClick;
  private View confirmClick;

  /**
   * The popup is itself a View, so it serves as both target and search root.
   */
  public DefInputPopup_ViewBinding(DefInputPopup target) {
    this(target, target);
  }

  public DefInputPopup_ViewBinding(final DefInputPopup target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is missing or the view has the wrong type. The quoted text
    // names the field in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_input_title, "field 'mTvTitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_dialog_input_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_input_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_dialog_input_left, "field 'mTvLeft'", TextView.class);
    leftClick = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so one tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mViewSplit = Utils.findRequiredView(source, R.id.view_dialog_input_split, "field 'mViewSplit'");
    view = Utils.findRequiredView(source, R.id.tv_dialog_input_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_dialog_input_right, "field 'mTvRight'", TextView.class);
    rightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_dialog_input_notice, "field 'mTvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_dialog_confirm, "field 'tvConfirm'", TextView.class);
    confirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DefInputPopup target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtContent = null;
    target.mTvLeft = null;
    target.mViewSplit = null;
    target.mTvRight = null;
    target.mTvNotice = null;
    target.tvConfirm = null;

    // Removing listeners drops the anonymous classes that hold the popup, so the views no longer
    // reference it.
    leftClick.setOnClickListener(null);
    leftClick = null;
    rightClick.setOnClickListener(null);
    rightClick = null;
    confirmClick.setOnClickListener(null);
    confirmClick = null;
  }
}
