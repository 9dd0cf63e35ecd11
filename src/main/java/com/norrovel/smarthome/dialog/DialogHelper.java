/*
 * Static factories for the app's dialogs. Most methods fill a ConfirmPopup, TopBottomBtnPopup,
 * BottomListDialog or FamilyListPopup and wrap it with XPopup.Builder.asCustom. They return a
 * BasePopupView that the caller must show() itself. showInput instead returns a
 * DefInputPopup.Builder, and getPopup supplies the keyboard-aware builder that
 * DefInputPopup.Builder.show uses.
 */
package com.norrovel.smarthome.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.norrovel.smarthome.android.demo.base.bean.FamilyBean;
import com.norrovel.smarthome.bean.SceneDevPropertyBean;

import java.util.List;

public class DialogHelper {

    public static DefInputPopup.Builder showInput(Activity activity) {
        // Only creates the builder; nothing appears until the caller invokes show() on it.
        return new DefInputPopup.Builder(activity);
    }

    public static DefInputPopup.Builder showInput(Fragment fragment) {
        return new DefInputPopup.Builder(fragment.getContext());
    }


    /**
     * 自定义Dialog
     */
    public static BasePopupView getChoseDialog(Context context, String title, String content, String right, String left, com.lxj.xpopup.interfaces.OnConfirmListener listener) {
        // Sets title, content, right and left labels, then the confirm listener with no cancel
        // listener.
        ConfirmPopup popup = new ConfirmPopup(context);
        popup.setTitleContent(title, content, null);
        popup.setRightStr(right);
        popup.setLeftStr(left);
        popup.setListener(listener, null);
        return new XPopup.Builder(context).asCustom(popup);
    }

    /**
     * 自定义Dialog
     */
    public static BasePopupView getChoseDialog(Context context, String title, String content, String right, String left, boolean hideCancel, OnCancelListener cancelListener, com.lxj.xpopup.interfaces.OnConfirmListener listener) {
        // The only ConfirmPopup variant that forwards a cancel listener, passed as the second
        // argument of setListener.
        ConfirmPopup popup = new ConfirmPopup(context);
        popup.setTitleContent(title, content, null);
        popup.setRightStr(right);
        popup.setLeftStr(left);
        popup.hideCancelBtn(hideCancel);
        popup.setListener(listener, cancelListener);
        return new XPopup.Builder(context).asCustom(popup);
    }

    /**
     * 自定义Dialog
     */
    public static BasePopupView getChoseDialog(Context context, String title, String content, String right, String left, boolean hideCancel, com.lxj.xpopup.interfaces.OnConfirmListener listener) {
        ConfirmPopup popup = new ConfirmPopup(context);
        popup.setTitleContent(title, content, null);
        popup.setRightStr(right);
        popup.setLeftStr(left);
        popup.hideCancelBtn(hideCancel);
        popup.setListener(listener, null);
        return new XPopup.Builder(context).asCustom(popup);
    }

    /**
     * 自定义Dialog
     */
    public static BasePopupView getChoseDialog(Context context, String title, String content, String right, com.lxj.xpopup.interfaces.OnConfirmListener listener) {
        // Passes null as the left label, so the left button keeps whatever ConfirmPopup shows when
        // no label is given.
        return getChoseDialog(context, title, content, right, null, listener);
    }

    public static XPopup.Builder getPopup(Context context) {
        // Disables drag and opens the soft keyboard automatically. The dialogs built by the other
        // methods use a plain XPopup.Builder and do not get these settings.
        XPopup.Builder builder = new XPopup.Builder(context).enableDrag(false).autoOpenSoftInput(true);
        builder.moveUpToKeyboard(true);
        return builder;
    }

    public static XPopup.Builder getPopup(Context context, int height) {
        // Same as getPopup, plus a maximum height in the unit XPopup's maxHeight expects.
        XPopup.Builder builder = new XPopup.Builder(context).enableDrag(false).autoOpenSoftInput(true).maxHeight(height);
        builder.moveUpToKeyboard(true);
        return builder;
    }

    public static BasePopupView getChoseDialog(Context context, String title, String content, String ok, boolean hideCancel, com.lxj.xpopup.interfaces.OnConfirmListener listener) {
        // Sets only the right label and the cancel-button visibility; the left label is never
        // assigned here.
        ConfirmPopup popup = new ConfirmPopup(context);
        popup.setTitleContent(title, content, null);
        popup.setRightStr(ok);
        popup.hideCancelBtn(hideCancel);
        popup.setListener(listener, null);
        return new XPopup.Builder(context).asCustom(popup);
    }

    /**
     * 自定义删除Dialog
     */
    public static BasePopupView getDelDialog(Context context, String title, String content, boolean showDel, String ok, com.lxj.xpopup.interfaces.OnConfirmListener listener){
        // Uses the delete label and visibility setters instead of the right and left labels.
        ConfirmPopup popup=new ConfirmPopup(context);
        popup.setTitleContent(title,content,null);
        popup.setDelStr(ok);
        popup.showDellBtn(showDel);
        popup.setListener(listener, null);
        return new XPopup.Builder(context).asCustom(popup);
    }

    /**
     * 自定义删除Dialog
     */
    public static BasePopupView getDelDialog(Context context, String title, String content, boolean showDel, int delBg, String ok, com.lxj.xpopup.interfaces.OnConfirmListener listener){
        ConfirmPopup popup=new ConfirmPopup(context);
        popup.setTitleContent(title,content,null);
        popup.setDelStr(ok);
        popup.showDellBtn(showDel);
        // Also sets a background for the delete button from delBg.
        popup.setDelBg(delBg);
        popup.setListener(listener, null);
        return new XPopup.Builder(context).asCustom(popup);
    }


    /**
     * 底部列表
     */
    public static BasePopupView getBottomListChoiceDialog(Context context,String title, List<SceneDevPropertyBean> dataList, boolean isChoice,
                                                        AdapterView.OnItemClickListener onItemClickListener, BottomListDialog.OnDismissListener
                                                                dismissListener){
        // The listeners are handed straight to BottomListDialog; isChoice is passed through
        // unchanged.
        return new XPopup.Builder(context).asCustom(new BottomListDialog(context, title, dataList,isChoice, onItemClickListener, dismissListener));
    }

    /**
     * 展示家庭列表popWin
     */
    public static BasePopupView getFamilyPopWindow(Context context, List<FamilyBean> familyBeans){
        return new XPopup.Builder(context).asCustom(new FamilyListPopup(context, familyBeans));
    }


    /**
     * A separate interface from XPopup's OnConfirmListener. The factory methods here take the
     * XPopup one by its fully qualified name to avoid the clash.
     */
    public interface OnConfirmListener{

        void onConfirm();
    }

    /**
     * topbottom按钮dialog
     */
    public static BasePopupView getChoseTopDialog(Context context, String title, String content, String right, String left, com.lxj.xpopup.interfaces.OnConfirmListener listener) {
        // Same setup order as getChoseDialog, applied to TopBottomBtnPopup.
        TopBottomBtnPopup popup=new TopBottomBtnPopup(context);
        popup.setTitleContent(title,content,null);
        popup.setRightStr(right);
        popup.setLeftStr(left);
        popup.setListener(listener,null);
        return new XPopup.Builder(context).asCustom(popup);
    }



}
