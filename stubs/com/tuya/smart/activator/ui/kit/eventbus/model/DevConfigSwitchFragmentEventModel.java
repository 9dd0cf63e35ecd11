// Stand-in for the vendor activator UI kit's "switch the pairing page" event (status 1004: Wi-Fi chosen;
// bundle keys extra_key_ssid / extra_key_pwd / extra_key_token).
package com.tuya.smart.activator.ui.kit.eventbus.model;

import android.os.Bundle;

public class DevConfigSwitchFragmentEventModel {
    private final int switchStatus;
    private final Bundle bundle;

    public DevConfigSwitchFragmentEventModel(int switchStatus, Bundle bundle) {
        this.switchStatus = switchStatus;
        this.bundle = bundle;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
