// Stand-in for the vendor uispecs dialog footer with a cancel and a confirm button.
package com.tuya.smart.uispecs.component.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.Button;

public class FooterConfirmAndCancelManager implements IFooterManager {
    private final String cancelText, confirmText;
    private final BooleanConfirmAndCancelListener listener;
    private boolean confirmBold, cancelBold;

    public FooterConfirmAndCancelManager(Context context, String cancelText, String confirmText,
                                         BooleanConfirmAndCancelListener listener) {
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.listener = listener;
    }

    public void setConfirmBold(boolean bold) {
        confirmBold = bold;
    }

    public void setCancelBold(boolean bold) {
        cancelBold = bold;
    }

    @Override
    public void bind(AlertDialog dialog) {
        button(dialog, DialogInterface.BUTTON_POSITIVE, confirmText, confirmBold, true);
        button(dialog, DialogInterface.BUTTON_NEGATIVE, cancelText, cancelBold, false);
    }

    private void button(AlertDialog dialog, int which, String text, boolean bold, boolean confirm) {
        SpannableString label = new SpannableString(text);
        if (bold) label.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Button b = dialog.getButton(which);
        b.setText(label);
        b.setOnClickListener(v -> {
            if (confirm ? listener.onConfirm(dialog) : listener.onCancel(dialog)) dialog.dismiss();
        });
    }
}
