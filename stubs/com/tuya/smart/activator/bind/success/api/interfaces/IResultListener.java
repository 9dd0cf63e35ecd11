// Stand-in for the vendor bind-success module's listener: the success page closed.
package com.tuya.smart.activator.bind.success.api.interfaces;

import java.util.List;

public interface IResultListener {
    void finishAndBackActivity(boolean isPanelOpen, List<String> fairDevs);
}
