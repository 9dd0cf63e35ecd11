package com.tuya.smart.scene.logs.presenter.convert;

import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.presenter.bean.LogStatusBean;

/**
 * Turns the log pages' domain beans into list rows.
 */
public class ConvertUtils {
    /** type: the row's kind; every row is a log row. */
    public static LogStatusBean sceneLogToLogStatusBean(int type, SceneLog log) {
        return new LogStatusBean(log.getEventId(), log.getExecTime(), log.getRuleId(), log.getExecMessage(),
                log.getExecResult(), log.getExecResultMsg());
    }
}
