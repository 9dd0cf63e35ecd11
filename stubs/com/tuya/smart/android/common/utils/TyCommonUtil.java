// Stand-in for the vendor common library's locale helper.
package com.tuya.smart.android.common.utils;

import android.content.Context;

public class TyCommonUtil {
    /** True when the app shows Chinese. */
    public static boolean isZh(Context context) {
        return "zh".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
