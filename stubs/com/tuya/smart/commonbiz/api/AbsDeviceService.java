// Stand-in for the vendor app shell's device service: holds the listeners the shell tells of devices
// joining or leaving.
package com.tuya.smart.commonbiz.api;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsDeviceService {
    protected final List<OnDeviceServiceListener> listeners = new ArrayList<>();

    public void registerDeviceServiceListener(OnDeviceServiceListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterDeviceServiceListener(OnDeviceServiceListener listener) {
        listeners.remove(listener);
    }
}
