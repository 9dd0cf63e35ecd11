// Stand-in for the vendor camera panel plugin's interface; the plugin is absent from this app
// (PluginManager answers null for it).
package com.tuya.smart.ipc.panel.api;

public interface IIpcDiffPlugin {
    String getClientTraceId(String devId);
}
