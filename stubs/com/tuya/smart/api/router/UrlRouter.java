// Stand-in for the vendor app shell's router: a route ("tuyaweb", "tuyaSmart://x", a web address) opens
// as an ACTION_VIEW intent; events go out as app-local broadcasts.
package com.tuya.smart.api.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tuya.smart.api.MicroContext;

public class UrlRouter {
    private static final String TAG = "UrlRouter";

    public static void execute(Context context, String url) {
        execute(new UrlBuilder(context, url));
    }

    public static void execute(Context context, String url, Bundle extras) {
        execute(new UrlBuilder(context, url).putExtras(extras));
    }

    public static UrlBuilder makeBuilder(Context context, String url) {
        return new UrlBuilder(context, url);
    }

    public static UrlBuilder makeBuilder(Context context, String url, Bundle extras) {
        return new UrlBuilder(context, url).putExtras(extras);
    }

    public static void execute(UrlBuilder builder) {
        if (TextUtils.isEmpty(builder.target)) {
            Log.w(TAG, "no route given");
            return;
        }
        String url = builder.target.contains("://") ? builder.target : "tuyaSmart://" + builder.target;
        Context context = builder.context != null ? builder.context : MicroContext.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtras(builder.extras);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.i(TAG, "open " + url);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no page registered for " + url);
        }
    }

    public static void sendEvent(String event) {
        Context app = MicroContext.getApplication();
        app.sendBroadcast(new Intent(event).setPackage(app.getPackageName()));
    }
}
