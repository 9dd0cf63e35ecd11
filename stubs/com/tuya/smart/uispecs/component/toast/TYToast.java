// Stand-in for the vendor uispecs toast with an icon: a plain Toast (the icon is not drawn).
package com.tuya.smart.uispecs.component.toast;

import android.content.Context;
import android.widget.Toast;

import com.tuya.smart.uispecs.component.toast.core.ToastIcon;

public class TYToast {
    public static void showIcon(Context context, String text, ToastIcon icon) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showIcon(Context context, String text, int iconRes, int durationMs) {
        Toast.makeText(context, text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
