/*
 * Base home-change listener. The added and removed callbacks only log the home id, and the other
 * callbacks shown here do nothing, so subclasses override just the events they care about. Being
 * abstract, it leaves any unimplemented ITuyaHomeChangeListener method to the concrete subclass.
 */
package com.tuya.smart.family.listener;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

public abstract class HomeInviteListener implements ITuyaHomeChangeListener {

    public static final String TAG = HomeInviteListener.class.getSimpleName();

    @Override
    public void onHomeAdded(long homeId) {
        L.d(TAG, "onHomeRemoved onHomeAdded homeId=" + homeId);
    }

    @Override
    public void onHomeInfoChanged(long homeId) {

    }

    @Override
    public void onHomeRemoved(long homeId) {
        L.d(TAG, "onHomeRemoved homeId=" + homeId);
    }

    @Override
    public void onSharedDeviceList(List<DeviceBean> sharedDeviceList) {

    }

    @Override
    public void onSharedGroupList(List<GroupBean> sharedGroupList) {

    }

    @Override
    public void onServerConnectSuccess() {

    }
}
