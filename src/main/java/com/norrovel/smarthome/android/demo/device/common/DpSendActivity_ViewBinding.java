/*
 * Looks up the views DpSendActivity needs from one root view and assigns them to its fields: a
 * container, name label and input for each value kind, a description label, a scrolling log, an
 * enum spinner and a send button whose clicks call onClickSend. Every lookup is required, so a
 * layout missing any of these ids stops binding with an exception. unbind nulls each bound field
 * and removes the send listener. It may run only once, because the target reference is cleared
 * first.
 */
package com.norrovel.smarthome.android.demo.device.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.norrovel.smarthome.R;

public class DpSendActivity_ViewBinding implements Unbinder {
  private DpSendActivity target;

  private View view7f0a0100;

  public DpSendActivity_ViewBinding(DpSendActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DpSendActivity_ViewBinding(final DpSendActivity target, View source) {
    this.target = target;

    View view;
    // Containers are stored as plain View with no cast, while later fields are cast to their
    // declared widget class; a view of another class makes findRequiredViewAsType throw.
    target.mBoolView = Utils.findRequiredView(source, R.id.fl_boolean, "field 'mBoolView'");
    target.mRawView = Utils.findRequiredView(source, R.id.fl_raw, "field 'mRawView'");
    target.mStrView = Utils.findRequiredView(source, R.id.fl_string, "field 'mStrView'");
    target.mValueView = Utils.findRequiredView(source, R.id.fl_value, "field 'mValueView'");
    target.mEnumView = Utils.findRequiredView(source, R.id.fl_enum, "field 'mEnumView'");
    target.mBitmapView = Utils.findRequiredView(source, R.id.fl_bitmap, "field 'mBitmapView'");
    target.mBoolSBView = Utils.findRequiredViewAsType(source, R.id.sb_boolean, "field 'mBoolSBView'", SwitchButton.class);
    target.mStrETView = Utils.findRequiredViewAsType(source, R.id.et_str, "field 'mStrETView'", EditText.class);
    target.mValueETView = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'mValueETView'", EditText.class);
    target.mRawETView = Utils.findRequiredViewAsType(source, R.id.et_raw, "field 'mRawETView'", EditText.class);
    target.mBoolTVView = Utils.findRequiredViewAsType(source, R.id.tv_bool_name, "field 'mBoolTVView'", TextView.class);
    target.mRawTVView = Utils.findRequiredViewAsType(source, R.id.tv_raw_name, "field 'mRawTVView'", TextView.class);
    target.mStrTVView = Utils.findRequiredViewAsType(source, R.id.tv_str_name, "field 'mStrTVView'", TextView.class);
    target.mValueTVView = Utils.findRequiredViewAsType(source, R.id.tv_value_name, "field 'mValueTVView'", TextView.class);
    target.mDpDesView = Utils.findRequiredViewAsType(source, R.id.tv_dp_des, "field 'mDpDesView'", TextView.class);
    target.testScroll = Utils.findRequiredViewAsType(source, R.id.test_scroll, "field 'testScroll'", ScrollView.class);
    target.testLog = Utils.findRequiredViewAsType(source, R.id.test_log, "field 'testLog'", TextView.class);
    // The send button is found once as a plain View, so the same object can take the click
    // listener and be kept for unbind, then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mSendView' and method 'onClickSend'");
    target.mSendView = Utils.castView(view, R.id.btn_send, "field 'mSendView'", TextView.class);
    view7f0a0100 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it is re-enabled on the
    // main thread, so a quick double tap calls onClickSend only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSend();
      }
    });
    target.mNiceSpinner = Utils.findRequiredViewAsType(source, R.id.sp_enum, "field 'mNiceSpinner'", Spinner.class);
    target.mEnumTVView = Utils.findRequiredViewAsType(source, R.id.tv_enum_name, "field 'mEnumTVView'", TextView.class);
    target.mBitmapTVView = Utils.findRequiredViewAsType(source, R.id.tv_bitmap_name, "field 'mBitmapTVView'", TextView.class);
    target.mBitampETView = Utils.findRequiredViewAsType(source, R.id.et_bitmap_value, "field 'mBitampETView'", EditText.class);
  }

  @Override
  public void unbind() {
    DpSendActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBoolView = null;
    target.mRawView = null;
    target.mStrView = null;
    target.mValueView = null;
    target.mEnumView = null;
    target.mBitmapView = null;
    target.mBoolSBView = null;
    target.mStrETView = null;
    target.mValueETView = null;
    target.mRawETView = null;
    target.mBoolTVView = null;
    target.mRawTVView = null;
    target.mStrTVView = null;
    target.mValueTVView = null;
    target.mDpDesView = null;
    target.testScroll = null;
    target.testLog = null;
    target.mSendView = null;
    target.mNiceSpinner = null;
    target.mEnumTVView = null;
    target.mBitmapTVView = null;
    target.mBitampETView = null;

    // The kept button view still reaches the activity through the anonymous listener, so the
    // listener is removed before the reference is dropped.
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
  }
}
