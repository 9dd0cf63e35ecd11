package com.tuya.smart.scene.base.manager;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.model.SceneUIListRefreshEventModel;
import com.tuya.smart.scene.recommend.presenter.RecommendPresenter;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;

/**
 * What a tap on a scene does: an own manual scene runs, a recommendation opens its page, an automation
 * opens its editor.
 */
public class SceneClickExecuteManager {
    /** The position HouseSceneManager passes, with presetPosition -1, for a recommendation card. */
    public static final int POSITION_RECOMMEND = 17;
    private static final SceneClickExecuteManager INSTANCE = new SceneClickExecuteManager();

    public static SceneClickExecuteManager getInstance() {
        return INSTANCE;
    }

    public void onItemClick(Context context, SmartSceneBean bean, int position, boolean isManual, int presetPosition, String source) {
        // Own scenes always carry their index (0 or more) as presetPosition.
        if (position == POSITION_RECOMMEND && presetPosition < 0) {
            openRecommend(context, bean, source);
        } else if (isManual) {
            TuyaHomeSdk.newSceneInstance(bean.getId()).executeScene(new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    NetworkErrorHandler.showErrorTip(context, code, error);
                }

                @Override
                public void onSuccess() {
                    TuyaSdk.getEventBus().post(new SceneUIListRefreshEventModel(position));
                }
            });
        } else {
            open(context, "scene_edit", bean, isManual);
        }
    }

    public void onEditClick(Context context, SmartSceneBean bean, int position, boolean isManual) {
        open(context, "scene_edit", bean, isManual);
    }

    /** A recommended or collected scene: its page, where it can be added. */
    public void onAddEditClick(Context context, SmartSceneBean bean, int position, boolean isManual) {
        openRecommend(context, bean, "list");
    }

    /** An automation's on/off switch lives in its editor. */
    public void onSmartSwitchClick(Context context, SmartSceneBean bean, int position, boolean isManual) {
        open(context, "scene_edit", bean, isManual);
    }

    private static void openRecommend(Context context, SmartSceneBean bean, String source) {
        Bundle extras = new Bundle();
        extras.putSerializable("recommand_data", bean);
        extras.putInt("recommand_type", bean.isManual() ? RecommendPresenter.SCENE_TYPE_MAUNAL : RecommendPresenter.SCENE_TYPE_SMART);
        extras.putString("recommend_source", source);
        UrlRouter.execute(new UrlBuilder(context, "scene_recommend").putExtras(extras));
    }

    private static void open(Context context, String target, SmartSceneBean bean, boolean isManual) {
        Bundle extras = new Bundle();
        extras.putString("extra_scene_id", bean.getId());
        extras.putBoolean("isManual", isManual);
        UrlRouter.execute(new UrlBuilder(context, target).putExtras(extras));
    }
}
