/*
 * Shows a centered popup with a title, a content text and two buttons. The chained setters only
 * store values in fields. initPopupContent, which the XPopup base class calls when it builds the
 * content view, reads those fields into the views, so the setters must run before that. When the
 * content holds the privacy marker, two fixed-length ranges after it become links, and each opens
 * PolicyPrivacyActivity with a different local asset page. A button click calls the optional
 * listener; cancel always dismisses the popup, and confirm dismisses it only when autoDismiss is
 * set.
 */
package com.norrovel.smarthome.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.PolicyPrivacyActivity;
import com.norrovel.smarthome.android.demo.TuyaSmartApp;

/**
 *
 *  带标题左右按钮统一弹窗
 */
public class TopBottomBtnPopup extends CenterPopupView implements View.OnClickListener {

    public TopBottomBtnPopup(Context context) {
        super(context);
    }


    /**
     * These views are bound in initPopupContent and stay null until then. onClick tells the
     * buttons apart by comparing the clicked view with tv_cancel and tv_confirm by identity.
     */
    TextView  tv_title, tv_content, tv_cancel,tv_confirm;
    String title, content, hint;
    String delTxt;
    private boolean isDel;
    OnCancelListener cancelListener;
    OnConfirmListener confirmListener;
    String left, right;
    int delBgRes = -1;
    boolean isHideCancel = false;

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tv_title =  findViewById(R.id.tv_top_dialog_title);
        tv_content = findViewById(R.id.tv_top_dialog_content);
        tv_cancel =  findViewById(R.id.tv_top_cancel);
        tv_confirm =  findViewById(R.id.tv_top_confirm);
        // This hook runs after the views are bound and before texts and listeners are applied. It
        // is empty here, so a subclass can restyle the views at this point.
        applyPrimaryColor();
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        // A null or empty title hides the title view with GONE, so no blank row takes up space.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(GONE);
        }
        //加入隐私条款超文本内容
        if(!TextUtils.isEmpty(content) && content.indexOf("《隐私条款") >= 0
                && content.indexOf("《隐私条款") + 12 <= content.length()){
            // This branch is taken only when at least 12 characters remain from the marker to the
            // end of the content, which keeps both spans in bounds. For example, with the marker
            // at index 10, the first span covers 10 to 16 and the second covers 17 to 22, so the
            // content needs a length of at least 22.
            SpannableString spannableString = new SpannableString(content);
            String[] twoPricy = content.split("《隐私条款");
            // This branch runs only when the "《隐私条款" marker is present, so startNum is the
            // marker's position.
            int startNum = 0;
            if(twoPricy!=null&&twoPricy.length>1){
                startNum = twoPricy[0].length();
            }
            int endNum = startNum+6;
            // On click, the highlight colour is set to transparent so the pressed text is not
            // tinted. The activity is then started from the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is required. The page to load is passed in the "p_url" extra.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    TextView tv = (TextView) widget;
                    tv.setHighlightColor(TuyaSmartApp.getAppContext().getResources().getColor(
                            R.color.transparent));
                    Intent intent = new Intent(TuyaSmartApp.getAppContext(), PolicyPrivacyActivity.class);
                    intent.putExtra("p_url","file:///android_asset/policy_privacy_.htm");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TuyaSmartApp.getAppContext().startActivity(new Intent(intent));
                }
            }, startNum, endNum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second range starts one character after the first range ends and is five
            // characters long. With endNum 16, it covers 17 to 22.
            int protocolStart = endNum+1;
            int protocolEnd = endNum+6;
            // This span opens the same activity with the user agreement asset page. Unlike the
            // first span, it does not reset the highlight colour.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(TuyaSmartApp.getAppContext(), PolicyPrivacyActivity.class);
                    intent.putExtra("p_url","file:///android_asset/user_protol.htm");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TuyaSmartApp.getAppContext().startActivity(new Intent(intent));
                }
            }, protocolStart, protocolEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(TuyaSmartApp.getAppContext(), R.color.color_index_user_privacy));
            // This span covers the same range as the first link. Its updateDrawState sets the link
            // colour and turns the underline off, so the range looks coloured but not underlined.
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint tp) {
                    tp.setColor(TuyaSmartApp.getAppContext().getResources().getColor(R.color.color_index_user_privacy));
                    tp.setUnderlineText(false);
                }
            }, startNum, endNum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span1 = new ForegroundColorSpan(TuyaSmartApp.getAppContext().getResources().getColor( R.color.color_index_user_privacy));
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint tp) {
                    tp.setColor(TuyaSmartApp.getAppContext().getResources().getColor(R.color.color_index_user_privacy));
                    tp.setUnderlineText(false);
                }
            }, protocolStart, protocolEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod lets the ClickableSpans receive touches. Without it, the spans
            // would draw but never fire.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(spannableString);
        } else if (!TextUtils.isEmpty(content)) {
            // Non-empty content without the marker is shown as plain text. Null or empty content
            // leaves whatever text the layout defines.
            tv_content.setText(content);
        }
        // Button labels are replaced only when set, so the layout's default labels stay otherwise.
        if (!TextUtils.isEmpty(right)){
            tv_confirm.setText(right);
        }
        if (!TextUtils.isEmpty(left)){
            tv_cancel.setText(left);
        }
        if (isHideCancel) {
            tv_cancel.setVisibility(GONE);
        }
    }


    /**
     * Either listener may be null, because onClick checks each one before calling it.
     */
    public TopBottomBtnPopup setListener(OnConfirmListener onConfirmListener, OnCancelListener onCancelListener) {
        this.cancelListener = onCancelListener;
        this.confirmListener = onConfirmListener;
        return this;
    }


    /**
     * These values reach the views only through initPopupContent, so changing them after the
     * content is built does not update what is shown.
     */
    public TopBottomBtnPopup setTitleContent(String title, String content, String hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        return this;
    }

    public TopBottomBtnPopup hideCancelBtn(boolean isHideCancel) {
        this.isHideCancel = isHideCancel;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_top_bottom_dialog;
    }

    /**
     * On cancel, the listener runs first and then the popup always dismisses. On confirm, the
     * popup dismisses only when the popup's autoDismiss setting is on, so the caller may keep it
     * open.
     */
    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();

        } else if (v == tv_confirm) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (popupInfo.autoDismiss) {
                dismiss();
            }

        }

    }

    public TopBottomBtnPopup setRightStr(String right) {
        this.right = right;
        return this;
    }

    public TopBottomBtnPopup setLeftStr(String left) {
        this.left = left;
        return this;
    }

    /**
     * This method does nothing here and is meant to be overridden by subclasses that restyle the
     * bound views.
     */
    protected void applyPrimaryColor() {

    }

}
