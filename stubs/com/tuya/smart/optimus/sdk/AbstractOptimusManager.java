// Stand-in for the vendor service-loader's service base: started with the app context, named by id and version.
package com.tuya.smart.optimus.sdk;

import android.content.Context;

public abstract class AbstractOptimusManager {
    public abstract void init(Context context);

    public abstract long identifier();

    public abstract String version();
}
