package com.tuya.smart.homepage.presenter;

import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;

import java.util.List;

/**
 * A device-service listener that ignores everything; subclasses take what they need.
 */
public class DefaultDeviceAddOrRemoveListener implements OnDeviceServiceListener {
    @Override
    public void onDevicesAdd(List<String> devIds, boolean fromIPC) {
    }

    @Override
    public void onDeviceRemoved(String devId) {
    }
}
