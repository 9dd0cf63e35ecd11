package com.norrovel.smarthome.android.demo.device;

/**
 * An entry of a device's data-point log, as ICommonDeviceDebugView.logSuccess / logError take it.
 * The screens keep no log, so it carries nothing.
 */
public class DpLogBean {
}
