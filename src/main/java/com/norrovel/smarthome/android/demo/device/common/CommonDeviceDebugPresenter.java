/*
 * Resolves a device id once at construction, opens an SDK device handle for it, and registers a
 * listener that forwards data-point, removal, online, network and info events to the view until
 * onDestroy unregisters it. Control screens send single data points through sendCommand and rename
 * the device or its data points through one shared input dialog. Scene editors instead build a
 * SceneTask in memory: getSceneTask creates it on first use, and each property method replaces its
 * executor map with an edited copy. getDevBean is the shared lookup and prefers the SDK's data
 * over CacherManager's bean.
 */
package com.norrovel.smarthome.android.demo.device.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.scene.device.ISceneDeviceView;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.android.demo.device.ICommonDeviceDebugView;
import com.norrovel.smarthome.bean.DeviceSchemaBean;
import com.norrovel.smarthome.dialog.DefInputPopup;
import com.norrovel.smarthome.dialog.DialogHelper;
import com.norrovel.smarthome.message.bean.RoomMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One device for a control screen or a scene-action editor. The activity's intent names it
 * ("intent_devId", else CacherManager's device bean); an editor also gets "opt" (0 new action,
 * 1 edit) and, when editing, the action itself ("scene_task"). Device reports reach the view while
 * the presenter lives.
 */
public class CommonDeviceDebugPresenter extends BasePresenter {
    private Activity mActivity;
    private ICommonDeviceDebugView mView;
    private String mDevId;
    /**
     * 0 when the intent has no "opt"; removeTask acts only on 0.
     */
    private int mOpt;
    /**
     * Null until passed in by the intent or created by getSceneTask.
     */
    private SceneTask mSceneTask;
    /**
     * Null when no device id was found; sendCommand and renameDevice then do nothing.
     */
    private ITuyaDevice mTuyaDevice;

    public CommonDeviceDebugPresenter(Activity activity, ICommonDeviceDebugView view) {
        this.mActivity = activity;
        this.mView = view;
        Intent intent = activity.getIntent();
        mDevId = intent.getStringExtra("intent_devId");
        mOpt = intent.getIntExtra("opt", 0);
        mSceneTask = (SceneTask) intent.getSerializableExtra("scene_task");
        // The intent's id wins; the cached bean is used only when the extra is missing or empty.
        if (TextUtils.isEmpty(mDevId) && CacherManager.getInstance().getDeviceBean() != null) {
            mDevId = CacherManager.getInstance().getDeviceBean().getDevId();
        }
        if (!TextUtils.isEmpty(mDevId)) {
            mTuyaDevice = TuyaHomeSdk.newDeviceInstance(mDevId);
            mTuyaDevice.registerDevListener(devListener);
        }
    }

    /**
     * The third argument is not used, so this behaves exactly like the two-argument constructor.
     */
    public CommonDeviceDebugPresenter(Activity activity, ICommonDeviceDebugView view, ISceneDeviceView sceneDeviceView) {
        this(activity, view);
    }

    /**
     * The devId arguments are not checked, because the listener is registered on a handle for one
     * device only.
     */
    private IDevListener devListener = new IDevListener() {
        @Override
        public void onDpUpdate(String devId, String dpStr) {
            // The report string is parsed into a dpId-to-value object, e.g. {"1":true}.
            mView.dpStatusChhanged(JSON.parseObject(dpStr));
        }

        @Override
        public void onRemoved(String devId) {
            mView.deviceRemoved();
        }

        @Override
        public void onStatusChanged(String devId, boolean online) {
            mView.deviceOnlineStatusChanged(online);
        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean status) {
            mView.onNetworkStatusChanged(status);
        }

        @Override
        public void onDevInfoUpdate(String devId) {
            mView.devInfoUpdate();
        }
    };

    /**
     * The device with its current values, or null when it is gone.
     */
    public DeviceBean getDevBean() {
        if (TextUtils.isEmpty(mDevId)) return null;
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        DeviceBean cached = CacherManager.getInstance().getDeviceBean();
        // The cached bean is used only when its id matches, so a bean left over from another
        // device is never returned.
        if (bean == null && cached != null && mDevId.equals(cached.getDevId())) {
            bean = cached;
        }
        return bean;
    }

    public String getTitle() {
        DeviceBean bean = getDevBean();
        return bean == null ? "" : bean.getName();
    }

    public int getOpt() {
        return mOpt;
    }

    public boolean isCurDevice(String devId) {
        // A null or empty id is never the current device.
        return !TextUtils.isEmpty(devId) && devId.equals(mDevId);
    }

