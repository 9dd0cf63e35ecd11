// Stand-in for the vendor uispecs helper that turns dp into pixels.
package com.tuya.smart.uispecs.component.util;

import android.content.Context;

import com.tuya.smart.utils.DensityUtil;

public class Utils {
    public static int convertDpToPixel(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
