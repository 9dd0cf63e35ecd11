/*
 * Drives the control screen for a two-channel switch device, where dp ids "1" and "2" address the
 * first and second channel. Each channel's on/off state is held in the selected flag of ivFirst
 * and ivSecond, and ivAllSwitch is selected only while both of them are. onCreate binds the views,
 * builds a CommonDeviceDebugPresenter with this activity as its view, fills the screen from the
 * device's dp map, subscribes to DeviceMsgBean events on the RxBus and asks the presenter for dp
 * info. Taps and long presses pass a channel's view or dp id to the presenter, which reports back
 * through dpNameInit, dpStatusChhanged and dpRenameSucc. onDestroy disposes the bus subscription
 * and releases the presenter.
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

public class MultiSwitchTwoActivity  extends BaseActivity implements ICommonDeviceDebugView {

    @BindView(R.id.ly_left_to_right_icon)
    LinearLayout lyLeftToRight;
    @BindView(R.id.iv_left_to_right_icon)
    ImageView ivLeftToRightIcon;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.iv_switch_two_first)
    ImageView ivFirst;
    @BindView(R.id.iv_switch_two_second)
    ImageView ivSecond;
    @BindView(R.id.tv_room_two_first)
    TextView tvFirstRoomName;
    @BindView(R.id.tv_room_two_second)
    TextView tvSecondRoomName;

    @BindView(R.id.iv_two_multiswtich_all_ctrl)
    ImageView ivAllSwitch;

    /**
     * Created in onCreate before initViews, because initViews reads the device from it.
     */
    private CommonDeviceDebugPresenter mPresenter;
    /**
     * Set in initViews, then passed to getDpInfo and to inputNewDevName for channel renames.
     */
    private DeviceBean deviceBean;
    /**
     * Kept so onDestroy can end the RxBus subscription.
     */
    private Disposable pushDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiswitch_two);
        ButterKnife.bind(this);
        setStrictMode();
        // The presenter receives this activity both as the context and as the
        // ICommonDeviceDebugView callback target.
        mPresenter = new CommonDeviceDebugPresenter(this,this);

        // initViews must run before getDpInfo because it assigns deviceBean; reversing the order
        // would pass null.
        initViews();
        initPushListener();
        if(mPresenter!=null){
            mPresenter.getDpInfo(deviceBean);

        }
    }
    private void initPushListener() {
        // toMain delivers events on the main thread, so the handler can update views and call
        // finish directly.
        pushDisposable = RxJavaHelper.with(RxBus.getInstance().toObservable(DeviceMsgBean.class))
                .toMain()
                .subscribe(new Consumer<DeviceMsgBean>() {
                    @Override
                    public void accept(DeviceMsgBean deviceMsgBean) {
                        PahoLogUtil.e("HomeActivity", "设备列表 DeviceMsgBean ："+deviceMsgBean.getAction());
                        switch (deviceMsgBean.getAction()) {
                            // device removed
                            case 2:
                                finish();
                                break;
                            // device info updated
                            case 4:
                                if(mPresenter!=null) {
                                    String name = deviceMsgBean.getName();
                                    String devId = deviceMsgBean.getDevId();
                                    // A rename is applied only when the event's devId is the
                                    // device this presenter is showing, and an empty name is
                                    // ignored.
                                    if (mPresenter.isCurDevice(devId)) {
                                        if(!TextUtils.isEmpty(name)) {
                                            tvTitle.setText(name);
                                        }
                                    }
                                }
                                break;

                            default:
                                break;
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }).getDisposable();

    }
    /**
     * Fills the title and the channel icons from the device's dps map, shows the title bar's left
     * and right icons, then derives the all-switch state. Because mPresenter is assigned in
     * onCreate before this runs, the presenter branch is the one taken there.
     */
    private void initViews() {
        if(mPresenter!=null) {
            deviceBean = mPresenter.getDevBean();
        }else{
            deviceBean = CacherManager.getInstance().getDeviceBean();
        }
        if(deviceBean!=null) {
            tvTitle.setText(deviceBean.getName());
            Map<String, Object> dps = deviceBean.getDps();
            if(dps!=null) {
                for (Map.Entry<String, Object> entry : dps.entrySet()) {
                    String id = entry.getKey();
                    if (id.equals("1")) {
                        // The entries under dp ids 1 and 2 are unboxed as booleans, so they are
                        // expected to hold Boolean values; other dp ids are skipped.
                        boolean on = (boolean) entry.getValue();
                        ivFirst.setSelected(on);
                    } else if (id.equals("2")) {
                        boolean on = (boolean) entry.getValue();
                        ivSecond.setSelected(on);
                    }

                }
            }
        }

        lyLeftToRight.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.mipmap.switch_icon_set);

        // Both channels on selects the all-switch; for example first on and second off leaves it
        // unselected. An absent device or dps map leaves both icons unselected, so the all-switch
        // starts off.
        if(ivFirst.isSelected()&&ivSecond.isSelected()){

            ivAllSwitch.setSelected(true);
        }else{
            ivAllSwitch.setSelected(false);
        }



    }

    @OnClick({R.id.ly_titlebar_back,R.id.fl_multiswitch_two_first,
            R.id.fl_multiswitch_two_second,
            R.id.iv_two_multiswtich_all_ctrl,
            R.id.iv_two_multiswtich_timer,
            R.id.rl_titlebar_right})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.ly_titlebar_back:
                finish();
                break;
            case R.id.rl_titlebar_right:
                mPresenter.switchActivity(this,DeviceSettingActivity.class);
                break;

            case R.id.iv_two_multiswtich_all_ctrl:
                // The all-switch's current selected state is copied onto both channel icons, and
                // each icon is then passed to the presenter with its dp id. For example, with
                // ivAllSwitch selected, both channels are marked selected before the two calls.
                boolean selected = ivAllSwitch.isSelected();
                if(ivFirst!=null&&ivSecond!=null){
                    ivFirst.setSelected(selected);
                    ivSecond.setSelected(selected);

                    if(mPresenter!=null) {
                        mPresenter.ctrlSwitch(ivFirst, "1");
                        mPresenter.ctrlSwitch(ivSecond, "2");
                    }
                }

                break;
            case R.id.fl_multiswitch_two_first:
                if(mPresenter!=null) {
                    // The presenter gets the icon itself together with dp id "1"; what it sends is
                    // decided there.
                    mPresenter.ctrlSwitch(ivFirst, "1");
                }
                break;
            case R.id.fl_multiswitch_two_second:
                if(mPresenter!=null) {
                    mPresenter.ctrlSwitch(ivSecond, "2");
                }
                break;
            default:
                break;
        }
    }
    @OnLongClick({R.id.fl_multiswitch_two_first,
            R.id.fl_multiswitch_two_second})
    public boolean onLongClick(View v){
        switch (v.getId()) {
            case R.id.fl_multiswitch_two_first:
                if (mPresenter != null) {
                    mPresenter.inputNewDevName(deviceBean, "1");
                }
                return true;
            case R.id.fl_multiswitch_two_second:
                if (mPresenter != null) {
                    mPresenter.inputNewDevName(deviceBean, "2");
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
    public void onDestroy() {
        super.onDestroy();
        if(pushDisposable!=null){
            pushDisposable.dispose();
            pushDisposable = null;
        }
        if(mPresenter!=null){
            mPresenter.onDestroy();
        }
    }
    @Override
    public void updateTitle(String name) {

    }

    @Override
    public void dpNameInit(List<DeviceSchemaBean> list) {
        if(list!=null&&!list.isEmpty()){
            for (DeviceSchemaBean schemaBean:list){
                String dpId = schemaBean.getDpId();
                if(!TextUtils.isEmpty(dpId)){
                    switch (dpId){
                        case "1":
                            tvFirstRoomName.setText(schemaBean.getName());
                            break;

                        case "2":
                            tvSecondRoomName.setText(schemaBean.getName());
                            break;
                    }
                }
            }
        }

    }

    @Override
    public void dpStatusChhanged(JSONObject json) {
        if(json!=null){
            if(json.containsKey("1")){
                boolean first = json.getBoolean("1");
                ivFirst.setSelected(first);
            }
            if(json.containsKey("2")){
                boolean second = json.getBoolean("2");
                ivSecond.setSelected(second);
            }


        }
        // The all-switch is recomputed outside the null check, so it is resynced with the channels
        // even when json is null.
        if(ivFirst.isSelected()&&ivSecond.isSelected()){

            ivAllSwitch.setSelected(true);
        }else{
            ivAllSwitch.setSelected(false);
        }
    }

    @Override
    public void devInfoUpdate() {

    }

    @Override
    public void updateView(String attr) {

    }

    @Override
    public void deviceRemoved() {

    }

    @Override
    public void dpRenameSucc(String dpId, String name) {
        if(!TextUtils.isEmpty(dpId)) {
            if (dpId.equals("1")) {
                tvFirstRoomName.setText(name);
            } else if (dpId.equals("2")) {
                tvSecondRoomName.setText(name);
            }
        }
    }

    @Override
    public void logError(String error) {

    }

    @Override
    public void logSuccess(String success) {

    }

    @Override
    public void logDpReport(String json) {

    }

    @Override
    public void logSuccess(DpLogBean o) {

    }

    @Override
    public void logError(DpLogBean o) {

    }

    @Override
    public void deviceOnlineStatusChanged(boolean online) {

    }

    @Override
    public void onNetworkStatusChanged(boolean status) {

    }
}
