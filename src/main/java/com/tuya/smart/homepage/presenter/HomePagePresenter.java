/*
 * Drives a home page fragment by collecting panel, custom panel, family, family business and
 * device services from MicroServiceManager in the constructor, subscribing itself to the SDK event
 * bus and to family observers, and pushing every resulting change into a HomeListViewManager that
 * fans it out to the registered home list views. Data loading is delegated to HomepageModel, which
 * receives the inherited mHandler and posts MSG_* messages back; handleMessage turns them into
 * toolbar, dashboard, discovery, permission, config storage and energy entrance updates. Security
 * and energy entrances are re-checked on resume, on device add or remove and on model messages,
 * but only after their APIs are injected through the setters and while the current home id is
 * non-zero. onDestroy unregisters the listeners and observers that the constructor and the setters
 * registered.
 */
package com.tuya.smart.homepage.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver2;
import com.tuya.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.family.api.listener.OnFamilyCompleteListener;
import com.tuya.smart.family.api.listener.OnLeaveFamilyListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.service.R;
import com.tuya.smart.homepage.api.IEnergyManagementApiPresenter;
import com.tuya.smart.homepage.api.ISecurityApiPresenter;
import com.tuya.smart.homepage.bean.ConfigBean;
import com.tuya.smart.homepage.energy.management.api.EnergyManagementApi;
import com.tuya.smart.homepage.model.HomepageModel;
import com.tuya.smart.homepage.model.IHomepageModel;
import com.tuya.smart.homepage.security.api.SecurityApi;
import com.tuya.smart.homepage.utils.FamilyHomeUtils;
import com.tuya.smart.homepage.utils.LangChangeDetector;
import com.tuya.smart.homepage.utils.StatUtil;
import com.tuya.smart.homepage.view.api.IHomeListView;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.panel.custom.service.api.AbsCustomPanelService;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.panelcaller.check.BaseClickDeal;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;
import com.tuya.smart.socialloginmanager.SocialLoginManager;
import com.tuyasmart.stencil.app.AppUiSdkConfig;
import com.tuyasmart.stencil.app.Constant;
import com.tuyasmart.stencil.event.GroupDeviceJumpEvent;
import com.tuyasmart.stencil.event.OpenDevControlPanelEvent;
import com.tuyasmart.stencil.event.PersonalInfoEvent;
import com.tuyasmart.stencil.event.type.DevControlPanelEventModel;
import com.tuyasmart.stencil.event.type.GroupDeviceJumpEventModel;
import com.tuyasmart.stencil.event.type.PersonalInfoEventModel;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;

import java.util.List;
import java.util.Map;

public class HomePagePresenter extends BasePresenter implements OpenDevControlPanelEvent, GroupDeviceJumpEvent, NetWorkStatusEvent, PersonalInfoEvent, ISecurityApiPresenter, IEnergyManagementApiPresenter {
    private static final String TAG = "HomePagePresenter";

    /**
     * Storage keys that handleMessage fills from a loaded ConfigBean; getIpcCount reads the switch
     * and threshold back through StorageHelper to decide whether the IPC preview is shown.
     */
    private static final String IPC_THRESHOLD = "ipc_threshold";
    private static final String IPC_SWITCH = "ipc_switch";

    /**
     * Written to StorageHelper on MSG_CONFIG; nothing in this class reads it back.
     */
    private static final String AUTH_GUIDE_CATEGORY = "auth_guide_category";

    private static final String AUTH_GUIDE_URL = "auth_guide_url";

    /**
     * Unlike the StorageHelper keys above, this one and PANEL_COMMON_CONFIG are written through
     * PreferencesGlobalUtil.
     */
    private static final String GROUP_GUIDE_URL = "group_guide_url";

    private static final String PANEL_COMMON_CONFIG = "panel_common_config";
    /**
     * Delay in milliseconds between a group jump event and the handler opening the group panel.
     */
    private static final int HANLDER_DELAY_MILLIS = 1000;

