// Stand-in for the vendor user SDK's common configuration bean: the help pages the pairing screens link to.
package com.tuya.smart.android.user.bean;

public class CommonConfigBean {
    public String method_url;
    public String wifi_device_url;
    public String search_failure_url;
}
