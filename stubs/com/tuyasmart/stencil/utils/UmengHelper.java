// Stand-in for the vendor stencil library's analytics helper: writes the event to the log.
package com.tuyasmart.stencil.utils;

import android.content.Context;
import android.util.Log;

public class UmengHelper {
    public static void event(Context context, String eventId) {
        Log.i("UmengHelper", "event " + eventId);
    }
}
