/*
 * Shows a text-input dialog as a DialogFragment configured through the nested Builder. The builder
 * collects the title, prefilled text, hint, input limits, and two button labels with their
 * listeners. build() hands the builder to a new fragment, and show() adds that fragment to a
 * fragment manager. The fragment inflates its layout, binds views with ButterKnife in
 * onViewCreated, and setupView copies the builder's values onto them. Either button passes the
 * dialog and the current text to its listener and then dismisses the dialog, unless noAutoClose
 * was called.
 */
package com.norrovel.smarthome.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norrovel.smarthome.R;

public class DefInputDialog extends DialogFragment {

    private Unbinder mBind;

    /**
     * Each text has both a CharSequence field and a resource-id field. setupView prefers a
     * non-empty CharSequence and falls back to a non-zero resource id, so setting both is allowed.
     */
    public static class Builder {
        Context mContext;

        CharSequence mTitleStr, mInputStr, mInputHint;
        int mTitleResId, mInputResId, mHintResId;
        int mMaxLines;
        private String mInputDigits;
        private Fragment mFragment;
        private boolean mAutoClose = true;

        public Builder(FragmentActivity context) {
            mContext = context;
        }

        /**
         * The fragment is kept so that show() can fall back to its child fragment manager when the
         * fragment's context is not a FragmentActivity.
         */
        public Builder(Fragment context) {
            mContext = context.getContext();
            mFragment = context;
        }

        int mTitleColor;
        CharSequence mLeftStr, mRightStr;
        int mLeftColor, mRightColor;
        OnClickListener mLeftListener, mRightListener;
        /**
         * setupView treats mMaxLength -2 and mInputType -1 as "not set". For resource ids and
         * colors, zero means not set.
         */
        int mLeftResId, mRightResId, mMaxLength = -2, mInputType = -1;

        public Builder setTitle(CharSequence titleStr, int titleColor) {
            setTitle(titleStr);
            mTitleColor = titleColor;
            return this;
        }

        public Builder setTitle(CharSequence titleStr) {
            mTitleStr = titleStr;
            return this;
        }

        public Builder setTitle(int titleResId) {
            mTitleResId = titleResId;
            return this;
        }

        public Builder setInputHint(CharSequence inputHint) {
            mInputHint = inputHint;
            return this;
        }

        public Builder setInputHint(int inputHint) {
            mHintResId = inputHint;
            return this;
        }

        public Builder setInputStr(CharSequence inputStr) {
            mInputStr = inputStr;
            return this;
        }

        public Builder setInputStr(int inputResId) {
            mInputResId = inputResId;
            return this;
        }

        public Builder setInputDigits(String regex) {
            mInputDigits = regex;
            return this;
        }

        /**
         * Filter
         *
         * @param maxLength -2不填写限制，-1不可输入，其他正常输入
         * @return this
         */
        public Builder setInputMaxLength(int maxLength) {
            mMaxLength = maxLength;
            return this;
        }

        public Builder setInputType(int type) {
            mInputType = type;
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            mMaxLines = maxLines;
            return this;
        }

        /**
         * Passing null text makes the label fall back to mLeftResId, or to the layout's own text
         * when no resource id is set.
         */
        public Builder setLeftListener(OnClickListener listener) {
            return setLeftListener(null, listener);
        }

        public Builder setLeftListener(CharSequence res, OnClickListener listener) {
            mLeftStr = res;
            mLeftListener = listener;
            return this;
        }

        public Builder setLeftColor(int leftColor) {
            mLeftColor = leftColor;
            return this;
        }

        public Builder setLeftListener(int res, OnClickListener listener) {
            mLeftResId = res;
            mLeftListener = listener;
            return this;
        }

        public Builder setRightListener(OnClickListener listener) {
            return setRightListener(null, listener);
        }

        public Builder setRightListener(CharSequence res, OnClickListener listener) {
            mRightStr = res;
            mRightListener = listener;
            return this;
        }

        public Builder setRightColor(int rightColor) {
            mRightColor = rightColor;
            return this;
        }

        public Builder setRightListener(int res, OnClickListener listener) {
            mRightResId = res;
            mRightListener = listener;
            return this;
        }

        public Builder noAutoClose() {
            mAutoClose = false;
            return this;
        }

        public DefInputDialog build() {
            return new DefInputDialog().setBuilder(this);
        }

        /**
         * Uses the activity's support fragment manager whenever mContext is a FragmentActivity,
         * which also covers a fragment whose context is its activity. Otherwise it uses the
         * fragment's child manager. If neither is available, nothing is shown and no error is
         * raised.
         */
        public void show() {
            FragmentManager fm = null;
            if (mContext instanceof FragmentActivity) {
                fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            } else if (mFragment != null) {
                fm = mFragment.getChildFragmentManager();
            }
            if (fm == null) return;
            build().show(fm, TAG);
        }
    }

