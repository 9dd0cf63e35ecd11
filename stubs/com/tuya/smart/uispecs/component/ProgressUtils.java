// Stand-in for the vendor uispecs loading indicator: a progress dialog over the page's activity.
package com.tuya.smart.uispecs.component;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class ProgressUtils {
    private static ProgressDialog dialog;

    public static void showLoadViewInPage(Context context) {
        hideLoadingViewInPage();
        if (context instanceof Activity) dialog = ProgressDialog.show(context, null, null, true);
    }

    public static void showLoadingViewFullPage(Context context) {
        showLoadViewInPage(context);
    }

    public static void hideLoadingViewFullPage() {
        hideLoadingViewInPage();
    }

    public static void hideLoadingViewInPage() {
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }
}
