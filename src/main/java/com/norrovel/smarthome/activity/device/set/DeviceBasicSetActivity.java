/*
 * Starts an activity that only runs BaseActivity's setup and sets no layout of its own.
 */
package com.norrovel.smarthome.activity.device.set;

import android.os.Bundle;

import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;

public class DeviceBasicSetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
