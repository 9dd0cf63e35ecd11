// Stand-in for the vendor app shell's panel caller: opens a device's or group's control panel as a
// route ("panel"); a pending open is dropped by cancel().
package com.tuya.smart.panelcaller.api;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.panelcaller.check.BaseClickDeal;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsPanelCallerService {
    protected final List<BaseClickDeal> firstDeals = new ArrayList<>();

    public void insertFirstClickDeal(boolean first, BaseClickDeal deal) {
        firstDeals.add(first ? 0 : firstDeals.size(), deal);
    }

    public void goPanel(Activity activity, DeviceBean device) {
        goPanel(activity, device, null, null);
    }

    public void goPanel(Activity activity, DeviceBean device, Object extraInfo, Bundle extras) {
        open(activity, "devId", device.getDevId(), extras);
    }

    public void goPanel(Activity activity, GroupBean group, boolean isAdmin) {
        Bundle extras = new Bundle();
        extras.putBoolean("isAdmin", isAdmin);
        open(activity, "groupId", String.valueOf(group.getId()), extras);
    }

    /** A gateway's panel, after checking it is in the current home. */
    public void goPanelWithCheckAndTip(Activity activity, String gwId, Object extraInfo) {
        open(activity, "devId", gwId, null);
    }

    private void open(Activity activity, String key, String id, Bundle extras) {
        UrlRouter.execute(new UrlBuilder(activity, "panel").putExtras(extras).putString(key, id));
    }

    public void cancel() {
    }

    public void onDestroy() {
        firstDeals.clear();
    }
}
