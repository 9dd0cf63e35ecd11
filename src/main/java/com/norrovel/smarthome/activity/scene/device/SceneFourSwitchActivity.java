/*
 * Activity that extends BaseActivity and implements ICommonDeviceDebugView, but onCreate only
 * calls the base implementation and sets no layout. Every callback of the interface returns
 * without doing anything, so device events reported to it leave the screen unchanged.
 */
package com.norrovel.smarthome.activity.scene.device;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.device.DpLogBean;
import com.norrovel.smarthome.android.demo.device.ICommonDeviceDebugView;
import com.norrovel.smarthome.bean.DeviceSchemaBean;

import java.util.List;

public class SceneFourSwitchActivity extends BaseActivity implements ICommonDeviceDebugView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The log callbacks below come in String and DpLogBean overloads, and all of them, like this
     * one, ignore their argument.
     */
    @Override
    public void updateView(String code) {
    }

    @Override
    public void updateTitle(String title) {

    }

    @Override
    public void dpNameInit(List<DeviceSchemaBean> dpNameList) {

    }

    @Override
    public void dpRenameSucc(String code, String name) {

    }

    @Override
    public void dpStatusChhanged(JSONObject data) {

    }

    @Override
    public void devInfoUpdate() {

    }

    @Override
    public void deviceRemoved() {

    }

    @Override
    public void deviceOnlineStatusChanged(boolean online) {

    }

    @Override
    public void onNetworkStatusChanged(boolean status) {

    }

    @Override
    public void logDpReport(String log) {

    }

    @Override
    public void logSuccess(String log) {

    }

    @Override
    public void logSuccess(DpLogBean dp) {

    }

    @Override
    public void logError(DpLogBean dp) {

    }

    @Override
    public void logError(String log) {

    }

    /**
     * Only forwards to BaseActivity, since this class holds no subscription or presenter to
     * release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
