/*
 * Wires DefInputDialog's views and click handler for ButterKnife. The constructor finds the title,
 * the input field and the two button views in the inflated layout, stores them in the dialog's
 * fields, and routes clicks on both buttons to onViewClicked. unbind reverses all of this and may
 * run only once.
 */
package com.norrovel.smarthome.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class DefInputDialog_ViewBinding implements Unbinder {
  private DefInputDialog target;

  private View view2131364150;

  private View view2131364152;

  public DefInputDialog_ViewBinding(final DefInputDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_input_title, "field 'mTvTitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_dialog_input_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_input_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_dialog_input_left, "field 'mTvLeft'", TextView.class);
    view2131364150 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_input_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_dialog_input_right, "field 'mTvRight'", TextView.class);
    view2131364152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DefInputDialog target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtContent = null;
    target.mTvLeft = null;
    target.mTvRight = null;

    // The button views are kept in these fields so that their listeners can be removed here.
    view2131364150.setOnClickListener(null);
    view2131364150 = null;
    view2131364152.setOnClickListener(null);
    view2131364152 = null;
  }
}
