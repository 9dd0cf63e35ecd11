// Stand-in for the vendor stencil library's temperature helper: the signed-in user's unit sign.
package com.tuyasmart.stencil.utils;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class TemperatureUtils {
    /** "°F" when the user chose Fahrenheit (temp unit 2), otherwise "°C". */
    public static String getTempUnitSign() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        return user != null && user.getTempUnit() == 2 ? "\u00b0F" : "\u00b0C";
    }
}
