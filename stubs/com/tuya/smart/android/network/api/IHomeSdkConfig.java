// Stand-in for the vendor network library's config-source interface.
package com.tuya.smart.android.network.api;

public interface IHomeSdkConfig {
    boolean valueBoolean(String key, boolean def);

    String valueString(String key, String def);

    int valueInteger(String key, int def);
}
