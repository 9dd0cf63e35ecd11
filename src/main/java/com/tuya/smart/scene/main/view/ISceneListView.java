package com.tuya.smart.scene.main.view;

import com.tuya.smart.scene.base.bean.BannerLeadBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;

/**
 * What the scene page presenter tells its view.
 */
public interface ISceneListView {
    void updateFamilyName(String title);

    void isShowFaimlyTitle(boolean isTrue);

    void showEnableDialog(String devId, boolean isEnable);

    void switchTabByPos(int position, boolean isFromActivity);

    /** The recommendations for the current home. */
    void updateRecommendData(List<SmartSceneBean> sceneBeans);

    /** The recommendation was turned down: drop it. */
    void updateRecommend(String sceneId);

    void updateIcon();

    void showNewSceneMask();

    void showGuideBannerLayer(List<BannerLeadBean> beans);

    void showToast(String msg);

    void showToast(int strId);

    void showNoPermissionDialog();
}
