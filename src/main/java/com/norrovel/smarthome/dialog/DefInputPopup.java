/*
 * Shows a centered input dialog with a title, one text field, an optional warning line and a left
 * and a right button. Callers configure it through the nested Builder, whose show() passes every
 * setting to the package-private constructor. onCreate then binds the views and applies only the
 * settings that were given. Button taps arrive in onViewClicked, where the listeners decide
 * whether the dialog closes. Both listeners receive the current text and can keep the dialog open
 * by returning true.
 */
package com.norrovel.smarthome.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.norrovel.smarthome.R;

public class DefInputPopup extends CenterPopupView {

    @BindView(R.id.tv_dialog_input_title)
    TextView mTvTitle;
    @BindView(R.id.et_dialog_input_content)
    EditText mEtContent;
    @BindView(R.id.tv_dialog_input_left)
    TextView mTvLeft;
    @BindView(R.id.view_dialog_input_split)
    View mViewSplit;
    @BindView(R.id.tv_dialog_input_right)
    TextView mTvRight;
    @BindView(R.id.tv_dialog_input_notice)
    TextView mTvNotice;
    @BindView(R.id.tv_dialog_confirm)
    TextView tvConfirm;

    /**
     * Runs after the right button passes the empty check. It gets the warning TextView so it can
     * show its own message. Returning true keeps the dialog open; false lets it dismiss.
     */
    public interface OnCheckListener {
        boolean check(DefInputPopup base, TextView tv, String content);
    }

    /**
     * Used only for the left (cancel) button. Returning true keeps the dialog open; a null
     * listener or false dismisses it.
     */
    public interface OnConfirmListener {
        boolean confirm(DefInputPopup base, String content);

    }

    private String mTitleStr;
    private String mContentStr;
    private String mContentHint;
    /**
     * -1 means "not set": onCreate then leaves the EditText's input type or length limit as the
     * layout defines it.
     */
    private int mInputType = -1;
    private int mInputMaxLength = -1;
    private boolean mHideCancel;
    private String mLeftText;
    private String mRightText;


    private OnCheckListener mOnCheckListener;
    /**
     * Defaults to true here, but Builder.show always passes its own value, which defaults to
     * false.
     */
    private boolean mNeedNotice = true;


    private OnConfirmListener mOnCancelListener;

    public DefInputPopup(Context context) {
        super(context);
    }

