// Stand-in for the vendor app shell's family service: keeps the current home, tells observers when it
// shifts or goes, and answers home questions from the home SDK (main thread).
package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.cloud.VendorCloud;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsFamilyService {
    private long currentHomeId;
    private String currentHomeName;
    private final List<OnFamilyChangeExObserver> observers = new ArrayList<>();
    private final List<OnCurrentFamilyDefaultGetter> getters = new ArrayList<>();
    private final Map<Long, FamilyExtraInfoBean> extraCache = new HashMap<>();

    /** 0 while there is no current home. */
    public long getCurrentHomeId() {
        return currentHomeId;
    }

    public String getCurrentHomeName() {
        return currentHomeName;
    }

    /** Makes the home current and tells the observers. */
    public void shiftCurrentFamily(long homeId, String name) {
        currentHomeId = homeId;
        currentHomeName = name;
        for (OnFamilyChangeExObserver o : new ArrayList<>(observers)) o.onFamilyShift(homeId, name);
    }

    public void registerFamilyShiftObserver(OnFamilyChangeExObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void unRegisterFamilyShiftObserver(OnFamilyChangeExObserver observer) {
        observers.remove(observer);
    }

    /** Facts about the homes last listed (empty until a list has come). */
    public Map<Long, FamilyExtraInfoBean> getHomeExtraCache() {
        return extraCache;
    }

    /** The owner deletes the home; anyone else leaves it. */
    public void dismissHome(long homeId, IResultCallback cb) {
        TuyaHomeSdk.newHomeInstance(homeId).dismissHome(thenGone(homeId, cb));
    }

    public void leaveHome(long homeId, long memberId, IResultCallback cb) {
        TuyaHomeSdk.getMemberInstance().removeMember(memberId, thenGone(homeId, cb));
    }

    /** Hands the answer on; on success the home is gone for this user. */
    private IResultCallback thenGone(long homeId, IResultCallback cb) {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                cb.onError(code, error);
            }

            @Override
            public void onSuccess() {
                cb.onSuccess();
                homeGone(homeId, true);
            }
        };
    }

    private void homeGone(long homeId, boolean self) {
        if (homeId != currentHomeId) return;
        String name = currentHomeName;
        currentHomeId = 0;
        currentHomeName = null;
        for (OnFamilyChangeExObserver o : new ArrayList<>(observers)) o.onCurrentFamilyRemoved(homeId, name, self);
        requestCurrentFamilyInfo(null, true);
    }

    /**
     * Lists the homes; without a current home the first becomes current (or the observers hear that none is
     * left). Each waiting getter then gets the current home.
     */
    public void requestCurrentFamilyInfo(OnCurrentFamilyDefaultGetter getter, boolean netAvailable) {
        if (getter != null) getters.add(getter);
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homes) {
                extraCache.clear();
                HomeBean current = null;
                for (HomeBean h : homes) {
                    extraCache.put(h.getHomeId(), new FamilyExtraInfoBean(VendorCloud.get().isDefaultHome(h.getHomeId())));
                    if (h.getHomeId() == currentHomeId) current = h;
                }
                if (current == null && !homes.isEmpty()) {
                    current = homes.get(0);
                    shiftCurrentFamily(current.getHomeId(), current.getName());
                }
                for (OnFamilyChangeExObserver o : new ArrayList<>(observers)) {
                    if (homes.isEmpty()) o.onNotifyNoneFamily(false);
                    else o.onNotifyAvailableFamiliesChanged(homes, current);
                }
                for (OnCurrentFamilyDefaultGetter g : new ArrayList<>(getters)) {
                    g.onCurrentFamilyInfoGet(currentHomeId, currentHomeName);
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                for (OnCurrentFamilyDefaultGetter g : new ArrayList<>(getters)) g.onCurrentFamilyInfoGet(0, null);
            }
        });
    }

    public void cancelRequestCurrentFamilyInfo(OnCurrentFamilyDefaultGetter getter) {
        getters.remove(getter);
    }

    /** The current home; from the SDK's cache when allowed and held, else from the cloud. */
    public void getHomeDetail(ITuyaHomeResultCallbackEx cb, boolean needLocalData) {
        HomeBean cached = needLocalData ? TuyaHomeSdk.getDataInstance().getHomeBean(currentHomeId) : null;
        if (cached != null) {
            cb.onSuccess(cached, true);
            return;
        }
        TuyaHomeSdk.newHomeInstance(currentHomeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                cb.onSuccess(bean, false);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                cb.onError(errorCode, errorMsg);
            }
        });
    }

    public void onDestroy() {
        observers.clear();
        getters.clear();
    }
}
