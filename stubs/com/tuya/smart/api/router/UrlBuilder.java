// Stand-in for the vendor app shell's route request: where to go, from which context, with what extras.
package com.tuya.smart.api.router;

import android.content.Context;
import android.os.Bundle;

public class UrlBuilder {
    final Context context;
    final String target;
    final Bundle extras = new Bundle();

    public UrlBuilder(Context context, String target) {
        this.context = context;
        this.target = target;
    }

    public UrlBuilder putString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public UrlBuilder putExtras(Bundle bundle) {
        if (bundle != null) extras.putAll(bundle);
        return this;
    }
}
