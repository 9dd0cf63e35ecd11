// Stand-in for the vendor activator core's entry point, against the stand-in cloud: pairing tokens for the
// current home, pairing managers by mode, the LAN and "lightning" searches, and what joined with a token.
package com.tuya.smart.activator.core.api;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tuya.smart.activator.core.TyDeviceCommonManager;
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder;
import com.tuya.smart.activator.core.api.callback.IDataCallBack;
import com.tuya.smart.activator.core.api.callback.IDataResponse;
import com.tuya.smart.activator.core.api.callback.ILoopResultCallBack;
import com.tuya.smart.activator.core.api.callback.IResultCallBack;
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode;
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum;
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener;
import com.tuya.smart.android.ble.api.ConfigErrorBean;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.cloud.ActivatorCloud;
import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.sdk.api.IMultiModeActivatorListener;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.MultiModeActivatorBean;

import java.util.ArrayList;
import java.util.List;

public class TyDeviceActivator {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A pairing token for the current home (the one the shell's family service holds). */
    public static void getDeviceActiveToken(IDataCallBack<String> cb) {
        AbsBizBundleFamilyService family = MicroServiceManager.getInstance()
                .findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        TyDeviceCommonManager.getInstance().getDeviceActiveTokenViaHomeId(family == null ? 0 : family.getCurrentHomeId(), cb);
    }

    public static ITyActiveManager newTyActiveManager() {
        return new ActiveManager();
    }

    /** Reports each gateway in range that isn't bound. */
    public static ITyLocalNetworkSearchManager newTyLocalNetworkSearchManager() {
        return new ITyLocalNetworkSearchManager() {
            @Override
            public void startSearch(IDataResponse<SearchDeviceInfoBean> response) {
                for (StandInCloud.Device t : StandInCloud.get().unbound()) {
                    if (!StandInCloud.GATEWAY.equals(t.kind)) continue;
                    SearchDeviceInfoBean found = new SearchDeviceInfoBean(t.id, t.name, new HgwBean(t.id, t.productId, t.ip));
                    MAIN.postAtTime(() -> response.onResponse(found), this, SystemClock.uptimeMillis());
                }
            }

            @Override
            public void stopSearch() {
                MAIN.removeCallbacksAndMessages(this);
            }
        };
    }

    /** Reports each Wi-Fi device in range that isn't bound (they announce themselves to the cloud). */
    public static ITyLightningSearchManager newTyLightningSearchManager() {
        return new ITyLightningSearchManager() {
            @Override
            public void startSearch(List<String> serverIds, long timeout, long interval, IDataResponse<SearchDeviceInfoBean> response) {
                for (StandInCloud.Device t : StandInCloud.get().unbound()) {
                    if (!StandInCloud.WIFI.equals(t.kind)) continue;
                    SearchDeviceInfoBean found = new SearchDeviceInfoBean(t.id, t.name, null);
                    MAIN.postAtTime(() -> response.onResponse(found), this, SystemClock.uptimeMillis());
                }
            }

            @Override
            public void stopSearch() {
                MAIN.removeCallbacksAndMessages(this);
            }
        };
    }

    /** Wi-Fi devices of the home that pass the network on to new ones: no simulated device can. */
    public static List<String> getFreePassDeviceList(long homeId) {
        return new ArrayList<>();
    }

    /** The home's online gateways, which pair sub-devices on their own. */
    public static List<String> getGatewayRouterDeviceList(long homeId) {
        return ActivatorCloud.get().gateways(homeId);
    }

    public static void queryDeviceConfigState(String token, ILoopResultCallBack cb) {
        StandInCloud.get().answer(() -> ActivatorCloud.get().joined(token), list -> cb.onSuccessResult(list, null), cb::onFailure);
    }

    public static void bindDeviceToHome(long homeId, ArrayList<String> devIds, IResultCallBack cb) {
        StandInCloud.get().answer(() -> ActivatorCloud.get().bind(homeId, devIds), r -> cb.onSuccess(), cb::onError);
    }

    public static void resetDevice(List<String> tokens, List<String> devIds) {
        ActivatorCloud.get().reset(tokens, devIds);
    }

    public static void removeSubDevice(String devId) {
        StandInCloud c = StandInCloud.get();
        c.answer(() -> c.removeDevice(devId), r -> { }, (code, msg) -> { });
    }

    /** Runs one pairing by the builder's mode; a later start or stopActive ends the one before. */
    private static final class ActiveManager implements ITyActiveManager {
        private TyDeviceActiveBuilder current;
        private ITuyaActivator subPairing;

        @Override
        public void startActive(TyDeviceActiveBuilder builder) {
            stopActive();
            current = builder;
            switch (builder.getActiveModel()) {
                case SUB:
                    sub(builder, builder.getGwId());
                    break;
                case GW_ROUTER:
                    List<String> gws = builder.getDevList();
                    if (gws == null || gws.isEmpty()) timeout(builder);
                    else sub(builder, gws.get(0));
                    break;
                case EZ_NO_BIND:
                    StandInCloud.get().answer(() -> ActivatorCloud.get().joinWifi(builder.getToken(), builder.getSsid()), d -> {
                        if (current != builder) return;
                        if (d == null) {
                            timeout(builder);
                        } else {
                            builder.getListener().onFind(d.getDevId());
                            builder.getListener().onActiveSuccess(d);
                        }
                    }, (code, msg) -> error(builder, code, msg));
                    break;
                case BLE_WIFI:
                case MULT_BLE:
                    multiMode(builder);
                    break;
                default:  // FREE_PASS, BLE_CAT1: no simulated device pairs this way
                    timeout(builder);
            }
        }

        @Override
        public void stopActive() {
            MAIN.removeCallbacksAndMessages(this);
            if (subPairing != null) subPairing.stop();
            if (current != null && !TextUtils.isEmpty(current.getUuid())) TuyaHomeSdk.getActivator().newMultiModeActivator().stopActivator(current.getUuid());
            subPairing = null;
            current = null;
        }

        private void sub(TyDeviceActiveBuilder builder, String gwId) {
            ITyDeviceActiveListener l = builder.getListener();
            subPairing = StandInCloud.get().activator(StandInCloud.ZIGBEE, null, gwId, null, builder.getTimeOut(),
                    new ITuyaSmartActivatorListener() {
                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            error(builder, errorCode, errorMsg);
                        }

                        @Override
                        public void onActiveSuccess(DeviceBean devResp) {
                            l.onActiveSuccess(devResp);
                        }

                        @Override
                        public void onStep(String step, Object data) {
                            if ("device_find".equals(step)) l.onFind(String.valueOf(data));
                            else l.onBind(String.valueOf(data));
                        }
                    });
            subPairing.start();
        }

        private void multiMode(TyDeviceActiveBuilder builder) {
            MultiModeActivatorBean m = new MultiModeActivatorBean();
            m.setUuid(builder.getUuid());
            m.setHomeId(builder.getHomeId());
            m.setToken(builder.getToken());
            m.setSsid(builder.getSsid());
            m.setPwd(builder.getPassword());
            m.setTimeout(120_000L);
            IMultiModeActivatorListener l = new IMultiModeActivatorListener() {
                @Override
                public void onSuccess(DeviceBean deviceBean) {
                    if (current == builder) builder.getListener().onActiveSuccess(deviceBean);
                }

                @Override
                public void onFailure(int code, String msg, Object handle) {
                    if (current != builder) return;
                    if (handle instanceof ConfigErrorBean) {
                        ConfigErrorBean e = (ConfigErrorBean) handle;
                        TyDeviceActiveLimitBean limit = new TyDeviceActiveLimitBean();
                        limit.setErrorCode(e.getErrorCode());
                        limit.setErrorMsg(e.getErrorMsg());
                        limit.setIconUrl(e.getIconUrl());
                        limit.setId(e.getDevId());
                        limit.setName(e.getName());
                        limit.setUuid(builder.getUuid());
                        limit.setMode(builder.getActiveModel());
                        builder.getListener().onActiveLimited(limit);
                    } else {
                        error(builder, String.valueOf(code), msg);
                    }
                }
            };
            if (builder.getActiveModel() == TyDeviceActiveModeEnum.MULT_BLE) {
                TuyaHomeSdk.getActivator().newMultiModeActivator().startBleActivator(m, l);
            } else {
                TuyaHomeSdk.getActivator().newMultiModeActivator().startActivator(m, l);
            }
        }

        private void timeout(TyDeviceActiveBuilder builder) {
            MAIN.postAtTime(() -> error(builder, TyDeviceActiveErrorCode.TIMEOUT.getErrorCode(), "未发现设备"),
                    this, SystemClock.uptimeMillis() + builder.getTimeOut() * 1000);
        }

        private void error(TyDeviceActiveBuilder builder, String code, String msg) {
            if (current != builder) return;
            TyDeviceActiveErrorBean e = new TyDeviceActiveErrorBean();
            e.setErrCode(code);
            e.setErrMsg(msg);
            e.setUuid(builder.getUuid());
            e.setMode(builder.getActiveModel());
            builder.getListener().onActiveError(e);
        }
    }
}
