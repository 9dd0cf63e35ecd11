package com.norrovel.smarthome;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrovel.smarthome.activity.ALoginActivity;
import com.norrovel.smarthome.activity.AccountAndSecurityActivity;
import com.norrovel.smarthome.activity.IndexActivity;
import com.norrovel.smarthome.android.demo.login.activity.RegisterSmsCodeActivity;
import com.norrovel.smarthome.android.demo.login.activity.SetPasswordActivity;
import com.norrovel.smarthome.activity.InputPhoneActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a person would under Robolectric: taps, typing, following the screens it opens. */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Robolectric keeps static fields from one test to the next; a new process of the app starts
     * with a new cache and event bus, and ButterKnife's click debounce let go.
     */
    public static void freshProcess() throws Exception {
        java.lang.reflect.Field cache = com.norrovel.smarthome.android.demo.base.utils.CacherManager.class
                .getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
        java.lang.reflect.Field bus = com.norrovel.smarthome.rxbus.RxBus.class.getDeclaredField("mBus");
        bus.setAccessible(true);
        bus.set(com.norrovel.smarthome.rxbus.RxBus.getInstance(),
                io.reactivex.subjects.PublishSubject.create().toSerialized());
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a view, then lets the main thread (and the cloud's posted answers) run. */
    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** The same inside a view, such as a popup menu's content. */
    public static void click(View root, int id) {
        assertTrue("not clickable: " + root.getResources().getResourceEntryName(id),
                root.findViewById(id).performClick());
        idle();
    }

    /** Taps the view that opens a popup menu; returns the menu's content, showing. */
    public static View menu(Activity activity, int id) {
        click(activity, id);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu.getContentView();
    }

    /** Types into the open input popup and confirms it. */
    public static void input(Activity activity, String text) {
        type(activity, R.id.et_dialog_input_content, text);
        click(activity, R.id.tv_dialog_confirm);
    }

    /** A list row as on screen: scrolled into view and laid out (in a stopped screen too). */
    public static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.scrollToPosition(position);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    public static View row(Activity activity, int listId, int position) {
        return row(activity.getWindow().getDecorView(), listId, position);
    }

    /** Taps the view with the given id in a list row (the row itself when it has that id). */
    public static void clickRow(View root, int listId, int position, int childId) {
        assertTrue(row(root, listId, position).findViewById(childId).performClick());
        idle();
    }

    public static void clickRow(Activity activity, int listId, int position, int childId) {
        clickRow(activity.getWindow().getDecorView(), listId, position, childId);
    }

    /** The given text of each row the list shows. */
    public static List<String> rowTexts(View root, int listId, int textId) {
        RecyclerView list = root.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(textId);
            if (tv != null) texts.add(tv.getText().toString());
        }
        return texts;
    }

    public static List<String> rowTexts(Activity activity, int listId, int textId) {
        return rowTexts(activity.getWindow().getDecorView(), listId, textId);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The intent of the next activity the app started (permission requests passed over), or null. */
    public static Intent nextStarted() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    /** Drops the screens started so far (launcher, permission request...). */
    public static void forgetStarted() {
        while (nextStarted() != null) {
            // dropped
        }
    }

    /** Starts the next activity the app started, as Android would. */
    public static <T extends Activity> T follow(Class<T> expected) {
        return followKept(expected).get();
    }

    /** Like follow, keeping the controller for the trip back to this screen. */
    public static <T extends Activity> ActivityController<T> followKept(Class<T> expected) {
        Intent intent = nextStarted();
        assertNotNull("no activity started, expected " + expected.getSimpleName() + "; last toast: " + lastToast(),
                intent);
        assertTrue("started " + intent.getComponent().getClassName(),
                expected.getName().equals(intent.getComponent().getClassName()));
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return controller;
    }

    /** Hands the finished screen's result to the screen that started it, as Android would. */
    public static void returnTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The verification code the stand-in cloud "texted" to the account (from its log). */
    public static String smsCode(String account) {
        Pattern sms = Pattern.compile("SMS to " + Pattern.quote(account) + ": verification code (\\d{6})");
        String code = null;
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TuyaCloud");
        for (ShadowLog.LogItem item : logs) {
            Matcher m = sms.matcher(item.msg);
            if (item.type == Log.INFO && m.find()) {
                code = m.group(1);
            }
        }
        assertNotNull("no code sent to " + account, code);
        return code;
    }

    /** From the launcher: agree to the terms unless agreed before, reach the login screen. */
    public static ALoginActivity startToLogin() throws Exception {
        Activity consent = AppStartExample.startLauncher();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (started == null || PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
            click(consent, R.id.tv_agree);
        }
        return follow(ALoginActivity.class);
    }

    /** Register through the app's screens (login -> register -> code -> password) and return to login. */
    public static ALoginActivity register(ALoginActivity login, String account, String password) {
        click(login, R.id.ly_register_in_login);
        InputPhoneActivity input = follow(InputPhoneActivity.class);
        click(input, R.id.ly_reg_def);
        type(input, R.id.et_mobile, account);
        click(input, R.id.tv_get_smss_code);
        RegisterSmsCodeActivity sms = follow(RegisterSmsCodeActivity.class);
        type(sms, R.id.pee_reginter_code, smsCode(account));
        SetPasswordActivity setPassword = follow(SetPasswordActivity.class);
        type(setPassword, R.id.et_new_pwd, password);
        type(setPassword, R.id.et_confirm_new_pwd, password);
        click(setPassword, R.id.tv_pwd_confirm);
        return follow(ALoginActivity.class);
    }

    /** Types the account and password on the login screen, ticks the agreement and taps log in. */
    public static void logIn(ALoginActivity login, String account, String password) {
        type(login, R.id.et_login_phone, account);
        type(login, R.id.et_login_password, password);
        if (!login.findViewById(R.id.iv_login_def).isSelected()) {
            click(login, R.id.ly_login_def);
        }
        click(login, R.id.tv_login_user);
    }

    /** A new user's start: consent, register, log in; the main screen is open. */
    public static IndexActivity startLoggedIn(String account, String password) throws Exception {
        ALoginActivity login = register(startToLogin(), account, password);
        logIn(login, account, password);
        return follow(IndexActivity.class);
    }

    /** Mine tab -> account and security. */
    public static AccountAndSecurityActivity openAccount(IndexActivity index) {
        click(index, R.id.ly_index_bottom_mine);
        click(index, R.id.ly_mine_account);
        return follow(AccountAndSecurityActivity.class);
    }

    // ---- the stand-in cloud's devices and scenes ----

    public static DeviceBean device(String devId) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    public static Map<String, Object> dps(String devId) {
        return device(devId).getDps();
    }

    /** A scene action: the device's data point set to the value. */
    public static SceneTask task(String devId, String dpId, Object value) {
        SceneTask task = new SceneTask();
        task.setEntityId(devId);
        task.setExecutorProperty(props(dpId, value));
        return task;
    }

    public static Map<String, Object> props(String dpId, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(dpId, value);
        return map;
    }

    // ---- pairing through the SDK stand-in, as the app's pairing screens do ----
    // The stand-in binds the devices in range in the order of its devices.json.

    /** Binds the first n gateways the LAN search finds into the current home; returns them as bound. */
    public static List<DeviceBean> pairGateways(int n) {
        List<HgwBean> found = new ArrayList<>();
        TuyaHomeSdk.getActivatorInstance().newTuyaGwActivator().newSearcher().registerGwSearchListener(found::add);
        idle();
        List<DeviceBean> bound = new ArrayList<>();
        String token = pairingToken();
        for (HgwBean gw : found.subList(0, n)) {
            TuyaHomeSdk.getActivatorInstance().newGwActivator(new TuyaGwActivatorBuilder()
                    .setContext(RuntimeEnvironment.getApplication()).setToken(token).setHgwBean(gw)
                    .setTimeOut(100).setListener(paired(bound))).start();
            idle();
        }
        return bound;
    }

    /** Binds the next n Zigbee sub-devices in range under the bound gateway; returns them as bound. */
    public static List<DeviceBean> pairSubDevices(String gatewayId, int n) {
        List<DeviceBean> bound = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            TuyaHomeSdk.getActivatorInstance().newTuyaGwActivator().newSubDevActivator(new TuyaGwSubDevActivatorBuilder()
                    .setDevId(gatewayId).setTimeOut(120).setListener(paired(bound))).start();
            idle();
        }
        return bound;
    }

    /** Binds the next n Wi-Fi devices in range into the current home by EZ mode; returns them as bound. */
    public static List<DeviceBean> pairWifiDevices(int n) {
        List<DeviceBean> bound = new ArrayList<>();
        String token = pairingToken();
        for (int i = 0; i < n; i++) {
            TuyaHomeSdk.getActivatorInstance().newActivator(new ActivatorBuilder()
                    .setContext(RuntimeEnvironment.getApplication()).setSsid("home").setPassword("wifipass")
                    .setActivatorModel(1).setToken(token).setTimeOut(100).setListener(paired(bound))).start();
            idle();
        }
        return bound;
    }

    /** A pairing token for the current home. */
    private static String pairingToken() {
        String[] token = new String[1];
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(CacherManager.getInstance().getCurHomeId(),
                new ITuyaActivatorGetToken() {
                    @Override
                    public void onSuccess(String t) {
                        token[0] = t;
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        fail(code + " " + msg);
                    }
                });
        idle();
        return token[0];
    }

    /** A pairing listener that adds each device bound to the list and fails the test on an error. */
    private static ITuyaSmartActivatorListener paired(List<DeviceBean> bound) {
        return new ITuyaSmartActivatorListener() {
            @Override
            public void onError(String code, String msg) {
                fail(code + " " + msg);
            }

            @Override
            public void onActiveSuccess(DeviceBean bean) {
                bound.add(bean);
            }

            @Override
            public void onStep(String step, Object data) {
            }
        };
    }

    /** A result callback that fails the test on an error. */
    public static IResultCallback ok() {
        return new IResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
                fail(code + " " + error);
            }
        };
    }
}
