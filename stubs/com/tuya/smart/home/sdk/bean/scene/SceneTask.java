// Stand-in for the vendor home SDK's scene action: data points to publish to one device.
package com.tuya.smart.home.sdk.bean.scene;

import java.io.Serializable;
import java.util.Map;

public class SceneTask implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String entityId;
    private String entityName;
    private String productId;
    private Map<String, Object> executorProperty;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The device id. */
    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /** dpId -> value (Boolean, Integer or String). */
    public Map<String, Object> getExecutorProperty() {
        return executorProperty;
    }

    public void setExecutorProperty(Map<String, Object> executorProperty) {
        this.executorProperty = executorProperty;
    }
}
