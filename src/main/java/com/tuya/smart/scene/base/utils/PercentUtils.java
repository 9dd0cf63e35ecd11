package com.tuya.smart.scene.base.utils;

import com.tuyasmart.stencil.bean.SchemaExt;

import java.util.Map;

/**
 * Whether a device condition's data point is a percentage.
 */
public class PercentUtils {
    /** Shown as a percentage. */
    public static boolean isPercent(Map<String, SchemaExt> schemaMap, String dpId) {
        SchemaExt ext = schemaMap == null ? null : schemaMap.get(dpId);
        return ext != null && ext.isPercent();
    }

    /** Only ever a percentage (no other unit to choose). */
    public static boolean isPercent1(Map<String, SchemaExt> schemaMap, String dpId) {
        SchemaExt ext = schemaMap == null ? null : schemaMap.get(dpId);
        return ext != null && ext.isPercent() && ext.isPercentOnly();
    }
}
