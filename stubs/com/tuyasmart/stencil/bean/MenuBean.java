// Stand-in for the vendor stencil library's menu row as a list shows it, with its IMenuBean data.
package com.tuyasmart.stencil.bean;

public class MenuBean {
    private String title, tag, uri, icon, itemContentDesc, eventName;
    private CharSequence subTitle;
    private IMenuBean data;
    private int iconResId, switchMode, titleSize;
    private boolean needShowRedDot;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public CharSequence getSubTitle() { return subTitle; }
    public void setSubTitle(CharSequence subTitle) { this.subTitle = subTitle; }
    public IMenuBean getData() { return data; }
    public void setData(IMenuBean data) { this.data = data; }
    public int getIconResId() { return iconResId; }
    public void setIconResId(int iconResId) { this.iconResId = iconResId; }
    public String getItemContentDesc() { return itemContentDesc; }
    public void setItemContentDesc(String desc) { this.itemContentDesc = desc; }
    public int getSwitchMode() { return switchMode; }
    public void setSwitchMode(int switchMode) { this.switchMode = switchMode; }
    public int getTitleSize() { return titleSize; }
    public void setTitleSize(int titleSize) { this.titleSize = titleSize; }
    public String getEventName() { return eventName; }
    public void setEventName(String eventName) { this.eventName = eventName; }
    public boolean isNeedShowRedDot() { return needShowRedDot; }
    public void setNeedShowRedDot(boolean show) { this.needShowRedDot = show; }
}
