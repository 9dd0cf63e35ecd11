/*
 * Opens other screens by building a UrlRouter request for a named target with the activity given
 * to the constructor and executing it at once.
 */
package com.tuya.smart.homepage.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.homepage.utils.StatUtil;

/**
 * 跳转管理
 *
 */
public class RouterPresenter implements IRouterPresenter {
    private static final String URL_ROUTER_TO_NET_CHECK = "netdiagnosis_home";
    private static final String TAG = "RouterPresenter";
    private Activity mActivity;

    public RouterPresenter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void gotoSpeech() {
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "speech"));
        // Records a statistics event after the speech route is executed; among these methods, only
        // gotoSpeech records one.
        StatUtil.setStatEvent("44roGFQqs6YEKgldNr01u");
    }

    @Override
    public void gotoNetCheck() {
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, URL_ROUTER_TO_NET_CHECK));

    }
    @Override
    public void gotoEmptyFamily(boolean whenFamilyRemove) {
        // The flag travels in a Bundle, and the "no_family" action is added as a separate string
        // extra on the same builder.
        Bundle bundle = new Bundle();
        bundle.putBoolean("whenFamilyRemove", whenFamilyRemove);
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "familyAction").putExtras(bundle)
                .putString("action", "no_family"));
    }

    @Override
    public void onNotifyPullRefresh() {
        // Sends the "meshRefresh" action to the "meshAction" route.
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "meshAction").putString("action", "meshRefresh"));
    }

    @Override
    public void gotoPersonalInfo() {
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "personal_info"));
    }

}
