// Stand-in for React Native's writable bridge map (com.facebook.react.bridge.WritableMap): an ordered
// Java map; toHashMap() reads it back the way the JS side would see it.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WritableMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putMap(String key, WritableMap value) {
        values.put(key, value);
    }

    public void putArray(String key, WritableArray value) {
        values.put(key, value);
    }

    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            if (v instanceof WritableMap) v = ((WritableMap) v).toHashMap();
            if (v instanceof WritableArray) v = ((WritableArray) v).toArrayList();
            map.put(e.getKey(), v);
        }
        return map;
    }

    @Override
    public String toString() {
        return toHashMap().toString();
    }
}
