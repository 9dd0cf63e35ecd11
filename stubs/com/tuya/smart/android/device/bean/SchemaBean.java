// Stand-in for the vendor SDK's data-point schema entry of a device.
package com.tuya.smart.android.device.bean;

public class SchemaBean {
    private final String name;

    public SchemaBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
