package com.tuya.smart.personal.ui.base.bean;

/** A third-party service tile: attributeKey "ECHO_SUPPORT", "GOOGLE_HOME_SUPPORT" or another, and its page url. */
public class SingleServiceBean {
    private String icon, title, attributeKey, url;
    private boolean discounts;

    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAttributeKey() { return attributeKey; }
    public void setAttributeKey(String attributeKey) { this.attributeKey = attributeKey; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public boolean isDiscounts() { return discounts; }
    public void setDiscounts(boolean discounts) { this.discounts = discounts; }
}
