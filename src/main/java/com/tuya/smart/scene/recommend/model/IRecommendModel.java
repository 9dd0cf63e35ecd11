package com.tuya.smart.scene.recommend.model;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

/**
 * The recommended-scene page's cloud work; answers come to the presenter's handler by message code.
 */
public interface IRecommendModel {
    void getProductUrl(String commodityId);

    void unLikeRecommend(long homeId, long recommendId);

    void getMobileServiceStatus();

    void getSMSServiceStatus();

    void getServiceInfo();

    void saveRecommendScene(SmartSceneBean smartSceneBean);

    boolean isRecommended();
}
