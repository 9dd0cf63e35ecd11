// Stand-in for React Native's application context (com.facebook.react.bridge.ReactApplicationContext): a
// ContextWrapper around the app, through which native modules reach the JS side's modules. In React Native
// those are proxies into the JS runtime; here the host (standing for JS) hands them in with setJSModule.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReactApplicationContext extends ContextWrapper {
    private final Map<Class<?>, Object> jsModules = new ConcurrentHashMap<>();

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public <T> void setJSModule(Class<T> moduleInterface, T module) {
        jsModules.put(moduleInterface, module);
    }

    public <T> T getJSModule(Class<T> moduleInterface) {
        Object module = jsModules.get(moduleInterface);
        if (module == null) {
            throw new IllegalStateException("No JS module " + moduleInterface.getName() + ": the React instance is not set up");
        }
        return moduleInterface.cast(module);
    }
}
