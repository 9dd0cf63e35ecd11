// Stand-in for the vendor uispecs dialog part with a title and a tip text.
package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;

public class TitleAndTipManager {
    final String title;
    final String tip;

    public TitleAndTipManager(Context context, String title, String tip, boolean centered) {
        this.title = title;
        this.tip = tip;
    }
}
