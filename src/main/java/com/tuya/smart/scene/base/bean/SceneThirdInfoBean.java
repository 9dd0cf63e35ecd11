package com.tuya.smart.scene.base.bean;

/**
 * A paid notification service and where to buy it.
 */
public class SceneThirdInfoBean {
    private String nameKey;
    private String url;

    /** "personal_push_call_service" or "personal_push_sms_service". */
    public String getNameKey() {
        return nameKey;
    }

    public void setNameKey(String nameKey) {
        this.nameKey = nameKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
