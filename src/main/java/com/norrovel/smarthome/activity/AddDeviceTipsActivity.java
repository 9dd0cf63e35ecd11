/*
 * Displays the add-device tips layout on create and does nothing more.
 */
package com.norrovel.smarthome.activity;

import android.os.Bundle;

import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;

public class AddDeviceTipsActivity extends BaseActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_tips);
    }
}
