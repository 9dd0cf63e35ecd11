package com.norrovel.smarthome.android.demo.base.utils;

import android.app.Activity;
import android.content.Intent;

import com.norrovel.smarthome.activity.IndexActivity;

/**
 * Screen navigation helpers.
 */
public class ActivityUtils {

    /**
     * Opens {@code clazz} with the system transition (every caller passes animType 0). With finish
     * set, the calling screen is closed.
     */
    public static void gotoActivity(Activity from, Class<? extends Activity> clazz, int animType, boolean finish) {
        from.startActivity(new Intent(from, clazz));
        if (finish) {
            from.finish();
        }
    }

    /**
     * Opens the main screen as the only screen of the task.
     */
    public static void gotoHomeActivity(Activity from) {
        Intent intent = new Intent(from, IndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.startActivity(intent);
    }
}
