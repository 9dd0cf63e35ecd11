/*
 * Shows and drives a three-channel switch screen: three channel icons, an all-on/all-off button
 * and a room-name label per channel. onCreate binds the views and builds a
 * CommonDeviceDebugPresenter with this activity as its view. It then fills the icons from the
 * device's stored data points keyed "1" to "3", subscribes to RxBus device messages, and asks the
 * presenter for data-point info. Taps and long taps go to the presenter through ctrlSwitch and
 * inputNewDevName, and its callbacks dpStatusChhanged, dpNameInit and dpRenameSucc redraw the
 * icons and labels. Each icon's selected state is the on/off state the screen shows, and the
 * all-switch icon is selected only while all three channel icons are.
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
import com.norrovel.smarthome.utils.LogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiSwitchThreeActivity extends BaseActivity implements ICommonDeviceDebugView {
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.iv_three_switch_first)
    ImageView ivFirst;  // 第一路空开
    @BindView(R.id.iv_three_switch_second)
    ImageView ivSecond; // 第二路空开
    @BindView(R.id.iv_three_switch_third)
    ImageView ivThird; // 第三路空开
    @BindView(R.id.iv_left_to_right_icon)
    ImageView ivLeftToRightIcon;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.ly_left_to_right_icon)
    LinearLayout lyLeftToRight;
    /**
     * Device whose data points are shown; read in initViews and passed back to the presenter for
     * getDpInfo and renames.
     */
    private DeviceBean deviceBean;
    private CommonDeviceDebugPresenter mPresenter;
    /**
     * Subscription to RxBus DeviceMsgBean events; disposed in onDestroy so the bus stops calling
     * into a destroyed screen.
     */
    private Disposable pushDisposable;
    @BindView(R.id.tv_room_three_second)
    TextView tvSecondRoomName; // 第二路空开
    @BindView(R.id.tv_room_three_first)
    TextView tvFirstRoomName; // 第一路空开
    @BindView(R.id.tv_room_three_third)
    TextView tvThirdRoomName; // 第三路空开
    @BindView(R.id.iv_three_multiswtich_all_ctrl)
    ImageView ivAllSwitch; // 全开全关

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiswitch_three);
        ButterKnife.bind(this);
        // Created before initViews because initViews reads the device bean from it; passing this
        // as both arguments makes this activity the receiver of the presenter's view callbacks.
        mPresenter = new CommonDeviceDebugPresenter(this,this);

        initViews();
        initPushListener();

        if (null != mPresenter) {
            // Runs after initViews so deviceBean has already been read before it is handed over.
            mPresenter.getDpInfo(deviceBean);
        }
    }

    /**
     * Takes the presenter's device bean, or CacherManager's cached one when there is no presenter.
     * Its stored data points go to the icons: key "1" to ivFirst, "2" to ivSecond and "3" to
     * ivThird, with other keys ignored. Each of those three values must be a Boolean, since it is
     * cast and unboxed directly.
     */
    private void initViews() {
        if (null != mPresenter) {
            deviceBean = mPresenter.getDevBean();
        } else {
            deviceBean = CacherManager.getInstance().getDeviceBean();
        }
        if (null != deviceBean) {
            tvTitle.setText(deviceBean.getName());
            Map<String, Object> dps = deviceBean.getDps();
            if (null != dps) {
                Set<Map.Entry<String, Object>> ens = dps.entrySet();
                for (Map.Entry<String, Object> entry : ens) {
                    String key = entry.getKey();
                    if (key.equals("1")) {
                        boolean value = (boolean) entry.getValue();
                        ivFirst.setSelected(value);
                    } else if (key.equals("2")) {
                        boolean value = (boolean) entry.getValue();
                        ivSecond.setSelected(value);
                    } else if (key.equals("3")) {
                        boolean value = (boolean) entry.getValue();
                        ivThird.setSelected(value);
                    }
                }
            }
        }

        lyLeftToRight.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.mipmap.switch_icon_set);

        // The all-switch is selected only when all three channels are on; for example dps {1:true,
        // 2:true, 3:false} leave it unselected. If deviceBean or its dps is null, the icons keep
        // their layout state and this check still runs.
        if (ivFirst.isSelected() && ivSecond.isSelected() && ivThird.isSelected()) {
            ivAllSwitch.setSelected(true);
        } else {
            ivAllSwitch.setSelected(false);
        }

    }

    /**
     * toMain delivers events on the main thread, so the handler can touch views directly. Action 2
     * closes the screen. Action 4 changes the title only when the message's device id is this
     * screen's device and the name is not empty. Other actions are ignored, and stream errors are
     * swallowed by the empty error consumer.
     */
    private void initPushListener() {
        pushDisposable = RxJavaHelper.with(RxBus.getInstance().toObservable(DeviceMsgBean.class))
                .toMain()
                .subscribe(new Consumer<DeviceMsgBean>() {
                    @Override
                    public void accept(DeviceMsgBean deviceMsgBean) {
                        PahoLogUtil.e("HomeActivity", "设备列表 DeviceMsgBean ：" + deviceMsgBean.getAction());
                        switch (deviceMsgBean.getAction()) {
                            case 2:
                                finish();
                                break;
                            case 4:
                                if (null == mPresenter) {
                                    return;
                                }

                                String devId = deviceMsgBean.getDevId();
                                String name = deviceMsgBean.getName();

                                boolean isCurDev = mPresenter.isCurDevice(devId);
                                if (isCurDev && !TextUtils.isEmpty(name)) {
                                    tvTitle.setText(name);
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

    //  返回键主要是用于退回到主界面，所用即finish()方法
    @OnClick({R.id.iv_three_multiswtich_timer, R.id.fl_multiswitch_three_second, R.id.ly_titlebar_back,
            R.id.fl_multiswitch_three_first, R.id.iv_three_multiswtich_all_ctrl, R.id.fl_multiswitch_three_third,
            R.id.rl_titlebar_right})
    public void OnClick(View view) {
        // Dispatches each bound click by view id; each channel frame hands its own icon and dp id
        // ("1", "2" or "3") to ctrlSwitch.
        switch (view.getId()){

            case R.id.ly_titlebar_back:
                finish();
                break;

            case R.id.fl_multiswitch_three_first:
                if (null != mPresenter) {
                    mPresenter.ctrlSwitch(ivFirst,"1");
                }
                break;

            case R.id.fl_multiswitch_three_second:
                if (null != mPresenter) {
                    mPresenter.ctrlSwitch(ivSecond,"2");
                }
                break;

            case R.id.fl_multiswitch_three_third:
                if (null != mPresenter) {
                    mPresenter.ctrlSwitch(ivThird,"3");
                }
                break;
            case R.id.iv_three_multiswtich_all_ctrl:
                LogUtils.e("  iv_three_multiswtich_all_ctrl pressed 全开全关。。。");
                long currentTime = System.currentTimeMillis();
                // Drops presses within 1500 ms of the last accepted one. For example, after a
                // press accepted at 10000 ms, a press at 11000 ms is ignored and one at 11600 ms
                // is handled. dpStatusChhanged resets lastTimePressed to 0, so a device report
                // lets the next press through at once.
                if(currentTime-lastTimePressed <1500){
                    //不响应事件
                    return;
                }

                // These checks come before lastTimePressed is updated, so a press rejected here
                // does not start a new 1500 ms window.
                if (null == ivFirst || null == ivSecond || null == ivThird) {
                    return;
                }
                if (null == ivAllSwitch || null == mPresenter) {
                    return;
                }
                //响应事件
                lastTimePressed = currentTime;

                // The three icons take the all-switch's current state and the all-switch flips.
                // For example, if it was unselected, all three icons become unselected and it
                // becomes selected. ctrlSwitch then receives each icon after its state has been
                // set.
                boolean isAllSwitchSelected = ivAllSwitch.isSelected();
                // 点击全开全关后需要同时修改三路空开以及全开全关按钮的状态。
                ivFirst.setSelected(isAllSwitchSelected);
                ivSecond.setSelected(isAllSwitchSelected);
                ivThird.setSelected(isAllSwitchSelected);
                ivAllSwitch.setSelected(!isAllSwitchSelected);

                // 更新设备端的三路的状态。
                mPresenter.ctrlSwitch(ivThird,"3");
                mPresenter.ctrlSwitch(ivSecond,"2");
                mPresenter.ctrlSwitch(ivFirst,"1");

                break;

            case R.id.rl_titlebar_right:
                mPresenter.switchActivity(this, DeviceSettingActivity.class);
                break;
        }
    }

    /**
     * Time in milliseconds of the last accepted all-switch press; 0 when none has been accepted or
     * a data-point report has arrived since.
     */
    private long lastTimePressed;

    @OnLongClick({R.id.fl_multiswitch_three_first, R.id.fl_multiswitch_three_second,R.id.fl_multiswitch_three_third})
    public boolean onLongClick(View view) {
        // Long-pressing a channel frame asks the presenter to rename that dp on deviceBean;
        // dpRenameSucc updates the matching label on success. Returning true consumes the long
        // press so no click follows; any other view returns false.
        switch (view.getId()){
            case R.id.fl_multiswitch_three_first:
                if (null != mPresenter) {
                    mPresenter.inputNewDevName(deviceBean,"1");
                }
                return true;

            case R.id.fl_multiswitch_three_second:
                if (null != mPresenter) {
                    mPresenter.inputNewDevName(deviceBean,"2");
                }
                return true;

            case R.id.fl_multiswitch_three_third:
                if (null != mPresenter) {
                    mPresenter.inputNewDevName(deviceBean,"3");
                }
                return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void deviceRemoved() {

    }

    @Override
    public void updateTitle(String title) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter, then disposes the bus subscription only if it exists and is
        // still live.
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
        if (null != pushDisposable && !pushDisposable.isDisposed()) {
            pushDisposable.dispose();
        }
    }

    @Override
    public void onNetworkStatusChanged(boolean status) {

    }

    @Override
    public void devInfoUpdate() {

    }

    @Override
    public void updateView(String temp) {

    }

    @Override
    public void dpStatusChhanged(JSONObject dps) {
        // Clearing lastTimePressed lets the all-switch respond immediately after any report. Only
        // keys present in dps change an icon, so a partial report such as {"2":false} leaves
        // channels 1 and 3 as they were. The all-switch is then recomputed from all three icons.
        lastTimePressed = 0;
        if (null != dps) {
            if (dps.containsKey("1")) {
                ivFirst.setSelected(dps.getBoolean("1"));
            }
            if (dps.containsKey("2")) {
                ivSecond.setSelected(dps.getBoolean("2"));
            }
            if (dps.containsKey("3")) {
                ivThird.setSelected(dps.getBoolean("3"));
            }
        }
        if (ivFirst.isSelected() && ivSecond.isSelected() && ivThird.isSelected()) {
            ivAllSwitch.setSelected(true);
        } else {
            ivAllSwitch.setSelected(false);
        }
    }

    @Override
    public void deviceOnlineStatusChanged(boolean isOnline) {

    }

    @Override
    public void logError(DpLogBean iotError) {

    }

    @Override
    public void logError(String error) {

    }

    @Override
    public void logSuccess(DpLogBean success) {

    }

    @Override
    public void logDpReport(String success) {

    }

    @Override
    public void logSuccess(String success) {

    }

    @Override
    public void dpNameInit(List<DeviceSchemaBean> arrayKeys) {
        // Sets each channel's room label from the schema entry whose dp id is "1", "2" or "3".
        // Entries with an empty or other id are skipped, and a later entry with the same id
        // overwrites the earlier label.
        if (null != arrayKeys) {
            if (!arrayKeys.isEmpty()) {
                for (DeviceSchemaBean mInfoBean : arrayKeys) {
                    String dpId = mInfoBean.getDpId();
                    if (!TextUtils.isEmpty(dpId)) {
                        switch (dpId) {
                            case "1":
                                tvFirstRoomName.setText(mInfoBean.getName());
                                break;
                            case "2":
                                tvSecondRoomName.setText(mInfoBean.getName());
                                break;
                            case "3":
                                tvThirdRoomName.setText(mInfoBean.getName());
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void dpRenameSucc(String dpId, String newName) {
        // An empty or unmatched dpId leaves every label unchanged.
        if (!TextUtils.isEmpty(dpId)) {
            if (dpId.equals("1")) { // 第一路空开
                tvFirstRoomName.setText(newName);
            } else if (dpId.equals("2")) { // 第二路空开
                tvSecondRoomName.setText(newName);
            } else if (dpId.equals("3")) { // 第三路空开
                tvThirdRoomName.setText(newName);
            }
        }
    }
}
