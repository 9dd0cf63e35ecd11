/*
 * Controls a single-channel switch device: it shows the device name, mirrors data point "1" as the
 * selected state of one switch image, and toggles that point on tap. CommonDeviceDebugPresenter is
 * built with this activity as its view; it sends commands, and it reports back through the
 * ICommonDeviceDebugView callbacks, of which only the state and rename callbacks act. A bus
 * subscription on DeviceMsgBean closes the screen or retitles it. onCreate sets up views and the
 * presenter before listening. onDestroy tears down both the subscription and the presenter.
 */
package com.norrovel.smarthome.activity.device.ctrl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.mqttclient.mqttv3.logging.PahoLogUtil;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.device.set.DeviceSettingActivity;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.device.DpLogBean;
import com.norrovel.smarthome.android.demo.device.ICommonDeviceDebugView;
import com.norrovel.smarthome.android.demo.device.common.CommonDeviceDebugPresenter;
import com.norrovel.smarthome.bean.DeviceSchemaBean;
import com.norrovel.smarthome.rx.msg.bean.DeviceMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.norrovel.smarthome.rxbus.RxJavaHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/***
 * 单路开关的页面
 */
public class MultiSwitchOneActivity extends BaseActivity implements ICommonDeviceDebugView {
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.iv_left_to_right_icon)
    ImageView ivLeftToRightIcon;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.ly_left_to_right_icon)
    LinearLayout lyLeftToRight;

    @BindView(R.id.iv_multiswitch_one)
    ImageView ivSwitchOne;
    @BindView(R.id.tv_one_switch_dev_name)
    TextView tvRoomName;
    @BindView(R.id.ly_multiswch_one_scene_sel)
    LinearLayout lysceneSel;

    /**
     * Filled in initViews and passed to the presenter when the user renames data point "1".
     */
    private DeviceBean deviceBean;

    private CommonDeviceDebugPresenter mPresenter;

    /**
     * Kept so onDestroy can dispose the bus subscription.
     */
    private Disposable mPushDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiswitch_one);
        ButterKnife.bind(this);
        setStrictMode();
        mPresenter = new CommonDeviceDebugPresenter(this, this);
        initViews();
        initPushListener();

    }

    private void initPushListener() {

        // Every DeviceMsgBean posted on the bus reaches this consumer, so the action check below
        // is what filters out events for other purposes.
        mPushDisposable = RxJavaHelper.with(RxBus.getInstance().toObservable(DeviceMsgBean.class))
                .toMain()
                .subscribe(new Consumer<DeviceMsgBean>() {
                    @Override
                    public void accept(DeviceMsgBean deviceMsgBean) {
                        PahoLogUtil.e("HomeActivity", "设备列表 DeviceMsgBean ：" + deviceMsgBean.getAction());
                        // Action 2 closes the screen, and action 4 retitles it; any other action
                        // is ignored.
                        switch (deviceMsgBean.getAction()) {
                            case 2:
                                finish();
                                break;
                            case 4:
                                if (mPresenter == null) {
                                    return;
                                }
                                String dpName = deviceMsgBean.getName();
                                // 判断是否是当前设备
                                if (mPresenter.isCurDevice(deviceMsgBean.getDevId()) && !TextUtils.isEmpty(dpName)) {
                                    tvTitle.setText(dpName);
                                }
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }).getDisposable();

    }


    private void initViews() {
        // Uses the presenter's device when the presenter exists, otherwise the cached one; with no
        // device at all the labels and switch keep their layout defaults.
        deviceBean = (mPresenter != null) ? mPresenter.getDevBean() : CacherManager.getInstance().getDeviceBean();
        if (deviceBean != null) {
            String devName = deviceBean.getName();
            tvTitle.setText(devName);
            tvRoomName.setText(devName);
            Map<String, Object> dpsData = deviceBean.getDps();
            if (dpsData != null) {
                // Only key "1" is read, so for dps {"1": true, "9": 0} the switch shows selected;
                // the value must be a Boolean, or the cast throws.
                for (Map.Entry<String, Object> entry : dpsData.entrySet()) {
                    String key = entry.getKey();
                    if (key.equals("1")) {
                        boolean selectStatus = (boolean) entry.getValue();
                        ivSwitchOne.setSelected(selectStatus);
                    }
                }
            }


        }


        // These visibility settings run whether or not a device was found.
        lyLeftToRight.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.mipmap.switch_icon_set);
        lysceneSel.setVisibility(View.GONE);
    }


    @OnClick({R.id.ly_titlebar_back, R.id.rl_titlebar_right,
            R.id.ly_left_to_right_icon,
            R.id.ly_switch_one_timer,
            R.id.iv_multiswitch_one})
    public void OnClick(View v) {
        // Dispatches on view id, because one method serves every view listed in the annotation.
        switch (v.getId()) {
            case R.id.iv_multiswitch_one:
                // Updates the switch at once: the current selected state is read, the inverted
                // value is sent for "1", and the image is flipped. For example, unselected sends
                // true and shows selected; a later dpStatusChhanged report then sets the real
                // state.
                boolean selectStatus = ivSwitchOne.isSelected();
                PahoLogUtil.e("", "开关1 已点击 selectStatus： " + selectStatus);
                mPresenter.sendCommand("1", !selectStatus);
                ivSwitchOne.setSelected(!selectStatus);

                break;
            case R.id.ly_titlebar_back:
                finish();

                break;
            case R.id.rl_titlebar_right:
                // 功能设置
                if (mPresenter == null) {
                    return;
                }
                mPresenter.switchActivity(this, DeviceSettingActivity.class);
                break;
        }

    }

    /**
     * Returning true consumes the long press, so the tap toggle does not also fire.
     */
    @OnLongClick({
            R.id.iv_multiswitch_one
    })
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.iv_multiswitch_one:
                if (mPresenter != null) {
                    // The new name arrives asynchronously through dpRenameSucc rather than being
                    // applied here.
                    mPresenter.inputNewDevName(deviceBean, "1");
                }
                return true;
        }

        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /***
     * =======================================================================
     * ------------------------------ABSTRACT-------------------------------
     * =======================================================================
     */

    @Override
    public void updateView(String dpStr) {


    }

    @Override
    public void updateTitle(String devName) {

    }

    @Override
    public void dpRenameSucc(String dpId, String dpNewName) {
        if (!TextUtils.isEmpty(dpId)
                && dpId.equals("1")) {
            tvRoomName.setText(dpNewName);

        }
    }

    @Override
    public void deviceRemoved() {

    }

    @Override
    public void logSuccess(DpLogBean dpLogBean) {

    }

    @Override
    public void logError(DpLogBean dpLogBean) {
    }

    @Override
    public void logDpReport(String isReport) {

    }

    @Override
    public void logSuccess(String msg) {

    }

    @Override
    public void logError(String msg) {
    }

    @Override
    public void deviceOnlineStatusChanged(boolean online) {
    }

    @Override
    public void onNetworkStatusChanged(boolean status) {

    }

    @Override
    public void dpStatusChhanged(JSONObject dpStr) {
        if (dpStr != null) {
            if (dpStr.containsKey("1")) {
                ivSwitchOne.setSelected(dpStr.getBoolean("1"));
            }


        }
    }

    @Override
    public void devInfoUpdate() {

    }

    @Override
    public void dpNameInit(List<DeviceSchemaBean> list) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPushDisposable != null) {
            mPushDisposable.dispose();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