    /**
     * onActivityResult reacts only to this request code, and only to RESULT_CANCEL, by exiting the
     * application.
     */
    private static final int REQUEST_CREATE_FIRST_FAMILY = 12340;
    private static final int RESULT_CANCEL = -2;
    /**
     * Shares the switch in handleMessage with the HomepageModel MSG_* codes, so the case labels
     * must stay distinct for the switch to compile.
     */
    private static final int WHAT_JUMP_GROUP_PAGE = 10212;

    /*标识 手机定位 全局权限 请求码*/
    private static final int REQUEST_CODE_FOR_PERMISSION = 222;

    private IRouterPresenter mRouterPresenter;
    /**
     * Holds the home list views keyed by a long type; the constructor registers the primary view
     * under type 0 with no room filter.
     */
    private HomeListViewManager mHomeListViewManager;

    private AbsPanelCallerService mAbsPanelCallerService;
    private AbsCustomPanelService mCustomPanelCallerService;

    /**
     * Created in the constructor with this presenter's handler, so its asynchronous results arrive
     * as messages in handleMessage.
     */
    protected IHomepageModel mModel;

    /**
     * The same instance is handed to the model and used in handleMessage for the location
     * permission request, with the fragment as the requester.
     */
    private CheckPermissionUtils mCheckPermission;
    private Activity mActivity;

    private Fragment mFragment;
    private AbsFamilyService mAbsFamilyService;
    private AbsDeviceService mAbsDeviceService;
    private AbsFamilyBusinessService mAbsFamilyBusinessService;
    /**
     * Receives family events from AbsFamilyService once the constructor registers it; onDestroy
     * unregisters it.
     */
    private OnFamilyChangeExObserver mOnFamilyChangeExObserver = new OnFamilyChangeExObserver2() {
        @Override
        public void onNotifyNoneFamily(boolean hasInvite) {
            // The redirect to the empty family page happens only when the family business service
            // exists and reports that its no-family screen is not already on top, so repeated
            // notifications do not stack that page.
            AbsFamilyBusinessService absFamilyBusinessService = (AbsFamilyBusinessService) MicroServiceManager.getInstance()
                    .findServiceByInterface(AbsFamilyBusinessService.class.getName());
            if (absFamilyBusinessService != null && !absFamilyBusinessService.noFamilyActivityInTop()) {
                if (AppUiSdkConfig.isUseTuyaHome()) {
                    // With the Tuya home UI configuration, this activity's local class name is
                    // passed to Constant.finishOtherActivity before the empty family page opens.
                    Constant.finishOtherActivity(mActivity.getLocalClassName());
                }
                mRouterPresenter.gotoEmptyFamily(hasInvite);
            }
        }

        @Override
        public void onNotifyAvailableFamiliesChanged(List<HomeBean> families, HomeBean currentFamily) {
            L.e(TAG, "onNotifyAvailableFamiliesChanged, families size: "
                    + (families != null ? families.size() : 0)
                    + ", currentFamily: "
                    + (currentFamily != null ? currentFamily.getName() : "null")
            );
            // The extra info stays null when the family service is missing, there is no current
            // family, its id is 0 or the extra cache is empty; the FamilyHomeUtils checks below
            // then receive null.
            FamilyExtraInfoBean familyExtraInfoBean = null;
            if (mAbsFamilyService != null && currentFamily != null && currentFamily.getHomeId() != 0) {
                Map<Long, FamilyExtraInfoBean> cache = mAbsFamilyService.getHomeExtraCache();
                if (cache == null || cache.isEmpty()) {
                    L.w(TAG, "HomeExtraCache is not ready!!!");
                } else {
                    familyExtraInfoBean = cache.get(currentFamily.getHomeId());
                }
            }
            L.d(TAG, "extraInfoBean: "
                    + (familyExtraInfoBean != null ? familyExtraInfoBean.getDefaultHome() : "null"));
            // The toolbar add menu and the dashboard completion flag are both derived from the
            // same families, current family and extra info.
            boolean isShowAddMenu = FamilyHomeUtils.showHomeFuncManager(mActivity, families, currentFamily, familyExtraInfoBean);
            mHomeListViewManager.updateToolbar(isShowAddMenu);
            boolean isInfoCompleted = FamilyHomeUtils.isFamilyInfoCompleted(mActivity, currentFamily, familyExtraInfoBean);
            mHomeListViewManager.updateDashboard(isInfoCompleted);
        }

        @Override
        public void onCurrentFamilyRemoved(long currentHomeId, String currentHomeName, boolean isSelfRemove) {
            // A dialog is requested only when someone else removed the user; a self-removal
            // produces nothing here.
            if (!isSelfRemove) {
                // The localized title is followed by the home name in quotes, so a home named
                // Beach yields the title text followed by "Beach" in quotes.
                String title = String.format(mActivity.getResources().getString(R.string.ty_remove_out_family_title) + "\"%s\"", currentHomeName);
                // Routes to the "home" target with event_type show_dialog; dialog_id tags this
                // particular dialog.
                UrlBuilder urlBuilder = new UrlBuilder(mActivity, "home");
                Bundle bundle = new Bundle();
                bundle.putString("event_type", "show_dialog");
                bundle.putString("dialog_txt", mActivity.getResources().getString(R.string.ty_remove_out_family_subtitle));
                bundle.putString("confirm_button", mActivity.getResources().getString(R.string.got_it));
                bundle.putString("dialog_title", title);
                bundle.putString("dialog_id", "current_family_removed");
                urlBuilder.putExtras(bundle);
                UrlRouter.execute(urlBuilder);
            }
        }

        @Override
        public void onCurrentFamilyNameChanged(String name) {
            mHomeListViewManager.updateFamilyName(name);
        }

        // The argument-less variant does nothing; the empty family redirect is driven by the
        // boolean overload above.
        @Override
        public void onNotifyNoneFamily() {
        }

        @Override
        public void onFamilyShift(long homeId, String name) {
            // A shift to the family already cached in the model, or to id 0, is ignored; otherwise
            // the name is updated first, then the model shifts and skill tips are checked for the
            // new home.
            if (homeId != mModel.getCurrentCacheFamilyId() && homeId != 0) {
                mHomeListViewManager.updateFamilyName(name);
                mModel.shiftFamily(homeId);
                checkSkillTips(homeId);
            }
        }
    };

