package com.tuya.smart.scene.util;

import android.text.TextUtils;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;

import java.util.List;

/**
 * Finds how a device condition is edited.
 */
public class ConditionUtil {
    /** The condition's data point among the device's condition operations, or null when it has none. */
    public static ConditionBeanWrapper taskTransConditionBeanWrapper(List<TaskListBean> tasks, SceneCondition condition, String entityId) {
        if (tasks != null) {
            for (TaskListBean task : tasks) {
                if (TextUtils.equals(task.getDpId(), condition.getEntitySubIds())) {
                    return new ConditionBeanWrapper(task.getType());
                }
            }
        }
        return null;
    }
}
