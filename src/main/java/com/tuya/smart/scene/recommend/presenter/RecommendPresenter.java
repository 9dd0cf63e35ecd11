/*
 * Drives a screen that previews a recommended scene taken from the launching intent, lets the user
 * edit its conditions and tasks in other screens, and then saves or dismisses it. The constructor
 * shows the scene and registers for refresh events. It also starts status requests for the paid
 * phone-call and SMS services that the scene's tasks use. The model and the scene repository post
 * their replies to the shared mHandler, and handleMessage dispatches them by the WHAT_ codes to
 * update actionMap, serviceUrlMap and the task list. validateScene checks geofence support,
 * paid-service status and the scene count limits, in that order, before the model saves. When an
 * edit finishes in another screen, a refresh event comes back and the condition or task list is
 * read again from the model.
 */
package com.tuya.smart.scene.recommend.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.personalcenter.api.PersonalService;
import com.tuya.smart.scene.action.api.AbsSceneActionService;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.MobileTimesCountBean;
import com.tuya.smart.scene.base.bean.SceneThirdInfoBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.business.SceneAction;
import com.tuya.smart.scene.base.business.SceneActionBusiness;
import com.tuya.smart.scene.base.event.SceneConditionRefreshEvent;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.event.SceneTaskRefreshEvent;
import com.tuya.smart.scene.base.event.model.SceneConditionRefreshModel;
import com.tuya.smart.scene.base.event.model.SceneRecommendRefreshModel;
import com.tuya.smart.scene.base.event.model.SceneTaskRefreshModel;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.ExposeUtil;
import com.tuya.smart.scene.base.utils.PercentUtils;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.api.AbsSceneConditionService;
import com.tuya.smart.scene.main.data.SmartResporityImpl;
import com.tuya.smart.scene.main.interactor.SmartCreatInteractor;
import com.tuya.smart.scene.main.interactor.impl.SmartCreatInteractorImpl;
import com.tuya.smart.scene.recommend.data.ServiceAction;
import com.tuya.smart.scene.recommend.model.RecommendModel;
import com.tuya.smart.scene.recommend.view.IRecommendView;
import com.tuya.smart.scene.util.ConditionUtil;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.tuyamall.api.TuyaMallService;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.toast.TYToast;
import com.tuya.smart.uispecs.component.toast.core.ToastIcon;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.bean.SchemaExt;
import com.tuyasmart.stencil.event.EventSender;
import com.tuyasmart.stencil.utils.CountryUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives edit results in two ways: event-bus refresh events through the two interfaces, and
 * model replies through handleMessage. Both paths end in view updates.
 */
public class RecommendPresenter extends BasePresenter implements SceneConditionRefreshEvent, SceneTaskRefreshEvent {


    private IRecommendView mView;

    private Activity mActivity;
    private SmartSceneBean bean;
    private RecommendModel mModel;
    /**
     * Read from the "recommand_type" extra and set to -1 when the extra is absent. Only
     * SCENE_TYPE_SMART selects the automation limit check in validateScene; any other value,
     * including -1, selects the manual limit check.
     */
    private int recommandType;
    private String recommendSource;
    private TuyaMallService mTuyaMallService;
    private AbsSceneConditionService mSceneConditionService;
    /**
     * The list last passed to checkHasService. Service-status replies patch this list in place.
     * checkServiceStatus scans it again after the user returns from a purchase page.
     */
    private List<SceneTask> cacheSceneActions;
    /**
     * Keyed by executor type, and only "mobileVoiceSend" and "smsSend" are ever put. Each key
     * holds the first task of that type from the latest non-empty list. A service status of 1 is
     * the only value that isServiceAllSupport and judgeServiceStatus count as usable.
     */
    private Map<String, ServiceAction> actionMap = new HashMap<>();
    /**
     * Maps the same two executor types to purchase page URLs from the services reply.
     * gotoBuyService reads it. Entries are overwritten by later replies but never removed.
     */
    private Map<String, String> serviceUrlMap = new HashMap<>();
    private final SmartCreatInteractor mSmartCreatInteractor;
    private final AbsSceneActionService mSceneActionService;
    private StatService mStatService;
    /**
     * Set when the user leaves for a purchase page or the push operator page. checkServiceStatus
     * uses it to recheck the services once on return.
     */
    public boolean isClickBuy = false;
    /**
     * Makes sure the blocked-add stat event in validateScene is sent at most once per presenter.
     */
    private boolean isClickAdd = false;

