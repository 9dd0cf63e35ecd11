/*
 * Drives a sofa control screen where the user picks one of three adjustable parts (pedal, cushion,
 * backrest) and moves its 0–100 value with the down/up buttons. Each value is sent through
 * CommonDeviceDebugPresenter as a device data point. A tap moves the value by 5 and sends it at
 * once. A long press starts a 100 ms ticker that moves the value by 1 without sending, and
 * releasing the button sends the final value. Starting values come from the device's dp map at
 * creation, and an RxBus subscription closes the screen or renames the title when device messages
 * arrive. The ticker, the subscription and the presenter are released in onDestroy.
 */
package com.norrovel.smarthome.activity.device.ctrl;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.HomeSdkConfigWrapper;
import com.tuya.smart.android.network.api.IHomeSdkConfig;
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
import com.norrovel.smarthome.widget.TouchImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class SofaActivity extends BaseActivity implements ICommonDeviceDebugView, IHomeSdkConfig {

    @BindView(R.id.iv_sofa_progress_target)
    TouchImageView ivProgressTarget;
    @BindView(R.id.tv_sofa_progress_txt)
    TextView tvProgress;

    @BindView(R.id.v_sofa_backrest)
    View vBackRest;
    @BindView(R.id.v_sofa_pedal)
    View vPedal;
    @BindView(R.id.v_sofa_cushion)
    View vCushion;


    @BindView(R.id.iv_left_to_right_icon)
    ImageView ivLeftToRightIcon;
    @BindView(R.id.ly_left_to_right_icon)
    LinearLayout lyLeftToRight;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    private CommonDeviceDebugPresenter mPresenter;

    private HomeSdkConfigWrapper wrapper;

    /**
     * Data point code that value commands go to. updateLineSel keeps it paired with setStatus:
     * "101" for the pedal (0), "5" for the cushion (1) and "4" for the backrest (2). Its starting
     * value matches setStatus 0.
     */
    private String propertity = "101";
    private int setStatus = 0;//0 踏板值  1坐垫值  2靠背调节值

    /**
     * Last known 0–100 value of each part. initData seeds them and only local edits change them
     * afterwards; dp reports arriving through the presenter are not applied to them.
     */
    private int pedalProgress, backRestProgress, cushionrogress;
    /**
     * Ticker of a running long press, null or disposed when none is running. startIncrease and
     * startDiminishing replace it, and stopTimer clears it.
     */
    private Disposable timer;
    /**
     * Subscription to device push messages. It is disposed when the screen is destroyed.
     */
    private Disposable pushDisposable;
    /**
     * Id of the button last clicked or long-pressed, so that onTouchEvent only reacts to the
     * release of that same button.
     */
    private int viewId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sofa);
        ButterKnife.bind(this);
        tvTitle.setText("沙发");
        // The presenter is built before initData, which reads the device bean from it.
        mPresenter = new CommonDeviceDebugPresenter(this, this);
        initViews();
        initData();
        initPushListener();
    }

    private void initData() {
        // Uses the cached device bean only when no presenter exists.
        DeviceBean deviceBean = mPresenter != null ? mPresenter.getDevBean() : CacherManager.getInstance().getDeviceBean();
        if (deviceBean != null) {
            Map<String, Object> dpMap = deviceBean.getDps();
            if (dpMap != null) {
                Set<Map.Entry<String, Object>> entries = dpMap.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // Only the three adjustable parts are read, and other dps such as the mode
                    // code "2" are skipped. Each kept value is unboxed as an Integer.
                    if (!(key.equals("101") || key.equals("4") || key.equals("5"))) {
                        continue;
                    }
                    setAllProgress(key, (Integer) value);
                }
            }
        }
    }

    /**
     * Stores a dp value in the matching field. Only the pedal also refreshes the label, because
     * the pedal is the part selected when the screen opens.
     */
    private void setAllProgress(String key, int value) {
        switch (key) {
            case "101":
                pedalProgress = value;
                tvProgress.setText(value + "%");
                break;
            case "4":
                backRestProgress = value;
                break;
            case "5":
                cushionrogress = value;
                break;
        }

    }

    private void initViews() {
        lyLeftToRight.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.mipmap.switch_icon_set);
        ivLeftToRightIcon.setImageResource(R.mipmap.switch_icon_edit);

        ivProgressTarget.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
                        event.getX();
                        event.getY();
                        break;
                }


                return false;
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Stops any running long-press ticker before the screen is torn down.
        stopTimer();
        if (pushDisposable != null && !pushDisposable.isDisposed()) {
            pushDisposable.dispose();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }


    private void initPushListener() {
        // Action 2 closes the screen. Action 4 replaces the title only when it targets the
        // presenter's current device and carries a non-empty name. Other actions are ignored.
        pushDisposable = RxJavaHelper.with(RxBus.getInstance().toObservable(DeviceMsgBean.class)).toMain().subscribe(new Consumer<DeviceMsgBean>() {
            @Override
            public void accept(DeviceMsgBean deviceMsgBean) {
                PahoLogUtil.e("HomeActivity", "设备列表 DeviceMsgBean ：" + deviceMsgBean.getAction());
                int action = deviceMsgBean.getAction();
                switch (action) {
                    case 2:
                        finish();
                        break;
                    case 4:  //设备名修改
                        if (mPresenter != null) {
                            String newName = deviceMsgBean.getName();
                            boolean isCurDevice = mPresenter.isCurDevice(deviceMsgBean.getDevId());
                            if (isCurDevice && !TextUtils.isEmpty(newName)) {
                                tvTitle.setText(newName);
                            }
                        }
                        break;
                }

            }
        }, new Consumer<Throwable>() {
            // Stream errors are ignored.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }).getDisposable();
    }


    @OnClick({R.id.iv_sofa_down, R.id.iv_sofa_up, R.id.ly_sofa_pedal, R.id.ly_sofa_cushion,
            R.id.ly_sofa_backrest, R.id.ly_mode_first, R.id.ly_mode_second, R.id.ly_mode_third, R.id.ly_mode_forth,
            R.id.rl_titlebar_right, R.id.ly_titlebar_back})
    public void onClick(View v) {
        // Records the button for onTouchEvent before dispatching.
        viewId = v.getId();
        switch (v.getId()) {
            case R.id.iv_sofa_down:
                // A tap moves the selected part by 5 and sends right away; for example, 40 becomes
                // 35 and 35 is sent.
                diminishingValue(5);
                break;
            case R.id.iv_sofa_up:
                increaseValue(5);
                break;
            case R.id.ly_sofa_pedal:
                updateLineSel(0);
                break;
            case R.id.ly_sofa_cushion:
                updateLineSel(1);
                break;
            case R.id.ly_sofa_backrest:
                updateLineSel(2);
                break;
            // Mode buttons send a fixed string to dp "2" and leave the stored part values
            // unchanged.
            case R.id.ly_mode_first:
                mPresenter.sendCommand("2", "reading");
                break;
            case R.id.ly_mode_second:
                mPresenter.sendCommand("2", "music");
                break;
            case R.id.ly_mode_third:
                mPresenter.sendCommand("2", "tv");
                break;
            case R.id.ly_mode_forth:
                mPresenter.sendCommand("2", "lying");
                break;
            case R.id.ly_titlebar_back:
                finish();
                break;
            case R.id.rl_titlebar_right:
                if (mPresenter != null) {
                    mPresenter.switchActivity(this, DeviceSettingActivity.class);
                }
                break;
        }
    }

    /**
     * Runs on every touch of the down/up buttons. On release or cancel of the button held in
     * viewId, it stops the ticker and sends the selected part's current value; this is how the
     * result of a long press reaches the device. Returning false leaves the event to the view, so
     * its click and long-click detection still run.
     */
    @OnTouch({R.id.iv_sofa_down, R.id.iv_sofa_up})
    public boolean onTouchEvent(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (v.getId() == viewId) {
                    stopTimer();
                    sendCommandByLongClick();
                }
                break;
            default:
                //进行事件分发
                break;
        }
        return false;
    }

    /**
     * Takes the value of the part chosen by setStatus and sends it to propertity. The pedal value
     * is used when setStatus is outside 0–2.
     */
    private void sendCommandByLongClick() {
        int progress = pedalProgress;
        switch (setStatus) {
            case 0:
                progress = pedalProgress;
                break;
            case 1:
                progress = cushionrogress;
                break;
            case 2:
                progress = backRestProgress;
                break;

        }
        mPresenter.sendCommand(propertity, progress);
    }

    /**
     * Starts the 1-step ticker for the pressed button. Returning true consumes the long press, so
     * Android does not also deliver a click on release, and the 5-step tap path is skipped.
     */
    @OnLongClick({R.id.iv_sofa_down, R.id.iv_sofa_up})
    public boolean onLongClick(View v) {
        viewId = v.getId();
        switch (v.getId()) {
            case R.id.iv_sofa_down:
                startDiminishing();
                break;
            case R.id.iv_sofa_up:
                startIncrease();
                break;
        }

        return true;
    }

    private void startIncrease() {
        stopTimer();
        // Ticks immediately and then every 100 ms, at most 100 times (about 10 s), with each tick
        // handled on the main thread. Holding up from 40 reaches 100 after 60 ticks, and the next
        // tick finds the limit and stops the ticker.
        timer = Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .take(100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        increaseValue(1);
                    }
                });
    }

    private void startDiminishing() {
        stopTimer();
        // Same ticker as startIncrease but stepping down. From 30 the value reaches 0 after 30
        // ticks, and the following tick stops the ticker.
        timer = Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .take(100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        diminishingValue(1);
                    }
                });
    }


    //减
    private void diminishingValue(int step) {
        // Stays -1 when the selected part is already at 0, and then nothing is sent. Only step 5
        // (a tap) sends; step 1 ticks only update the label and leave sending to the release in
        // onTouchEvent.
        int progress = -1;
        switch (setStatus) {
            case 0:
                if (pedalProgress > 0) {
                    // With step 5 the subtraction can go below zero; for example, 3 - 5 = -2 is
                    // clamped to 0, and 0 is then sent.
                    pedalProgress -= step;
                    if (pedalProgress < 0) {
                        pedalProgress = 0;
                    }
                    progress = pedalProgress;
                    tvProgress.setText(progress + "%");
                } else {
                    stopTimer();
                }
                break;
            case 1:
                if (cushionrogress > 0) {
                    cushionrogress -= step;
                    if (cushionrogress < 0) {
                        cushionrogress = 0;
                    }
                    progress = cushionrogress;
                    tvProgress.setText(progress + "%");

                } else {
                    stopTimer();
                }
                break;
            case 2:
                if (backRestProgress > 0) {
                    backRestProgress -= step;
                    if (backRestProgress < 0) {
                        backRestProgress = 0;
                    }
                    progress = backRestProgress;
                    tvProgress.setText(progress + "%");
                } else {
                    stopTimer();
                }
                break;
        }
        // -1 表示已到下限，不发送
        if (step == 5 && progress >= 0) mPresenter.sendCommand(propertity, progress);

    }

    /**
     * @param step 点击5  长按1
     */
    private void increaseValue(int step) {
        // Mirrors diminishingValue at the upper limit. A result of -1 means the part was already
        // at 100, so nothing is sent and any ticker stops. Only step 5 sends a command.
        int progress = -1;
        switch (setStatus) {
            case 0:
                // At 100 or above the value is not changed and a running ticker stops.
                if (pedalProgress < 100) {
                    // The step is added before the check, so 98 + 5 = 103 is stored briefly,
                    // clamped to 100, and 100 is sent.
                    if ((pedalProgress += step) > 100) {
                        pedalProgress = 100;
                    }
                    progress = pedalProgress;
                    tvProgress.setText(progress + "%");
                } else {
                    stopTimer();
                }

                break;
            case 1:
                if (cushionrogress < 100) {
                    if ((cushionrogress += step) > 100) {
                        cushionrogress = 100;
                    }
                    progress = cushionrogress;
                    tvProgress.setText(progress + "%");
                } else {
                    stopTimer();
                }
                break;
            case 2:
                if (backRestProgress < 100) {
                    if ((backRestProgress += step) > 100) {
                        backRestProgress = 100;
                    }
                    progress = backRestProgress;
                    tvProgress.setText(progress + "%");
                } else {
                    stopTimer();
                }
                break;
        }
        // -1 表示已到上限，不发送
        if (step == 5 && progress >= 0) mPresenter.sendCommand(propertity, progress);


    }

    /**
     * Can be called when no ticker exists. It disposes a live ticker and drops the reference, so
     * the next long press creates a new one.
     */
    private void stopTimer() {
        Log.e("", "stopTimer");
        if (timer != null && !timer.isDisposed()) {
            Log.e("", "stopTimer dispose");
            timer.dispose();
            timer = null;
        }
    }


    /**
     * Makes pos the selected part: it shows only that part's indicator view, points propertity at
     * its dp code and shows its stored value. A pos outside 0–2 changes setStatus but leaves the
     * views and propertity as they were.
     */
    private void updateLineSel(int pos) {
        setStatus = pos;
        switch (pos) {
            case 0:
                vPedal.setVisibility(View.VISIBLE);
                vBackRest.setVisibility(View.INVISIBLE);
                vCushion.setVisibility(View.INVISIBLE);
                propertity = "101";
                tvProgress.setText(pedalProgress + "%");
                break;
            case 1:
                vPedal.setVisibility(View.INVISIBLE);
                vBackRest.setVisibility(View.INVISIBLE);
                vCushion.setVisibility(View.VISIBLE);
                propertity = "5";
                tvProgress.setText(cushionrogress + "%");
                break;
            case 2:
                vPedal.setVisibility(View.INVISIBLE);
                vBackRest.setVisibility(View.VISIBLE);
                vCushion.setVisibility(View.INVISIBLE);
                propertity = "4";
                tvProgress.setText(backRestProgress + "%");
                break;
        }
    }


    /**
     * The presenter callbacks from here on are empty, so dp reports, renames and online changes
     * arriving through the presenter do not change this screen.
     */
    @Override
    public void updateView(String jsonStr) {

    }

    @Override
    public void updateTitle(String name) {

    }


    @Override
    public void onNetworkStatusChanged(boolean status) {

    }


    @Override
    public void deviceRemoved() {

    }

    @Override
    public void dpNameInit(List<DeviceSchemaBean> datas) {

    }

    @Override
    public void dpStatusChhanged(JSONObject dps) {
    }

    @Override
    public void dpRenameSucc(String code, String name) {

    }

    @Override
    public void deviceOnlineStatusChanged(boolean online) {

    }


    @Override
    public void devInfoUpdate() {

    }

    /**
     * The value lookups ignore code and defaultValue and return fixed results: false, null and 0.
     */
    @Override
    public boolean valueBoolean(String code, boolean defaultValue) {
        return false;
    }

    @Override
    public String valueString(String code, String defaultValue) {
        return null;
    }

    @Override
    public int valueInteger(String code, int defaultValue) {
        return 0;
    }

    /**
     * The log callbacks discard their messages.
     */
    @Override
    public void logError(String errorMsg) {

    }

    @Override
    public void logSuccess(String successMsg) {

    }

    @Override
    public void logError(DpLogBean errorBean) {

    }

    @Override
    public void logSuccess(DpLogBean succesBean) {

    }

    @Override
    public void logDpReport(String dps) {

    }


}
