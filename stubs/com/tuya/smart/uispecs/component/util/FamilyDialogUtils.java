// Stand-in for the vendor uispecs dialogs: plain AlertDialogs with the same choices.
package com.tuya.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.content.Context;

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

public class FamilyDialogUtils {
    public interface ConfirmAndCancelListener {
        void onConfirmClick();

        void onCancelClick();
    }

    public static void showConfirmAndCancelDialog(Context context, String title, String msg, String confirm,
                                                  String cancel, ConfirmAndCancelListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(confirm, (d, w) -> listener.onConfirmClick())
                .setNegativeButton(cancel, (d, w) -> listener.onCancelClick())
                .show();
    }

    public interface SingleChooseListener {
        void onChoose(int index);

        void onCancelClick();
    }

    /** The listener's answer true closes the dialog (AlertDialog buttons always close it). */
    public static void showConfirmAndCancelDialog(Context context, String title, String msg, String confirm,
                                                  String cancel, boolean cancelable,
                                                  BooleanConfirmAndCancelListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(cancelable)
                .setPositiveButton(confirm, (d, w) -> listener.onConfirm(d))
                .setNegativeButton(cancel, (d, w) -> listener.onCancel(d))
                .show();
    }

    public static void showConfirmDialog(Context context, String title, String msg, String confirm,
                                         BooleanConfirmAndCancelListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(confirm, (d, w) -> {
                    if (listener != null) listener.onConfirm(d);
                })
                .show();
    }

    public static void showBottomChooseDialog(Context context, String[] items, SingleChooseListener listener) {
        new AlertDialog.Builder(context).setItems(items, (d, which) -> listener.onChoose(which))
                .setOnCancelListener(d -> listener.onCancelClick())
                .show();
    }
}
