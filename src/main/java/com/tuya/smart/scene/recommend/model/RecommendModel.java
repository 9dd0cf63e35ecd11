/*
 * Backs the scene-recommendation screen by turning each request into an asynchronous SDK or
 * SceneBusiness call. Every callback hands its outcome to the inherited resultSuccess or
 * resultError, tagged with a RecommendPresenter WHAT_ code so the presenter can tell replies
 * apart. The scene being edited is not built here but read from SceneDataModelManager. onDestroy
 * should run last so the shared SceneBusiness instance is torn down after its requests.
 */
package com.tuya.smart.scene.recommend.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.base.bean.MobileTimesCountBean;
import com.tuya.smart.scene.base.bean.SceneThirdInfoBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.business.SceneBusiness;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.biz.api.R;
import com.tuya.smart.scene.edit.model.BaseSceneModel;
import com.tuya.smart.scene.recommend.presenter.RecommendPresenter;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.Map;

public class RecommendModel extends BaseSceneModel implements IRecommendModel {
    /**
     * One SceneBusiness instance serves every server request in this model and is released in
     * onDestroy.
     */
    private SceneBusiness mBusiness = new SceneBusiness();

    public RecommendModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    protected SmartSceneBean createSceneBean() {
        // Reuses the scene already held as the current edit target and copies its actions into the
        // inherited mOldTasks list, so the tasks as first loaded stay available.
        SmartSceneBean smartSceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (mOldTasks != null && smartSceneBean.getActions() != null) {
            mOldTasks.addAll(smartSceneBean.getActions());
        }
        return smartSceneBean;
    }

    @Override
    protected Map<String, SmartSceneBean> createSceneMap() {
        // No scene map is supplied for recommended scenes.
        return null;
    }

    @Override
    public boolean isRecommended() {
        return true;
    }

    @Override
    public void getProductUrl(String commodityId) {
        // The user's phone code is sent as the country code for the product lookup.
        String countryCode = TuyaHomeSdk.getUserInstance().getUser().getPhoneCode();
        mBusiness.getGetProducturl(commodityId, countryCode, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject jsonObject, String apiName) {
                // Failure forwards the server's own error code and message.
                resultError(RecommendPresenter.WHAT_GET_PRODUCT_URL_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject jsonObject, String apiName) {
                // A null body produces neither a success nor an error callback, so the caller gets
                // no reply.
                if (jsonObject != null) {

                    int commodityStatus = (int) jsonObject.get("commodityStatus");
                    String url = (String) jsonObject.get("path");
                    // A commodity status of 0 is reported as a failure with code "1001" and the
                    // localized no-product text, even though the request itself succeeded.
                    if (commodityStatus == 0) {
                        resultError(RecommendPresenter.WHAT_GET_PRODUCT_URL_FAIL, "1001", mContext.getString(R.string.scene_no_product));
                    } else {
                        resultSuccess(RecommendPresenter.WHAT_GET_PRODUCT_URL_SUC, url);
                    }
                }
            }
        });
    }

    @Override
    public void unLikeRecommend(long homeId, long recommendId) {
        // Errors from the remove call are ignored; only success is reported, with no payload.
        TuyaHomeSdk.getSceneManagerInstance().recommendSceneRemove(homeId, recommendId, null, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
                resultSuccess(RecommendPresenter.WHAT_UNLIKE_SCENE_SUC, null);
            }
        });
    }

    @Override
    public void getMobileServiceStatus() {
        mBusiness.getMobileTimesCount(new Business.ResultListener<MobileTimesCountBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, MobileTimesCountBean response, String apiName) {
                // The API name is passed as both error code and message, because the response's
                // own error details are not used here.
                resultError(RecommendPresenter.WHAT_GET_MOBILE_STATUS_FAIL, apiName, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, MobileTimesCountBean response, String apiName) {
                resultSuccess(RecommendPresenter.WHAT_GET_MOBILE_STATUS_SUC, response);
            }
        });
    }

    @Override
    public void getSMSServiceStatus() {
        // Selects the SMS notification counter from the same times-count service used for the
        // mobile check.
        String smsMessage = "sms_notification";
        // Success delivers a MobileTimesCountBean, the same type as the mobile status result.
        mBusiness.getSmsTimesCount(smsMessage, new Business.ResultListener<MobileTimesCountBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, MobileTimesCountBean response, String apiName) {
                resultError(RecommendPresenter.WHAT_GET_SMS_STATUS_FAIL, apiName, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, MobileTimesCountBean response, String apiName) {
                resultSuccess(RecommendPresenter.WHAT_GET_SMS_STATUS_SUC, response);
            }
        });
    }

    @Override
    public void getServiceInfo() {
        // A failed fetch of third-party service info is ignored; only a successful list reaches
        // the presenter.
        mBusiness.getThirdPartyInfo(new Business.ResultListener<ArrayList<SceneThirdInfoBean>>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<SceneThirdInfoBean> response, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<SceneThirdInfoBean> response, String apiName) {
                resultSuccess(RecommendPresenter.WHAT_GET_SERVICES_SUC, response);
            }
        });
    }

    @Override
    public void saveRecommendScene(final SmartSceneBean smartSceneBean) {
        // a single condition of entity type 99 is a placeholder and is dropped
        if (smartSceneBean.getConditions() != null) {
            if (smartSceneBean.getConditions().size() == 1
                    && ((SceneCondition) smartSceneBean.getConditions().get(0)).getEntityType() == 99) {
                smartSceneBean.setConditions(null);
            }
        }
        // Copies the edited scene field by field into the SDK SceneBean; any field added to the
        // save request must also be copied here, and the scene's cover colour becomes the display
        // colour.
        SceneBean sceneBean = new SceneBean();
        sceneBean.setActions(smartSceneBean.getActions());
        sceneBean.setBackground(smartSceneBean.getBackground());
        sceneBean.setCode(smartSceneBean.getCode());
        sceneBean.setConditions(smartSceneBean.getConditions());
        sceneBean.setEnabled(smartSceneBean.isEnabled());
        sceneBean.setStickyOnTop(smartSceneBean.isTop());
        sceneBean.setId(smartSceneBean.getId());
        sceneBean.setName(smartSceneBean.getName());
        sceneBean.setMatchType(smartSceneBean.getMatchType());
        sceneBean.setBoundForPanel(smartSceneBean.isBoundForPanel());
        sceneBean.setPreConditions(smartSceneBean.getPreConditions());
        sceneBean.setNewLocalScene(smartSceneBean.isNewLocalScene());
        sceneBean.setLocalLinkage(smartSceneBean.isLocalLinkage());
        sceneBean.setStickyOnTop(smartSceneBean.isTop());
        sceneBean.setHotCount(smartSceneBean.getHotCount());
        sceneBean.setDisplayColor(smartSceneBean.getCoverColor());
        sceneBean.setCoverIcon(smartSceneBean.getCoverIcon());
        // Long.parseLong throws NumberFormatException if the scene id is null or not numeric, so
        // the recommended scene must already carry a numeric id.
        TuyaHomeSdk.getSceneManagerInstance().recommendSceneSave(SceneUtil.getHomeId(), Long.parseLong(sceneBean.getId()), sceneBean, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(RecommendPresenter.WHAT_SAVE_SCENE_FAIL, code, error);
            }

            @Override
            public void onSuccess() {
                // The success result is the original edited bean, which includes any placeholder
                // condition removed above.
                resultSuccess(RecommendPresenter.WHAT_SAVE_SCENE_SUC, smartSceneBean);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Passes teardown to the shared SceneBusiness instance.
        mBusiness.onDestroy();
    }
}
