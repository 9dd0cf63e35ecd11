// Stand-in for the vendor app shell's wrapper: on logout the shell forgets the current family.
package com.tuya.smart.wrapper.api;

import android.content.Context;
import android.util.Log;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;

public class TuyaWrapper {
    public static void onLogout(Context context) {
        AbsBizBundleFamilyService service = MicroServiceManager.getInstance()
                .findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        if (service != null) service.shiftCurrentFamily(0, "");
        Log.i("TuyaWrapper", "logout: shell state cleared");
    }
}
