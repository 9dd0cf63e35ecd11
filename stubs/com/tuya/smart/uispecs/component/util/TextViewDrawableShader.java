// Stand-in for the vendor uispecs helper that tints a TextView's compound drawables (left, top, right, bottom).
package com.tuya.smart.uispecs.component.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class TextViewDrawableShader {
    public static void setDrawable(TextView view, Drawable[] drawables, ColorStateList tint) {
        if (view == null) return;
        Drawable[] d = new Drawable[4];
        for (int i = 0; i < 4; i++) {
            if (drawables[i] == null) continue;
            d[i] = drawables[i].mutate();
            d[i].setTintList(tint);
        }
        view.setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], d[2], d[3]);
    }
}