    /**
     * Any Throwable from the Amazon social login is caught and logged, so a failure here cannot
     * break the constructor or a family shift.
     */
    private void checkSkillTips(long homeId) {
        try {
            ITuyaAmazonLogin iTuyaAmazonLogin = SocialLoginManager.getAmazonLoginInstance();
            if (iTuyaAmazonLogin != null) {
                iTuyaAmazonLogin.checkSkillTips(mActivity, homeId);
            }
        } catch (Throwable e) {
            L.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Registered with the device service only when setSecurityApi or setEnergyManagementApi
     * receives a non-null API; each device add or remove re-checks both entrances for the current
     * home.
     */
    private final OnDeviceServiceListener onDeviceServiceListener = new DefaultDeviceAddOrRemoveListener() {

        @Override
        public void onDevicesAdd(List<String> list, boolean fromIPC) {
            L.d(TAG, "onDevicesAdd, devicesIds: " + list);
            if (mSecurityApi != null && mAbsFamilyService != null && mAbsFamilyService.getCurrentHomeId() != 0) {
                mSecurityApi.checkHomeSecurityEntrance(mAbsFamilyService.getCurrentHomeId(), null);
            }
            if (mEnergyManagementApi != null && mAbsFamilyService != null && mAbsFamilyService.getCurrentHomeId() != 0) {
                mEnergyManagementApi.checkHomeEnergyManagementEntrance(mAbsFamilyService.getCurrentHomeId(), null);
            }
        }

        @Override
        public void onDeviceRemoved(String devId) {
            L.d(TAG, "onDeviceRemoved, devId: " + devId);
            if (mSecurityApi != null && mAbsFamilyService != null && mAbsFamilyService.getCurrentHomeId() != 0) {
                mSecurityApi.checkHomeSecurityEntrance(mAbsFamilyService.getCurrentHomeId(), null);
            }
            if (mEnergyManagementApi != null && mAbsFamilyService != null && mAbsFamilyService.getCurrentHomeId() != 0) {
                mEnergyManagementApi.checkHomeEnergyManagementEntrance(mAbsFamilyService.getCurrentHomeId(), null);
            }
        }

    };

    /**
     * Any family detail update only tells the view manager to refresh; the passed coordinates,
     * name and rooms are not used here.
     */
    private OnFamilyCompleteListener mOnFamilyCompleteListener = new OnFamilyCompleteListener() {
        @Override
        public void onFamilyUpdated(long homeId, String name, double lon, double lat, String geoName, List<String> rooms) {
            mHomeListViewManager.onFamilyUpdated();
        }
    };

    private OnLeaveFamilyListener mOnLeaveFamilyListener = new OnLeaveFamilyListener() {
        @Override
        public void onLeaveFamily(long currentHomeId) {
            // After leaving a family the available families are requested again; the answer comes
            // back through the family observer above.
            requestAvailableFamilies();
        }
    };


    /**
     * Registers on the event bus first, then builds the view manager, router, permission helper
     * and model; the model gets mHandler so its messages reach handleMessage.
     */
    public HomePagePresenter(Fragment fragment, IHomeListView homeListView) {
        super(fragment.getContext());
        TuyaSdk.getEventBus().register(this);
        mActivity = fragment.getActivity();
        this.mFragment = fragment;
        mHomeListViewManager = new HomeListViewManager();
        mHomeListViewManager.registerListener(0, homeListView, null);
        mRouterPresenter = new RouterPresenter(mActivity);
        mCheckPermission = new CheckPermissionUtils(mActivity);
        mModel = new HomepageModel(fragment.getContext(), mActivity, mHandler, mCheckPermission);
        mAbsPanelCallerService = MicroServiceManager.getInstance().findServiceByInterface(AbsPanelCallerService.class.getName());
        mCustomPanelCallerService = MicroServiceManager.getInstance().findServiceByInterface(AbsCustomPanelService.class.getName());
        mAbsFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        if (mAbsFamilyService != null) {
            mAbsFamilyService.registerFamilyShiftObserver(mOnFamilyChangeExObserver);
            // Skill tips are checked once at creation for whatever home is current, and again on
            // every accepted family shift.
            checkSkillTips(mAbsFamilyService.getCurrentHomeId());
        }
        mAbsDeviceService = MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
        mAbsFamilyBusinessService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyBusinessService.class.getName());
        if (mAbsFamilyBusinessService != null) {
            mAbsFamilyBusinessService.registerFamilyCompleteListener(mOnFamilyCompleteListener);
            mAbsFamilyBusinessService.registerLeaveFamilyListener(mOnLeaveFamilyListener);
        }

        // A statistics event is recorded only when LangChangeDetector reports a language change.
        boolean isLanguageChanged = LangChangeDetector.isLanguageChanged(mActivity);
        L.d(TAG, "app language changed : " + isLanguageChanged);
        if (isLanguageChanged) {
            StatUtil.setStatEvent("4f472f9159e7fb624bc1dc388fe0951f");
        }

        // The custom panel service's first device click deal is handed to the panel caller only
        // when both services exist and the chain is non-null.
        if (mCustomPanelCallerService != null) {
            BaseClickDeal dealChain = mCustomPanelCallerService.generateFirstDeviceClickDeal();
            if (dealChain != null && mAbsPanelCallerService != null) {
                mAbsPanelCallerService.insertFirstClickDeal(true, dealChain);
            }
        }
    }

    /**
     * Returns false when there is no model instead of throwing.
     */
    public boolean isInCurrentFamilyAdmin() {
        if (mModel != null) {
            return mModel.isInCurrentFamilyAdmin();
        }
        return false;
    }

    /**
     * Extra views are keyed by type, so registering again with the same type goes to the same slot
     * in the view manager, and unregisterExHomeView removes it by that key.
     */
    void registerExHomeView(long type, IHomeListView view, IRoomFilter filter) {
        mHomeListViewManager.registerListener(type, view, filter);
    }

    void unregisterExHomeView(long type) {
        mHomeListViewManager.unregisterListener(type);
    }

    @Override
    public void onEvent(NetWorkStatusEventModel eventModel) {
        netStatusCheck(eventModel.isAvailable());
    }

    /**
     * The group id travels in msg.obj and is handled 1000 ms later as WHAT_JUMP_GROUP_PAGE, where
     * it is unboxed back to a long.
     */
    @Override
    public void onEvent(GroupDeviceJumpEventModel eventModel) {
        Message msg = Message.obtain();
        msg.obj = eventModel.getGroupId();
        msg.what = WHAT_JUMP_GROUP_PAGE;
        mHandler.sendMessageDelayed(msg, HANLDER_DELAY_MILLIS);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent
            data) {

        // Only cancelling the first family creation quits the app; all other request and result
        // codes are ignored.
        switch (requestCode) {
            case REQUEST_CREATE_FIRST_FAMILY:
                switch (resultCode) {
                    case RESULT_CANCEL:
                        Constant.exitApplication();
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Network state is re-read on every resume because changes while paused may have been missed;
     * both entrance checks then run for a non-zero current home.
     */
    public void onResume() {
        netStatusCheck(NetworkUtil.isNetworkAvailable(mActivity));
        if (mSecurityApi != null && mAbsFamilyService != null && mAbsFamilyService.getCurrentHomeId() != 0) {
            mSecurityApi.checkHomeSecurityEntrance(mAbsFamilyService.getCurrentHomeId(), null);
        }
        if (mEnergyManagementApi != null && mAbsFamilyService != null && mAbsFamilyService.getCurrentHomeId() != 0) {
            mEnergyManagementApi.checkHomeEnergyManagementEntrance(mAbsFamilyService.getCurrentHomeId(), null);
        }
    }

    public void onPause() {
        // Cancels the panel caller's pending work when the page leaves the foreground.
        if (mAbsPanelCallerService != null) {
            mAbsPanelCallerService.cancel();
        }
    }

    private void netStatusCheck(boolean isAvailable) {
        mHomeListViewManager.onNetworkStatusChange(isAvailable);
    }


    /**
     * Refreshes the family name from the family service, then recomputes IPC preview visibility
     * from the model's current home item list.
     */
    public void updateData(List<RoomUIBean> groupUIBeanList, List<HomeItemUIBean> homeItemUIBeanList) {
        if (mAbsFamilyService != null) {
            mHomeListViewManager.updateFamilyName(mAbsFamilyService.getCurrentHomeName());
        }
        getIpcCount(mModel.getHomeUIBeanList());
    }

    /**
     * Shows the IPC preview only when the stored switch is on, the threshold is non-zero and at
     * least threshold unshared items have category "sp". Example: switch on, threshold 2, three
     * unshared "sp" items; counting stops at 2 and the preview is shown. With one such item it is
     * hidden. Before any config is stored, the threshold defaults to 0 and the preview stays
     * hidden.
     */
    private void getIpcCount(List<HomeItemUIBean> homeItemUIBeanList) {
        boolean hasSwitch = StorageHelper.getBooleanValue(IPC_SWITCH);
        int threshold = StorageHelper.getIntValue(IPC_THRESHOLD, 0);
        if (hasSwitch && threshold != 0) {
            int ipcCount = 0;
            if (homeItemUIBeanList != null) {
                for (HomeItemUIBean bean : homeItemUIBeanList) {
                    // Shared items and items without a category never count toward the threshold.
                    if (null != bean.getCategory() && !bean.isShared() && TextUtils.equals(bean.getCategory(), "sp")) {
                        ++ipcCount;
                        // Only reaching the threshold matters, so the loop stops as soon as it
                        // does.
                        if (ipcCount >= threshold) {
                            break;
                        }
                    }
                }
            }
            if (ipcCount >= threshold) {
                mHomeListViewManager.setIpcPreviewVisible(true);
            } else {
                mHomeListViewManager.setIpcPreviewVisible(false);
            }
        } else {
            mHomeListViewManager.setIpcPreviewVisible(false);
        }
    }

    /**
     * Handled codes return true; any other code is passed to the base presenter.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // toolbar update
            case HomepageModel.MSG_TOOLBAR: {
                // The model posts a Boolean telling whether the add menu is shown.
                mHomeListViewManager.updateToolbar((Boolean) msg.obj);
                break;
            }

            // dashboard update
            case HomepageModel.MSG_DASHBOARD:
                mHomeListViewManager.updateDashboard((Boolean) msg.obj);
                break;

            // start device discovery
            case HomepageModel.MSG_DISCOVERY:
                mHomeListViewManager.startDeviceDiscovery();
                break;

            // location permission request
            case HomepageModel.MSG_LOCATION_PERMISSION:
                // The location permission request is skipped once the global preference records
                // that the user prohibited BLE location.
                if (!PreferencesGlobalUtil.getBoolean("HAS_CHOOSE_PROHIBIT_BLE_LOCATE")) {
                    mCheckPermission.checkSinglePermissionWhitFragment(mFragment, Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_CODE_FOR_PERMISSION);
                }
                break;
            // config loaded
            case HomepageModel.MSG_CONFIG:
                // Objects that are not a ConfigBean are ignored; otherwise all values are stored
                // first and the custom panel service then reloads, so it sees the new panel
                // config.
                if (msg.obj instanceof ConfigBean) {
                    ConfigBean configBean = (ConfigBean) msg.obj;
                    StorageHelper.setBooleanValue(IPC_SWITCH, configBean.isIpcSwitch());
                    StorageHelper.setIntValue(IPC_THRESHOLD, configBean.getIpcThreshold());
                    StorageHelper.setStringValue(AUTH_GUIDE_CATEGORY, configBean.getAuthGuideCategory());
                    StorageHelper.setStringValue(AUTH_GUIDE_URL, configBean.getAuthGuideUrl());
                    PreferencesGlobalUtil.set(GROUP_GUIDE_URL, configBean.getDeviceGroupGuideUrl());
                    PreferencesGlobalUtil.set(PANEL_COMMON_CONFIG, configBean.getPanelCommonConfig());
                    if (mCustomPanelCallerService != null) {
                        mCustomPanelCallerService.reloadConfig();
                    }
                }
                break;
            case WHAT_JUMP_GROUP_PAGE:
                // The id was posted by onEvent(GroupDeviceJumpEventModel) after the 1000 ms delay.
                jumpToGroupPage((long) msg.obj);
                break;
            // energy management entrance
            case HomepageModel.MSG_ENERGY:
                L.d(TAG, "MSG_SHOW_ENERGY_MANAGEMENT ");

                // Same guard as the other energy checks: an injected API and a selected, non-zero
                // home.
                if (mEnergyManagementApi != null && mAbsFamilyService != null && 0L != mAbsFamilyService.getCurrentHomeId()) {
                    mEnergyManagementApi.checkHomeEnergyManagementEntrance(mAbsFamilyService.getCurrentHomeId(), null);
                }
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }


    private void jumpToGroupPage(long groupId) {
        // A group id not found in the SDK data cache opens nothing.
        GroupBean bean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (null != bean) {
            openItemPanel(bean);
        }
    }

    public void requestAvailableFamilies() {
        mModel.requestAvailableFamilies();
    }

    public void onHeaderClicked() {
        mRouterPresenter.gotoPersonalInfo();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    private void openItemPanel(@Nullable Object itemBean) {
        // Nothing happens for a null item or without a panel caller; groups also pass the admin
        // flag, and types other than group or device are ignored.
        if (itemBean == null || mAbsPanelCallerService == null) return;
        if (itemBean instanceof GroupBean) {
            mAbsPanelCallerService.goPanel(mActivity
                    , (GroupBean) itemBean
                    , mModel.isInCurrentFamilyAdmin()
            );
        } else if (itemBean instanceof DeviceBean) {
            mAbsPanelCallerService.goPanel(mActivity, (DeviceBean) itemBean);
        }
    }

    @Override
    public void onEventMainThread(DevControlPanelEventModel eventModel) {
        if (mAbsPanelCallerService != null) {
            mAbsPanelCallerService.goPanelWithCheckAndTip(mActivity
                    , eventModel.getGwId()
                    , eventModel.getExtraInfo());
        }
    }

    @Override
    public void onEvent(PersonalInfoEventModel eventModel) {
        mHomeListViewManager.updateHeadPic();
    }

    @Override
    public void onDestroy() {
        // The base presenter is torn down first, then each service registration made in the
        // constructor or setters is released.
        super.onDestroy();
        if (mAbsPanelCallerService != null) {
            mAbsPanelCallerService.onDestroy();
        }
        if (mAbsDeviceService != null) {
            mAbsDeviceService.unregisterDeviceServiceListener(onDeviceServiceListener);
        }
        if (mModel != null) {
            ((BaseModel) mModel).onDestroy();
        }
        if (mAbsFamilyService != null) {
            mAbsFamilyService.unRegisterFamilyShiftObserver(mOnFamilyChangeExObserver);
        }
        if (mAbsFamilyBusinessService != null) {
            mAbsFamilyBusinessService.unregisterFamilyCompleteListener(mOnFamilyCompleteListener);
            mAbsFamilyBusinessService.unregisterLeaveFamilyListener(mOnLeaveFamilyListener);
        }
        // Unregistering from the event bus last ends all event callbacks into this presenter.
        TuyaSdk.getEventBus().unregister(this);
    }

    public void onSpeechClick() {
        // Records the statistics event before routing to the speech page.
        StatUtil.setStatEvent("d077b17f40473eecb363881a6404faec");
        mRouterPresenter.gotoSpeech();
    }

    public void onNotifyPullRefresh() {
        mRouterPresenter.onNotifyPullRefresh();
    }

    public void onNetWorkErrorClick() {
        mRouterPresenter.gotoNetCheck();
    }

    /**
     * homepage security
     */
    private SecurityApi mSecurityApi;

    @Override
    public void onSecurityClick() {
        // Opens home security only with an injected API and a selected, non-zero home.
        if (mSecurityApi != null && mAbsFamilyService != null && 0L != mAbsFamilyService.getCurrentHomeId()) {
            mSecurityApi.gotoHomeSecurity(mFragment.getContext());
        }
    }

    @Override
    public void setSecurityApi(SecurityApi securityApi) {
        // A non-null API also registers the device listener, so device changes keep the security
        // entrance current.
        mSecurityApi = securityApi;
        if (mSecurityApi != null && mAbsDeviceService != null) {
            mAbsDeviceService.registerDeviceServiceListener(onDeviceServiceListener);
        }
    }

    @Override
    public SecurityApi getSecurityApi() {
        return mSecurityApi;
    }

    /**
     * Destroys the family service itself, which onDestroy does not do; onDestroy only unregisters
     * this presenter's observer.
     */
    public void destroyFamilyService() {
        if (mAbsFamilyService != null) {
            mAbsFamilyService.onDestroy();
        }
    }


    /**
     * Starts the query in the model; getDeviceAllowMaxNum returns whatever limit the model holds
     * at the time it is called.
     */
    public void queryDeviceAllowMaxNum() {
        mModel.queryDeviceAllowMaxNum();
    }

    public long getDeviceAllowMaxNum() {
        return mModel.getReachedTheLimitNum();
    }

    public void requestConfig() {
        mModel.requestConfig();
    }

    /**
     * homepage EnergyManagement
     */
    private EnergyManagementApi mEnergyManagementApi;

    @Override
    public void onEnergyManagementClick() {
        // Opens energy management only with an injected API and a selected, non-zero home.
        if (mEnergyManagementApi != null && mAbsFamilyService != null && 0L != mAbsFamilyService.getCurrentHomeId()) {
            mEnergyManagementApi.gotoHomeEnergyManagement(mFragment.getActivity());
        }
    }

    @Override
    public void setEnergyManagementApi(EnergyManagementApi energyManagementApi) {
        // A non-null API also registers the device listener, so device changes keep the energy
        // entrance current.
        this.mEnergyManagementApi = energyManagementApi;
        if (mEnergyManagementApi != null && mAbsDeviceService != null) {
            mAbsDeviceService.registerDeviceServiceListener(onDeviceServiceListener);
        }
    }

    @Override
    public EnergyManagementApi getEnergyManagementApi() {
        return mEnergyManagementApi;
    }
}
