package com.tuya.smart.scene.base.utils;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyDefaultGetter;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.bean.SchemaExt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The scene pages' helpers: the current home, a device's data-point facts, and condition checks.
 */
public class SceneUtil {
    private static final int ENTITY_GEOFENCE = 10;

    private static AbsFamilyService family() {
        return MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
    }

    /** The current home's id, 0 when there is none. */
    public static long getHomeId() {
        AbsFamilyService family = family();
        return family == null ? 0 : family.getCurrentHomeId();
    }

    /** The current home; asks the family service to pick one when there is none yet. */
    public static void getCurrentHomeId(OnCurrentFamilyGetter getter) {
        AbsFamilyService family = family();
        if (family == null) {
            getter.onCurrentFamilyInfoGet(0, null);
        } else if (family.getCurrentHomeId() != 0) {
            getter.onCurrentFamilyInfoGet(family.getCurrentHomeId(), family.getCurrentHomeName());
        } else {
            family.requestCurrentFamilyInfo(new OnCurrentFamilyDefaultGetter() {
                @Override
                public void onCurrentFamilyInfoGet(long homeId, String name) {
                    family.cancelRequestCurrentFamilyInfo(this);
                    getter.onCurrentFamilyInfoGet(homeId, name);
                }
            }, true);
        }
    }

    /** The extra facts of each of the device's data points. */
    public static Map<String, SchemaExt> getSchemaMap(DeviceBean device) {
        Map<String, SchemaExt> map = new HashMap<>();
        if (device != null) {
            for (String dpId : device.getSchemaMap().keySet()) {
                map.put(dpId, new SchemaExt());
            }
        }
        return map;
    }

    /** The data point counts seconds but is shown in hours. */
    public static boolean isSecndsToHour(Map<String, SchemaExt> schemaMap, String dpId) {
        SchemaExt ext = schemaMap == null ? null : schemaMap.get(dpId);
        return ext != null && ext.isSecondsToHour();
    }

    public static boolean isContainGeoFencing(List conditions) {
        if (conditions != null) {
            for (Object c : conditions) {
                if (((SceneCondition) c).getEntityType() == ENTITY_GEOFENCE) return true;
            }
        }
        return false;
    }
}
