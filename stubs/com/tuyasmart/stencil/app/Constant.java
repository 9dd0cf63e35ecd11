// Stand-in for the vendor stencil's activity bookkeeping: the shell finishes activities; this stand-in
// asks the shell by route ("finish_activities" / "exit_app").
package com.tuyasmart.stencil.app;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;

public class Constant {
    /** Finishes every activity except the named one. */
    public static void finishOtherActivity(String keepClassName) {
        UrlRouter.execute(new UrlBuilder(MicroContext.getApplication(), "finish_activities").putString("keep", keepClassName));
    }

    public static void exitApplication() {
        UrlRouter.execute(MicroContext.getApplication(), "exit_app");
    }
}
