package com.norrovel.smarthome.android.demo.base.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One modal loading dialog for the whole app; showing a new one closes the previous.
 */
public class ProgressUtil {

    private static ProgressDialog sDialog;

    public static void showLoading(Context context, int messageResId) {
        hideLoading();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        sDialog = new ProgressDialog(context);
        if (context instanceof Activity) {
            sDialog.setOwnerActivity((Activity) context);
        }
        sDialog.setMessage(context.getString(messageResId));
        sDialog.setCancelable(false);
        sDialog.show();
    }

    public static void hideLoading() {
        if (sDialog == null) {
            return;
        }
        Activity owner = sDialog.getOwnerActivity();
        // A dialog whose screen is already destroyed went away with its window.
        if (sDialog.isShowing() && (owner == null || !owner.isDestroyed())) {
            sDialog.dismiss();
        }
        sDialog = null;
    }
}
