package com.tuya.smart.scene.base.manager;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.list.ui.api.AbsSceneListUiService;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The scenes the scene pages share: the current home's scenes as last loaded, and the scene being edited.
 */
public class SceneDataModelManager {
    private static final SceneDataModelManager INSTANCE = new SceneDataModelManager();
    private SmartSceneBean curEditSmartSceneBean;
    private List<SmartSceneBean> manualSceneBeans = new ArrayList<>();
    private List<SmartSceneBean> smartSceneBeans = new ArrayList<>();

    public static SceneDataModelManager getInstance() {
        return INSTANCE;
    }

    public SmartSceneBean getCurEditSmartSceneBean() {
        return curEditSmartSceneBean;
    }

    public void setCurEditSmartSceneBean(SmartSceneBean bean) {
        curEditSmartSceneBean = bean;
    }

    public List<SmartSceneBean> getManualSceneBeans() {
        return manualSceneBeans;
    }

    public List<SmartSceneBean> getSmartSceneBeans() {
        return smartSceneBeans;
    }

    /** The home's scenes were loaded: keeps them and tells the scene-list UI service's observers. */
    public void setSceneBeans(List<SmartSceneBean> manual, List<SmartSceneBean> smart) {
        manualSceneBeans = manual;
        smartSceneBeans = smart;
        AbsSceneListUiService ui = MicroServiceManager.getInstance().findServiceByInterface(AbsSceneListUiService.class.getName());
        if (ui != null) {
            ui.dispatchDataLoaded();
        }
    }
}
