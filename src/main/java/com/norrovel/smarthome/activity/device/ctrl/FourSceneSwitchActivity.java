/*
 * Shows a four-key scene switch: the title comes from the presenter and the four key labels are
 * set from dp ids "1" to "4" through dpNameInit and dpRenameSucc. A tap on back closes the screen;
 * a long press on key one opens AddMultiFunctionActivity with the device id and index 1, and long
 * presses on keys two to four are consumed with no action. The presenter is created before any
 * view is filled and released in onDestroy.
 */
package com.norrovel.smarthome.activity.device.ctrl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.scene.AddMultiFunctionActivity;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.device.DpLogBean;
import com.norrovel.smarthome.android.demo.device.ICommonDeviceDebugView;
import com.norrovel.smarthome.android.demo.device.common.SceneSwitchPresenter;
import com.norrovel.smarthome.bean.DeviceSchemaBean;

import java.util.List;

/**
 * 4键场景开关
 */
public class FourSceneSwitchActivity extends BaseActivity implements ICommonDeviceDebugView {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.iv_switch_four_one)
    ImageView ivSwitchOne;
    @BindView(R.id.tv_switch_four_one)
    TextView tvSwitchOneName;
    @BindView(R.id.iv_switch_four_two)
    ImageView ivSwitchTwo;
    @BindView(R.id.tv_switch_four_two)
    TextView tvSwitchTwoName;
    @BindView(R.id.iv_switch_four_three)
    ImageView ivSwitchThree;
    @BindView(R.id.tv_switch_four_three)
    TextView tvSwitchThreeName;
    @BindView(R.id.iv_switch_four_four)
    ImageView ivSwitchFour;
    @BindView(R.id.tv_switch_four_four)
    TextView tvSwitchFourName;


    private SceneSwitchPresenter mPresenter;

    private DeviceBean deviceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_scene_multiswitch);
        ButterKnife.bind(this);
        // Created before initViews, which reads the title from it.
        mPresenter = new SceneSwitchPresenter(this, this);

        initViews();

        // Kept so a long press can pass the device id; key labels change only through the
        // dpNameInit and dpRenameSucc callbacks.
        DeviceBean devBean = mPresenter.getDevBean();
        deviceBean = devBean;
        if (mPresenter != null) {
            mPresenter.getDpInfo(devBean);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        tvTitle.setText(mPresenter.getTitle());
    }


    /**
     * The four key frames are bound here, but only back has a case, so a short tap on a key does
     * nothing.
     */
    @OnClick({R.id.ly_titlebar_back, R.id.fl_switch_scene_one, R.id.fl_switch_scene_two, R.id.fl_switch_scene_three, R.id.fl_switch_scene_four})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_titlebar_back:
                finish();
                break;
        }
    }

    @OnLongClick({R.id.fl_switch_scene_one, R.id.fl_switch_scene_two, R.id.fl_switch_scene_three, R.id.fl_switch_scene_four})
    public boolean onLongClick(View view) {
        boolean consumed = true;
        switch (view.getId()) {
            case R.id.fl_switch_scene_one:
                Intent intent = new Intent();
                intent.setClass(this, AddMultiFunctionActivity.class);
                // With no device the id is an empty string; index 1 marks the first key.
                intent.putExtra("intent_devId", deviceBean != null ? deviceBean.getDevId() : "");
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.fl_switch_scene_two:
            case R.id.fl_switch_scene_three:
            // Returning true for these keys consumes the long press, so no click follows on
            // release.
            case R.id.fl_switch_scene_four:
                break;
            default:
                // Any other view leaves the long press unconsumed.
                return false;
        }
        return consumed;
    }


    @Override
    public void dpRenameSucc(String dpId, String name) {
        // Only dp ids "1" to "4" change a label; dpId must not be null, as a switch on a null
        // String throws NullPointerException.
        switch (dpId) {
            case "1":
                tvSwitchOneName.setText(name);
                break;
            case "2":
                tvSwitchTwoName.setText(name);
                break;
            case "3":
                tvSwitchThreeName.setText(name);
                break;
            case "4":
                tvSwitchFourName.setText(name);
                break;
        }
    }

    /**
     * These callbacks have no body, so status, log and removal reports leave the screen unchanged.
     */
    @Override
    public void onNetworkStatusChanged(boolean status) {

    }

    @Override
    public void dpStatusChhanged(JSONObject data) {

    }

    @Override
    public void logDpReport(String log) {

    }

    @Override
    public void logSuccess(String log) {

    }

    @Override
    public void logError(String log) {

    }

    @Override
    public void updateTitle(String org) {

    }

    @Override
    public void devInfoUpdate() {

    }

    @Override
    public void updateView(String log) {

    }

    @Override
    public void logSuccess(DpLogBean log) {

    }

    @Override
    public void logError(DpLogBean log) {

    }

    @Override
    public void dpNameInit(List<DeviceSchemaBean> dataList) {
        // Labels take the schema's code, not its name; a null or empty list changes nothing.
        if (dataList != null && !dataList.isEmpty()) {
            String dpId = null;
            for (DeviceSchemaBean deviceSchemaBean : dataList) {
                dpId = deviceSchemaBean.getDpId();
                // This check also keeps a null id out of the switch, which would throw; if two
                // entries share an id, the later code wins.
                if (!TextUtils.isEmpty(dpId)) {
                    switch (dpId) {
                        case "1":
                            tvSwitchOneName.setText(deviceSchemaBean.getCode());
                            break;
                        case "2":
                            tvSwitchTwoName.setText(deviceSchemaBean.getCode());
                            break;
                        case "3":
                            tvSwitchThreeName.setText(deviceSchemaBean.getCode());
                            break;
                        case "4":
                            tvSwitchFourName.setText(deviceSchemaBean.getCode());
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void deviceOnlineStatusChanged(boolean online) {

    }

    @Override
    public void deviceRemoved() {

    }
}
