// Stand-in for the vendor stencil library's app environment: the server environment named by the
// manifest's application meta-data "env" (ONLINE, PREVIEW or DAILY), ONLINE when absent.
package com.tuyasmart.stencil.app;

import android.os.Bundle;

import com.tuya.smart.api.MicroContext;

public class Wgine {
    public static ApiConfig.EnvConfig getEnv() {
        Bundle meta = MicroContext.getApplication().getApplicationInfo().metaData;
        String env = meta == null ? null : meta.getString("env");
        return env == null ? ApiConfig.EnvConfig.ONLINE : ApiConfig.EnvConfig.valueOf(env);
    }
}