    /**
     * Codes that handleMessage switches on. A message whose code is not listed here gets only the
     * base class handling.
     */
    public static final int WHAT_GET_SMS_STATUS_FAIL = 32;
    public static final int WHAT_GET_MOBILE_STATUS_FAIL = 33;
    public static final int WHAT_GET_SERVICES_SUC = 34;
    public static final int WHAT_GET_SMS_STATUS_SUC = 35;
    public static final int WHAT_GET_MOBILE_STATUS_SUC = 36;
    public static final int WHAT_GET_PRODUCT_URL_SUC = 37;
    public static final int WHAT_GET_PRODUCT_URL_FAIL = 38;
    public static final int WHAT_SAVE_SCENE_SUC = 39;
    public static final int WHAT_SAVE_SCENE_FAIL = 40;
    public static final int WHAT_UNLIKE_SCENE_SUC = 41;


    /**
     * Compared against recommandType to pick which scene count limit applies.
     */
    public static final int SCENE_TYPE_MAUNAL = 0;
    public static final int SCENE_TYPE_SMART = 1;

    public RecommendPresenter(Activity activity, IRecommendView view) {
        mActivity = activity;
        mView = view;
        // The scene arrives as a Serializable intent extra, and the type and source come from two
        // more extras.
        bean = (SmartSceneBean) mActivity.getIntent().getSerializableExtra("recommand_data");
        recommandType = mActivity.getIntent().getIntExtra("recommand_type", -1);
        recommendSource = mActivity.getIntent().getStringExtra("recommend_source");
        // The repository and the model are both given mHandler, so the results of their requests
        // come back through handleMessage.
        SmartResporityImpl sceneRepority = new SmartResporityImpl(mActivity, mHandler);
        mSmartCreatInteractor = new SmartCreatInteractorImpl(sceneRepority);
        // Stored as the scene under edit, so the condition and action editors opened later work on
        // this same bean.
        if (bean != null) {
            SceneDataModelManager.getInstance().setCurEditSmartSceneBean(bean);
        }
        mModel = new RecommendModel(activity, mHandler);
        mView.initTopView(bean.getName(), bean.getRecommandDes(), bean.getHotCount(), bean.getColor(), bean.getBackground());
        mView.initBottomView(bean.getConditions(), bean.getActions());
        // From here on, onEvent and onEventMainThread receive refresh events; onDestroy
        // unregisters.
        TuyaSdk.getEventBus().register(this);
        mSceneConditionService = (AbsSceneConditionService) MicroServiceManager.getInstance().findServiceByInterface(AbsSceneConditionService.class.getName());
        mSceneActionService = (AbsSceneActionService) MicroContext.getServiceManager().findServiceByInterface(AbsSceneActionService.class.getName());
        mTuyaMallService = (TuyaMallService) MicroServiceManager.getInstance().findServiceByInterface(TuyaMallService.class.getName());
        mStatService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        // Runs before the exposure event so actionMap already holds the phone and SMS tasks when
        // judgeServiceStatus reads it. Their statuses are still whatever a new ServiceAction
        // starts with, because the replies arrive later through the handler.
        checkHasService(bean.getActions());
        if (mStatService != null) {
            mStatService.event("ty_DhnqmMk809gragBl9YfoSvu0xiU9THkE", ExposeUtil.getRecommendSceneExposureParam(recommendSource, judgeServiceStatus(), bean));
        }
    }

    /**
     * Rechecks the paid services once after returning from a purchase or push page, as flagged by
     * isClickBuy. With no cached tasks nothing happens and the flag stays set for the next call.
     */
    public void checkServiceStatus() {
        if (cacheSceneActions != null && !cacheSceneActions.isEmpty() && isClickBuy) {
            checkHasService(cacheSceneActions);
            // The flag is known to be true here, so this resets it to false and prevents repeated
            // rechecks.
            isClickBuy = !isClickBuy;
        }
    }