    DefInputPopup(Context context, boolean needNotice, OnCheckListener listener, OnConfirmListener cancelListener, String title, String content,
                  String hint, int inputType, int inputMaxLength, boolean hideCancel, String left, String right) {
        super(context);

        mNeedNotice = needNotice;
        mOnCheckListener = listener;
        mOnCancelListener = cancelListener;
        mTitleStr = title;
        mContentStr = content;
        mContentHint = hint;
        mInputType = inputType;
        mInputMaxLength = inputMaxLength;
        mHideCancel = hideCancel;
        mLeftText = left;
        mRightText = right;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Must run before any bound field is touched. It fills mTvTitle and the other fields and
        // wires the button clicks through DefInputPopup_ViewBinding.
        ButterKnife.bind(this, getPopupContentView());

        if (!isEmpty(mTitleStr)) {
            mTvTitle.setText(mTitleStr);
        }

        if (!isEmpty(mContentHint)) {
            mEtContent.setHint(mContentHint);
        }

        // Empty or null values skip their setter, so the layout's own text, hint or label stays.
        if (!isEmpty(mContentStr)) {
            //设置文本和光标位置
            mEtContent.setText(mContentStr);
            // Moves the cursor to the end of the preset text, e.g. after the seventh character for
            // "Kitchen".
            mEtContent.setSelection(mContentStr.length());
        }

        if (mInputType != -1) {
            mEtContent.setInputType(mInputType);
        }

        if (mInputMaxLength != -1) {
            // Replaces any filters on the field. With a limit of 10, typing or pasting beyond 10
            // characters is cut off.
            mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mInputMaxLength)});
        }

        // Hides the divider together with the left button so no stray split line remains beside
        // the single button.
        if (mHideCancel) {
            mTvLeft.setVisibility(GONE);
            mViewSplit.setVisibility(GONE);
        }

        if (!isEmpty(mLeftText)) {
            mTvLeft.setText(mLeftText);
        }
        if (!isEmpty(mRightText)) {
            tvConfirm.setText(mRightText);
        }

        // Gives the field focus so the keyboard that getPopup's autoOpenSoftInput opens types into
        // it.
        mEtContent.requestFocus();
    }

    private boolean isEmpty(String content) {
        return TextUtils.isEmpty(content);
    }

    @OnClick({R.id.tv_dialog_input_left, R.id.tv_dialog_input_right, R.id.tv_dialog_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel path. With no listener set, it always dismisses.
            case R.id.tv_dialog_input_left:
                if (null != mOnCancelListener) {
                    String content = mEtContent.getText().toString();
                    if (mOnCancelListener.confirm(this, content)) {
                        return;
                    }
                }
                dismiss();
                break;
            case R.id.tv_dialog_confirm:
            // Both confirm ids share one path, so either confirm view behaves the same.
            case R.id.tv_dialog_input_right:

                String content = mEtContent.getText().toString();
                // When notice is enabled, empty text only reveals the warning line and returns
                // early, so the check listener never sees an empty string.
                if (mNeedNotice && TextUtils.isEmpty(content)) {
                    mTvNotice.setVisibility(VISIBLE);
                    return;
                }
                // Hides the warning before the check runs, so a listener that re-shows mTvNotice
                // with its own message is not overridden.
                mTvNotice.setVisibility(GONE);

                if (null != mOnCheckListener && mOnCheckListener.check(this, mTvNotice, content)) {
                    return;
                }
                dismiss();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_def_input;
    }


    /**
     * Collects settings with its own defaults: the input type starts as TYPE_CLASS_TEXT rather
     * than -1, and notice starts as false. show() creates a new popup on every call.
     */
    public static class Builder {
        private String mTitleStr;
        private String mContentStr;
        private String mContentHint;
        private int mInputType = InputType.TYPE_CLASS_TEXT;
        private int mInputMaxLength = -1;
        private boolean mHideCancel;

        private OnCheckListener mOnCheckListener;
        private boolean mNeedNotice;
        private Context mContext;
        private String leftText;
        private String rightText;
        private OnConfirmListener mOnCancelListener;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Unlike the other setters, this one and setRightText return void, so they cannot be
         * chained.
         */
        public void setLeftText(String leftText) {
            this.leftText = leftText;
        }

        public void setRightText(String rightText) {
            this.rightText = rightText;
        }

        public Builder setNeedNotice(boolean needNotice) {
            mNeedNotice = needNotice;
            return this;
        }

        public Builder setOnCheckListener(OnCheckListener listener) {
            mOnCheckListener = listener;
            return this;
        }

        public Builder setOnCancelListener(OnConfirmListener listener) {
            mOnCancelListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            mTitleStr = title;
            return this;
        }

        public Builder setContent(String content) {
            mContentStr = content;
            return this;
        }

        public Builder setContentHint(String hint) {
            mContentHint = hint;
            return this;
        }

        public Builder setInputType(int inputType) {
            mInputType = inputType;
            return this;
        }

        public Builder setInputMaxLength(int inputMaxLength) {
            mInputMaxLength = inputMaxLength;
            return this;
        }


        public Builder setHideCancel(boolean hideCancel) {
            mHideCancel = hideCancel;
            return this;
        }

        public void show() {
            // Uses the shared builder, which disables drag and lifts the dialog above the
            // keyboard.
            XPopup.Builder builder = DialogHelper.getPopup(mContext);
            builder.asCustom(new DefInputPopup(mContext, mNeedNotice, mOnCheckListener, mOnCancelListener, mTitleStr,
                    mContentStr, mContentHint, mInputType, mInputMaxLength, mHideCancel, leftText, rightText)).show();
        }
    }
}
