/*
 * Robolectric tests that drive the app's device-pairing screens end to end. Each test logs a new
 * account in through openAddDevice, taps tiles and buttons, follows each activity the app starts,
 * and checks screen text, intent extras and the SDK's device records. Before each test, phone()
 * routes RxJava's computation and io work onto MainLooperClock, so the search screen's timers
 * advance only when the test idles the looper for a given time; resetTimers undoes that after each
 * test. The private helpers fake a Wi-Fi connection, a user leaving and returning to a screen, a
 * tap on a list row and a camera preview frame.
 */
package com.norrovel.smarthome;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.norrovel.smarthome.activity.AddDeviceActivity;
import com.norrovel.smarthome.activity.AddDeviceByScanActivity;
import com.norrovel.smarthome.activity.IndexActivity;
import com.norrovel.smarthome.activity.InputWiFiPwdActivity;
import com.norrovel.smarthome.activity.add.dev.AddSubZigbeeDevActivity;
import com.norrovel.smarthome.activity.add.dev.BindFailedActivity;
import com.norrovel.smarthome.activity.add.dev.BindSuccessActivity;
import com.norrovel.smarthome.activity.add.dev.SearchingDeviceActivity;
import com.norrovel.smarthome.activity.add.dev.SelectZigbeeGatewayActiivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import static com.norrovel.smarthome.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics makes Canvas drawing, Bitmap.getPixel and BitmapFactory decoding produce real
 * pixels, which cameraSees needs to build a frame the QR reader can decode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PairingJobsTest {

    /**
     * Set by openAddDevice so a test can still read the dashboard after the pairing screens on top
     * of it have closed.
     */
    private IndexActivity index;

    @Before
    public void phone() throws Exception {
        // Runs before the scheduler hooks so each test starts from a new app state.
        AppDriver.freshProcess();
        // A phone's storage is emulated (no settings screen pops up), and the search screen's
        // one-second timer (and its io subscription) run on the main looper by the test's clock,
        // so idleFor lets it run out.
        ShadowEnvironment.setIsExternalStorageEmulated(true);
        Scheduler clock = new MainLooperClock();
        // Each handler ignores the scheduler it is given and returns the same clock, so
        // computation and io subscriptions run on the main looper in the order they were posted.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> clock);
    }

    @After
    public void resetTimers() {
        // Without the reset, the handlers would stay installed in the shared JVM and affect later
        // test classes.
        RxJavaPlugins.reset();
    }

    // ---- the jobs ----

    @Test
    public void wifiDeviceJoinsByEzMode() throws Exception {
        // 2437 MHz is a 2.4 GHz channel, so the Wi-Fi page shows no 5 GHz tip here, unlike the
        // 5180 MHz case below.
        onWifi("home-2g", 2437);
        AddDeviceActivity add = openAddDevice("13800138001");
        click(add, R.id.ly_curtain_wifi);
        InputWiFiPwdActivity wifi = follow(InputWiFiPwdActivity.class);
        assertEquals("home-2g", text(wifi, R.id.tv_wifi_name));
        // The surrounding spaces are intended: the check below expects the search screen to
        // receive the password trimmed.
        type(wifi, R.id.et_wifi_pswd, " pass1234 ");
        click(wifi, R.id.tv_input_wifi_pwd_next);
        SearchingDeviceActivity search = follow(SearchingDeviceActivity.class);
        assertEquals("pass1234", search.getIntent().getStringExtra("config_password"));
        BindSuccessActivity done = follow(BindSuccessActivity.class);
        assertEquals("窗帘", text(done, R.id.tv_dev_name_default));
        assertEquals("sim_wifi_curtain_01", done.getIntent().getStringExtra("intent_devId"));
        // The bound device must be filed under the home that the app has cached as current, not
        // under some other home of the account.
        assertEquals(CacherManager.getInstance().getCurHomeId(), device("sim_wifi_curtain_01").getHomeId());
    }

    @Test
    public void gatewayJoinsThroughTheLanSearch() throws Exception {
        AddDeviceActivity add = openAddDevice("13800138002");
        click(add, R.id.ly_add_zigbee_dev_lan);
        AddSubZigbeeDevActivity prepare = follow(AddSubZigbeeDevActivity.class);
        click(prepare, R.id.add_sub_zigbee_dev_next);
        follow(SearchingDeviceActivity.class);
        // Two gateways in range answer the search; the search stops at the first, which alone is
        // bound and gets a success page.
        BindSuccessActivity done = follow(BindSuccessActivity.class);
        assertEquals("sim_gw_01", done.getIntent().getStringExtra("intent_devId"));
        // No second page follows, so the second gateway that answered was never handed on to a
        // bind step.
        assertNull(nextStarted());
        assertNotNull(device("sim_gw_01"));
        assertNull(device("sim_gw_02"));
    }

    @Test
    public void subDeviceJoinsUnderTheOnlyGateway() throws Exception {
        AddDeviceActivity add = openAddDevice("13800138003");
        // With exactly one gateway cached, the tile goes straight to the prepare page; with two
        // (next test) a gateway picker comes first.
        pairGatewaysAndCache(1);
        click(add, R.id.ly_zigbee_switch);
        AddSubZigbeeDevActivity prepare = follow(AddSubZigbeeDevActivity.class);
        click(prepare, R.id.add_sub_zigbee_dev_next);
        follow(SearchingDeviceActivity.class);
        BindSuccessActivity done = follow(BindSuccessActivity.class);
        assertEquals("一路开关", text(done, R.id.tv_dev_name_default));
        assertEquals("sim_gw_01", device("sim_zb_switch1_01").getParentId());
    }

    @Test
    public void subDeviceJoinsUnderTheChosenGateway() throws Exception {
        AddDeviceActivity add = openAddDevice("13800138004");
        pairGatewaysAndCache(2);
        click(add, R.id.ly_zigbee_roplug);
        SelectZigbeeGatewayActiivity select = follow(SelectZigbeeGatewayActiivity.class);
        tapRow(select.findViewById(R.id.rv_select_gateway), "有线网关");
        // Picking a gateway closes the picker, so Back from the prepare page does not return to
        // it.
        assertTrue(select.isFinishing());
        AddSubZigbeeDevActivity prepare = follow(AddSubZigbeeDevActivity.class);
        click(prepare, R.id.add_sub_zigbee_dev_next);
        follow(SearchingDeviceActivity.class);
        BindSuccessActivity done = follow(BindSuccessActivity.class);
        assertEquals("一路开关", text(done, R.id.tv_dev_name_default));
        assertEquals("sim_gw_02", device("sim_zb_switch1_01").getParentId());
    }

    @Test
    public void newDeviceIsNamedAndPlacedThenShownInItsRoom() throws Exception {
        onWifi("home-2g", 2412);
        AddDeviceActivity add = openAddDevice("13800138005");
        click(add, R.id.ly_wifi_switch);
        InputWiFiPwdActivity wifi = follow(InputWiFiPwdActivity.class);
        type(wifi, R.id.et_wifi_pswd, "pass1234");
        click(wifi, R.id.tv_input_wifi_pwd_next);
        SearchingDeviceActivity search = follow(SearchingDeviceActivity.class);
        BindSuccessActivity done = follow(BindSuccessActivity.class);

        // Tapping the default name opens an input dialog in the same activity, so its fields are
        // found through done.
        click(done, R.id.tv_dev_name_default);
        type(done, R.id.et_dialog_input_content, "客厅窗帘");
        click(done, R.id.tv_dialog_input_right);
        assertEquals("客厅窗帘", text(done, R.id.tv_dev_name_default));
        tapRow(done.findViewById(R.id.rv_all_rooms), "客厅");
        click(done, R.id.tv_view_device);
        // Each returnTo hands a finishing screen's result to the one below it; the chain unwinds
        // search, Wi-Fi and add pages in the order they were opened.
        returnTo(search, done);
        returnTo(wifi, search);
        returnTo(add, wifi);
        assertTrue(search.isFinishing() && wifi.isFinishing() && add.isFinishing());

        // The dashboard reloaded: the device under its new name, filed in the living room.
        assertTrue(Screen.texts(index).contains("客厅窗帘"));
        assertEquals("客厅", CacherManager.getInstance().getRoomBeanByDevId("sim_wifi_curtain_01").getName());
        assertEquals("客厅窗帘", device("sim_wifi_curtain_01").getName());
    }

    @Test
    public void automaticTabListsTheGatewaysTheLanSearchFinds() throws Exception {
        AddDeviceActivity add = openAddDevice("13800138006");
        // The manual tab is selected when the page opens.
        assertTrue(add.findViewById(R.id.tv_add_dev_manual).isSelected());
        click(add, R.id.tv_add_dev_automation);
        List<String> auto = Screen.texts(add);
        assertTrue(auto.contains("sim_gw_01") && auto.contains("sim_gw_02"));
        // The "(Zigbee)" tile label belongs only to the manual tab, so its absence shows that the
        // tab content was swapped, not just added to.
        assertFalse(auto.contains("(Zigbee)"));
        click(add, R.id.tv_add_dev_manual);
        assertTrue(Screen.texts(add).contains("(Zigbee)"));
        assertFalse(Screen.texts(add).contains("sim_gw_01"));
    }

    @Test
    public void qrScanReadsTheCodeTheCameraSees() throws Exception {
        AddDeviceActivity add = openAddDevice("13800138012");
        click(add, R.id.iv_add_scan);
        AddDeviceByScanActivity scan = follow(AddDeviceByScanActivity.class);
        ZXingView scanner = scan.findViewById(R.id.zxing_view);
        // A blank frame must not trigger any toast, so a later toast can only come from the
        // decoded code.
        cameraSees(scanner, null);
        assertNull(lastToast());
        // The image is loaded as a resource next to this test class's package.
        cameraSees(scanner, BitmapFactory.decodeStream(getClass().getResourceAsStream("qr_device.png")));
        assertEquals("扫描成功", lastToast());
    }

    // ---- rules and error paths ----

    @Test
    public void wifiPageTipsFor5GhzAndForNoWifiAndRefillsTheSavedPassword() throws Exception {
        onWifi("home-5g", 5180);
        AddDeviceActivity add = openAddDevice("13800138007");
        click(add, R.id.ly_wifi_roplug);
        InputWiFiPwdActivity wifi = follow(InputWiFiPwdActivity.class);
        assertEquals("home-5g", text(wifi, R.id.tv_wifi_name));
        // The 5 GHz tip is shown as a toast while the page still displays the network name.
        assertEquals(wifi.getString(R.string.ez_notSupport_5G_tip), lastToast());

        click(wifi, R.id.ly_change_wifi);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        // Turning Wi-Fi off before the return makes the resumed page show an empty name and the
        // no-Wi-Fi toast.
        wifiManager().setWifiEnabled(false);
        leaveAndReturn(wifi);
        assertEquals("", text(wifi, R.id.tv_wifi_name));
        assertEquals(wifi.getString(R.string.ty_ez_current_no_wifi), lastToast());

        wifiManager().setWifiEnabled(true);
        onWifi("home-2g", 2437);
        leaveAndReturn(wifi);
        // Pressing next saves the password for this network; clearing the field and then resuming
        // shows that it is refilled from that save, not kept in the field.
        type(wifi, R.id.et_wifi_pswd, "pass1234");
        click(wifi, R.id.tv_input_wifi_pwd_next);
        type(wifi, R.id.et_wifi_pswd, "");
        leaveAndReturn(wifi);
        assertEquals("pass1234", text(wifi, R.id.et_wifi_pswd));
    }

    @Test
    public void wifiSearchFailsWhenNoDeviceAnswersThenKeepPairingFindsOneReset() throws Exception {
        onWifi("home-2g", 2437);
        AddDeviceActivity add = openAddDevice("13800138008");
        // With three Wi-Fi devices already bound, no device answers this search.
        pairWifiDevices(3);
        click(add, R.id.ly_wifi_switch);
        InputWiFiPwdActivity wifi = follow(InputWiFiPwdActivity.class);
        click(wifi, R.id.tv_input_wifi_pwd_next);
        SearchingDeviceActivity search = follow(SearchingDeviceActivity.class);
        // The failure page has not appeared after 95 s but has by 105 s.
        idleFor(95_000);
        assertNull(nextStarted());
        idleFor(10_000);
        BindFailedActivity failed = follow(BindFailedActivity.class);
        // The search screen stays under the failure page so that "keep pairing" can return to it.
        assertFalse(search.isFinishing());

        // The sofa is reset (removed from the home), so it is in range again; "keep pairing".
        TuyaHomeSdk.newDeviceInstance("sim_wifi_sofa_01").removeDevice(ok());
        idle();
        click(failed, R.id.tv_slving_problem);
        // Returning from the failure page restarts the search, which now finds the sofa.
        returnTo(search, failed);
        BindSuccessActivity done = follow(BindSuccessActivity.class);
        assertEquals("沙发", text(done, R.id.tv_dev_name_default));
    }

    @Test
    public void retryOnTheFailurePageClosesTheSearchAndNoSecondFailureFollows() throws Exception {
        AddDeviceActivity add = openAddDevice("13800138009");
        pairGatewaysAndCache(2);
        click(add, R.id.ly_add_zigbee_dev_lan);
        AddSubZigbeeDevActivity prepare = follow(AddSubZigbeeDevActivity.class);
        click(prepare, R.id.add_sub_zigbee_dev_next);
        SearchingDeviceActivity search = follow(SearchingDeviceActivity.class);
        // No gateway left to answer: the search screen's own timer gives up after 120 ticks.
        idleFor(115_000);
        assertNull(nextStarted());
        // The progress label still shows a value here, and the failure page has not yet been
        // started.
        assertEquals("58%", text(search, R.id.tv_searching_dev_progress));
        idleFor(5_000);
        BindFailedActivity failed = follow(BindFailedActivity.class);
        // A further minute brings no second failure page, so the timer stopped when the first one
        // was shown.
        idleFor(60_000);
        assertNull(nextStarted());
        click(failed, R.id.tv_search_retry);
        returnTo(search, failed);
        // Retry closes the search screen but leaves the prepare page open for a new attempt.
        assertTrue(search.isFinishing());
        assertFalse(prepare.isFinishing());
    }

    @Test
    public void zigbeeTileWithoutGatewayAddsAGatewayFirst() throws Exception {
        AddDeviceActivity add = openAddDevice("13800138010");
        click(add, R.id.ly_zigbee_wifi);
        // With no gateway in the cache, the Zigbee tile first asks the user to add a gateway.
        assertEquals(add.getString(R.string.str_add_zigbee_gw_dev), lastToast());
        AddSubZigbeeDevActivity prepare = follow(AddSubZigbeeDevActivity.class);
        // type 1 is the value the prepare page receives on this path; 0 here would mean the extra
        // was missing.
        assertEquals(1, prepare.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void subDeviceSuccessPageStaysAndSearchFailsWhenNoZigbeeDeviceIsLeft() throws Exception {
        AddDeviceActivity add = openAddDevice("13800138011");
        pairGatewaysAndCache(1);
        click(add, R.id.ly_zigbee_switch);
        click(follow(AddSubZigbeeDevActivity.class), R.id.add_sub_zigbee_dev_next);
        follow(SearchingDeviceActivity.class);
        follow(BindSuccessActivity.class);
        // The search screen under the success page has stopped its timer: no failure follows.
        idleFor(130_000);
        assertNull(nextStarted());

        // Binding the other four Zigbee devices under the gateway leaves none to answer the next
        // search.
        pairSubDevices("sim_gw_01", 4); // the other Zigbee devices in range (devices.json)
        click(add, R.id.ly_zigbee_switch);
        click(follow(AddSubZigbeeDevActivity.class), R.id.add_sub_zigbee_dev_next);
        follow(SearchingDeviceActivity.class);
        idleFor(115_000);
        assertNull(nextStarted());
        idleFor(5_000);
        follow(BindFailedActivity.class);
        // The pairing still running under it stopped with it: no second failure page.
        idleFor(10_000);
        assertNull(nextStarted());
    }

    // ---- driving helpers ----

    private AddDeviceActivity openAddDevice(String account) throws Exception {
        // index is kept for tests that check the dashboard after pairing.
        index = startLoggedIn(account, "secret1");
        // Clears the start recorded for the main screen's permission request, so the next follow
        // finds the add page.
        forgetStarted(); // the main screen's permission request
        click(index, R.id.ly_home_add);
        return follow(AddDeviceActivity.class);
    }

    /** The user leaves the screen (e.g. for the system's Wi-Fi settings) and comes back. */
    private static void leaveAndReturn(Activity activity) {
        // Pausing and resuming through Instrumentation runs the activity's own onPause and
        // onResume, where the Wi-Fi page reads the network again.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        idle();
    }

    /** Taps the row of a list that shows the text. */
    private static void tapRow(RecyclerView list, String text) {
        // Only rows currently attached to the list are searched, so a row scrolled out of view is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View label = find(row, text);
            // Climbs from the matching label up to the row itself and clicks the nearest view with
            // a click listener; after the row is checked the loop ends, and a null label skips the
            // row.
            for (View v = label; v != null; v = v == row ? null : (View) v.getParent()) {
                if (v.hasOnClickListeners()) {
                    v.performClick();
                    idle();
                    return;
                }
            }
        }
        // Reached when no attached row contains a clickable view on the path to a matching label.
        fail("no row shows " + text);
    }

    private static View find(View view, String text) {
        // contentEquals compares by characters, so styled text still matches; the search is
        // depth-first and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The scanner's camera delivers one preview frame (NV21) showing the image, or nothing but a white wall. */
    private static void cameraSees(ZXingView scanner, Bitmap image) throws Exception {
        // Reads the scanner's camera field by reflection to reach the camera whose preview
        // callback the scanner registered.
        Field field = ZXingView.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        Bitmap frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.WHITE);
        if (image != null) {
            // The image is drawn as a centred square of 4/5 of the shorter side; for a 640×480
            // preview, side is 384, left 128 and top 48.
            int side = Math.min(size.width, size.height) * 4 / 5;
            int left = (size.width - side) / 2, top = (size.height - side) / 2;
            canvas.drawBitmap(image, null, new Rect(left, top, left + side, top + side), null);
        }
        // NV21 holds a full-size luma plane followed by half as many interleaved chroma bytes:
        // 640×480 needs 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, so the frame carries no colour; the luma loop below overwrites
        // only the first width×height bytes.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                int c = frame.getPixel(x, y);
                // Luma uses the 0.299/0.587/0.114 weights scaled by 1000; a white pixel gives 255,
                // a black one 0.
                nv21[y * size.width + x] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
            }
        }
        // The shadow delivers the bytes to the registered preview callback, as a real camera would
        // for one frame.
        shadowOf(camera).invokePreviewCallback(nv21);
        idle();
    }

    private static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    private static void onWifi(String ssid, int mhz) {
        // Robolectric's shadow lets the SSID and frequency be set directly; the frequency is what
        // the Wi-Fi page uses for its 5 GHz tip.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setFrequency(mhz);
        shadowOf(wifiManager()).setConnectionInfo(info);
    }

    // ---- setup through the SDK, the way the app pairs ----

    /** Binds the first n gateways the LAN search finds; the app's device cache holds the home's devices then. */
    private static void pairGatewaysAndCache(int n) {
        pairGateways(n);
        // The app reads gateways from CacherManager, so after binding through the SDK the cache is
        // refilled from the current home's device list.
        CacherManager.getInstance().setMyDevices(
                TuyaHomeSdk.getDataInstance().getHomeBean(CacherManager.getInstance().getCurHomeId()).getDeviceList());
    }

    /** The main looper, with the test's clock as its "now", so periodic timers tick once a second. */
    private static final class MainLooperClock extends Scheduler {
        /**
         * Tasks posted through this scheduler run on the main looper, which Robolectric advances
         * only when the test idles it.
         */
        private final Scheduler main = AndroidSchedulers.from(Looper.getMainLooper());

        @Override
        public Worker createWorker() {
            final Worker worker = main.createWorker();
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    // Delays are left to the looper, so a 1 s delay elapses when the test's clock
                    // passes 1 s.
                    return worker.schedule(run, delay, unit);
                }

                @Override
                public long now(TimeUnit unit) {
                    // Periodic scheduling computes each next run from now(); taking it from
                    // SystemClock.uptimeMillis ties the ticks to the test's clock rather than to
                    // wall time.
                    return unit.convert(SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
                }

                @Override
                public void dispose() {
                    worker.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return worker.isDisposed();
                }
            };
        }
    }
}