    /**
     * For each phone-call or SMS task, the first task of that type is recorded in actionMap and
     * that service's status is requested. A status request is sent for every matching task, so two
     * smsSend tasks send two requests. If any notification type is found, the purchase URLs are
     * requested and the list refresh waits for the status replies. Otherwise the list is shown at
     * once. Example: [smsSend, dpIssue] gives actionMap {smsSend}, one SMS status request and one
     * services request; the view is then updated by updateServiceAction.
     */
    private void checkHasService(List<SceneTask> actions) {
        cacheSceneActions = actions;
        boolean isCall = false;
        if (actions != null && !actions.isEmpty()) {
            // Only cleared when the list has tasks, so a null or empty list keeps the previous
            // entries.
            actionMap.clear();
            for (SceneTask action : actions) {
                String type = action.getActionExecutor();
                if (TextUtils.equals(type, "mobileVoiceSend") || TextUtils.equals(type, "smsSend") || TextUtils.equals(type, "appPushTrigger")) {
                    isCall = true;
                    if ((TextUtils.equals(type, "mobileVoiceSend") || TextUtils.equals(type, "smsSend"))) {
                        if (!actionMap.containsKey(action.getActionExecutor())) {
                            actionMap.put(type, new ServiceAction(action));
                        }
                        if (TextUtils.equals(type, "mobileVoiceSend")) {
                            mModel.getMobileServiceStatus();
                        } else if (TextUtils.equals(type, "smsSend")) {
                            mModel.getSMSServiceStatus();
                        }
                    } else {
                        // A push task needs no status check, so the list is shown now, once for
                        // each push task found.
                        mView.updateTaskList(actions);
                    }
                }
            }
        }
        if (isCall) {
            mModel.getServiceInfo();
        } else {
            mView.updateTaskList(actions);
        }
    }

