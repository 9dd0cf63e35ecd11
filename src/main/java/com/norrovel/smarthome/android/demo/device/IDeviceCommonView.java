/*
 * Contract a screen implements so a device's name and its schema list can be shown.
 */
package com.norrovel.smarthome.android.demo.device;

import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.List;

public interface IDeviceCommonView {
    void updateTitle(String name);
    void setSchemaData(List<SchemaBean> schemaList);
}
