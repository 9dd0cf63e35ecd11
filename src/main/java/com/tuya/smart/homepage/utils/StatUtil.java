package com.tuya.smart.homepage.utils;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.statapi.StatService;

/**
 * Sends a statistics event through the shell's statistics service, when there is one.
 */
public class StatUtil {
    public static void setStatEvent(String eventId) {
        StatService service = MicroServiceManager.getInstance().findServiceByInterface(StatService.class.getName());
        if (service != null) {
            service.event(eventId);
        }
    }
}
