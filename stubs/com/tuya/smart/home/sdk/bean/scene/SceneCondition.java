// Stand-in for the vendor home SDK's scene condition bean: what an automation watches.
package com.tuya.smart.home.sdk.bean.scene;

import java.io.Serializable;
import java.util.List;

public class SceneCondition implements Serializable {
    private int entityType;
    private String entityId, entitySubIds;
    private List<Object> expr;

    public SceneCondition(int entityType, String entityId, String entitySubIds, List<Object> expr) {
        this.entityType = entityType;
        this.entityId = entityId;
        this.entitySubIds = entitySubIds;
        this.expr = expr;
    }

    /** 1/7/13 device, 3 weather value, 6 timer, 9 face, 10 geofence, 11 door lock, 16 list, 99 placeholder. */
    public int getEntityType() {
        return entityType;
    }

    public String getEntityId() {
        return entityId;
    }

    /** The watched data point ids. */
    public String getEntitySubIds() {
        return entitySubIds;
    }

    /** [[subject, operator, value]]. */
    public List<Object> getExpr() {
        return expr;
    }
}
