// Stand-in for the vendor stencil library's menu-row data: click "1" = clickable, switchMode 1 on / 2 off.
package com.tuyasmart.stencil.bean;

public class IMenuBean implements IPersonalMenuBean {
    private String tag, title, subTitle, click, itemContentDesc, target, switchBtnContentDesc;
    private int switchMode, titleSize, iconResId;

    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getClick() { return click; }
    public void setClick(String click) { this.click = click; }
    public String getItemContentDesc() { return itemContentDesc; }
    public void setItemContentDesc(String desc) { this.itemContentDesc = desc; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
    public String getSwitchBtnContentDesc() { return switchBtnContentDesc; }
    public void setSwitchBtnContentDesc(String desc) { this.switchBtnContentDesc = desc; }
    public int getSwitchMode() { return switchMode; }
    public void setSwitchMode(int switchMode) { this.switchMode = switchMode; }
    public int getTitleSize() { return titleSize; }
    public void setTitleSize(int titleSize) { this.titleSize = titleSize; }
    public int getIconResId() { return iconResId; }
    public void setIconResId(int iconResId) { this.iconResId = iconResId; }
}
