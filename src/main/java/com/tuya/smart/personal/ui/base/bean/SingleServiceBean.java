package com.tuya.smart.personal.ui.base.bean;

/** A third-party service tile: attributeKey "ECHO_SUPPORT", "GOOGLE_HOME_SUPPORT" or another, and its page url. */
public class SingleServiceBean {
    private String icon, title, attributeKey, url;
    private boolean discounts;

    public String getIcon() { return icon; }
    public String getTitle() { return title; }
    public String getAttributeKey() { return attributeKey; }
    public String getUrl() { return url; }
    public boolean isDiscounts() { return discounts; }
}
