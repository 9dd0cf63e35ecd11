// Stand-in for the vendor custom-panel service (not part of this app: nothing registers one).
package com.tuya.smart.panel.custom.service.api;

import com.tuya.smart.panelcaller.check.BaseClickDeal;

public abstract class AbsCustomPanelService {
    public abstract void reloadConfig();

    public abstract BaseClickDeal generateFirstDeviceClickDeal();
}
