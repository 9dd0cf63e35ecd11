/*
 * What the recommended-scene presenter tells its page: the header, the conditions and actions,
 * dialogs, and notices when a scene limit is reached.
 */
package com.tuya.smart.scene.recommend.view;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;

/**
 * What the recommended-scene presenter tells its page.
 */
public interface IRecommendView {
    void initTopView(String name, String desc, int hotCount, String color, String background);

    /**
     * conditions is a raw List here, while updateConditionList takes List<SceneCondition>.
     */
    void initBottomView(List conditions, List<SceneTask> actions);

    void updateTaskList(List<SceneTask> actions);

    void updateConditionList(List<SceneCondition> conditions);

    void showTipDialog(String title, String msg);

    void showExceedSceneNumLimitView();

    /**
     * Paired with showExceedSceneNumLimitView: one for manual scenes, the other for the scene
     * limit.
     */
    void showExceedManualNumLimitView();

    void showAttentionToast(String msg);

    void onBackPressed();
}
