/*
 * Runs one step of the add-device flow. It reads an integer "type" from the launching Intent and
 * passes it on to SearchingDeviceActivity when the next button is tapped. It closes itself with
 * RESULT_OK only after that search screen reports success. A back tap, or any other search result,
 * sets no result here.
 */
package com.norrovel.smarthome.activity.add.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tuya.smart.mqttclient.mqttv3.logging.PahoLogUtil;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;

public class AddGatwwayZigbeeDevActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.iv_add_dev_power_point_status)
    ImageView ivPowerPoint;
    /**
     * Device-type code from the launch Intent. It is 0 when the extra is absent and is forwarded
     * unchanged.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sub_zigbee);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        // Binding must come after setContentView, because the views it looks up exist only once
        // the layout is inflated; initViews then relies on tvTitle being bound.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.choose_wifi));
    }

    @OnClick({R.id.ly_titlebar_back, R.id.add_sub_zigbee_dev_next})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ly_titlebar_back:
                finish();
                break;
            case R.id.add_sub_zigbee_dev_next:
                Intent intent = new Intent(this,SearchingDeviceActivity.class);
                intent.putExtra("type", type);
                // onActivityResult matches this request code, 101, to recognise the search
                // screen's answer.
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PahoLogUtil.e("", "AddSubZigbeeDevActivity onActivityResult requestCode: " + requestCode +
                ",resultCode: " + resultCode);
        switch (requestCode) {
            case 101:
                // On success, the OK code is copied to this screen's caller and this screen
                // closes, so the flow unwinds past this step; any other code keeps the user here.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(resultCode);
                    finish();
                    break;
                }
                break;
        }
    }
}
