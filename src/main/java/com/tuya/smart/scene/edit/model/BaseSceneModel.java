package com.tuya.smart.scene.edit.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The scene an edit page works on. The subclass says which scene (createSceneBean); the editors change the
 * shared scene being edited, and updateAction takes its actions over.
 */
public abstract class BaseSceneModel extends BaseModel {
    /** The actions the scene had when editing began. */
    protected List<SceneTask> mOldTasks = new ArrayList<>();
    private final SmartSceneBean mSceneBean;

    public BaseSceneModel(Context context, SafeHandler handler) {
        super(context, handler);
        mSceneBean = createSceneBean();
        if (mSceneBean.getActions() == null) mSceneBean.setActions(new ArrayList<>());
    }

    protected abstract SmartSceneBean createSceneBean();

    /** Scenes by id, for pages that edit several; null when there is one. */
    protected abstract Map<String, SmartSceneBean> createSceneMap();

    public SmartSceneBean getSceneBean() {
        return mSceneBean;
    }

    public List<SceneTask> getAllSceneTaskList() {
        return mSceneBean.getActions();
    }

    public List<SceneCondition> getAllSceneConditionList() {
        List<SceneCondition> list = new ArrayList<>();
        if (mSceneBean.getConditions() != null) {
            for (Object c : mSceneBean.getConditions()) list.add((SceneCondition) c);
        }
        return list;
    }

    /** The face-recognition conditions (entity type 9) of that camera. */
    public List<SceneCondition> getAllFaceConditions(String entityId) {
        List<SceneCondition> list = new ArrayList<>();
        for (SceneCondition c : getAllSceneConditionList()) {
            if (c.getEntityType() == 9 && entityId != null && entityId.equals(c.getEntityId())) list.add(c);
        }
        return list;
    }

    /** Nothing here asks whether the scene was edited, so nothing is kept. */
    public void sceneHasEdit() {
    }

    /** Takes over the actions an action editor left on the shared scene being edited. */
    public void updateAction() {
        SmartSceneBean edited = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (edited != null && edited != mSceneBean && edited.getActions() != null) {
            mSceneBean.setActions(new ArrayList<>(edited.getActions()));
        }
    }

    /** The conditions, as the condition list shows them. */
    public List<SceneCondition> getConditionMenuList() {
        return getAllSceneConditionList();
    }
}
