package com.tuya.smart.scene.base.business;

import android.content.Context;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Reports what the user did with a scene to the cloud (for its statistics); the answer is not needed.
 */
public class SceneActionBusiness extends Business {
    private static final String API_SCENE_ACTION = "tuya.m.scene.action.report";

    /** type: "manual" or "automation"; fromRecommend: the scene came from a recommendation. */
    public void sceneAction(Context context, String action, boolean fromRecommend, String sceneId, String type) {
        ApiParams params = new ApiParams(API_SCENE_ACTION, "1.0");
        params.putPostData("action", action);
        params.putPostData("fromRecommend", fromRecommend);
        params.putPostData("sceneId", sceneId);
        params.putPostData("type", type);
        asyncRequest(params, Boolean.class, IGNORE);
    }

    public void sceneDelete(Context context, String sceneId) {
        ApiParams params = new ApiParams(API_SCENE_ACTION, "1.0");
        params.putPostData("action", "delete");
        params.putPostData("sceneId", sceneId);
        asyncRequest(params, Boolean.class, IGNORE);
    }

    private static final ResultListener<Boolean> IGNORE = new ResultListener<Boolean>() {
        @Override
        public void onFailure(BusinessResponse response, Boolean result, String apiName) {
        }

        @Override
        public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
        }
    };
}
