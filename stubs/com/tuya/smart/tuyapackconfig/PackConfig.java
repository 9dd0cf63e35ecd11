// Stand-in for the vendor's build-time pack configuration: flags from the manifest's application
// meta-data, the given default when a flag is absent.
package com.tuya.smart.tuyapackconfig;

import android.os.Bundle;

import com.tuya.smart.api.MicroContext;

public class PackConfig {
    public static boolean getBoolean(String key, boolean def) {
        Bundle meta = MicroContext.getApplication().getApplicationInfo().metaData;
        return meta == null ? def : meta.getBoolean(key, def);
    }
}
