package com.norrovel.smarthome.android.demo.base.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens of the account flow (login, SMS code, password, consent pages), so the
 * flow can close them all at once when it ends. BaseActivity adds every screen whose needLogin()
 * is false and removes it again when it is destroyed.
 */
public class Constant {

    private static final List<Activity> ACCOUNT_ACTIVITIES = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!ACCOUNT_ACTIVITIES.contains(activity)) {
            ACCOUNT_ACTIVITIES.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        ACCOUNT_ACTIVITIES.remove(activity);
    }

    /**
     * Finishes every kept account screen, including the caller when it is one of them.
     */
    public static void finishActivity() {
        List<Activity> activities = new ArrayList<>(ACCOUNT_ACTIVITIES);
        ACCOUNT_ACTIVITIES.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
