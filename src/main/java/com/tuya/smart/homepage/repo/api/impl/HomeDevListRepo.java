/*
 * Process-wide singleton that loads the current home's data through the family service found via
 * MicroServiceManager and passes the result to an IDevDataCallback. fetchDevList first reads the
 * current home id. When it is 0, a current-family listener is registered, and the home-detail load
 * starts once a non-zero id arrives; otherwise the load starts at once. Results come back through
 * TuyaHomeResultCallback, which forwards them to the caller's callback and logs anything that
 * callback throws. getDevList and getRelation give direct access to a home bean and a home object
 * by id through proxies.
 */
package com.tuya.smart.homepage.repo.api.impl;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.ITuyaHomeResultCallbackEx;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyDefaultGetter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.repo.api.IDevListRepo;
import com.tuya.smart.homepage.repo.api.IHomeDevListRepo;
import com.tuya.smart.homepage.repo.proxy.IProxy;
import com.tuya.smart.homepage.repo.proxy.TuyaHomeDataManagerProxy;

import java.util.Locale;

public class HomeDevListRepo implements IHomeDevListRepo {
    private static final String TAG = "DevListRepo";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile HomeDevListRepo sRepo;

    private AbsFamilyService mFamilyService;

    /**
     * The service lookup may still return null here, which is why fetchDevList calls
     * checkFamilyService again before each load.
     */
    private HomeDevListRepo() {
        checkFamilyService();
    }

    public static HomeDevListRepo getInstance() {
        if (sRepo == null) {
            synchronized (HomeDevListRepo.class) {
                if (sRepo == null) {
                    sRepo = new HomeDevListRepo();
                }
            }
        }
        return sRepo;
    }

    /**
     * Looks the service up only while the field is null. Once found, it stays cached for the life
     * of the singleton.
     */
    private void checkFamilyService() {
        if (mFamilyService == null) {
            mFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        }
    }

    @Override
    public HomeBean getDevList(long homeId) {
        // Each call builds a new TuyaHomeDataManagerProxy through getDataInstance and reads the
        // bean for the given id from its real subject.
        ITuyaHomeDataManager iTuyaHomeDataManager = getDataInstance().getRealSubject();
        return iTuyaHomeDataManager.getHomeBean(homeId);
    }

    @Override
    public IProxy<ITuyaHomeDataManager> getDataInstance() {
        return new TuyaHomeDataManagerProxy();
    }

    @Override
    public IProxy<ITuyaHome> getRelation(final long homeId) {
        // The proxy captures homeId and creates a new home instance on every getRealSubject call,
        // not once when the proxy is built.
        return new IProxy<ITuyaHome>() {
            @Override
            public ITuyaHome getRealSubject() {
                return TuyaHomeSdk.newHomeInstance(homeId);
            }
        };
    }

    @Override
    public void refreshDevList(IDevListRepo.IDevDataCallback cb) {
        L.v(TAG, "refreshDevList.");
        // A refresh is a fetch with isNeedLocalData set to false.
        fetchDevList(cb, false);
    }

    @Override
    public void fetchDevList(final IDevListRepo.IDevDataCallback cb, final boolean isNeedLocalData) {
        L.v(TAG, "fetchDevList.");
        checkFamilyService();
        if (mFamilyService != null) {
            long currentHomeId = mFamilyService.getCurrentHomeId();
            // A current home id of 0 means no current home is known yet.
            if (0L == currentHomeId) {
                L.d(TAG, "currentHome is not ready! requestCurrentFamilyInfo.");
                // Network availability is passed on to requestCurrentFamilyInfo along with the
                // listener.
                boolean isNetAvailable = NetworkUtil.networkAvailable(MicroContext.getApplication());
                L.d(TAG, "isNetAvailable: " + isNetAvailable);
                mFamilyService.requestCurrentFamilyInfo(new OnCurrentFamilyDefaultGetter() {
                    @Override
                    public void onCurrentFamilyInfoGet(long id, String name) {
                        L.d(TAG, String.format(Locale.getDefault(), "onCurrentFamilyInfoGet. id: %d, name: %s", id, name));
                        if (mFamilyService != null) {
                            // While the id is still 0 the listener stays, and the load starts with
                            // the first non-zero id; then it removes itself.
                            if (id != 0L) {
                                mFamilyService.cancelRequestCurrentFamilyInfo(this);
                                mFamilyService.getHomeDetail(new TuyaHomeResultCallback(cb), isNeedLocalData);
                            }
                        }
                    }
                }, isNetAvailable);
            } else {
                L.d(TAG, "getHomeDetail.");
                mFamilyService.getHomeDetail(new TuyaHomeResultCallback(cb), isNeedLocalData);
            }
        } else {
            // Without a family service, the callback is never called, neither onSuccess nor
            // onError.
            L.w(TAG, "Unbelievable, mFamilyService is null, pls check it.");
        }
    }

    /**
     * Static, so it keeps only the caller's callback and no reference to the repo. A null callback
     * is accepted; the results are then only logged.
     */
    private static class TuyaHomeResultCallback extends ITuyaHomeResultCallbackEx {
        private IDevListRepo.IDevDataCallback mCb;

        TuyaHomeResultCallback(IDevListRepo.IDevDataCallback cb) {
            mCb = cb;
        }

        @Override
        public void onSuccess(HomeBean homeBean, boolean isLoadFromLocalCache) {
            L.v(TAG, "getHomeDetail onSuccess. isLoadFromLocalCache: " + isLoadFromLocalCache);
            if (mCb != null) {
                // The catch keeps an exception from the caller's handler from propagating back
                // into the family service's callback path; only its message is logged.
                try {
                    mCb.onSuccess(homeBean, isLoadFromLocalCache);
                } catch (Exception e) {
                    L.e(TAG, e.getMessage());
                }
            }
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            L.e(TAG, "getHomeDetail onError. errorCode: " + errorCode + ", errorMsg: " + errorMsg);
            if (mCb != null) {
                try {
                    mCb.onError(errorCode, errorMsg);
                } catch (Exception e) {
                    L.e(TAG, e.getMessage());
                }
            }
        }
    }
}
