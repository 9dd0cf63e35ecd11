// Stand-in for the vendor SDK's product bean of a device: its panel UI.
package com.tuya.smart.sdk.bean;

public class ProductBean {
    private final UiInfo uiInfo = new UiInfo();

    public UiInfo getUiInfo() {
        return uiInfo;
    }

    public static class UiInfo {
        /** The panel UI to open: "<id>_<hash>". */
        public void setUi(String ui) {
        }
    }
}
