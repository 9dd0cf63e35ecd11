/*
 * Lets the user set a sofa's pedal, cushion and backrest as 0 to 100 percentages and send scene
 * modes. initData seeds the three values from the cached device's data points. updateLineSel
 * chooses which part the buttons change and which data point id ("101", "5" or "4") later sends
 * address. A tap on up or down moves the value by 5 and sends at once; a long press starts a 100
 * ms ticker that moves it by 1 without sending, and releasing the button stops the ticker and
 * sends the final value once. A bus subscription closes or retitles the screen, and onDestroy
 * disposes the ticker, that subscription and the presenter.
 */
package com.norrovel.smarthome.activity.scene.device;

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
import com.tuya.smart.home.sdk.TuyaHomeSdk;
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
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view through ICommonDeviceDebugView; none of the callbacks or
 * IHomeSdkConfig lookups at the end change what the screen shows.
 */
public class SceneSofaActivity extends BaseActivity implements ICommonDeviceDebugView, IHomeSdkConfig {

    @BindView(R.id.iv_left_to_right_icon)
    ImageView ivLeftToRightIcon;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.v_sofa_pedal)
    View vPedal;//踏板
    @BindView(R.id.v_sofa_cushion)
    View vCushion;//坐垫
    @BindView(R.id.v_sofa_backrest)
    View vBackRest;//靠背
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.iv_sofa_progress_target)
    TouchImageView ivProgressTarget;
    @BindView(R.id.tv_sofa_progress_txt)
    TextView tvProgress;
    @BindView(R.id.ly_left_to_right_icon)
    LinearLayout lyLeftToRight;
    /**
     * Data point id that every progress send addresses; "101" goes with the pedal, which setStatus
     * 0 selects by default, and updateLineSel keeps the two in step.
     */
    private String propertity = "101";
    private int setStatus = 0;//0踏板，1坐垫，2靠背。
    private CommonDeviceDebugPresenter mPresenter;
    /**
     * Ticker of the current long press, null or disposed when none runs; both start methods stop
     * the old one first, so at most one runs at a time.
     */
    private Disposable timer;
    private Disposable pushDisposable;
    /**
     * Each part keeps its own value, so switching parts never loses the others; the buttons keep a
     * value within 0 to 100 whenever they change it.
     */
    private int pedalProgress;
    private int cushionrogress;
    private int backRestProgress;
    /**
     * Id of the button last clicked or long-pressed; onTouchEvent sends on release only when the
     * released button matches it.
     */
    private int viewId;
    private HomeSdkConfigWrapper wrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, whose lookups read views from the
        // window's decor view.
        setContentView(R.layout.activity_sofa);
        ButterKnife.bind(this);
        tvTitle.setText("沙发");
        // Created before initPushListener, whose rename handler asks the presenter whether a
        // message concerns this device.
        mPresenter = new CommonDeviceDebugPresenter(SceneSofaActivity.this, this);
        initViews();
        initData();
        initPushListener();
    }

    private void initData() {
        // The device being edited comes from the shared cache; with no device or no dps every part
        // stays at 0.
        DeviceBean curDevice = CacherManager.getInstance().getSceneEditDev();
        if (curDevice != null) {
            Map<String, Object> dps = curDevice.getDps();//目前来说沙发有踏板、坐垫、靠背，这三个档位的数值会在这里先初始化。
            if (dps != null) {
                for (Map.Entry<String, Object> entry : dps.entrySet()) {
                    String key = entry.getKey();
                    // Only the three part ids are read and other data points are ignored; the
                    // value must be a boxed Integer, otherwise the cast throws.
                    if (key.equals("101") || key.equals("4") || key.equals("5")) {
                        setAllProgress(key, (int) entry.getValue());
                    }
                }
            }
        }
    }

    /**
     * 初始化踏板、坐垫、靠背的进度值
     *
     * @param key 功能点
     * @param progress 进度值
     */
    private void setAllProgress(String key, int progress) {
        // Only the pedal value is shown here, because the pedal is the part selected when the
        // screen opens; the others appear when updateLineSel selects them, and unknown keys fall
        // through.
        switch (key) {
            case "101":
                pedalProgress = progress;
                tvProgress.setText(progress + "%");
                break;
            case "5":
                cushionrogress = progress;
                break;
            case "4":
                backRestProgress = progress;
                break;
        }
    }

    private void initViews() {
        lyLeftToRight.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.mipmap.switch_icon_set);
        ivLeftToRightIcon.setImageResource(R.mipmap.switch_icon_edit);
        // Returning false leaves each touch unconsumed, so the image still gets its own handling.
        ivProgressTarget.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getX();
                        float y = event.getY();
                        break;
                }
                return false;
            }
        });
    }

    private void initPushListener() {
        // Listens for device messages on the app-wide RxBus; the disposable is kept so onDestroy
        // can end the subscription.
        pushDisposable = RxJavaHelper.with(RxBus.getInstance().toObservable(DeviceMsgBean.class)).toMain().subscribe(new Consumer<DeviceMsgBean>() {
            @Override
            public void accept(DeviceMsgBean deviceMsgBean) {
                PahoLogUtil.e("HomeActivity", "设备列表 DeviceMsgBean ：" + deviceMsgBean.getAction());
                switch (deviceMsgBean.getAction()) {
                    case 2:
                        // Removal events carry no devId, so the screen closes only when its own
                        // device is gone.
                        DeviceBean device = CacherManager.getInstance().getSceneEditDev();
                        if (device == null || TuyaHomeSdk.getDataInstance().getDeviceBean(device.getDevId()) == null) {
                            finish();
                        }
                        break;
                    //修改设备名字
                    case 4:
                        if (mPresenter != null) {
                            String name = deviceMsgBean.getName();
                            // Renames only when the message names this screen's device and carries
                            // a non-empty name, so renames of other devices are ignored.
                            if ((mPresenter.isCurDevice(deviceMsgBean.getDevId()))
                                    && !TextUtils.isEmpty(name)) {
                                tvTitle.setText(name);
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

    @OnClick({R.id.ly_sofa_pedal, R.id.ly_sofa_cushion, R.id.ly_sofa_backrest,
            R.id.iv_sofa_down, R.id.iv_sofa_up, R.id.rl_titlebar_right, R.id.ly_mode_first,
            R.id.ly_mode_second, R.id.ly_mode_third, R.id.ly_mode_forth, R.id.ly_titlebar_back})
    public void onClick(View view) {
        // Recorded on every click so a later release in onTouchEvent can be matched to this
        // button.
        viewId = view.getId();
        switch (viewId) {
            case R.id.ly_titlebar_back:
                if (mPresenter != null) {
                    mPresenter.removeTask();
                }
                finish();
                break;
            case R.id.ly_mode_first:
                // The four mode buttons send data point "2" with a mode string and leave the part
                // values untouched.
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
            case R.id.ly_sofa_pedal:
                // Selecting a part also switches the data point id that later sends use.
                updateLineSel(0);
                break;
            case R.id.ly_sofa_cushion:
                updateLineSel(1);
                break;
            case R.id.ly_sofa_backrest:
                updateLineSel(2);
                break;
            case R.id.iv_sofa_up:
                // A tap steps by 5, which makes increaseValue and diminishingValue send at once;
                // long presses step by 1 instead.
                increaseValue(5);
                break;
            case R.id.iv_sofa_down:
                diminishingValue(5);
                break;
            case R.id.rl_titlebar_right:
                if (mPresenter != null) {
                    mPresenter.switchActivity(SceneSofaActivity.this, DeviceSettingActivity.class);
                }
                break;
        }
    }

    @OnTouch({R.id.iv_sofa_up, R.id.iv_sofa_down})
    public boolean onTouchEvent(View v, MotionEvent event) {
        // Only release and cancel matter; returning false leaves click and long-press detection to
        // the view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Matching the recorded button keeps a release of the other button from ending
                // this press. Example: long-press up from 50, release after 13 ticks; the ticker
                // stops and 63 is sent once.
                if (v.getId() == viewId) {
                    stopTimer();
                    sendCommandByLongClick();
                }
                break;
        }
        return false;
    }

    private void sendCommandByLongClick() {
        // The pedal value is the fallback when setStatus is outside 0 to 2.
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
            default:
                break;
        }
        mPresenter.sendCommand(propertity, progress);//沙发当前状态同步
    }

    @OnLongClick({R.id.iv_sofa_up, R.id.iv_sofa_down})
    public boolean onLongClick(View view) {
        viewId = view.getId();
        switch (viewId) {
            case R.id.iv_sofa_up:
                startIncrease();
                break;
            case R.id.iv_sofa_down:
                startDiminishing();
                break;
            default:
                break;
        }
        return true;
    }

    private void startIncrease() {
        stopTimer();//退出老的定时器
        // The first tick fires at once, then every 100 ms, for at most 100 ticks (about 10 s). At
        // step 1 that covers the whole range: from 0 the value reaches 100 after 100 ticks.
        timer = Observable.interval(0, 100, TimeUnit.MILLISECONDS)//每100毫秒一次
                .take(100)//最多100次
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//在主线程处理
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        increaseValue(1);
                    }
                });
    }

    private void startDiminishing() {
        stopTimer();//退出老的定时器
        // Same schedule as startIncrease but stepping down: from 100 at step 1 the value reaches 0
        // on the last of the 100 ticks.
        timer = Observable.interval(0, 100, TimeUnit.MILLISECONDS)//每100毫秒一次
                .take(100)//最多100次
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//在主线程处理
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        diminishingValue(1);
                    }
                });
    }

    /**
     * Lowers the selected part by step, clamped at 0. For example, 3 - 5 gives -2, which becomes 0. A
     * part already at 0 stops the ticker, which ends a long press. Only step == 5 sends.
     */
    private void diminishingValue(int step) {
        // Staying at -1 means nothing changed, because the part was already at 0 or setStatus was
        // out of range, and the send below is skipped.
        int progress = -1;
        switch (setStatus) {
            case 0:
                if (pedalProgress > 0) {
                    pedalProgress -= step;
                    if (pedalProgress < 0) {
                        pedalProgress = 0;
                    }
                    tvProgress.setText(String.valueOf(pedalProgress) + "%");
                    progress = pedalProgress;
                } else {
                    // At the floor a running long press ends early; after a tap timer is null and
                    // this does nothing.
                    stopTimer();
                }
                break;
            case 1:
                if (cushionrogress > 0) {
                    cushionrogress -= step;
                    if (cushionrogress < 0) {
                        cushionrogress = 0;
                    }
                    tvProgress.setText(String.valueOf(cushionrogress) + "%");
                    progress = cushionrogress;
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
                    tvProgress.setText(String.valueOf(backRestProgress) + "%");
                    progress = backRestProgress;
                } else {
                    stopTimer();
                }
                break;
            default:
                break;
        }
        // Step 1 comes only from the ticker, whose result sendCommandByLongClick sends once on
        // release instead of on each tick.
        if (step == 5 && progress >= 0) {
            mPresenter.sendCommand(propertity, progress);//沙发当前状态同步
        }
    }

    /**
     * Raises the selected part by step while it is below 100, clamped at 100. For example, a tap at 97
     * gives 102, which becomes 100. At 100, the ticker stops instead. Only step == 5 sends.
     */
    private void increaseValue(int step) {
        // Stays -1 when nothing changed; for example, a tap with the backrest already at 100 only
        // stops the timer and sends nothing.
        int progress = -1;
        switch (setStatus) {
            case 0:
                if (pedalProgress < 100) {
                    pedalProgress += step;
                    if (pedalProgress > 100) {
                        pedalProgress = 100;
                    }
                    tvProgress.setText(String.valueOf(pedalProgress + "%"));
                    progress = pedalProgress;
                } else {
                    stopTimer();
                }
                break;
            case 1:
                if (cushionrogress < 100) {
                    cushionrogress += step;
                    if (cushionrogress > 100) {
                        cushionrogress = 100;
                    }
                    tvProgress.setText(String.valueOf(cushionrogress) + "%");
                    progress = cushionrogress;
                } else {
                    stopTimer();
                }
                break;
            case 2:
                if (backRestProgress < 100) {
                    backRestProgress += step;
                    if (backRestProgress > 100) {
                        backRestProgress = 100;
                    }
                    tvProgress.setText(String.valueOf(backRestProgress) + "%");
                    progress = backRestProgress;
                } else {
                    stopTimer();
                }
                break;
            default:
                break;
        }
        // Same rule as in diminishingValue: a 5-step tap sends right away, while 1-step ticks wait
        // for the release.
        if (step == 5 && progress >= 0) {
            mPresenter.sendCommand(propertity, progress);//沙发当前状态同步
        }
    }

    //取消当前定时器
    private void stopTimer() {
        Log.e("", "stopTimer");
        // Disposing and clearing the field lets this run from each start method, at a limit, on
        // release and in onDestroy, with no effect once no ticker runs.
        if (timer != null && !timer.isDisposed()) {
            Log.e("", "stopTimer dispose");
            timer.dispose();
            timer = null;
        }
    }

    private void updateLineSel(int status) {
        // setStatus and propertity change together here, so steps and release sends all address
        // the part whose indicator is shown.
        setStatus = status;
        switch (status) {
            case 0:
                // Only the chosen part's indicator is visible; INVISIBLE keeps the space of the
                // other two in the layout.
                vPedal.setVisibility(View.VISIBLE);
                vBackRest.setVisibility(View.INVISIBLE);
                vCushion.setVisibility(View.INVISIBLE);
                propertity = "101";
                tvProgress.setText(String.valueOf(pedalProgress) + "%");
                break;
            case 1:
                vPedal.setVisibility(View.INVISIBLE);
                vBackRest.setVisibility(View.INVISIBLE);
                vCushion.setVisibility(View.VISIBLE);
                propertity = "5";
                tvProgress.setText(String.valueOf(cushionrogress) + "%");
                break;
            case 2:
                vPedal.setVisibility(View.INVISIBLE);
                vBackRest.setVisibility(View.VISIBLE);
                vCushion.setVisibility(View.INVISIBLE);
                propertity = "4";
                tvProgress.setText(String.valueOf(backRestProgress) + "%");
                break;
            default:
                break;
        }
    }

    @Override
    public void devInfoUpdate() {

    }

    @Override
    public void dpStatusChhanged(JSONObject o) {

    }

    @Override
    public void deviceOnlineStatusChanged(boolean online) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops any running ticker first so no tick reaches increaseValue or diminishingValue
        // during teardown, then ends the bus subscription and releases the presenter before
        // super.onDestroy.
        stopTimer();
        if (pushDisposable != null) {
            pushDisposable.dispose();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void deviceRemoved() {
    }

    @Override
    public void dpRenameSucc(String dpId, String newName) {

    }

    @Override
    public void dpNameInit(List<DeviceSchemaBean> schemaBeanList) {
    }

    @Override
    public void updateTitle(String name) {

    }

    @Override
    public void onNetworkStatusChanged(boolean status) {

    }

    /**
     * These three lookups ignore both the key and the default and return a fixed value.
     */
    @Override
    public String valueString(String key, String defStr) {
        return null;
    }

    @Override
    public int valueInteger(String key, int defInt) {
        return 0;
    }

    @Override
    public boolean valueBoolean(String key, boolean defBoolean) {
        return false;
    }

    @Override
    public void updateView(String dps) {

    }

    @Override
    public void logSuccess(String log) {

    }

    @Override
    public void logError(String log) {

    }

    @Override
    public void logSuccess(DpLogBean bean) {

    }

    @Override
    public void logError(DpLogBean bean) {

    }

    @Override
    public void logDpReport(String dpReport) {

    }
}
