/*
 * Robolectric tests that drive the app's device screens from the dashboard. Each test logs a fresh
 * account in and pairs devices through startWithDevices: one gateway, four Zigbee sub-devices on
 * it and three Wi-Fi devices. It then taps a device tile, follows the activity that opens and acts
 * on it. The assertions check both the views and the device state the Tuya SDK holds (data points,
 * names, rooms), so every UI step is matched against what the device recorded. The private helpers
 * find a tile by device name in a RecyclerView's adapter data, send touch events through the
 * window and search Robolectric's captured log lines.
 */
package com.norrovel.smarthome;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrovel.smarthome.activity.DeviceInfoActivity;
import com.norrovel.smarthome.activity.IndexActivity;
import com.norrovel.smarthome.activity.device.ctrl.CurtainActivity;
import com.norrovel.smarthome.activity.device.ctrl.FourSceneSwitchActivity;
import com.norrovel.smarthome.activity.device.ctrl.MultiSwitchOneActivity;
import com.norrovel.smarthome.activity.device.ctrl.MultiSwitchThreeActivity;
import com.norrovel.smarthome.activity.device.ctrl.MultiSwitchTwoActivity;
import com.norrovel.smarthome.activity.device.ctrl.SofaActivity;
import com.norrovel.smarthome.activity.device.ctrl.VoiceControlActivity;
import com.norrovel.smarthome.activity.device.ctrl.VoiceCrelPresenter;
import com.norrovel.smarthome.activity.device.set.DeviceManagerActivity;
import com.norrovel.smarthome.activity.device.set.DeviceSettingActivity;
import com.norrovel.smarthome.activity.device.set.ZigbeeDeviceSetActivity;
import com.norrovel.smarthome.activity.room.ChangeRoomActivity;
import com.norrovel.smarthome.activity.scene.AddMultiFunctionActivity;
import com.norrovel.smarthome.activity.scene.device.SceneMultiSwitchOneActivity;
import com.norrovel.smarthome.activity.scene.voice.AddVoiceSceneActivity;
import com.norrovel.smarthome.activity.scene.voice.VoiceScenesActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.rx.msg.bean.DeviceMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.norrovel.smarthome.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Open a device from the dashboard, control it, its settings, the device manager. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceJobsTest {

    /**
     * Runs before every test, so each one starts from the process state AppDriver.freshProcess
     * sets up.
     */
    @Before
    public void freshProcess() throws Exception {
        AppDriver.freshProcess();
    }


    @Test
    public void oneGangSwitchFollowsTheDeviceAndItsChannelIsRenamed() throws Exception {
        // Pairs the full device set for this account; the device ids read below, such as
        // sim_zb_switch1_01, come from that pairing.
        IndexActivity index = startWithDevices("13800138001");
        tapDevice(index, "一路开关");
        MultiSwitchOneActivity one = follow(MultiSwitchOneActivity.class);
        click(one, R.id.iv_multiswitch_one);
        // Data point "1" is the switch channel; one tap turns it on in the device state, not just
        // on screen.
        assertEquals(true, dps("sim_zb_switch1_01").get("1"));
        assertTrue(one.findViewById(R.id.iv_multiswitch_one).isSelected());
        // switched off by another handle on the device: the screen follows the device's report
        TuyaHomeSdk.newDeviceInstance("sim_zb_switch1_01").publishDps("{\"1\":false}", ok());
        // idle lets the published report reach the screen before the selected state is read.
        idle();
        assertFalse(one.findViewById(R.id.iv_multiswitch_one).isSelected());
        // The long press opens the name dialog that input then fills in and confirms.
        assertTrue(one.findViewById(R.id.iv_multiswitch_one).performLongClick());
        input(one, "门厅灯");
        assertEquals("门厅灯", text(one, R.id.tv_one_switch_dev_name));
        // The new name is stored per data point, here under channel "1", not as the device name.
        assertEquals("门厅灯", device("sim_zb_switch1_01").getDpName().get("1"));
        Screen.show(one, "dev-switch-one");
    }

    @Test
    public void curtainOpensStopsClosesAndGoesToAPosition() throws Exception {
        IndexActivity index = startWithDevices("13800138003");
        tapDevice(index, "窗帘");
        CurtainActivity curtain = follow(CurtainActivity.class);
        click(curtain, R.id.tv_curtain_open);
        // Opening writes the command to data point "1" and a full position of 100 to data point
        // "3".
        assertEquals("open", dps("sim_wifi_curtain_01").get("1"));
        assertEquals(100, dps("sim_wifi_curtain_01").get("3"));
        assertEquals("100%", text(curtain, R.id.tv_curtain_progress_txt));
        click(curtain, R.id.tv_curtain_stop);
        assertEquals("stop", dps("sim_wifi_curtain_01").get("1"));
        click(curtain, R.id.tv_curtain_close);
        // Closing drives the position data point to 0.
        assertEquals(0, dps("sim_wifi_curtain_01").get("3"));
        SeekBar bar = curtain.findViewById(R.id.skb_curtain_progress);
        // setProgress from code is not a user drag; the position is only checked after the
        // listener's onStopTrackingTouch is called by hand.
        bar.setProgress(40);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
        // A drag to 40 writes 40 to data point "3" and shows "40%".
        assertEquals(40, dps("sim_wifi_curtain_01").get("3"));
        assertEquals("40%", text(curtain, R.id.tv_curtain_progress_txt));
        Screen.show(curtain, "dev-curtain");
    }

    @Test
    public void sofaPartsMoveInStepsAndTakeAMode() throws Exception {
        IndexActivity index = startWithDevices("13800138004");
        tapDevice(index, "沙发");
        SofaActivity sofa = follow(SofaActivity.class);
        // The cushion is selected first, so the up arrow moves only that part.
        click(sofa, R.id.ly_sofa_cushion);
        click(sofa, R.id.iv_sofa_up);
        click(sofa, R.id.iv_sofa_up);
        // Two up taps give 10, so each step is 5: 0 → 5 → 10 on data point "5".
        assertEquals(10, dps("sim_wifi_sofa_01").get("5"));
        assertEquals("10%", text(sofa, R.id.tv_sofa_progress_txt));
        click(sofa, R.id.ly_sofa_backrest);
        // Selecting the backrest shows that part's own position, which has not moved yet.
        assertEquals("0%", text(sofa, R.id.tv_sofa_progress_txt));
        click(sofa, R.id.iv_sofa_up);
        // One step on the backrest writes 5 to data point "4", while the cushion's data point "5"
        // stays at 10.
        assertEquals(5, dps("sim_wifi_sofa_01").get("4"));
        assertEquals(10, dps("sim_wifi_sofa_01").get("5"));
        click(sofa, R.id.ly_mode_forth);
        // The fourth mode button writes "lying" to mode data point "2".
        assertEquals("lying", dps("sim_wifi_sofa_01").get("2"));
        Screen.show(sofa, "dev-sofa");
    }

    @Test
    public void sceneSwitchKeyIsRenamedOnItsSetupScreen() throws Exception {
        IndexActivity index = startWithDevices("13800138005");
        tapDevice(index, "四键场景开关");
        FourSceneSwitchActivity keys = follow(FourSceneSwitchActivity.class);
        // A key with no stored name shows the default label.
        assertEquals("按键1", text(keys, R.id.tv_switch_four_one));
        assertTrue(keys.findViewById(R.id.fl_switch_scene_one).performLongClick());
        // The long press opens the key's setup screen, with the name field prefilled from the
        // key's label.
        AddMultiFunctionActivity key = follow(AddMultiFunctionActivity.class);
        assertEquals("按键1", text(key, R.id.et_scene_muti_function_name));
        click(key, R.id.et_scene_muti_function_name);
        input(key, "回家");
        assertEquals("回家", text(key, R.id.et_scene_muti_function_name));
        // The new key name is kept as the name of data point "1" on the scene switch.
        assertEquals("回家", device("sim_zb_scene4_01").getDpName().get("1"));
        Screen.show(key, "dev-scene-key");
    }

    @Test
    public void voicePanelCreatesAVoiceScene() throws Exception {
        IndexActivity index = startWithDevices("13800138006");
        tapDevice(index, "语音面板");
        VoiceControlActivity voice = follow(VoiceControlActivity.class);
        assertEquals("语音面板", text(voice, R.id.tv_titlebar_title));
        // The edit icon leads to the voice-scene list, and its right icon to the add screen.
        click(voice, R.id.iv_voice_ctrl_edit);
        VoiceScenesActivity scenes = follow(VoiceScenesActivity.class);
        click(scenes, R.id.ly_right_icon);
        AddVoiceSceneActivity add = follow(AddVoiceSceneActivity.class);
        click(add, R.id.tv_button_hundred);
        // The result of saving is only visible as a log line under the "smarthome" tag.
        assertTrue(logged("smarthome", "添加结果 成功"));
        // opened again, the screen's scene-list query (to the voice-scene service's web address) logs the saved scene
        click(scenes, R.id.ly_right_icon);
        follow(AddVoiceSceneActivity.class);
        String saved = "{\"total\":1,\"list\":[{\"id\":\"";
        // The loop sleeps instead of idling the main looper, waiting up to 100 × 100 ms = 10 s for
        // the list response to be logged.
        for (int i = 0; i < 100 && !logged("smarthome", saved); i++) Thread.sleep(100);
        assertTrue(logged("smarthome", "\"name\":\"test001\",\"condition\":\"回家了\",\"action\":\"{\\\"actionType\\\""));
        // The saved entry must carry this panel as its source device.
        assertTrue(logged("smarthome", "\"sourceDevId\":\"sim_wifi_voice_01\""));
        // a voice command handed over as its JSON data is saved as given
        new VoiceCrelPresenter(voice).addCommand("{\"name\":\"睡眠\",\"rules\":[{\"triggerType\":\"voice\",\"ruleTriggerConditions\":"
                + "\"{\\\"condition\\\":\\\"睡觉了\\\"}\"}],\"action\":\"{}\",\"sourceDevId\":\"sim_wifi_voice_01\",\"scopeId\":"
                + CacherManager.getInstance().getCurHomeId() + "}");
        idle();
        // The add result is checked only by its logged prefix.
        assertTrue(logged("smarthome", "添加结果：  "));
        Screen.show(add, "dev-voice-scene");
    }

    @Test
    public void deviceSettingsRenameInfoRoomDelete() throws Exception {
        IndexActivity index = startWithDevices("13800138007");
        tapDevice(index, "一路开关");
        MultiSwitchOneActivity one = follow(MultiSwitchOneActivity.class);
        // touch sends real down and up events, so the title-bar icon receives them through the
        // window's view tree.
        touch(one, R.id.iv_right_icon);
        DeviceSettingActivity set = follow(DeviceSettingActivity.class);
        click(set, R.id.rl_dev_set_name);
        input(set, "走廊灯");
        assertEquals("走廊灯", text(set, R.id.tv_titlebar_title));
        // The rename also reaches the control screen still open below, not just the settings
        // screen.
        assertEquals("走廊灯", text(one, R.id.tv_titlebar_title));
        assertEquals("走廊灯", device("sim_zb_switch1_01").getName());
        click(set, R.id.rl_dev_info);
        DeviceInfoActivity info = follow(DeviceInfoActivity.class);
        assertEquals("sim_zb_switch1_01", text(info, R.id.tv_dev_id));
        // The info screen shows the device id and firmware version of the paired device.
        assertEquals("1.0.0", text(info, R.id.tv_dev_info_version));
        click(set, R.id.rl_dev_room_in_setting);
        ChangeRoomActivity room = follow(ChangeRoomActivity.class);
        // Picks row 2 of the room list; button tv_button_hundred then saves the choice.
        clickRow(room, R.id.rv_room_choose, 2, R.id.rl_change_room_set);
        click(room, R.id.tv_button_hundred);
        assertEquals("厨房", text(set, R.id.tv_dev_set_room_name));
        // The room change is checked in the SDK's room data for the device, not only on screen.
        assertEquals("厨房", TuyaHomeSdk.getDataInstance().getDeviceRoomBean("sim_zb_switch1_01").getName());
        Screen.show(set, "dev-settings");
        click(set, R.id.tv_del_dev);
        click(set, R.id.tv_confirm);
        assertNull(device("sim_zb_switch1_01"));
        // Deleting finishes both the settings screen and the control screen it was opened from.
        assertTrue(set.isFinishing() && one.isFinishing());
        // The dashboard grid no longer lists the device under its new name.
        assertFalse(names(index, R.id.rv_home_devices).contains("走廊灯"));
    }

    @Test
    public void deviceManagerOpensADeviceAndDeletesSeveral() throws Exception {
        IndexActivity index = startWithDevices("13800138008");
        // The manager is opened from the dashboard's "more" menu.
        click(menu(index, R.id.tv_home_room_more), R.id.ly_index_dev_manager);
        DeviceManagerActivity mgr = follow(DeviceManagerActivity.class);
        tapDevice(mgr, R.id.rv_scene_sel_dev, "窗帘");
        // Outside selection mode, tapping a device opens its control screen.
        follow(CurtainActivity.class);
        // The title's right text switches to selection mode, so the next taps select devices
        // instead of opening them.
        click(mgr, R.id.ly_title_bar_right_txt);
        tapDevice(mgr, R.id.rv_scene_sel_dev, "二路开关");
        tapDevice(mgr, R.id.rv_scene_sel_dev, "沙发");
        Screen.show(mgr, "dev-manager");
        click(mgr, R.id.ly_btn_group_del);
        click(mgr, R.id.tv_confirm);
        assertNull(device("sim_zb_switch2_01"));
        assertNull(device("sim_wifi_sofa_01"));
        // The remaining devices keep their list order after the group delete.
        assertEquals(Arrays.asList("一路开关", "三路开关", "窗帘"), names(mgr, R.id.rv_scene_sel_dev));
        assertFalse(names(index, R.id.rv_home_devices).contains("沙发"));
    }

    // ---- the rules and error paths these jobs rest on ----

    @Test
    public void twoAndThreeGangAllSwitchFollowsTheChannels() throws Exception {
        IndexActivity index = startWithDevices("13800138002");
        tapDevice(index, "二路开关");
        MultiSwitchTwoActivity two = follow(MultiSwitchTwoActivity.class);
        assertEquals("开关1", text(two, R.id.tv_room_two_first));
        click(two, R.id.fl_multiswitch_two_second);
        // With only one channel on, the all-control button is not selected.
        assertFalse(two.findViewById(R.id.iv_two_multiswtich_all_ctrl).isSelected());
        click(two, R.id.iv_two_multiswtich_all_ctrl);
        // The all-control button turns on both channels, including the one already on.
        assertEquals(true, dps("sim_zb_switch2_01").get("1"));
        assertEquals(true, dps("sim_zb_switch2_01").get("2"));
        assertTrue(two.findViewById(R.id.iv_two_multiswtich_all_ctrl).isSelected());

        tapDevice(index, "三路开关");
        MultiSwitchThreeActivity three = follow(MultiSwitchThreeActivity.class);
        click(three, R.id.iv_three_multiswtich_all_ctrl);
        assertEquals(Arrays.asList(true, true, true), values(dps("sim_zb_switch3_01"), "1", "2", "3"));
        click(three, R.id.iv_three_multiswtich_all_ctrl);
        // A second tap on all-control turns all three channels off again.
        assertEquals(Arrays.asList(false, false, false), values(dps("sim_zb_switch3_01"), "1", "2", "3"));
        assertTrue(three.findViewById(R.id.fl_multiswitch_three_third).performLongClick());
        input(three, "筒灯");
        // The long press on the third channel renames only that channel's label.
        assertEquals("筒灯", text(three, R.id.tv_room_three_third));
    }

    @Test
    public void longPressOnATileOpensOnlyTheDeviceAndAGatewayOpensItsSettings() throws Exception {
        IndexActivity index = startWithDevices("13800138010");
        // Clears the started intents recorded so far, so nextStarted below sees only what the long
        // press opens.
        forgetStarted();
        View tile = tile(index, R.id.rv_home_devices, "窗帘");
        long down = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The press is held 100 ms past the long-press timeout before the up event is sent.
        idleFor(ViewConfiguration.getLongPressTimeout() + 100);
        tile.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        follow(CurtainActivity.class);
        // After the curtain screen no further activity was started, so the long press opened only
        // one screen.
        assertNull(nextStarted());
        tapDevice(index, "Zigbee网关");
        ZigbeeDeviceSetActivity gw = follow(ZigbeeDeviceSetActivity.class);
        // A gateway tile opens its settings screen, where the delete button is shown.
        assertEquals(View.VISIBLE, gw.findViewById(R.id.tv_del_dev).getVisibility());
    }

    @Test
    public void removingTheGatewaySendsItsSwitchesOfflineAndTheyRefuseCommands() throws Exception {
        IndexActivity index = startWithDevices("13800138011");
        tapDevice(index, "Zigbee网关");
        ZigbeeDeviceSetActivity gw = follow(ZigbeeDeviceSetActivity.class);
        click(gw, R.id.tv_del_dev);
        click(gw, R.id.tv_confirm);
        // The gateway is gone from the SDK's device data.
        assertNull(device("sim_gw_01"));
        View offline = tile(index, R.id.rv_home_devices, "一路开关").findViewById(R.id.tv_dev_online_status);
        // The Zigbee switch under the removed gateway shows its offline label.
        assertEquals(View.VISIBLE, offline.getVisibility());
        View wifi = tile(index, R.id.rv_home_devices, "窗帘").findViewById(R.id.tv_dev_online_status);
        // A Wi-Fi device has no gateway, so it stays online.
        assertEquals(View.GONE, wifi.getVisibility());
        Screen.show(index, "dev-offline");
        tapDevice(index, "一路开关");
        MultiSwitchOneActivity one = follow(MultiSwitchOneActivity.class);
        click(one, R.id.iv_multiswitch_one);
        // The toast is the device name followed by "已离线".
        assertEquals("一路开关已离线", lastToast());
        assertFalse(one.findViewById(R.id.iv_multiswitch_one).isSelected());
        // The refused command leaves both the screen and data point "1" off.
        assertEquals(false, dps("sim_zb_switch1_01").get("1"));
    }

    @Test
    public void deviceListFromTheProfileOpensEveryDevice() throws Exception {
        IndexActivity index = startWithDevices("13800138012");
        // The room at index 2 of the current home's room list.
        long kitchen = CacherManager.getInstance().getCurHome().getRooms().get(2).getRoomId();
        TuyaHomeSdk.newRoomInstance(kitchen).addDevice("sim_wifi_voice_01", ok());
        // The same event the setup posts, so the dashboard reloads with the voice panel in its
        // room.
        RxBus.getInstance().post(new DeviceMsgBean(1));
        idle();
        click(index, R.id.ly_index_bottom_mine);
        click(index, R.id.rl_dev_manager_mine);
        DeviceManagerActivity mgr = follow(DeviceManagerActivity.class);
        clickRow(mgr, R.id.rv_scene_sel_dev_room, 2, R.id.ly_home_room_bg);
        // Choosing room row 2 filters the manager list to the one device in that room.
        assertEquals(Arrays.asList("语音面板"), names(mgr, R.id.rv_scene_sel_dev));
        tapDevice(mgr, R.id.rv_scene_sel_dev, "语音面板");
        follow(VoiceControlActivity.class);
        clickRow(mgr, R.id.rv_scene_sel_dev_room, 0, R.id.ly_home_room_bg);
        tapDevice(mgr, R.id.rv_scene_sel_dev, "一路开关");
        Intent editor = nextStarted();
        // From this screen the one-gang switch starts its scene editor instead of its control
        // screen.
        assertEquals(SceneMultiSwitchOneActivity.class.getName(), editor.getComponent().getClassName());
        // Returning RESULT_OK from the editor finishes the manager.
        shadowOf(mgr).receiveResult(editor, Activity.RESULT_OK, null);
        assertTrue(mgr.isFinishing());
    }

    // ---- setup: the simulated devices paired as the app's pairing screens pair them ----

    private static IndexActivity startWithDevices(String account) throws Exception {
        IndexActivity index = startLoggedIn(account, "secret1");
        // One gateway, then four sub-devices on it, then three Wi-Fi devices.
        pairGateways(1);
        pairSubDevices("sim_gw_01", 4);
        pairWifiDevices(3);
        // as BindSuccessActivity tells the dashboard
        RxBus.getInstance().post(new DeviceMsgBean(1));
        // Lets the dashboard run its reload before the test reads the grid.
        idle();
        return index;
    }

    // ---- driving and reading ----

    private static List<Object> values(Map<String, Object> dps, String... ids) {
        List<Object> list = new ArrayList<>();
        // Values come back in the order of ids; an id with no data point gives a null entry.
        for (String id : ids) list.add(dps.get(id));
        return list;
    }

    private static boolean logged(String tag, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // A substring match on any log line of the tag is enough; with no lines it returns
            // false.
            if (item.msg.contains(part)) return true;
        }
        return false;
    }

    /** A tap where a finger would land: in the middle of the view, through the window's views. */
    private static void touch(Activity activity, int id) {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The tap lands in the view's centre in window coordinates: a view at (100, 200), 80 × 40
        // in size, is tapped at (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        // Events go to the decor view, so the framework's hit-testing decides which view gets
        // them.
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows 50 ms after the down event, well under the long-press timeout, so
        // it counts as a tap.
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @SuppressWarnings("unchecked")
    private static List<DeviceBean> devices(Activity activity, int rvId) {
        RecyclerView rv = activity.findViewById(rvId);
        // Reads the adapter's backing list, so positions match the rows drawn; the cast assumes a
        // BaseQuickAdapter of DeviceBean.
        return ((BaseQuickAdapter<DeviceBean, ?>) rv.getAdapter()).getData();
    }

    private static List<String> names(Activity activity, int rvId) {
        List<String> names = new ArrayList<>();
        for (DeviceBean bean : devices(activity, rvId)) names.add(bean.getName());
        return names;
    }

    /** The tile of the named device in a device grid. */
    private static View tile(Activity activity, int rvId, String name) {
        // indexOf gives the first row with that name when two devices share it.
        int position = names(activity, rvId).indexOf(name);
        // The failure message lists every name in the grid.
        assertTrue(name + " not in " + names(activity, rvId), position >= 0);
        return row(activity, rvId, position).findViewById(R.id.ly_item_home_device_list);
    }

    private static void tapDevice(Activity activity, int rvId, String name) {
        tile(activity, rvId, name).performClick();
        // idle lets the click's started activity be recorded before follow reads it.
        idle();
    }

    private static void tapDevice(IndexActivity index, String name) {
        tapDevice(index, R.id.rv_home_devices, name);
    }
}
