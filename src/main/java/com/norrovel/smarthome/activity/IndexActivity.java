/*
 * Hosts the three bottom tabs of the home screen and feeds the index tab with a city name and
 * weather. onCreate binds the views, adds or recovers the three fragments, asks for any listed
 * runtime permission not yet held and subscribes to two RxBus message types. Location starts at
 * once when nothing is missing, or after the system dialog if no location permission was refused.
 * The first fix stops the client, passes the city to the index fragment and caches longitude and
 * latitude in CacherManager, where a later HomeMsgBean with action 1 reads them back to query
 * weather for the current home. A UserMsgBean with action 1 or 2 finishes the activity, and a
 * second back press within two seconds logs out and ends the process.
 */
package com.norrovel.smarthome.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.WeatherBean;
import com.tuya.smart.home.sdk.callback.IIGetHomeWetherSketchCallBack;
import com.tuya.smart.mqttclient.mqttv3.logging.PahoLogUtil;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.fragment.IndexFragment;
import com.norrovel.smarthome.activity.fragment.MineFragment;
import com.norrovel.smarthome.activity.fragment.SceneFragment;
import com.norrovel.smarthome.adapter.HomeSceneAdapter;
import com.norrovel.smarthome.android.demo.TuyaSmartApp;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.LoginHelper;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.message.bean.HomeMsgBean;
import com.norrovel.smarthome.rx.msg.bean.UserMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.norrovel.smarthome.rxbus.RxJavaHelper;
import com.norrovel.smarthome.utils.LogUtils;
import com.norrovel.smarthome.utils.ResHelper;
import com.norrovel.smarthome.utils.SPUtils;
import com.norrovel.smarthome.utils.StatusBarUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab selection is kept in the selected flag of each text and image pair; switchFragment sets
 * exactly one pair for indexes 0 to 2.
 */
public class IndexActivity extends BaseActivity {
    @BindView(R.id.ly_home_content)
    LinearLayout lyContent;
    @BindView(R.id.tv_home_scene)
    TextView tvScene;
    @BindView(R.id.tv_home_index)
    TextView tvIndex;
    @BindView(R.id.tv_home_mine)
    TextView tvMine;
    @BindView(R.id.iv_hone_scene)
    ImageView ivScene;
    @BindView(R.id.iv_hone_index)
    ImageView ivIndex;
    @BindView(R.id.iv_hone_mine)
    ImageView ivMine;
    /**
     * Created or recovered by initFragments before any click can arrive, and treated as non-null
     * by switchFragment and the location and weather callbacks' null checks.
     */
    private SceneFragment sceneFragment;
    private IndexFragment indexFragment;
    private MineFragment mineFragment;

    /**
     * Checked one by one by isPermissionsAllGranted; only the entries still missing are passed to
     * the system request with code 99.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.INTERNET,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.CHANGE_WIFI_MULTICAST_STATE,
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at zero,
     * so the first press is always far more than two seconds after it and never exits.
     */
    private long mLastBackTime;

    private HomeSceneAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // Binding must come before initViews, which selects the index tab's text and image views
        // through the bound fields.
        ButterKnife.bind(this);
        StatusBarUtils.transparencyBar(this);
        // The fragments exist before the location listener or the weather callback can call into
        // indexFragment.
        initFragments();
        initViews();
        setStrictMode();

        //申请程序运行权限
        Requestpermission(PERMISSIONS, 99, "");

        // Both subscriptions go into disposables and are cleared in onDestroy.
        initPushListener();

