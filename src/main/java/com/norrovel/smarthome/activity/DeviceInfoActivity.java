/*
 * Shows a device's id and software version. onCreate looks up the device in the cache by the id
 * passed in the intent and closes at once if none is found. Otherwise it fills the bound title and
 * text views.
 */
package com.norrovel.smarthome.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;

public class DeviceInfoActivity extends BaseActivity {

    @BindView(R.id.tv_dev_id)
    TextView tvDevId;
    @BindView(R.id.tv_dev_info_version)
    TextView tvOtaVer;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    private DeviceBean deviceInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dev_info);
        ButterKnife.bind(this);
        // An absent or empty dev_id leaves deviceInfoBean null, which the next check handles.
        if ((null != getIntent() && !TextUtils.isEmpty(getIntent().getStringExtra("dev_id")))) {
            deviceInfoBean = CacherManager.getInstance().getDeviceById(getIntent().getStringExtra("dev_id"));
        }
        if (null == deviceInfoBean) {
            finish();
            // Returning keeps initViews from reading a null device.
            return;
        }
        initViews();
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.str_dev_info));
        tvOtaVer.setText(deviceInfoBean.getVerSw());
        tvDevId.setText(deviceInfoBean.getDevId());
    }

    @OnClick({R.id.ly_titlebar_back})
    public void onClick(View view) {
        if(view.getId() == R.id.ly_titlebar_back){
            finish();
        }
    }
}
