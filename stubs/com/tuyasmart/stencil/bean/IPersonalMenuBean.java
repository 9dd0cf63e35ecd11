// Stand-in for the vendor stencil library's menu-row contract (what a menu converter reads from a row).
package com.tuyasmart.stencil.bean;

public interface IPersonalMenuBean {
    String getTag();

    String getTitle();

    String getSubTitle();

    String getTarget();

    String getItemContentDesc();

    int getSwitchMode();

    int getTitleSize();

    int getIconResId();
}
