// Stand-in for React Native's bridge argument factory (com.facebook.react.bridge.Arguments): makes the
// maps and arrays handed to JS, here backed by Java collections instead of React Native's native maps.
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableMap();
    }

    public static WritableArray createArray() {
        return new WritableArray();
    }
}
