// Stand-in for the vendor home SDK's scene action: data points to publish to one device.
package com.tuya.smart.home.sdk.bean.scene;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneTask implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String entityId;
    private String entityName;
    private String productId;
    private Map<String, Object> executorProperty;
    private String actionExecutor;
    private String uiid;
    private Map<String, Object> extraProperty = new HashMap<>();
    private Map<String, List<String>> actionDisplayNew;

    /** "dpIssue" for a device action; "smsSend", "mobileVoiceSend", "appPushTrigger" for a notification. */
    public String getActionExecutor() {
        return actionExecutor;
    }

    public void setActionExecutor(String actionExecutor) {
        this.actionExecutor = actionExecutor;
    }

    /** The device panel's UI id (JSON), when the action is edited in the panel. */
    public String getUiid() {
        return uiid;
    }

    public Map<String, Object> getExtraProperty() {
        return extraProperty;
    }

    /** What the action shows, by line key. */
    public Map<String, List<String>> getActionDisplayNew() {
        return actionDisplayNew;
    }

    public void setActionDisplayNew(Map<String, List<String>> actionDisplayNew) {
        this.actionDisplayNew = actionDisplayNew;
    }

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

    @Override
    public String toString() {
        return (entityName != null ? entityName : entityId) + " " + actionExecutor
                + (executorProperty == null ? "" : " " + executorProperty) + (actionDisplayNew == null ? "" : " " + actionDisplayNew);
    }
}
