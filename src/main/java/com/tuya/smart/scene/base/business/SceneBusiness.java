package com.tuya.smart.scene.base.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.scene.base.bean.MobileTimesCountBean;
import com.tuya.smart.scene.base.bean.SceneThirdInfoBean;

import java.util.ArrayList;

/**
 * The cloud's scene extras: the user's paid notification packages, where to buy them, and mall products.
 */
public class SceneBusiness extends Business {

    /** {"commodityStatus": 0 not sold / 1 sold, "path": the product page under the mall}. */
    public void getGetProducturl(String commodityId, String countryCode, ResultListener<JSONObject> listener) {
        ApiParams params = new ApiParams("tuya.m.mall.product.url", "1.0");
        params.putPostData("commodityId", commodityId);
        params.putPostData("countryCode", countryCode);
        asyncRequest(params, JSONObject.class, listener);
    }

    /** The voice-call package. */
    public void getMobileTimesCount(ResultListener<MobileTimesCountBean> listener) {
        asyncRequest(new ApiParams("tuya.m.notification.package.voice", "1.0"), MobileTimesCountBean.class, listener);
    }

    /** The SMS package of the type ("sms_notification"). */
    public void getSmsTimesCount(String type, ResultListener<MobileTimesCountBean> listener) {
        ApiParams params = new ApiParams("tuya.m.notification.package.sms", "1.0");
        params.putPostData("type", type);
        asyncRequest(params, MobileTimesCountBean.class, listener);
    }

    public void getThirdPartyInfo(ResultListener<ArrayList<SceneThirdInfoBean>> listener) {
        asyncArrayList(new ApiParams("tuya.m.notification.service.list", "1.0"), SceneThirdInfoBean.class, listener);
    }
}
