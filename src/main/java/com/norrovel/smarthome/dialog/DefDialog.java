/*
 * Subclasses AppCompat's AlertDialog and passes all three constructors through unchanged, but
 * makes them protected, so instances can only be created from this package or from a subclass.
 */
package com.norrovel.smarthome.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DefDialog extends AlertDialog {
    protected DefDialog(Context context) {
        super(context);
    }

    protected DefDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DefDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


}
