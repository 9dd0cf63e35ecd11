// Stand-in for the vendor app shell's statistics service (looked up in the service registry).
package com.tuya.smart.statapi;

import java.util.Map;

public abstract class StatService {
    public abstract void event(String eventId);

    public abstract void event(String eventId, Map<String, String> params);
}
