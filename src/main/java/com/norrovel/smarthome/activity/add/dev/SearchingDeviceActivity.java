/*
 * Runs the device pairing screen. The intent extras "operation_type" and "type" choose between
 * three flows: a LAN gateway search followed by token binding, sub-device pairing under the
 * gateway id cached in CacherManager, or, for a non-zero operation, handing the work to
 * ECBindPresenter and waiting for its view callbacks. A 120-tick RxJava timer updates the
 * percentage text and posts a failure when it runs out. SDK listener results go through mHandler,
 * which opens BindSuccessActivity or BindFailedActivity with startActivityForResult, and
 * onActivityResult then finishes this screen or restarts the search and the timer. mTuyaActivator,
 * mGwSearcher and timer are shared by these paths, and stopTimer runs before a result screen
 * opens.
 */
package com.norrovel.smarthome.activity.add.dev;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.IGwSearchListener;
import com.tuya.smart.home.sdk.api.ITuyaGwSearcher;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.mqttclient.mqttv3.logging.PahoLogUtil;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.presenter.DeviceListFragmentPresenter;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.android.demo.base.view.IDeviceListFragmentView;
import com.norrovel.smarthome.android.demo.config.ECBindPresenter;
import com.norrovel.smarthome.android.demo.config.IECBindView;
import com.norrovel.smarthome.android.demo.family.FamilyManager;
import com.norrovel.smarthome.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchingDeviceActivity extends BaseActivity implements IECBindView, IDeviceListFragmentView {
    private static final String TAG = "SearchingDeviceActivity";
    private static final int INFO_MESSAGE = 1;
    /**
     * Posted with no obj by the timer and with an error string by the SDK listeners; the handler
     * does not read the obj for this case.
     */
    private static final int FAILED_MESSAGE = 2;
    /**
     * Used as the request code both for the runtime permission request and for the app-settings
     * screen; onActivityResult has no branch for 256, so coming back from settings changes nothing
     * here.
     */
    private final int REQUEST_CODE = 256;
    /**
     * Read once in onCreate; sub-device pairing refuses to start when it is empty.
     */
    private String gwId;
    /**
     * Holds whichever activator started last (gateway or sub-device), so onDestroy and
     * switchFailedActivity can stop it.
     */
    private ITuyaActivator mTuyaActivator;
    /**
     * Non-null only while a search listener is registered; it is cleared on the first find, so one
     * search binds at most one gateway.
     */
    private ITuyaGwSearcher mGwSearcher;
    /**
     * Null after stopTimer, which lets stopTimer be called from several listener paths without
     * disposing twice.
     */
    private Disposable timer;


    //绑定配网状态
    private int opt, type;


    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.iv_add_find_circle)
    ImageView ivBgCircle;
    @BindView(R.id.tv_searching_dev_progress)
    TextView tvProgress;
    @BindView(R.id.tv_searching_time)
    TextView tvSearching_time;


    /**
     * A Handler built with no looper uses the looper of the thread that creates the activity (the
     * main thread), so the SDK callbacks that post here lead to navigation on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the screen is closing are dropped, so no result screen
            // opens for a dead activity.
            if (SearchingDeviceActivity.this.isFinishing() || SearchingDeviceActivity.this.isDestroyed()) return;
            switch (msg.what) {
                case INFO_MESSAGE:
                    // Only a DeviceBean payload counts as success; an INFO message carrying any
                    // other object does nothing.
                    if (msg.obj instanceof DeviceBean) {
                        DeviceBean devResp = (DeviceBean) msg.obj;
                        // Cached so that showSuccessPage can read the same bean back for the opt 1
                        // flow.
                        CacherManager.getInstance().setDeviceBean(devResp);
                        SearchingDeviceActivity.this.switchSuccedActivity(devResp);
                    }

                    break;
                case FAILED_MESSAGE:
                    SearchingDeviceActivity.this.switchFailedActivity();
                    break;

            }
        }
    };

    private ECBindPresenter mECBindPresenter;
    private DeviceListFragmentPresenter mDeviceListFragmentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searching_dev);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            opt = getIntent().getIntExtra("operation_type", 0);//0绑定配网；1：设备状态切换
            type = getIntent().getIntExtra("type", 0);
        }
        // The permission request is not awaited: the timer and the search start right after it,
        // whatever the user answers.
        requestPermission(this);
        gwId = CacherManager.getInstance().getGwId();
        initViews();
        // The timer starts before the search, so the 120-tick limit also covers token fetching and
        // activation.
        startTimer();
        startSearch();
    }

    /**
     * Called from onCreate and again from onActivityResult when the failure screen asks to keep
     * pairing, so it must cope with a searcher left from an earlier run.
     */
    private void startSearch() {
        if (opt == 0) {
            if (type == 1) {//网关配网
                // The old listener is removed before the searcher is replaced, so two listeners
                // can't both start binding.
                if (mGwSearcher != null) mGwSearcher.unRegisterGwSearchListener();
                mGwSearcher = TuyaHomeSdk.getActivatorInstance().newTuyaGwActivator().newSearcher();
                mGwSearcher.registerGwSearchListener(new IGwSearchListener() {
                            @Override
                            public void onDevFind(HgwBean gw) {
                                LogUtils.e("发现网关设备.... gw.id : " + gw.toString());
                                // A find that arrives after the searcher has been cleared (a
                                // gateway already taken, or the screen destroyed) is ignored.
                                if (mGwSearcher == null) return;
                                mGwSearcher.unRegisterGwSearchListener();
                                mGwSearcher = null;
                                SearchingDeviceActivity.this.requestGWToken(gw);
                            }
                        });
            } else {//网关子设备配网
                startGatewaySubDevConfig();
            }

        } else {
            // No SDK search runs here; the presenter reports back through the IECBindView
            // callbacks further down.
            mECBindPresenter = new ECBindPresenter(this, this);
        }
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.ty_ez_search_device));
        Animation circleAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_add_dev_progress);
        // A linear interpolator keeps the rotation at a constant speed with no easing at the ends
        // of each cycle.
        circleAnimation.setInterpolator(new LinearInterpolator());
        ivBgCircle.startAnimation(circleAnimation);
    }

    protected void initPresenter() {
        // This activity is passed in as the presenter's view, so the IDeviceListFragmentView
        // methods at the end of the class receive its callbacks.
        mDeviceListFragmentPresenter = new DeviceListFragmentPresenter(this, this);
    }

    @OnClick({R.id.ly_titlebar_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ly_titlebar_back:
                // Closing here leads to onDestroy, which stops the searcher, the activator and the
                // timer.
                finish();
                break;
        }
    }

    private void requestPermission(Context mContext) {
        // Above API 28 no runtime storage permission is requested; the settings page opens only
        // when external storage is not emulated.
        if (Build.VERSION.SDK_INT > 28) {
            boolean isEm = Environment.isExternalStorageEmulated();
            if (isEm) {
                PahoLogUtil.e("", "isExternalStorageEmulated is succ");
            } else {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + mContext.getPackageName());
                intent.setData(uri);
                startActivityForResult(intent, REQUEST_CODE);
            }
        } else {
            // request read write permission
            if (Build.VERSION.SDK_INT >= 23) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial only shows a toast; pairing keeps running either way.
        if (requestCode == REQUEST_CODE) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                ToastUtil.showToast(this, "存储权限获取失败");
                return;
            }
        }
    }

    /**
     * This activity stays open under the failure screen, whose answer onActivityResult reads. The
     * timer and a sub-device pairing still running stop, so neither opens a second failure screen.
     */
    private void switchFailedActivity() {
        stopTimer();
        if (mTuyaActivator != null) mTuyaActivator.stop();
        Intent intent = new Intent();
        intent.setClass(this, BindFailedActivity.class);
        startActivityForResult(intent, 102);
    }

    /**
     * This activity stays open; its onActivityResult waits for request code 101 to finish. The
     * timer stops, so it can't report a failure over the success screen.
     */
    private void switchSuccedActivity(DeviceBean devResp) {
        PahoLogUtil.e("", "switch Succed Activity ");
        stopTimer();
        Intent intent = new Intent();
        intent.setClass(this, BindSuccessActivity.class);
        // The success screen gets only the device id, not the bean itself.
        intent.putExtra("intent_devId", devResp.getDevId());
        startActivityForResult(intent, 101);
    }

    public void requestGWToken(final HgwBean gw) {
        // A home id of 0 stands for "no current home".
        long homeId = FamilyManager.getInstance().getCurrentHome() != null ? FamilyManager.getInstance().getCurrentHomeId() : 0;
        if (homeId == 0) {
            LogUtils.e("*********** homeId is 0 ");
            ToastUtil.showToast(this, "家庭id未拿到");
            // Returning here leaves no search or activator running, so the timer is what
            // eventually opens the failure screen.
            return;
        }
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                LogUtils.e(" 网关设备 token获取 成功");
                SearchingDeviceActivity.this.startNetworkConfig(token, gw);
                PahoLogUtil.e("", "onSuccess token");
            }

            @Override
            public void onFailure(String s, String s1) {
                L.d("AddDeviceTypeActivity", "get token error:::" + s + " ++ " + s1);
                // A token failure only shows a toast and posts no message, so the attempt again
                // ends through the timer.
                Toast.makeText(SearchingDeviceActivity.this.getApplicationContext(), "get token error: " + s + " ++ " + s1, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void requestGWTokenAlter() {
    }

    /**
     * Binds a gateway that the LAN search found, using a token fetched for the current home. This
     * activator is kept in mTuyaActivator.
     */
    private void startNetworkConfig(String token, final HgwBean hgwBean) {
        TuyaGwActivatorBuilder tuyaGwActivatorBuilder = new TuyaGwActivatorBuilder()
                .setContext(SearchingDeviceActivity.this)
                .setTimeOut(100) //配网超时时间设置
                .setToken(token)//设置激活token
                .setHgwBean(hgwBean)//根据搜索之后的网关信息设置网关实体
                .setListener(new ITuyaSmartActivatorListener() {//设置激活监听对象
                    @Override
                    public void onError(String code, String msg) {
                        Toast.makeText(SearchingDeviceActivity.this, "Activate Error" + msg, Toast.LENGTH_SHORT).show();
                        LogUtils.e(" 网关设备 配网绑定失败errorCode : " + code + ", errorMsg: " + msg);

                        // The failure message is queued before stopTimer runs; the handler handles
                        // it later on the main thread, where switchFailedActivity stops the timer
                        // again, which does nothing the second time.
                        Message msgInfo = Message.obtain();
                        msgInfo.what = FAILED_MESSAGE;
                        msgInfo.obj = code + "--" + msg;
                        SearchingDeviceActivity.this.mHandler.sendMessage(msgInfo);
                        SearchingDeviceActivity.this.stopTimer();
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        Toast.makeText(SearchingDeviceActivity.this, "Activate success", Toast.LENGTH_SHORT).show();
                        LogUtils.e(" 网关设备 配网绑定成功  devResp: " + devResp.toString());
                        Message msgInfo = Message.obtain();
                        msgInfo.what = INFO_MESSAGE;
                        msgInfo.obj = devResp;
                        SearchingDeviceActivity.this.mHandler.sendMessage(msgInfo);
                        // The activated gateway is also stored in CacherManager as the gateway
                        // device.
                        CacherManager.getInstance().setGateWayDevice(devResp);
                        SearchingDeviceActivity.this.stopTimer();


                    }

                    @Override
                    public void onStep(String step, Object data) {

                    }
                });
        mTuyaActivator = TuyaHomeSdk.getActivatorInstance().newGwActivator(tuyaGwActivatorBuilder);
        mTuyaActivator.start();
    }

    private void startGatewaySubDevConfig() {

        // With no gateway id nothing is started, and the timer ends the attempt.
        if (TextUtils.isEmpty(gwId)) {
            Toast.makeText(SearchingDeviceActivity.this, "gwId =null", Toast.LENGTH_SHORT).show();
            return;
        }
        TuyaGwSubDevActivatorBuilder tuyaGwSubDevActivatorBuilder = new TuyaGwSubDevActivatorBuilder()
                .setDevId(gwId)
                .setTimeOut(120)
                .setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String s, String s1) {
                        // Unlike the gateway listeners, this path leaves the timer running until
                        // the handler calls switchFailedActivity.
                        Log.e(TAG, "subDevConfig onFailure");
                        Message msgInfo = Message.obtain();
                        msgInfo.what = FAILED_MESSAGE;
                        msgInfo.obj = s + "--" + s1;
                        SearchingDeviceActivity.this.mHandler.sendMessage(msgInfo);
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean deviceBean) {
                        Log.e(TAG, "config success：deviceResBean id:" + deviceBean.getDevId());
                        // The activator is stopped as soon as one sub-device is reported, so a
                        // single success is delivered.
                        if (mTuyaActivator != null) mTuyaActivator.stop();
                        Message msgInfo = Message.obtain();
                        msgInfo.what = INFO_MESSAGE;
                        msgInfo.obj = deviceBean;
                        SearchingDeviceActivity.this.mHandler.sendMessage(msgInfo);
                    }

                    @Override
                    public void onStep(String s, Object o) {
                    }
                });
        // Kept in a field, like the gateway activator in startNetworkConfig.
        mTuyaActivator = TuyaHomeSdk.getActivatorInstance().newTuyaGwActivator().newSubDevActivator(tuyaGwSubDevActivatorBuilder);
        mTuyaActivator.start();
    }

    /**
     * Binds a gateway from a token alone, with no search result, and stores the activator in the
     * same shared field.
     */
    private void startBindGatewayDevice(String token) {
        TuyaGwActivatorBuilder tuyaGwActivatorBuilder = new TuyaGwActivatorBuilder()
                .setToken(token)
                .setContext(SearchingDeviceActivity.this)
                .setTimeOut(120) //配网超时时间设置
                .setListener(new ITuyaSmartActivatorListener() {//设置激活监听对象
                    @Override
                    public void onError(String code, String msg) {
                        Log.e(TAG, "error:" + code + " msg:" + msg);

                        Message msgInfo = Message.obtain();
                        msgInfo.what = FAILED_MESSAGE;
                        msgInfo.obj = code + "--" + msg;
                        SearchingDeviceActivity.this.mHandler.sendMessage(msgInfo);
                        SearchingDeviceActivity.this.stopTimer();
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        Message msgInfo = Message.obtain();
                        msgInfo.what = INFO_MESSAGE;
                        msgInfo.obj = devResp;
                        SearchingDeviceActivity.this.mHandler.sendMessage(msgInfo);
                        CacherManager.getInstance().setGateWayDevice(devResp);
                        SearchingDeviceActivity.this.stopTimer();

                    }

                    @Override
                    public void onStep(String step, Object data) {
                        // Every step report disposes the timer, so after the first step only the
                        // SDK result or its own timeout ends the attempt.
                        SearchingDeviceActivity.this.stopTimer();

                    }
                });
        mTuyaActivator = TuyaHomeSdk.getActivatorInstance().newGwActivator(tuyaGwActivatorBuilder);
        mTuyaActivator.start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mHandler) {
            // Pending success or failure messages are removed first, so none can open a result
            // screen after this point.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mGwSearcher != null) {
            mGwSearcher.unRegisterGwSearchListener();
            mGwSearcher = null;
        }
        if (mTuyaActivator != null) {
            mTuyaActivator.stop();
            // The activator is stopped and then released; the field is not cleared.
            mTuyaActivator.onDestroy();
        }
        stopTimer();
    }


    /**
     * Code 101 is the success screen and 102 the failure screen. A result of 10 from the failure
     * screen means "keep pairing", so the same search and the timer start again; any other answer
     * from it closes this screen too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                //成功
                setResult(RESULT_OK);
                finish();
            }
        } else if (resultCode == 10) {//持续配网
            if (requestCode == 102) {
                // The search runs again with the same opt and type, so for opt 1 this builds a new
                // ECBindPresenter.
                startSearch();
                startTimer();
            }
        } else if (requestCode == 102) {
            finish();
        }
    }


    private void startTimer() {
        // The first tick comes right away and then one each second; take(120) yields ticks 0 to
        // 119, so the last one comes about 119 seconds in. Ticks are produced on the io scheduler
        // and handled on the main thread, where tvProgress can be changed.
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(120)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        long precent = 0;
                        // The tick plus one is halved with integer division before rounding: tick
                        // 0 shows 0%, tick 5 shows 3%, and the last tick, 119, shows 60%.
                        precent = Math.round((aLong + 1) / 2);
                        tvProgress.setText(precent + "%");
                        // On the last tick the timer is disposed and an empty failure message is
                        // posted, which opens the failure screen.
                        if (aLong >= 119) {
                            stopTimer();
                            mHandler.sendEmptyMessage(FAILED_MESSAGE);
                        }
                    }
                });
    }

    private void stopTimer() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
            timer = null;
        }
    }

    // 配网成功
    @Override
    public void showSuccessPage() {
        PahoLogUtil.e("", "配网成功 showSuccessPage");
        stopTimer();
        if (opt == 1) {//切换设备
            switchSuccedActivity(CacherManager.getInstance().getDeviceBean());
        }
    }

    // 配网失败
    @Override
    public void showFailurePage() {
        PahoLogUtil.e("", "配网失败 showFailurePage");
        // Presenter failure goes the same way as an SDK error: the timer stops and the failure
        // screen opens over this one, which stays for its answer.
        stopTimer();
        switchFailedActivity();
    }

    /**
     * This callback and all the IECBindView callbacks below it only log or do nothing, so the
     * screen doesn't change for them.
     */
    @Override
    public void showConnectPage() {
        PahoLogUtil.e("", "配网进度: showConnectPage");
    }

    @Override
    public void setConnectProgress(float percent, int currentSecond) {
        PahoLogUtil.e("", "配网进度 setConnectProgress: " + percent);
    }

    @Override
    public void showNetWorkFailurePage() {
        PahoLogUtil.e("", "配网进度: showNetWorkFailurePage");
    }

    @Override
    public void showBackgroundView() {

    }

    @Override
    public void hideBackgroundView() {

    }

    @Override
    public void showNetWorkTipView(int i) {

    }

    @Override
    public void hideNetWorkTipView() {

    }

    @Override
    public void showBindDeviceSuccessTip() {
        PahoLogUtil.e("", "配网进度: showBindDeviceSuccessTip");
    }


    @Override
    public void showDeviceFindTip(String s) {
        PahoLogUtil.e("", "配网进度: showDeviceFindTip" + s);
    }

    @Override
    public void showConfigSuccessTip() {
        PahoLogUtil.e("", "配网进度: showConfigSuccessTip");
    }

    @Override
    public void showBindDeviceSuccessFinalTip() {
        PahoLogUtil.e("", "配网进度: showBindDeviceSuccessFinalTip");
    }

    @Override
    public void setAddDeviceName(String s) {
        PahoLogUtil.e("", "配网进度: setAddDeviceName: " + s);
    }

    @Override
    public void showMainPage() {
        PahoLogUtil.e("", "配网进度: showMainPage");
    }

    @Override
    public void hideMainPage() {
        PahoLogUtil.e("", "配网进度: hideMainPage");
    }

    @Override
    public void showSubPage() {
        PahoLogUtil.e("", "配网进度: showSubPage");
    }

    @Override
    public void hideSubPage() {
        PahoLogUtil.e("", "配网进度: hideSubPage");
    }

    @Override
    public void gotoCreateHome() {

    }

    @Override
    public void loadStart() {

    }

    @Override
    public void loadFinish() {

    }

    @Override
    public void updateDeviceData(List<DeviceBean> devices) {

    }

    @Override
    public void queryRoomInfoSucc(RoomBean roomBean) {

    }

    @Override
    public void queryRoomInfoSucc(RoomBean roomBean, String s) {

    }

    @Override
    public void delDeviceResult(int resultCode) {

    }

    @Override
    public void delDeviceFailed(String errorMessage) {

    }
}
