/*
 * Builds a centered confirm popup whose texts, visibility and listeners are set by chained setters
 * and applied once, when initPopupContent runs, so the setters must be called before the popup is
 * shown. It has two bottom modes: a cancel/confirm button row, or a single delete-style button
 * that replaces the row when showDellBtn(true) is set. The confirm and delete buttons both report
 * to the same OnConfirmListener. Cancel reports to OnCancelListener and always dismisses.
 */
package com.norrovel.smarthome.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.norrovel.smarthome.R;

public class ConfirmPopup extends CenterPopupView implements View.OnClickListener {
    TextView tv_title;
    TextView tv_content;
    TextView tv_confirm, tv_cancel, tvDel;
    private LinearLayout lyBottomButton;

    public ConfirmPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_confirm;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        tvDel = findViewById(R.id.tv_dialog_del);
        lyBottomButton = findViewById(R.id.ly_dialog_bottom_btn);
        // This empty hook is called after the views are found and before listeners and texts are
        // set, so a subclass can override it to restyle the views.
        applyPrimaryColor();
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tvDel.setOnClickListener(this);

        // Without a title, both the title and its divider line are hidden. An empty content, right
        // or left string keeps the layout's default text for that view.
        if (!TextUtils.isEmpty(title)) tv_title.setText(title);
        else {
            tv_title.setVisibility(GONE);
            findViewById(R.id.v_title_line).setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(content)) tv_content.setText(content);
        if (!TextUtils.isEmpty(right)) tv_confirm.setText(right);
        if (!TextUtils.isEmpty(left)) tv_cancel.setText(left);
        if (isHideCancel) tv_cancel.setVisibility(GONE);
        // Delete mode hides the whole button row and shows only tvDel, whose text is set to delTxt
        // even when delTxt is null. A background is applied only when setDelBg gave something
        // other than -1.
        if (isDel) {
            tvDel.setText(delTxt);
            lyBottomButton.setVisibility(GONE);
            tvDel.setVisibility(VISIBLE);
            if (delBgRes!=-1){
                tvDel.setBackgroundResource(delBgRes);
            }
        }else{
            lyBottomButton.setVisibility(VISIBLE);
            tvDel.setVisibility(GONE);
        }
    }


    String title, content, hint;
    String right, left,delTxt;
    private boolean isDel;
    /**
     * -1 means no custom background, so the delete button keeps the one from the layout.
     */
    int delBgRes=-1;

    OnCancelListener cancelListener;
    OnConfirmListener confirmListener;
    boolean isHideCancel = false;

    public ConfirmPopup setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        return this;
    }

    public ConfirmPopup setTitleContent(String title, String content, String hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        return this;
    }

    public ConfirmPopup hideCancelBtn(boolean isHideCancel) {
        this.isHideCancel = isHideCancel;
        return this;
    }

    /**
     * Cancel dismisses unconditionally, while confirm and delete dismiss only when the popup's
     * autoDismiss option is on, which lets a caller keep the popup open after confirming.
     */
    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        } else if (v == tv_confirm) {
            if (confirmListener != null) confirmListener.onConfirm();
            if (popupInfo.autoDismiss) dismiss();
        }else if (v==tvDel){
            if (confirmListener != null) confirmListener.onConfirm();
            if (popupInfo.autoDismiss) dismiss();
        }
    }

    public ConfirmPopup setRightStr(String rightStr) {
        right = rightStr;
        return this;
    }

    public ConfirmPopup setLeftStr(String leftStr) {
        left = leftStr;
        return this;
    }

    public ConfirmPopup setDelStr(String delStr) {
        this.delTxt = delStr;
        return this;
    }

    public ConfirmPopup showDellBtn(boolean isDel) {
        this.isDel= isDel;
        return this;
    }
    public ConfirmPopup setDelBg(int bgRes) {
        this.delBgRes = bgRes;
        return this;
    }

    protected void applyPrimaryColor() {
    }
}
