// Stand-in for React Native's device event module (com.facebook.react.modules.core.DeviceEventManagerModule):
// only its JS-side emitter interface, which delivers named events to JS listeners.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
