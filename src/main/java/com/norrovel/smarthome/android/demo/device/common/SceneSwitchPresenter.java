/*
 * Presenter for a device screen that is opened with a device id, a scene task and an option in the
 * launching intent. It loads the device record from the SDK's cached data and registers itself for
 * that device's events. The constructor runs initData before initListener because the device
 * instance is created from the id that initData reads. onDestroy unregisters the listener and
 * destroys the device instance before the parent's cleanup runs.
 */
package com.norrovel.smarthome.android.demo.device.common;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.android.demo.device.ICommonDeviceDebugView;

public class SceneSwitchPresenter extends CommonDeviceDebugPresenter implements IDevListener {
    private Context mContext;
    private String mDevId;
    private DeviceBean mDevBean;
    private Activity activity;
    private ITuyaDevice mTuyaDevice;
    private ICommonDeviceDebugView mView;
    private SceneTask sceneTask;
    private int opt;

    public SceneSwitchPresenter(Activity activity, ICommonDeviceDebugView view) {
        super(activity, view);
        this.activity = activity;
        this.mContext = activity.getBaseContext();
        mView = view;
        initData();
        initListener();
    }
    private void initListener() {
        mTuyaDevice = TuyaHomeSdk.newDeviceInstance(mDevId);
        // Register device listener.
        // 注册设备监听
        mTuyaDevice.registerDevListener(this);
    }
    private void initData() {
        if (activity != null) {
            // A missing extra leaves mDevId or sceneTask null, and opt falls back to 0.
            mDevId = activity.getIntent().getStringExtra("intent_devId");
            sceneTask = (SceneTask) activity.getIntent().getSerializableExtra("scene_task");
            opt = activity.getIntent().getIntExtra("opt", 0);
        }
        mDevBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        // With no cached record for the id, the screen is closed; getTitle and getDevBean still
        // handle the null record.
        if (mDevBean == null) {
            activity.finish();
        }
    }

    @Override
    public int getOpt() {
        return opt;
    }

    @Override
    public String getTitle() {
        // Returns an empty string instead of throwing when no device record was found.
        return mDevBean == null ? "" : mDevBean.getName();
    }

    @Override
    public DeviceBean getDevBean() {
        return mDevBean;
    }

    @Override
    public void onDestroy() {
        // Unregistering before destroy means no device callback reaches this presenter after the
        // instance is released.
        mTuyaDevice.unRegisterDevListener();
        mTuyaDevice.onDestroy();
        super.onDestroy();
    }
    @Override
    public void onDevInfoUpdate(String s) {

    }

    @Override
    public void onDpUpdate(String s, String s1) {

    }

    @Override
    public void onRemoved(String s) {

    }

    @Override
    public void onStatusChanged(String s, boolean b) {

    }

    @Override
    public void onNetworkStatusChanged(String s, boolean b) {

    }

}
