/*
 * Passes an integer "type" from its launch Intent on to SearchingDeviceActivity when the next
 * button is tapped. It finishes with RESULT_OK once that screen returns OK. The back button just
 * closes the screen. The layout is set before ButterKnife binds, so tvTitle can be filled in
 * initViews.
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

public class AddSubZigbeeDevActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.iv_add_dev_power_point_status)
    ImageView ivPowerPoint;
    /**
     * Device-type code read in onCreate. It defaults to 0 when the Intent lacks the extra.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sub_zigbee);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        // Must follow setContentView; bound fields are null before this call.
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
                // Request code 101 is the only code that onActivityResult handles.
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
                // Only an OK result is forwarded to the caller, followed by finish; cancel or
                // other codes leave this screen open so the user can tap next again.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(resultCode);
                    finish();
                    break;
                }
                break;
        }
    }
}
