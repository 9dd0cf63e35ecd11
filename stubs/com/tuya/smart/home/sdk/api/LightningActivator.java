// Stand-in for the vendor home SDK's "lightning" activator: binds the Wi-Fi devices a lightning search found
// into the token's home; those bound already are reported together as error 1007 (a JSON array).
package com.tuya.smart.home.sdk.api;

import com.google.gson.Gson;
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean;
import com.tuya.smart.home.sdk.builder.TuyaLightningDevActivatorBuilder;
import com.tuya.smart.home.sdk.cloud.ActivatorCloud;
import com.tuya.smart.home.sdk.cloud.StandInCloud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the real SDK, which pairs physical devices, each found devId is bound in ActivatorCloud;
 * stopActive only sets a flag that mutes later callbacks, and binds already requested still go
 * ahead.
 */
class LightningActivator implements ITuyaLightningActivator {
    private boolean stopped;

    @Override
    public void startActive(TuyaLightningDevActivatorBuilder b) {
        stopped = false;
        StandInCloud c = StandInCloud.get();
        List<Map<String, String>> bound = new ArrayList<>();
        for (SearchDeviceInfoBean s : b.getLightningSearchBeanList()) {
            c.answer(() -> ActivatorCloud.get().bindFound(b.getToken(), s.getDevId(), StandInCloud.WIFI), d -> {
                if (!stopped) b.getListener().onActiveSuccess(d);
            }, (code, msg) -> {
                StandInCloud.Device t = ActivatorCloud.get().inRange(s.getDevId());
                if (ActivatorCloud.ALREADY_BOUND.equals(code) && t != null) {
                    Map<String, String> m = new LinkedHashMap<>();
                    m.put("uuid", t.id);
                    m.put("id", t.id);
                    m.put("name", t.name);
                    m.put("iconUrl", t.iconUrl);
                    m.put("errorCode", code);
                    m.put("errorMsg", msg);
                    bound.add(m);
                } else if (!stopped) {
                    b.getListener().onError(code, msg);
                }
            });
        }
        c.post(() -> {
            if (!stopped && !bound.isEmpty()) b.getListener().onError("1007", new Gson().toJson(bound));
        });
    }

    @Override
    public void stopActive() {
        stopped = true;
    }
}