    /**
     * Sends one data point, e.g. ("1", true), ("2", 50), ("1", "open"). When the device refuses
     * (offline), the view gets the device's real values back.
     */
    public void sendCommand(String dpId, Object value) {
        if (mTuyaDevice == null) return;
        JSONObject dps = new JSONObject();
        dps.put(dpId, value);
        // The single data point travels as a JSON string, e.g. ("2", 50) becomes {"2":50}.
        mTuyaDevice.publishDps(dps.toJSONString(), new IResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
                ToastUtil.showToast(mActivity, error);
                DeviceBean bean = getDevBean();
                // If the device is unknown or has no values, the view is left as it is.
                if (bean != null && bean.getDps() != null) {
                    mView.dpStatusChhanged(new JSONObject(bean.getDps()));
                }
            }
        });
    }

    /**
     * Turns the switch data point to the opposite of the icon's state, and the icon with it.
     */
    public void ctrlSwitch(ImageView view, String dpId) {
        boolean on = !view.isSelected();
        sendCommand(dpId, on);
        // The icon flips at once without waiting for the device; a refusal comes back through
        // sendCommand's error path.
        view.setSelected(on);
    }

    /**
     * Lists the device's data points, by id, with the names given on this device.
     */
    public void getDpInfo(DeviceBean deviceBean) {
        if (deviceBean == null || deviceBean.getSchemaMap() == null) return;
        Map<String, String> dpNames = deviceBean.getDpName();
        List<DeviceSchemaBean> list = new ArrayList<>();
        for (Map.Entry<String, SchemaBean> entry : deviceBean.getSchemaMap().entrySet()) {
            String dpId = entry.getKey();
            // The code is the schema's name, or empty when the schema entry is null.
            String code = entry.getValue() != null ? entry.getValue().getName() : "";
            String name = dpNames != null ? dpNames.get(dpId) : null;
            // A data point with no custom name falls back to its code, e.g. id "1" with code
            // "switch_1" gives ("1", "switch_1", "switch_1").
            list.add(new DeviceSchemaBean(dpId, code, TextUtils.isEmpty(name) ? code : name));
        }
        Collections.sort(list, new Comparator<DeviceSchemaBean>() {
            @Override
            public int compare(DeviceSchemaBean a, DeviceSchemaBean b) {
                // Ids compare as numbers, so "2" sorts before "10", unlike plain string order.
                return Integer.valueOf(a.getDpId()).compareTo(Integer.valueOf(b.getDpId()));
            }
        });
        mView.dpNameInit(list);
    }

    /**
     * Asks for a new name of one data point (a switch channel, a key) -> dpRenameSucc.
     */
    public void inputNewDevName(DeviceBean deviceBean, final String dpId) {
        // Without a bean, the presenter's own device is used; with no id at all, no dialog opens.
        final String devId = deviceBean != null ? deviceBean.getDevId() : mDevId;
        if (TextUtils.isEmpty(devId)) return;
        showNameInput(new NameInput() {
            @Override
            public void onName(final String name) {
                TuyaHomeSdk.newDeviceInstance(devId).renameDp(dpId, name, new NameResult() {
                    @Override
                    public void onSuccess() {
                        mView.dpRenameSucc(dpId, name);
                    }
                });
            }
        });
    }

    /**
     * Asks for a new device name -> updateTitle.
     */
    public void renameDevice() {
        if (mTuyaDevice == null) return;
        showNameInput(new NameInput() {
            @Override
            public void onName(final String name) {
                mTuyaDevice.renameDevice(name, new NameResult() {
                    @Override
                    public void onSuccess() {
                        // The cached device lists are renamed only after the server accepts the
                        // new name.
                        CacherManager.getInstance().renameDevice(name, mDevId);
                        mView.updateTitle(name);
                    }
                });
            }
        });
    }

    /**
     * Receives the trimmed, non-empty text from showNameInput.
     */
    private interface NameInput {
        void onName(String name);
    }

    /**
     * Both rename requests share this failure toast; each one only supplies onSuccess.
     */
    private abstract class NameResult implements IResultCallback {
        @Override
        public void onError(String code, String error) {
            ToastUtil.showToast(mActivity, mActivity.getString(R.string.str_modify_failed));
        }
    }

    private void showNameInput(final NameInput input) {
        DefInputPopup.Builder builder = DialogHelper.showInput(mActivity)
                .setTitle(mActivity.getString(R.string.point_out))
                .setContentHint(mActivity.getString(R.string.str_pls_input_dev_name))
                .setOnCheckListener(new DefInputPopup.OnCheckListener() {
                    @Override
                    public boolean check(DefInputPopup popup, TextView notice, String content) {
                        // An empty name keeps the dialog open.
                        if (TextUtils.isEmpty(content.trim())) {
                            ToastUtil.showToast(mActivity, mActivity.getString(R.string.cannot_input_empty_string));
                            return true;
                        }
                        // The trimmed name (e.g. "  Lamp " becomes "Lamp") is sent before false
                        // lets the dialog close.
                        input.onName(content.trim());
                        return false;
                    }
                });
        builder.setRightText(mActivity.getString(R.string.str_confirm));
        builder.show();
    }

    /**
     * Puts the device into the room; the room pseudo-entry "all devices" (id 0) is no room.
     */
    public void addDevToRoom(final RoomBean roomBean, final String devId) {
        // A null room or an empty device id is ignored as well.
        if (roomBean == null || roomBean.getRoomId() == 0 || TextUtils.isEmpty(devId)) return;
        TuyaHomeSdk.newRoomInstance(roomBean.getRoomId()).addDevice(devId, new IResultCallback() {
            @Override
            public void onSuccess() {
                // The cache changes only after the server has accepted the move.
                CacherManager.getInstance().updateRoomBeanByDevId(devId, roomBean);
                RoomMsgBean roomMsgBean = new RoomMsgBean();
                roomMsgBean.setAction(3);
                roomMsgBean.setRoomId(roomBean.getRoomId());
                // A room message carrying action 3 and the room id is posted on RxBus for any
                // subscribers.
                RxBus.getInstance().post(roomMsgBean);
            }

            @Override
            public void onError(String code, String error) {
                ToastUtil.showToast(mActivity, error);
            }
        });
    }

    /**
     * Opens a screen about this device (its settings read CacherManager's device bean).
     */
    public void switchActivity(Activity activity, Class<?> cls) {
        DeviceBean bean = getDevBean();
        if (bean != null) {
            // When the device cannot be found, whatever bean was cached before stays in place.
            CacherManager.getInstance().setDeviceBean(bean);
        }
        Intent intent = new Intent(activity, cls);
        // The id is always passed, so the next screen can fall back on it if the cache does not
        // match.
        intent.putExtra("intent_devId", mDevId);
        activity.startActivity(intent);
    }

    /**
     * The scene action being edited: the one passed in, or a new one for this device with no
     * data point set yet. Screens save it with CacherManager.updateSceneTask.
     */
    public SceneTask getSceneTask() {
        if (mSceneTask == null) {
            SceneTask task = new SceneTask();
            DeviceBean bean = getDevBean();
            // The entity id is set even when the device bean is missing; name and product then
            // stay unset.
            task.setEntityId(mDevId);
            if (bean != null) {
                task.setEntityName(bean.getName());
                task.setProductId(bean.getProductId());
            }
            task.setExecutorProperty(new HashMap<String, Object>());
            // Kept in the field, so later calls and the property methods work on this same task.
            mSceneTask = task;
        }
        return mSceneTask;
    }

    /**
     * Sets a data point of the scene action, e.g. ("1", true).
     */
    public void modifyPropertyValue(String dpId, Object value) {
        Map<String, Object> property = taskProperty();
        // Same key overwrites: {"1":true} with ("1", false) gives {"1":false}; a new key is added.
        property.put(dpId, value);
        // A fresh map is set each time, so a map read earlier from the task is not changed.
        mSceneTask.setExecutorProperty(property);
    }

    public void delTaskProperty(String dpId) {
        Map<String, Object> property = taskProperty();
        // Removing an id that is not there leaves the content unchanged.
        property.remove(dpId);
        mSceneTask.setExecutorProperty(property);
    }

    public void updateCurtainProperty(String dpId, int value) {
        // The value is stored boxed as an Integer.
        modifyPropertyValue(dpId, value);
    }

    private Map<String, Object> taskProperty() {
        Map<String, Object> property = getSceneTask().getExecutorProperty();
        // Every edit works on a copy, and a missing map starts empty.
        return property == null ? new HashMap<String, Object>() : new HashMap<>(property);
    }

    /**
     * Drops a new scene action (opt 0) that was left unsaved: the cached scene actions lose this
     * task object, if it got there. An edited action stays.
     */
    public void removeTask() {
        // An edited action (opt 1) is kept. A null task means nothing was ever created.
        if (mSceneTask == null || mOpt != 0) return;
        List<SceneTask> tasks = CacherManager.getInstance().getSceneTasks();
        for (int i = 0; i < tasks.size(); i++) {
            // The match is by identity, so an equal but separate task in the list stays.
            if (tasks.get(i) == mSceneTask) {
                tasks.remove(i);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // The listener is removed before the handle is destroyed; afterwards the null handle turns
        // sendCommand and renameDevice into no-ops.
        if (mTuyaDevice != null) {
            mTuyaDevice.unRegisterDevListener();
            mTuyaDevice.onDestroy();
            mTuyaDevice = null;
        }
    }
}