    /**
     * Opens the editor that matches the task's executor type. taskTempId is passed along as the
     * position the editor writes its result back to. The scene pickers receive the tasks of the
     * same kind already in the scene. Notification types open the push operator page, and types
     * that match no branch open nothing.
     */
    public void editTask(SceneTask task, int taskTempId) {
        String type = task.getActionExecutor();
        // "ruleTrigger" goes to the manual scene picker. Every other type starting with "rule",
        // such as ruleEnable or ruleDisable, goes to the smart scene picker.
        if (!TextUtils.isEmpty(type) && type.startsWith("rule")) {
            List<SceneTask> sceneTasks = mModel.getAllSceneTaskList();
            List<SceneTask> scenes = new ArrayList<>();
            if (TextUtils.equals(type, "ruleTrigger")) {
                for (SceneTask t : sceneTasks) {
                    if (!TextUtils.isEmpty(t.getActionExecutor()) && t.getActionExecutor().equals("ruleTrigger")) {
                        scenes.add(t);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("entityId", task.getEntityId());
                intent.putExtra("scenes", (Serializable) scenes);
                intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
                mSceneActionService.gotoChooseManualActivity(mActivity, intent);
            } else {
                for (SceneTask t : sceneTasks) {
                    if (!TextUtils.isEmpty(t.getActionExecutor()) && (t.getActionExecutor().equals("ruleEnable") || t.getActionExecutor().equals("ruleDisable"))) {
                        scenes.add(t);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("entityId", task.getEntityId());
                intent.putExtra("scenes", (Serializable) scenes);
                intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
                mSceneActionService.gotoChooseSmartActivity(mActivity, intent);
            }
        } else if (TextUtils.equals(type, "appPushTrigger") || TextUtils.equals(type, "mobileVoiceSend") || TextUtils.equals(type, "smsSend")) {
            // Makes checkServiceStatus recheck the services after the push operator page closes.
            isClickBuy = true;
            Intent intent = new Intent();
            intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
            mSceneActionService.gotoPushOperatorActivity(mActivity, intent);
        } else {
            if (TextUtils.equals(type, "delay")) {
                Intent intent = new Intent();
                intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
                intent.putExtra("extra_task_temp_id", taskTempId);
                mSceneActionService.gotoDelayActivity(mActivity, intent);
            } else if (TextUtils.equals(type, "irIssueVii")) {
                AbsPanelCallerService service = (AbsPanelCallerService) MicroServiceManager.getInstance()
                        .findServiceByInterface(AbsPanelCallerService.class.getName());
                String devId = task.getEntityId();
                DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                if (bean != null) {
                    // The JSON round trip produces a separate DeviceBean, so the UI value set
                    // below is changed on the copy handed to the panel and not on the cached
                    // device.
                    DeviceBean deviceBean = JSONObject.parseObject(JSONObject.toJSONString(bean), DeviceBean.class);
                    String uiid = task.getUiid();
                    // uiid is JSON whose "id" and "android_online" fields are joined with an
                    // underscore to form the UI value. A parse or cast failure is caught, and the
                    // device's own UI value is kept.
                    if (!TextUtils.isEmpty(uiid)) {
                        try {
                            JSONObject uiJson = JSONObject.parseObject(uiid);
                            String androidUI = (String) uiJson.get("id");
                            String onlineHash = (String) uiJson.get("android_online");
                            deviceBean.getProductBean().getUiInfo().setUi(androidUI + "_" + onlineHash);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (service != null) {
                        Bundle extras = new Bundle();
                        // The panel receives each extra property as a string, the executor
                        // properties as JSON text, and the task position as "taskPosition".
                        for (Map.Entry<String, Object> entry : task.getExtraProperty().entrySet()) {
                            extras.putString(entry.getKey(), (String) entry.getValue());
                        }
                        extras.putString("executorProperty", JSONObject.toJSONString(task.getExecutorProperty()));
                        extras.putInt("taskPosition", taskTempId);
                        service.goPanel(mActivity, deviceBean, null, extras);
                    }
                }
            } else if (TextUtils.equals(task.getActionExecutor(), "deviceGroupDpIssue")) {
                Intent intent = new Intent();
                // For group tasks the entity id is a numeric group id. A group missing from the
                // local cache opens nothing.
                GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(task.getEntityId()));
                if (groupBean == null) {
                    return;
                }
                List<DeviceBean> mBeanList = groupBean.getDeviceBeans();
                if (mBeanList != null && !mBeanList.isEmpty()) {
                    // Starts from the first member, then takes the last member whose product id
                    // equals the group's. Example: members A(p1), B(p2), C(p2) in a group with
                    // product p2 give C. With no members, no devId is sent.
                    DeviceBean b = mBeanList.get(0);
                    for (DeviceBean deviceBean : mBeanList) {
                        if (TextUtils.equals(groupBean.getProductId(), deviceBean.getProductId()))
                            b = deviceBean;
                    }
                    intent.putExtra("devId", b.getDevId());
                }
                intent.putExtra("extra_task_data", JSONObject.toJSONString(task));
                intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
                intent.putExtra("extra_task_temp_id", taskTempId);
                intent.putExtra("extra_group_id", Long.valueOf(task.getEntityId()));
                intent.putExtra("extra_is_group", true);
                intent.putExtra("createSceneSourceType", mActivity.getIntent().getStringExtra("createSceneSourceType"));
                intent.putExtra("boundedPanel", mModel.getSceneBean().isBoundForPanel() || mModel.getSceneBean().isBoundForWiFiPanel());
                intent.putExtra("panelType", mModel.getSceneBean().getPanelType());
                mSceneActionService.gotoActionCreateListActivity(mActivity, intent);

            } else if (TextUtils.equals(task.getActionExecutor(), "dpIssue") || TextUtils.equals(task.getActionExecutor(), "toggle") || TextUtils.equals(task.getActionExecutor(), "dpStep")) {
                Intent intent = new Intent();
                DeviceBean deviceBean=TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                // If the device is no longer in the local cache, no editor opens.
                if (deviceBean == null)return;
                intent.putExtra("devId", task.getEntityId());
                intent.putExtra("extra_task_data", JSONObject.toJSONString(task));
                intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
                intent.putExtra("extra_task_temp_id", taskTempId);
                if (TextUtils.equals("deviceGroupDpIssue", task.getActionExecutor())) {
                    intent.putExtra("extra_group_id", Long.valueOf(task.getEntityId()));
                    intent.putExtra("extra_is_group", true);
                }
                // boundedPanel is true for either kind of panel binding, while boundForPanel
                // reflects only the first kind.
                intent.putExtra("boundedPanel", mModel.getSceneBean().isBoundForPanel() || mModel.getSceneBean().isBoundForWiFiPanel());
                intent.putExtra("boundForPanel", mModel.getSceneBean().isBoundForPanel());
                intent.putExtra("createSceneSourceType", mActivity.getIntent().getStringExtra("createSceneSourceType"));
                intent.putExtra("panelType", mModel.getSceneBean().getPanelType());
                mSceneActionService.gotoActionCreateListActivity(mActivity, intent);
            }
        }
    }

    /**
     * Chooses a condition editor by entityType and passes it the position and the condition
     * serialized to JSON. Type 9 sends every face condition of the same entity rather than only
     * this one. Types 1, 7 and 13 fetch the device's operation list first and choose the editor
     * from that reply. Type 10 opens only in the region CountryUtils treats as foreign. Any other
     * type opens nothing.
     */
    public void editCondition(SceneCondition bean, int position) {
        if (bean.getEntityType() == 3) {
            List<Object> expr = bean.getExpr();
            boolean isValueType = false;
            try {
                if (expr != null && expr.size() > 0) {
                    // The first expr entry must itself be a list, and an Integer in its third slot
                    // marks a numeric comparison. Example: [["$temp","<",25]] opens the value
                    // editor, while [["$mode","==","auto"]] opens the list editor. A cast failure
                    // is caught and also leads to the list editor.
                    List<Object> objectList = (List<Object>) expr.get(0);
                    if (objectList.size() > 2 && objectList.get(2) instanceof Integer) {
                        isValueType = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isValueType) {
                mSceneConditionService.openConditionValueOperatorActivity(mActivity, position, mModel.getSceneBean().getId(), JSONObject.toJSONString(bean), true);
            } else {
                mSceneConditionService.openConditionOperateListActivity(mActivity, position, mModel.getSceneBean().getId(), JSONObject.toJSONString(bean), true);
            }

        } else if (bean.getEntityType() == 16) {
            mSceneConditionService.openConditionOperateListActivity(mActivity, position, mModel.getSceneBean().getId(), JSONObject.toJSONString(bean), true);
        } else if (bean.getEntityType() == 6) {
            mSceneConditionService.openConditionTimerActivity(mActivity, position, mModel.getSceneBean().getId(), bean);
        } else if (bean.getEntityType() == 9) {
            List<SceneCondition> sceneConditions = mModel.getAllFaceConditions(bean.getEntityId());
            mSceneConditionService.openFaceDetectActivity(mActivity, bean.getEntityId(), mModel.getSceneBean().getId(), JSONObject.toJSONString(sceneConditions));
        } else if (bean.getEntityType() == 11) {
            mSceneConditionService.openDoorRecoginitionActivity(mActivity, bean.getEntityId(), mModel.getSceneBean().getId(), position, JSONObject.toJSONString(bean));
        } else if (bean.getEntityType() == 7 || bean.getEntityType() == 1 || bean.getEntityType() == 13) {
            DeviceBean deviceBean=TuyaHomeSdk.getDataInstance().getDeviceBean(bean.getEntityId());
            if (deviceBean == null)return;
            // The full-page loader is hidden in both callbacks, before anything else is done.
            ProgressUtils.showLoadingViewFullPage(mActivity);
            TuyaHomeSdk.getSceneManagerInstance().getDeviceConditionOperationList(bean.getEntityId(), new ITuyaResultCallback<List<TaskListBean>>() {
                @Override
                public void onSuccess(List<TaskListBean> result) {
                    ProgressUtils.hideLoadingViewFullPage();
                    boolean isPercent;
                    boolean isHour;
                    boolean onlyPercent;
                    // The device schema is read again when the reply arrives. The three flags are
                    // passed only to the list editor.
                    Map<String, SchemaExt> schemaMap = SceneUtil.getSchemaMap(TuyaHomeSdk.getDataInstance().getDeviceBean(bean.getEntityId()));
                    isPercent = PercentUtils.isPercent(schemaMap, bean.getEntitySubIds());
                    onlyPercent = PercentUtils.isPercent1(schemaMap, bean.getEntitySubIds());
                    isHour = SceneUtil.isSecndsToHour(schemaMap, bean.getEntitySubIds());


                    ConditionBeanWrapper wrapper = ConditionUtil.taskTransConditionBeanWrapper(result, bean, bean.getEntityId());
                    // If no wrapper can be built, the loader is already hidden and no editor
                    // opens.
                    if (null == wrapper) {
                        return;
                    }
                    if (TextUtils.equals(wrapper.getType(), "value")) {
                        mSceneConditionService.openConditionValueOperatorActivity(mActivity, position, mModel.getSceneBean().getId(), JSONObject.toJSONString(bean), true, bean.getEntityId());
                    } else {
                        mSceneConditionService.openConditionOperateListActivity(mActivity, position, mModel.getSceneBean().getId(), JSONObject.toJSONString(bean), bean.getEntityId(), isPercent, onlyPercent, isHour);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    ProgressUtils.hideLoadingViewFullPage();
                    NetworkErrorHandler.showErrorTip(mActivity, errorCode, errorMessage);
                }
            });
        } else if (bean.getEntityType() == 10) {
            // Outside that region, a "not supported" toast is shown instead.
            if (CountryUtils.isForeign()) {
                mSceneConditionService.openGeofenceSelectActivity(mActivity, position, mModel.getSceneBean().getId(), JSONObject.toJSONString(bean));
            } else {
                ToastUtil.shortToast(mActivity, R.string.scene_android_not_support);
            }
        }
    }

    /**
     * Returns "0" when there are no phone or SMS tasks, "1" when at least one of them has status
     * 1, and "2" otherwise. Example: {smsSend:1, mobileVoiceSend:0} gives "1", even though
     * isServiceAllSupport is false for the same map. The value is used as the exposure parameter
     * of the stat events.
     */
    public String judgeServiceStatus() {
        if (actionMap.isEmpty()) {
            return "0";
        }
        String status = "";
        for (Map.Entry<String, ServiceAction> entry : actionMap.entrySet()) {
            ServiceAction action = entry.getValue();
            if (action.getServiceStatus() == 1) {
                status = "1";
                break;
            }
        }
        if (status.isEmpty()) {
            status = "2";
        }
        return status;
    }

    /**
     * Each check shows its own tip and stops the save, so the checks run in a fixed order:
     * geofence region, paid services, then the scene count limit for the scene's type. The save
     * starts only if all of them pass.
     */
    public void validateScene() {
        if (null == bean) {
            return;
        }
        if (SceneUtil.isContainGeoFencing(bean.getConditions()) && !CountryUtils.isForeign()) {
            mView.showTipDialog(mActivity.getString(com.tuya.smart.scene.biz.api.R.string.scene_android_not_support), "");
            return;
        }
        // Any phone or SMS task whose status is not 1 blocks the save with a purchase tip. With no
        // such tasks, the check passes.
        if (!isServiceAllSupport()) {
            TYToast.showIcon(mActivity, mActivity.getString(com.tuya.smart.scene.biz.api.R.string.ty_scene_service_buy_tip), ToastIcon.ATTENTION);
            if (!isClickAdd && mStatService != null) {
                mStatService.event("ty_z1uM06lRHmxHVNLrkD1lcVc2I7WQbyp4", ExposeUtil.getRecommendSceneExposureParam(recommendSource, "3", bean));
                isClickAdd=true;
            }
            return;
        }
        if (recommandType == SCENE_TYPE_SMART) {
            if (mSmartCreatInteractor.checkSceneIsInLimit()) {
                mView.showExceedSceneNumLimitView();
                return;
            }
        } else {
            if (mSmartCreatInteractor.checkMaunalIsInLimit()) {
                mView.showExceedManualNumLimitView();
                return;
            }
        }
        addRecommendScene();
    }

    /**
     * Returns true for an empty map, so a scene without paid-service tasks always passes.
     */
    private boolean isServiceAllSupport() {
        for (Map.Entry<String, ServiceAction> entry : actionMap.entrySet()) {
            ServiceAction action = entry.getValue();
            if (action.getServiceStatus() != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Saves the model's current lists, including any edits made through refresh events, rather
     * than the lists the bean arrived with. The outcome arrives as WHAT_SAVE_SCENE_SUC or
     * WHAT_SAVE_SCENE_FAIL.
     */
    private void addRecommendScene() {
        List<SceneCondition> conditions = mModel.getAllSceneConditionList();
        List<SceneTask> actions = mModel.getAllSceneTaskList();
        bean.setActions(actions);
        bean.setConditions(conditions);
        mModel.saveRecommendScene(bean);
    }

    /**
     * The scene id must be numeric for the call below. The reply arrives as WHAT_UNLIKE_SCENE_SUC.
     */
    public void unLikeRecommend() {
        if (mStatService != null) {
            mStatService.event("ty_b5FoDteFm2gaNBwsep5IcvJzcyonGTl8", ExposeUtil.getRecommendSceneExposureParam(recommendSource, judgeServiceStatus(), bean));
        }
        mModel.unLikeRecommend(SceneUtil.getHomeId(), Long.parseLong(bean.getId()));
    }

    /**
     * Asks for a UI refresh first, then closes the screen through the view.
     */
    private void backAndUpdateSceneList() {
        EventSender.sendUIUpdateRequest();
        mView.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in the constructor, so this presenter stops receiving
        // refresh events.
        TuyaSdk.getEventBus().unregister(this);
    }

    /**
     * The reply arrives as WHAT_GET_PRODUCT_URL_SUC, which opens the mall page through generalUrl,
     * or as WHAT_GET_PRODUCT_URL_FAIL, which shows an error tip.
     */
    public void gotoBuyDevice(String code) {
        mModel.getProductUrl(code);
    }

    /**
     * Does nothing without a logged-in user. A non-temporary user with no mobile number is first
     * asked to bind one. Everyone else goes to the purchase page stored for this type. If that URL
     * or the personal service is missing, an error toast is shown, and isClickBuy is set only when
     * the page actually opens.
     */
    public void gotoBuyService(String type) {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null)return;
        if (!isTemporaryUser() && TextUtils.isEmpty(user.getMobile())) {
            gotoBindMobile(type);
        } else {
            PersonalService personalService = (PersonalService) MicroContext.getServiceManager().findServiceByInterface(PersonalService.class.getName());
            String url = serviceUrlMap.get(type);
            if (personalService != null && !TextUtils.isEmpty(url)) {
                isClickBuy = true;
                personalService.gotoPhoneService(mActivity, url);
            } else {
                TYToast.showIcon(mActivity, mActivity.getString(com.tuya.smart.scene.biz.api.R.string.error500), ToastIcon.ATTENTION);
            }
        }
    }

    /**
     * Any type other than "mobileVoiceSend" gets the SMS wording. On confirm, the phone-binding
     * route opens with a flag marking that the request came from the service flow.
     */
    public void gotoBindMobile(String type) {
        String msg = "";
        if (type.equals("mobileVoiceSend")) {
            msg = mActivity.getString(R.string.scene_bind_phone_tips);

        } else {
            msg = mActivity.getString(R.string.scene_bind_note_tips);
        }
        String title = mActivity.getString(R.string.scene_usage_tip);
        FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, title, msg,
                mActivity.getString(R.string.ty_bind_phone_num_now),
                mActivity.getString(R.string.cancel),
                false,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        UrlBuilder urlBuilder = new UrlBuilder(mActivity, "bind_cellphonestyle1");
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("key_bind_phone_from_service", true);
                        urlBuilder.putExtras(bundle);
                        UrlRouter.execute(urlBuilder);
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        return true;
                    }
                });
    }

    /**
     * Counts as a regular user when the login service cannot be found.
     */
    private boolean isTemporaryUser() {
        LoginUserService loginUserService = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(LoginUserService.class.getName());
        if (loginUserService != null) {
            return loginUserService.isTemporaryUser();
        }
        return false;
    }

    /**
     * Every message, whether handled below or not, is passed to the base class afterwards, and its
     * return value is returned.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_GET_SMS_STATUS_FAIL:
                // A failed status request is recorded as status 0 with an empty package
                // description.
                updateServiceAction(cacheSceneActions, null, "smsSend");
                break;
            case WHAT_GET_MOBILE_STATUS_FAIL:
                updateServiceAction(cacheSceneActions, null, "mobileVoiceSend");
                break;
            case WHAT_GET_MOBILE_STATUS_SUC:
                Result result = (Result) msg.obj;
                updateServiceAction(cacheSceneActions, (MobileTimesCountBean) result.getObj(), "mobileVoiceSend");
                break;
            case WHAT_GET_SMS_STATUS_SUC:
                Result mobileTimesCountBeanResult = (Result) msg.obj;
                updateServiceAction(cacheSceneActions, (MobileTimesCountBean) mobileTimesCountBeanResult.getObj(), "smsSend");
                break;
            case WHAT_GET_SERVICES_SUC:
                Result thirdInfos = (Result) msg.obj;
                saveServiceUrl((List<SceneThirdInfoBean>) thirdInfos.getObj());
                break;
            case WHAT_GET_PRODUCT_URL_SUC:
                Result productUrl = (Result) msg.obj;
                generalUrl((String) productUrl.getObj());
                break;
            case WHAT_GET_PRODUCT_URL_FAIL:
                Result productUrlFail = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mActivity, productUrlFail.getErrorCode(), productUrlFail.getError());
                break;
            case WHAT_SAVE_SCENE_SUC:
                Result smartSceneBeanResult = (Result) msg.obj;
                SmartSceneBean sceneBean = (SmartSceneBean) smartSceneBeanResult.getObj();
                // Reports the add, switches to the tab for the saved scene's kind, tells the
                // recommendation list the scene was created, and closes the screen. The stat event
                // uses the same id as the blocked add in validateScene, but with the current
                // service status.
                new SceneActionBusiness().sceneAction(mActivity, SceneAction.ADD.getAction(), true, sceneBean.getId(), sceneBean.isSmartScene() ? "automation" : "manual");
                SceneEventSender.sendSceneTabSwitch(sceneBean.isManual());
                SceneEventSender.sendRefreshRecommend(new SceneRecommendRefreshModel(SceneRecommendRefreshModel.RefreshType.CREATE, sceneBean.getId()));
                backAndUpdateSceneList();
                TYToast.showIcon(mActivity, mActivity.getString(com.tuya.smart.scene.biz.api.R.string.save_success), ToastIcon.RIGHT);
                if (mStatService != null) {
                    mStatService.event("ty_z1uM06lRHmxHVNLrkD1lcVc2I7WQbyp4", ExposeUtil.getRecommendSceneExposureParam(recommendSource, judgeServiceStatus(), bean));
                }
                break;
            case WHAT_SAVE_SCENE_FAIL:
                Result failResult = (Result) msg.obj;
                mView.showAttentionToast(failResult.getError());
                break;
            case WHAT_UNLIKE_SCENE_SUC:
                afterUnlikeScene();

                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Maps the two service name keys to their executor types and ignores all other keys. A null or
     * empty list leaves the map unchanged.
     */
    private void saveServiceUrl(List<SceneThirdInfoBean> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        for (SceneThirdInfoBean info : infos) {
            String nameKey = info.getNameKey();
            switch (nameKey) {
                case "personal_push_call_service":
                    serviceUrlMap.put("mobileVoiceSend", info.getUrl());
                    break;
                case "personal_push_sms_service":
                    serviceUrlMap.put("smsSend", info.getUrl());
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * A null smsTimeBean means the request failed. A type with no entry in actionMap is ignored.
     * When actions holds a task with that executor, the first such task is replaced by the stored
     * action with its updated display.
     */
    private void updateServiceAction(List<SceneTask> actions, MobileTimesCountBean smsTimeBean, String type) {
        ServiceAction serviceAction = actionMap.get(type);
        if (serviceAction == null) {
            return;
        }
        SceneTask action = serviceAction.getAction();
        serviceAction.setServiceStatus(smsTimeBean == null ? 0 : smsTimeBean.getPackageStatus());
        if (action != null) {
            List<String> values = new ArrayList<>();
            // The package description is stored under the display key "package_has_expired" as a
            // one-item list, using empty text when there is no description.
            values.add((smsTimeBean != null && !TextUtils.isEmpty(smsTimeBean.getPackageDesc())) ? smsTimeBean.getPackageDesc() : "");
            if (action.getActionDisplayNew() == null) {
                action.setActionDisplayNew(new HashMap<String, List<String>>());
            }
            action.getActionDisplayNew().put("package_has_expired", values);
            int index = -1;
            // The task is matched by executor type, and only the first match is replaced.
            for (SceneTask sceneTask : actions) {
                if (sceneTask.getActionExecutor().equals(action.getActionExecutor())) {
                    index = actions.indexOf(sceneTask);
                    break;
                }
            }
            if (index >= 0) {
                actions.set(index, action);
            }
        }
        // Runs on every reply for a type in actionMap, so the list refreshes even when the action
        // is null.
        mView.updateTaskList(actions);
    }

    /**
     * Deletes the scene locally, tells the recommendation list it was rejected, and shows a 2000
     * ms toast. The screen then closes after a delay of the same 2000 ms.
     */
    private void afterUnlikeScene() {
        new SceneActionBusiness().sceneDelete(mActivity, bean.getId());
        SceneEventSender.sendRefreshRecommend(new SceneRecommendRefreshModel(SceneRecommendRefreshModel.RefreshType.UNLIKE, bean.getId()));
        TYToast.showIcon(mActivity, mActivity.getString(com.tuya.smart.scene.biz.api.R.string.ty_scene_recom_not_interest_toast), com.tuya.smart.scene.biz.api.R.drawable.uispecs_toast_attention, 2000);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                backAndUpdateSceneList();
            }
        }, 2000);
    }

    /**
     * Keeps the mall user-center URL up to its last "/" and appends data. Example:
     * "host/mall/center" with "/item" gives "host/mall/item". Nothing opens when the mall service
     * is missing or the mall is not supported.
     */
    private void generalUrl(String data) {
        if (mTuyaMallService != null && mTuyaMallService.isSupportMall()) {
            String mallUserCenter = mTuyaMallService.getMallUserCenterUrl();
            int end = mallUserCenter.lastIndexOf("/");
            String host = mallUserCenter.substring(0, end);
            L.d("HOST--", host + data);
            UrlRouter.execute(mActivity, host + data);
        }
    }

    @Override
    public void onEvent(SceneConditionRefreshModel event) {
        mModel.sceneHasEdit();
        mView.updateConditionList(mModel.getConditionMenuList());
    }

    @Override
    public void onEventMainThread(SceneTaskRefreshModel event) {
        mModel.sceneHasEdit();
        mModel.updateAction();
        checkHasService(mModel.getAllSceneTaskList());
    }
}
