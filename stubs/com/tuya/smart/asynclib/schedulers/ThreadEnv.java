// Stand-in for the vendor async library's threads to deliver on.
package com.tuya.smart.asynclib.schedulers;

import android.os.Handler;
import android.os.Looper;

public class ThreadEnv {
    private static final ThreadEnv UI = new ThreadEnv(new Handler(Looper.getMainLooper()));
    private final Handler handler;

    private ThreadEnv(Handler handler) {
        this.handler = handler;
    }

    public static ThreadEnv ui() {
        return UI;
    }

    public void run(Runnable r) {
        handler.post(r);
    }
}
