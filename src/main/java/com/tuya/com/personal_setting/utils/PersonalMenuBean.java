package com.tuya.com.personal_setting.utils;

/**
 * One entry of the "setting" or "accountSecurity" array of configList.json: a built-in row (or section) by
 * type ("account", "password", "empty", ...) or a custom row with title, icon (drawable name) and url. A
 * spacer ("empty") is as high as height and is dropped when none of its bindTypes gives a row.
 */
public class PersonalMenuBean {
    private String type, title, icon, url;
    private String[] bindTypes;
    private int height;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String[] getBindTypes() { return bindTypes; }
    public void setBindTypes(String[] bindTypes) { this.bindTypes = bindTypes; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
}