    /**
     * The builder is held only in this field and is not put into the fragment's arguments.
     */
    private Builder mBuilder;

    DefInputDialog setBuilder(Builder builder) {
        mBuilder = builder;
        return this;
    }

    private static final String TAG = "TAG_DEF_INPUT_DIALOG";

    @BindView(R.id.tv_dialog_input_title)
    TextView mTvTitle;
    @BindView(R.id.et_dialog_input_content)
    EditText mEtContent;
    @BindView(R.id.tv_dialog_input_left)
    TextView mTvLeft;
    @BindView(R.id.tv_dialog_input_right)
    TextView mTvRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, R.style.StyleDialogFragmentDef);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_dialog_def_input, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBind = ButterKnife.bind(this, view);

        Window window = getDialog().getWindow();
        if (window != null) {
            // Pads the window's decor view by 60 px on the left and right, which keeps the dialog
            // away from the screen edges.
            window.getDecorView().setPadding(60, 0, 60, 0);
        }
        // A fragment created without build(), for example one recreated by the system, has no
        // builder. An empty builder lets setupView run and leaves the layout's default texts in
        // place.
        if (mBuilder == null) mBuilder = new Builder(getActivity());
        setupView();
    }

    private void setupView() {
        setTextVal(mTvTitle, mBuilder.mTitleStr, mBuilder.mTitleResId, mBuilder.mTitleColor);
        setTextVal(mEtContent, mBuilder.mInputStr, mBuilder.mInputResId, 0);
        String val = mEtContent.getText().toString();
        // Moves the cursor to the end of any prefilled text, for example to position 3 for "abc",
        // so that typing appends.
        if (nonEmpty(val)) mEtContent.setSelection(val.length());
        setTextVal(mTvLeft, mBuilder.mLeftStr, mBuilder.mLeftResId, mBuilder.mLeftColor);
        setTextVal(mTvRight, mBuilder.mRightStr, mBuilder.mRightResId, mBuilder.mRightColor);
        if (nonEmpty(mBuilder.mInputHint)) {
            mEtContent.setHint(mBuilder.mInputHint);
        } else if (mBuilder.mHintResId != 0) {
            mEtContent.setHint(mBuilder.mHintResId);
        }
        // For example, setInputMaxLength(10) adds a 10-character LengthFilter, and -1 makes the
        // field read-only by removing its key listener and its focusability. The default of -2
        // adds nothing.
        if (mBuilder.mMaxLength != -2) {
            if (mBuilder.mMaxLength != -1)
                mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mBuilder.mMaxLength)});
            else {
                mEtContent.setKeyListener(null);
                mEtContent.setFocusable(false);
            }
        }
        // The input type is applied before the digits key listener, so the allowed-digits listener
        // set afterwards is the one that stays in effect.
        if (mBuilder.mInputType != -1) mEtContent.setInputType(mBuilder.mInputType);
        if (nonEmpty(mBuilder.mInputDigits)) {
            mEtContent.setKeyListener(DigitsKeyListener.getInstance(mBuilder.mInputDigits));
        }
    }

    /**
     * For example, the string "Save" is shown even when defRes is set. A null or empty string with
     * defRes 0 leaves the layout's text. A color of 0 keeps the layout's text color.
     */
    private void setTextVal(TextView textView, CharSequence string, int defRes, int color) {
        if (nonEmpty(string)) {
            textView.setText(string);
        } else if (defRes != 0) {
            textView.setText(defRes);
        }
        if (color != 0) textView.setTextColor(color);
    }

    private boolean nonEmpty(CharSequence string) {
        return !TextUtils.isEmpty(string);
    }

    /**
     * Both buttons hand over the text as it is at click time, and mAutoClose then dismisses after
     * either one. A listener that has to validate first therefore needs noAutoClose and must
     * dismiss the passed dialog itself.
     */
    @OnClick({R.id.tv_dialog_input_left, R.id.tv_dialog_input_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_input_left:
                if (mBuilder.mLeftListener != null)
                    mBuilder.mLeftListener.onClick(this, mEtContent.getText().toString());
                break;
            case R.id.tv_dialog_input_right:
                if (mBuilder.mRightListener != null)
                    mBuilder.mRightListener.onClick(this, mEtContent.getText().toString());
                break;
        }
        if (mBuilder.mAutoClose) dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onViewCreated, which clears the view fields
        // and the click listeners.
        mBind.unbind();
    }

    /**
     * The dialog is passed in so that a listener can dismiss it when auto-close is off.
     */
    public interface OnClickListener {
        void onClick(DefInputDialog dialog, String inputVal);
    }
}
