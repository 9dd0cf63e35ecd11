/*
 * Builds one Bundle of extras and starts a routed page through UrlRouter. The private open()
 * helper holds the shared path: it adds the condition position, scene id and condition JSON, then
 * merges an optional second Bundle. flags() builds that second Bundle from an entity id and an
 * unnamed boolean array. Each public method only picks the target route and which flags to pass,
 * so the page that receives them can tell the booleans apart only by their index.
 */
package com.tuya.smart.scene.condition.api;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;

/**
 * The scene-condition module's editors, opened as routes; each edits condition `position` of the scene and
 * posts a SceneConditionRefreshModel when done. The host registers an instance under this class's name.
 */
public abstract class AbsSceneConditionService {

    /**
     * The three base extras go in first and putAll runs after, so a key in more would replace one
     * of them; flags() only adds "entityId" and "flags", so nothing clashes. When more is null,
     * the page receives just the three base extras.
     */
    private static void open(Activity activity, String target, int position, String sceneId, String conditionJson, Bundle more) {
        Bundle extras = new Bundle();
        extras.putInt("position", position);
        extras.putString("extra_scene_id", sceneId);
        extras.putString("condition", conditionJson);
        if (more != null) extras.putAll(more);
        UrlRouter.execute(new UrlBuilder(activity, target).putExtras(extras));
    }

    /**
     * A call with no booleans, such as flags(entityId), stores a zero-length array, not a null
     * one. A null entityId is stored as a null value under "entityId".
     */
    private static Bundle flags(String entityId, boolean... values) {
        Bundle b = new Bundle();
        b.putString("entityId", entityId);
        b.putBooleanArray("flags", values);
        return b;
    }

    /** A number compared with a value (temperature above 20). */
    public void openConditionValueOperatorActivity(Activity activity, int position, String sceneId, String conditionJson, boolean isRecommend) {
        // No entity id is given here, so "entityId" is put with a null value, and "flags" holds
        // the single value isRecommend.
        open(activity, "scene_condition_value", position, sceneId, conditionJson, flags(null, isRecommend));
    }

    public void openConditionValueOperatorActivity(Activity activity, int position, String sceneId, String conditionJson, boolean isRecommend, String entityId) {
        open(activity, "scene_condition_value", position, sceneId, conditionJson, flags(entityId, isRecommend));
    }

    /** One of a list of values (on / off, a mode). */
    public void openConditionOperateListActivity(Activity activity, int position, String sceneId, String conditionJson, boolean isRecommend) {
        open(activity, "scene_condition_list", position, sceneId, conditionJson, flags(null, isRecommend));
    }

    public void openConditionOperateListActivity(Activity activity, int position, String sceneId, String conditionJson, String entityId,
                                                 boolean isPercent, boolean onlyPercent, boolean isHour) {
        // The array order is isPercent, onlyPercent, isHour; for example true, false, true gives
        // {true, false, true}, with isPercent at index 0.
        open(activity, "scene_condition_list", position, sceneId, conditionJson, flags(entityId, isPercent, onlyPercent, isHour));
    }

    public void openConditionTimerActivity(Activity activity, int position, String sceneId, SceneCondition condition) {
        // Unlike its siblings, this method takes the condition object and turns it into JSON here
        // with fastjson. No extra Bundle is merged.
        open(activity, "scene_condition_timer", position, sceneId, JSONObject.toJSONString(condition), null);
    }

    public void openFaceDetectActivity(Activity activity, String entityId, String sceneId, String conditionsJson) {
        // The position is fixed at -1, and the JSON of possibly several conditions goes under the
        // same "condition" key the other editors use.
        open(activity, "scene_condition_face", -1, sceneId, conditionsJson, flags(entityId));
    }

    public void openDoorRecoginitionActivity(Activity activity, String entityId, String sceneId, int position, String conditionJson) {
        // The parameter order differs from the other methods (entityId before sceneId, position
        // after it), so callers must match it by name, not by habit.
        open(activity, "scene_condition_door", position, sceneId, conditionJson, flags(entityId));
    }

    public void openGeofenceSelectActivity(Activity activity, int position, String sceneId, String conditionJson) {
        open(activity, "scene_condition_geofence", position, sceneId, conditionJson, null);
    }
}
