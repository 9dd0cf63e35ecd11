/*
 * Keeps the state of the home shown on the home page and reports to the handler given at
 * construction. shiftFamily records the requested id and asks the home business line's device-list
 * repository for the home. Answers for another id, or answers that arrive after onDestroy, are
 * dropped; a kept answer replaces the cached home and items before the messages go out. The device
 * limit and the page config come from cloud APIs through one Business instance, and their failures
 * are ignored.
 */
package com.tuya.smart.homepage.model;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.bean.ConfigBean;
import com.tuya.smart.homepage.repo.api.IDevListRepo;
import com.tuya.smart.homepage.repo.provider.RepoFactory;
import com.tuya.smart.homepage.utils.FamilyHomeUtils;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the shown home through the device-list repository and reports to the presenter's handler, with the
 * value itself as the message's obj: MSG_TOOLBAR and MSG_DASHBOARD (Boolean), MSG_ENERGY, then MSG_DISCOVERY
 * when location may be used (device discovery needs it) or MSG_LOCATION_PERMISSION; MSG_CONFIG (ConfigBean).
 */
public class HomepageModel extends BaseModel implements IHomepageModel {
    /**
     * The handler tells these messages apart only by their what codes.
     */
    public static final int MSG_LOCATION_PERMISSION = 9092;
    public static final int MSG_TOOLBAR = 9094;
    public static final int MSG_DASHBOARD = 9095;
    public static final int MSG_CONFIG = 9097;
    public static final int MSG_DISCOVERY = 9098;
    public static final int MSG_ENERGY = 9099;

    private final Activity mActivity;
    private final Api mApi = new Api();
    /**
     * The newest requested home; answers are checked against it so that replies to older requests
     * are dropped.
     */
    private long mFamilyId;
    /**
     * Null until a home loads, so isInCurrentFamilyAdmin answers false until then.
     */
    private HomeBean mHome;
    /**
     * Replaced by a new list on each load rather than changed in place; it is empty before the
     * first load.
     */
    private List<HomeItemUIBean> mItems = new ArrayList<>();
    private long mDeviceLimit;
    private boolean mDestroyed;

    public HomepageModel(Context context, Activity activity, SafeHandler handler, CheckPermissionUtils permissionUtils) {
        super(context, handler);
        mActivity = activity;
    }

    /** The cloud's home-page APIs. */
    private static class Api extends Business {
        <T> void get(String apiName, Class<T> type, ResultListener<T> listener) {
            // Every API goes out at version "1.0", and its data is parsed into the given type.
            asyncRequest(new ApiParams(apiName, "1.0"), type, listener);
        }
    }

    /**
     * Failures are swallowed: no message is sent and cached values stay as they were.
     */
    private abstract static class Answer<T> implements Business.ResultListener<T> {
        @Override
        public void onFailure(BusinessResponse response, T result, String apiName) {
        }
    }

    @Override
    public long getCurrentCacheFamilyId() {
        return mFamilyId;
    }

    /** Loads the home the family service now holds as current. */
    @Override
    public void shiftFamily(long homeId) {
        // Set before fetching, so that if homes A and then B are requested quickly, a late answer
        // for A fails the id check and only B is shown.
        mFamilyId = homeId;
        IDevListRepo repo = RepoFactory.factory(RepoFactory.BUSINESS_LINE_HOME);
        repo.fetchDevList(new IDevListRepo.IDevDataCallback() {
            @Override
            public void onSuccess(HomeBean homeBean, boolean isLoadFromLocalCache) {
                if (!mDestroyed && homeBean.getHomeId() == mFamilyId) {
                    onHomeLoaded(homeBean);
                }
            }

            // Errors are dropped; the earlier home, items and messages stay in effect.
            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        }, true);
    }

    private void onHomeLoaded(HomeBean home) {
        mHome = home;
        // One item per device, in the home's device order, holding only the device category.
        List<HomeItemUIBean> items = new ArrayList<>();
        for (com.tuya.smart.sdk.bean.DeviceBean d : home.getDeviceList()) {
            items.add(new HomeItemUIBean(d.getCategory()));
        }
        mItems = items;
        AbsFamilyService family = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        // Without the family service, or with no cached extras for this home, extra is null and is
        // still passed on.
        FamilyExtraInfoBean extra = family == null ? null : family.getHomeExtraCache().get(home.getHomeId());
        send(MSG_TOOLBAR, FamilyHomeUtils.showHomeFuncManager(mActivity, Collections.singletonList(home), home, extra));
        send(MSG_DASHBOARD, FamilyHomeUtils.isFamilyInfoCompleted(mActivity, home, extra));
        send(MSG_ENERGY, null);
        // Only fine location is checked, and exactly one of MSG_DISCOVERY and
        // MSG_LOCATION_PERMISSION follows each load.
        boolean located = mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        send(located ? MSG_DISCOVERY : MSG_LOCATION_PERMISSION, null);
    }

    private void send(int what, Object obj) {
        mHandler.sendMessage(mHandler.obtainMessage(what, obj));
    }

    @Override
    public List<HomeItemUIBean> getHomeUIBeanList() {
        return mItems;
    }

    @Override
    public boolean isInCurrentFamilyAdmin() {
        return mHome != null && mHome.isAdmin();
    }

    /** The family service lists the homes again and tells its observers (the presenter among them). */
    @Override
    public void requestAvailableFamilies() {
        AbsFamilyService family = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        if (family != null) {
            family.requestCurrentFamilyInfo(null, NetworkUtil.isNetworkAvailable(mContext));
        }
    }

    @Override
    public void queryDeviceAllowMaxNum() {
        mApi.get("tuya.m.device.limit.get", Long.class, new Answer<Long>() {
            @Override
            public void onSuccess(BusinessResponse response, Long result, String apiName) {
                // A null result is stored as 0, the same value as before the cloud answers.
                mDeviceLimit = result == null ? 0 : result;
            }
        });
    }

    /** How many devices a home may hold (0 until the cloud answered). */
    @Override
    public long getReachedTheLimitNum() {
        return mDeviceLimit;
    }

    @Override
    public void requestConfig() {
        mApi.get("tuya.m.app.home.config", ConfigBean.class, new Answer<ConfigBean>() {
            @Override
            public void onSuccess(BusinessResponse response, ConfigBean result, String apiName) {
                // A null ConfigBean is posted as it is, so the handler has to allow a null obj.
                send(MSG_CONFIG, result);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The flag is set first so that repository answers arriving afterwards are dropped; then
        // mApi is destroyed.
        mDestroyed = true;
        mApi.onDestroy();
    }
}
