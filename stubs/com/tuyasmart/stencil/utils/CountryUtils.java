// Stand-in for the vendor stencil library's bundled country table (phone code, English and Chinese name).
package com.tuyasmart.stencil.utils;

import android.content.Context;

import com.tuya.smart.android.base.bean.CountryBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.ArrayList;

public class CountryUtils {
    private static final String[][] COUNTRIES = {
            {"86", "China", "\u4e2d\u56fd"}, {"1", "United States", "\u7f8e\u56fd"}, {"1", "Canada", "\u52a0\u62ff\u5927"},
            {"44", "United Kingdom", "\u82f1\u56fd"}, {"49", "Germany", "\u5fb7\u56fd"}, {"33", "France", "\u6cd5\u56fd"}};

    /** The signed-in user's phone code is not China's. */
    public static boolean isForeign() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        return user != null && !"86".equals(user.getPhoneCode());
    }

    public static ArrayList<CountryBean> getCountriesData(Context context) {
        ArrayList<CountryBean> list = new ArrayList<>();
        for (String[] c : COUNTRIES) list.add(new CountryBean(c[0], c[1], c[2]));
        return list;
    }
}
