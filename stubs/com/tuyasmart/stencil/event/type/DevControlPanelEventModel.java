// Stand-in for the vendor stencil's event: open the control panel of this device (gateway).
package com.tuyasmart.stencil.event.type;

public class DevControlPanelEventModel {
    private final String gwId;
    private final Object extraInfo;

    public DevControlPanelEventModel(String gwId, Object extraInfo) {
        this.gwId = gwId;
        this.extraInfo = extraInfo;
    }

    public String getGwId() {
        return gwId;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }
}