        SPUtils.put("user_yx_privacy_status",true);

    }

    /**
     * Holds both RxBus subscriptions; clear() in onDestroy disposes them, so no bus message calls
     * finish or queryWeatherInfo after teardown.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each subscription has its own error consumer that ignores the throwable.
     */
    private void initPushListener() {
        disposables.add(RxJavaHelper.with(RxBus.getInstance().toObservable(HomeMsgBean.class))
                .toMain()
                .subscribe(new Consumer<HomeMsgBean>() {
                    @Override
                    public void accept(HomeMsgBean homeMsgBean) {
                        // Uses the coordinates cached by the location listener at its last fix.
                        // queryWeatherInfo reads the current home, so one must exist by then.
                        switch (homeMsgBean.getAction()) {
                            // Only action 1 does anything; every other action value is ignored.
                            case 1:
                                //天气更新
                                queryWeatherInfo(CacherManager.getInstance().getLongitude(), CacherManager.getInstance().getLatitude());
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Supplying an error consumer stops RxJava from raising its
                    // missing-error-handler exception; after an error this subscription receives
                    // nothing more.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //异常
                    }
                }).getDisposable());

        disposables.add(RxJavaHelper.with(RxBus.getInstance().toObservable(UserMsgBean.class))
                .toMain()
                .subscribe(new Consumer<UserMsgBean>() {
                    @Override
                    public void accept(UserMsgBean userMsgBean) {
                        // Actions 1 and 2 both close this screen; any other value leaves it open.
                        switch (userMsgBean.getAction()) {
                            case 1:
                            case 2:
                                finish();
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //异常
                    }
                }).getDisposable());
    }

    /**
     * Matches initFragments, which shows the index fragment first.
     */
    private void initViews() {
        tvIndex.setSelected(true);
        ivIndex.setSelected(true);
    }

    /**
     * All three are added (or taken back from saved state) and shown or hidden in one
     * transaction, so only the index fragment is ever visible at start.
     */
    private void initFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager re-adds saved fragments, and finding them by tag
        // reuses them instead of stacking new copies.
        indexFragment = (IndexFragment) fragmentManager.findFragmentByTag("tab_index");
        sceneFragment = (SceneFragment) fragmentManager.findFragmentByTag("tab_scene");
        mineFragment = (MineFragment) fragmentManager.findFragmentByTag("tab_mine");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // If even one tag is missing, all three are created anew and added under the same three
        // tags.
        if (indexFragment == null || sceneFragment == null || mineFragment == null) {
            indexFragment = new IndexFragment();
            sceneFragment = new SceneFragment();
            mineFragment = new MineFragment();
            fragmentTransaction
                    .add(R.id.ly_home_content, indexFragment, "tab_index")
                    .add(R.id.ly_home_content, sceneFragment, "tab_scene")
                    .add(R.id.ly_home_content, mineFragment, "tab_mine");
        }

        fragmentTransaction.show(indexFragment)
                .hide(sceneFragment)
                .hide(mineFragment).commit();

    }

    /**
     * Each bottom layout maps to a tab index: index is 0, scene 1, mine 2.
     */
    @OnClick({R.id.ly_index_bottom_mine, R.id.ly_index_bottom_index, R.id.ly_index_bottom_scene})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_index_bottom_index:
                switchFragment(0);
                break;
            case R.id.ly_index_bottom_scene:
                switchFragment(1);
                break;
            case R.id.ly_index_bottom_mine:
                switchFragment(2);
                break;
            default:
                break;
        }
    }

    /**
     * Updates the selection flags and the fragment visibility together in one transaction.
     * Example: switchFragment(1) selects the scene text and image, clears the other four, shows
     * sceneFragment and hides the other two. An index outside 0 to 2 changes no flags and commits
     * an empty transaction.
     */
    private void switchFragment(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (index) {
            case 0:
                tvIndex.setSelected(true);
                ivIndex.setSelected(true);
                tvScene.setSelected(false);
                ivScene.setSelected(false);
                tvMine.setSelected(false);
                ivMine.setSelected(false);
                fragmentTransaction.show(indexFragment)
                        .hide(sceneFragment)
                        .hide(mineFragment);
                break;
            case 1:
                tvIndex.setSelected(false);
                ivIndex.setSelected(false);
                tvScene.setSelected(true);
                ivScene.setSelected(true);
                tvMine.setSelected(false);
                ivMine.setSelected(false);
                fragmentTransaction
                        .show(sceneFragment)
                        .hide(indexFragment)
                        .hide(mineFragment);
                break;
            case 2:
                tvIndex.setSelected(false);
                ivIndex.setSelected(false);
                tvScene.setSelected(false);
                ivScene.setSelected(false);
                tvMine.setSelected(true);
                ivMine.setSelected(true);
                fragmentTransaction
                        .show(mineFragment)
                        .hide(sceneFragment)
                        .hide(indexFragment);
                break;
        }
        fragmentTransaction.commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops bus messages from reaching the activity while it is torn down.
        disposables.clear();
        // The client is null when location never started, that is when permissions were never all
        // held.
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * @param permissions    Android系统权限组
     * @param requestCode    请求码
     * @param message        提示信息（未使用）
     */
    protected void Requestpermission(String[] permissions, int requestCode, final String message) {
        if (permissions.length != 0) {
            List<String> needPermissionList = isPermissionsAllGranted(permissions);
            if (needPermissionList.size() == 0) {
                //已经全部授权，开始定位
                startLocation();
            } else {
                //还有未授权的,重新进行授权请求。主动弹出框
                ActivityCompat.requestPermissions(this, needPermissionList.toArray(new String[needPermissionList.size()]), requestCode);
            }
        }
    }

    /**
     * Set by startLocation, checked by the listener before stopping updates, and released in
     * onDestroy.
     */
    private AMapLocationClient aMapLocationClient;

    /**
     * Any earlier client is destroyed before a new one is made, so a second start from
     * onRequestPermissionsResult replaces it; the application context keeps the client off this
     * activity's context.
     */
    private void startLocation() {
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
        aMapLocationClient = new AMapLocationClient(TuyaSmartApp.getAppContext());
        aMapLocationClient.setLocationListener(locationListener);
        aMapLocationClient.startLocation();
    }

    /**
     * Takes one fix per start: updates stop on the first callback, whether it succeeded or not.
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            //当前位置信息
            LogUtils.e(" 定位改变 onLocationChanged ： " + (aMapLocation != null ? aMapLocation.toString() : "null"));
            if (aMapLocationClient != null) {
                aMapLocationClient.stopLocation();
            }
            // A non-zero error code means the fix failed; nothing is cached, no weather is asked
            // for, and since updates already stopped no retry follows until startLocation runs
            // again.
            if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                return;
            }
            String cityName = aMapLocation.getCity();
            // An empty city leaves the shown name unchanged, but the coordinates are still cached
            // below.
            if (!TextUtils.isEmpty(cityName)) {
                if (indexFragment != null) {
                    indexFragment.updateCityName(cityName);
                }
            }
            //有 定位信息
            LogUtils.e("获取家庭数据 null？ " + (CacherManager.getInstance().getCurHome() == null));
            // The coordinates are cached for every later HomeMsgBean action 1 (each home refresh);
            // without a current home the weather waits for that message.
            CacherManager.getInstance().setLongitude(aMapLocation.getLongitude());
            CacherManager.getInstance().setLatitude(aMapLocation.getLatitude());
            if (CacherManager.getInstance().getCurHome() != null) {
                //获取天气，经度，纬度
                queryWeatherInfo(aMapLocation.getLongitude(), aMapLocation.getLatitude());
            }
        }
    };


    /**
     * Returns the permissions still missing, empty when all are held. Below API 23 the list is
     * always empty, so location starts at once; a null array also yields an empty list.
     */
    public List<String> isPermissionsAllGranted(String[] permissions) {
        List<String> needPermissionList = new ArrayList<>();
        //是否已经授权
        if (Build.VERSION.SDK_INT < 23) {
            return needPermissionList;
        }
        for (int i = 0; permissions != null && i < permissions.length; i++) {
            if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                needPermissionList.add(permissions[i]);
            }
        }
        return needPermissionList;
    }

    //权限弹出框回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the answer to the request made from onCreate with code 99 is handled here; any
        // other code goes straight to the superclass.
        if (requestCode == 99) {
            //用户授权结果回调

            PahoLogUtil.e("", "onRequestPermissionsResult: " + grantResults.length);
            PahoLogUtil.e("", "=======================================================================================");
            for (int grantResult : grantResults) {
                PahoLogUtil.e("", "onRequestPermissionsResult: " + grantResult);
            }

            //定位权限是否被允许 (one that is not in the result was granted before)
            if (grantResults != null && grantResults.length > 0) {
                // Starts true, so location runs when no answered permission contains LOCATION; any
                // refused location permission clears it. Example: fine granted and coarse denied
                // gives false, and location does not start.
                boolean locationGranted = true;
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].contains("LOCATION") && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        locationGranted = false;
                    }
                }
                if (locationGranted) {
                    //已授权 定位
                    startLocation();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Needs a current home in CacherManager for its id; a null weather bean and any failure leave
     * the index fragment unchanged.
     */
    private void queryWeatherInfo(double longitude, double latitude) {
        TuyaHomeSdk.newHomeInstance(CacherManager.getInstance().getCurHome().getHomeId())
                .getHomeWeatherSketch(longitude, latitude, new IIGetHomeWetherSketchCallBack() {
            @Override
            public void onSuccess(WeatherBean weatherBean) {
                if (weatherBean != null) {
                    if (indexFragment != null) {
                        indexFragment.updateWeather(weatherBean);
                    }
                }
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.e("按键-----： " + keyCode);
        // A first press records the time and shows a toast; a second within 2000 ms exits.
        // Example: presses at 10 000 and 11 500 differ by 1 500, so the second exits; at 10 000
        // and 12 500 the difference is 2 500, so the toast shows again and the timer restarts at
        // 12 500.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            boolean canExit = (now - mLastBackTime) < 2000L;
            LogUtils.e("按键-----canExit ： " + canExit);
            if (!canExit) {
                mLastBackTime = now;
                ToastUtil.showToast(this, ResHelper.getString(R.string.str_next_back_to_exit));
                return false;
            }
            // Logout and LoginHelper.exit run before System.exit(0), which ends the whole process
            // rather than only this activity.
            CacherManager.getInstance().loginOut();
            LoginHelper.exit(this);
            System.exit(0);
            return true;
        }
        // No key reaches super.onKeyDown, so Activity's own key handling is skipped for every key.
        return false;
    }
}
