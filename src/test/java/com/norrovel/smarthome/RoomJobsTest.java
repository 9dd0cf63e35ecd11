/*
 * Drives the app's room screens end to end under Robolectric and checks them against the data the
 * Tuya SDK holds. Each test logs in through AppDriver and pairs devices where it needs them. It
 * then clicks through the dashboard, room manager, room settings, device settings and
 * pairing-success screens. After each step it compares what the lists show with the room data the
 * SDK returns. The helpers at the bottom read a list by walking its adapter's positions, and turn
 * a room name into its position in the dashboard filter. Because static state survives between
 * tests in one Robolectric JVM, the @Before reset must run first.
 */
package com.norrovel.smarthome;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrovel.smarthome.activity.IndexActivity;
import com.norrovel.smarthome.activity.add.dev.BindSuccessActivity;
import com.norrovel.smarthome.activity.device.ctrl.CurtainActivity;
import com.norrovel.smarthome.activity.device.set.DeviceSettingActivity;
import com.norrovel.smarthome.activity.home.HomeManagerActivity;
import com.norrovel.smarthome.activity.home.HomeSetActivity;
import com.norrovel.smarthome.activity.room.ChangeRoomActivity;
import com.norrovel.smarthome.activity.room.RoomManagerActivity;
import com.norrovel.smarthome.activity.room.RoomSetActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.rx.msg.bean.DeviceMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


import static com.norrovel.smarthome.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Robolectric lay out and draw views with real graphics instead of its
 * legacy no-op canvas; Screen.show is called on these screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomJobsTest {

    /** A fresh app process: Robolectric keeps static fields between tests, so the app's cache and bus start empty. */
    @Before
    public void freshProcess() throws Exception {
        // The whole reset lives in AppDriver, so this class and SceneJobsTest begin from the same
        // process state.
        AppDriver.freshProcess();
    }

    // Add and delete rooms from the dashboard's room menu (opt 1).
    @Test
    public void addAndDeleteRoomsFromTheDashboardMenu() throws Exception {
        // Each test in this class logs in with a different phone number, and each fresh home
        // starts with the three rooms asserted in the first test.
        IndexActivity index = startLoggedIn("13800138001", "secret1");
        // Only the activity is needed here; the controller is dropped because this test never
        // drives the room manager's lifecycle.
        RoomManagerActivity rooms = openRoomManager(index).get();
        assertEquals(Arrays.asList("客厅", "厨房", "主卧"), listed(rooms));

        // addRoom taps the add button and then types the name into the input dialog, so one call
        // covers the whole add flow.
        addRoom(rooms, "书房");
        assertEquals("房间添加成功", lastToast());
        assertEquals(Arrays.asList("客厅", "厨房", "主卧", "书房"), listed(rooms));
        // The dashboard filter puts "全部设备" before the room names, and the new room appears there
        // while the room manager is still in front.
        assertEquals(Arrays.asList("全部设备", "客厅", "厨房", "主卧", "书房"), filterRooms(index));

        // The title bar's right button switches the list into edit mode, and the row delete tap
        // below is made in that mode.
        click(rooms, R.id.ly_title_bar_right_txt);
        assertEquals("完成", text(rooms, R.id.tv_title_right));
        // Position 1 is "厨房" in the list just asserted, which is why the confirmation dialog names
        // that room.
        clickRow(rooms, R.id.rv_room_manager, 1, R.id.ly_room_manager_del);
        assertTrue(Screen.texts(rooms).contains("确定要删除房间“厨房”吗？"));
        click(rooms, R.id.tv_dialog_del);
        assertEquals("删除成功", lastToast());
        Screen.show(rooms, "rooms-deleted");
        assertEquals(Arrays.asList("客厅", "主卧", "书房"), listed(rooms));
        // cloudRooms reads the SDK's home bean, so this checks that the delete reached the data
        // and did not only change the adapter.
        assertEquals(Arrays.asList("客厅", "主卧", "书房"), cloudRooms());
        assertEquals(Arrays.asList("全部设备", "客厅", "主卧", "书房"), filterRooms(index));

        // Finishing the screen and opening a new room manager rebuilds the list from stored data,
        // which proves the delete and the order persisted.
        rooms.finish();
        assertEquals(Arrays.asList("客厅", "主卧", "书房"), listed(openRoomManager(index).get()));
    }

    // Add and delete rooms from the settings of a home that is not the current one (no opt): the
    // room count there follows, the current home keeps its rooms and the dashboard keeps showing
    // them.
    @Test
    public void addAndDeleteRoomsFromHomeSettings() throws Exception {
        IndexActivity index = startLoggedIn("13800138002", "secret1");
        // A second home with the same three rooms is created directly in the cloud, and its id is
        // kept so its rooms can be read later; the current home stays as it was.
        long other = StandInCloud.get().createHome("湖边小屋", 0, 0, "", Arrays.asList("客厅", "厨房", "主卧")).getHomeId();
        // Restarting from the launcher makes the app load the new home list; follow then picks up
        // the dashboard that the restart opened.
        startToLogin();
        index = follow(IndexActivity.class);
        click(index, R.id.ly_index_bottom_mine);
        click(index, R.id.rl_family_manager);
        HomeManagerActivity homes = follow(HomeManagerActivity.class);
        // Row 0 is the current home, so row 1 opens the settings of the home created above; the
        // counts and cloudRooms(other) below confirm this.
        clickRow(homes, R.id.rv_room_choose, 1, R.id.ly_home_device_item);
        HomeSetActivity home = follow(HomeSetActivity.class);
        assertEquals("3个", text(home, R.id.tv_home_set_room_count));
        click(home, R.id.rl_roomset_in_home);
        // followKept keeps the controller so the test can later pause and resume this room
        // manager.
        ActivityController<RoomManagerActivity> rooms = followKept(RoomManagerActivity.class);

        addRoom(rooms.get(), "船屋");
        // The home settings screen behind the room manager updates its count from 3 to 4 without
        // being reopened.
        assertEquals("4个", text(home, R.id.tv_home_set_room_count));
        assertEquals(Arrays.asList("客厅", "厨房", "主卧", "船屋"), cloudRooms(other));
        // The dashboard still shows the current home's rooms, because the room was added only to
        // the other home.
        assertEquals(Arrays.asList("全部设备", "客厅", "厨房", "主卧"), filterRooms(index));
        // A pause-resume cycle runs the room manager's resume path before its list is read back.
        rooms.pause().resume();
        assertEquals(Arrays.asList("客厅", "厨房", "主卧", "船屋"), listed(rooms.get()));

        click(rooms.get(), R.id.ly_title_bar_right_txt);
        // Row 0 here is the other home's "客厅"; deleting it leaves the current home's room of the
        // same name untouched, as the next lines check.
        clickRow(rooms.get(), R.id.rv_room_manager, 0, R.id.ly_room_manager_del);
        click(rooms.get(), R.id.tv_dialog_del);
        assertEquals("3个", text(home, R.id.tv_home_set_room_count));
        assertEquals(Arrays.asList("厨房", "主卧", "船屋"), listed(rooms.get()));
        assertEquals(Arrays.asList("厨房", "主卧", "船屋"), cloudRooms(other));
        assertEquals(Arrays.asList("客厅", "厨房", "主卧"), cloudRooms());
        assertEquals(Arrays.asList("全部设备", "客厅", "厨房", "主卧"), filterRooms(index));
    }

    // Rename a room, move a device in and out; the dashboard's filter and the room list follow.
    @Test
    public void renameRoomAndMoveDevicesInAndOut() throws Exception {
        IndexActivity index = startLoggedIn("13800138003", "secret1");
        // This pairs the curtain, the gateway and one switch; none of them is in a room yet.
        pairDevices();
        ActivityController<RoomManagerActivity> rooms = openRoomManager(index);
        // Position 0 is "客厅"; its settings row opens RoomSetActivity.
        clickRow(rooms.get(), R.id.rv_room_manager, 0, R.id.rl_item_room_set);
        // The room manager is paused and stopped to match what Android does when another screen
        // covers it, so the restart further down takes the real return path.
        rooms.pause().stop();
        RoomSetActivity room = follow(RoomSetActivity.class);
        assertEquals("客厅", text(room, R.id.tv_room_set_name_value));
        // All three devices are listed as outside this room, because pairing put none of them into
        // a room.
        assertEquals(Arrays.asList("窗帘", "Zigbee网关", "一路开关"), shown(room, R.id.rv_other_room_dev_list, R.id.tv_room_set_dev_name));

        click(room, R.id.tv_room_set_name_value);
        // input types the new name into the rename dialog and confirms it; the success toast and
        // the dashboard filter both reflect it.
        input(room, "大客厅");
        assertEquals("修改成功", lastToast());
        assertEquals("大客厅", text(room, R.id.tv_room_set_name_value));
        assertEquals(Arrays.asList("全部设备", "大客厅", "厨房", "主卧"), filterRooms(index));

        // Tapping the option on row 0 of the other-devices list moves the curtain into this room.
        clickRow(room, R.id.rv_other_room_dev_list, 0, R.id.ly_dev_set_opt);
        assertEquals(Collections.singletonList("窗帘"), shown(room, R.id.rv_room_dev_list, R.id.tv_room_set_dev_name));
        Screen.show(room, "room-set");
        // filter looks up the room's position in the filter list by name, so it must be given the
        // new name.
        filter(index, "大客厅");
        assertEquals(Collections.singletonList("窗帘"), shownDevices(index));

        room.finish();
        // Restart, start and resume bring the covered room manager back; idle lets posted work
        // finish so the list and the device count "1个设备" are current.
        rooms.restart().start().resume();
        idle();
        assertEquals(Arrays.asList("大客厅", "厨房", "主卧"), listed(rooms.get()));
        assertTrue(Screen.texts(rooms.get()).contains("1个设备"));

        clickRow(rooms.get(), R.id.rv_room_manager, 0, R.id.rl_item_room_set);
        room = follow(RoomSetActivity.class);
        // The option on row 0 of this room's own list moves the curtain back out, which leaves the
        // room empty.
        clickRow(room, R.id.rv_room_dev_list, 0, R.id.ly_dev_set_opt);
        assertEquals(Collections.emptyList(), shown(room, R.id.rv_room_dev_list, R.id.tv_room_set_dev_name));
        filter(index, "大客厅");
        assertEquals(Collections.emptyList(), shownDevices(index));
        // "全部设备" shows every device whatever its room, so all three are back in pairing order.
        filter(index, "全部设备");
        assertEquals(Arrays.asList("窗帘", "Zigbee网关", "一路开关"), shownDevices(index));
    }

    // Change a device's room: its page -> settings -> change room.
    @Test
    public void moveDeviceToAnotherRoomFromItsSettings() throws Exception {
        IndexActivity index = startLoggedIn("13800138004", "secret1");
        pairDevices();
        // Row 0 of the dashboard grid is the curtain, the first device paired, which is why
        // CurtainActivity opens.
        clickRow(index, R.id.rv_home_devices, 0, R.id.ly_item_home_device_list);
        CurtainActivity curtain = follow(CurtainActivity.class);
        click(curtain, R.id.rl_titlebar_right);
        DeviceSettingActivity settings = follow(DeviceSettingActivity.class);
        // A device that is in no room shows "全部房间" as its room.
        assertEquals("全部房间", text(settings, R.id.tv_dev_set_room_name));

        click(settings, R.id.rl_dev_room_in_setting);
        ChangeRoomActivity change = follow(ChangeRoomActivity.class);
        // In this chooser, position 2 is "厨房" and position 1 is "客厅", as the assertions here and
        // in the later test show.
        clickRow(change, R.id.rv_room_choose, 2, R.id.rl_change_room_set);
        Screen.show(change, "change-room");
        // The bottom button confirms the choice and closes the chooser; the settings screen shows
        // the new room without being reopened.
        click(change, R.id.tv_button_hundred);
        assertTrue(change.isFinishing());
        assertEquals("厨房", text(settings, R.id.tv_dev_set_room_name));
        filter(index, "厨房");
        assertEquals(Collections.singletonList("窗帘"), shownDevices(index));
    }

    // Place a device in a room right after pairing, as SearchingDeviceActivity opens the success screen.
    @Test
    public void placeDeviceInRoomRightAfterPairing() throws Exception {
        IndexActivity index = startLoggedIn("13800138005", "secret1");
        // pairDevices returns the curtain first.
        DeviceBean curtain = pairDevices().get(0);
        // This opens the success screen with the device id extra, the way the pairing flow does.
        BindSuccessActivity bound = openBindSuccess(index, curtain);
        // The success screen lists "全部设备" followed by the three rooms, so position 3 is "主卧".
        assertEquals(Arrays.asList("全部设备", "客厅", "厨房", "主卧"), shown(bound, R.id.rv_all_rooms, R.id.tv_bind_success_room_name));

        clickRow(bound, R.id.rv_all_rooms, 3, R.id.ly_bind_succ_bg);
        Screen.show(bound, "bind-success");
        click(bound, R.id.tv_view_device);
        // "View device" finishes the screen with RESULT_OK, which is the result the pairing flow
        // receives.
        assertEquals(Activity.RESULT_OK, shadowOf(bound).getResultCode());
        assertTrue(bound.isFinishing());
        filter(index, "主卧");
        assertEquals(Collections.singletonList("窗帘"), shownDevices(index));
        // The room is read from the SDK's data instance, confirming the choice was stored and not
        // only displayed.
        assertEquals("主卧", TuyaHomeSdk.getDataInstance().getDeviceRoomBean(curtain.getDevId()).getName());
    }

    // The input checks: an empty name adds no room and renames none.
    @Test
    public void emptyRoomNamesAreRefused() throws Exception {
        IndexActivity index = startLoggedIn("13800138006", "secret1");
        RoomManagerActivity rooms = openRoomManager(index).get();
        // Submitting an empty name leaves no input field in the activity, and neither the list nor
        // the cloud gains a room.
        addRoom(rooms, "");
        assertNull(rooms.findViewById(R.id.et_dialog_input_content));
        assertEquals(Arrays.asList("客厅", "厨房", "主卧"), listed(rooms));
        assertEquals(Arrays.asList("客厅", "厨房", "主卧"), cloudRooms());

        clickRow(rooms, R.id.rv_room_manager, 1, R.id.rl_item_room_set);
        RoomSetActivity room = follow(RoomSetActivity.class);
        click(room, R.id.tv_room_set_name_value);
        // Confirming the rename dialog without typing anything submits an empty name.
        click(room, R.id.tv_dialog_confirm);
        assertEquals("输入不能为空", lastToast());
        assertEquals("厨房", text(room, R.id.tv_room_set_name_value));
        assertEquals(Arrays.asList("客厅", "厨房", "主卧"), cloudRooms());
    }

    // Choosing the room the device is already in closes the chooser and moves nothing; each other choice
    // from the same settings screen moves it.
    @Test
    public void choosingTheSameRoomAgainMovesNothingAndEachOtherRoomMovesIt() throws Exception {
        IndexActivity index = startLoggedIn("13800138007", "secret1");
        DeviceBean curtain = pairDevices().get(0);
        // Placing the curtain into position 1, "客厅", from the success screen; the toast it leaves
        // is kept so the next steps can prove no new toast appears.
        clickRow(openBindSuccess(index, curtain), R.id.rv_all_rooms, 1, R.id.ly_bind_succ_bg);
        String before = lastToast();
        clickRow(index, R.id.rv_home_devices, 0, R.id.ly_item_home_device_list);
        click(follow(CurtainActivity.class), R.id.rl_titlebar_right);
        DeviceSettingActivity settings = follow(DeviceSettingActivity.class);
        assertEquals("客厅", text(settings, R.id.tv_dev_set_room_name));
        click(settings, R.id.rl_dev_room_in_setting);
        ChangeRoomActivity change = follow(ChangeRoomActivity.class);
        // Confirming without picking another row keeps the current room; the chooser closes with
        // no toast and no move.
        click(change, R.id.tv_button_hundred);
        assertTrue(change.isFinishing());
        assertEquals(before, lastToast());
        assertEquals("客厅", TuyaHomeSdk.getDataInstance().getDeviceRoomBean(curtain.getDevId()).getName());

        // Moving the device to "厨房" and then back to "客厅" from the same settings screen shows that
        // each later change applies too, not only the first.
        for (String room : new String[]{"厨房", "客厅"}) {
            click(settings, R.id.rl_dev_room_in_setting);
            change = follow(ChangeRoomActivity.class);
            clickRow(change, R.id.rv_room_choose, room.equals("厨房") ? 2 : 1, R.id.rl_change_room_set);
            click(change, R.id.tv_button_hundred);
            assertEquals(room, text(settings, R.id.tv_dev_set_room_name));
            assertEquals(room, TuyaHomeSdk.getDataInstance().getDeviceRoomBean(curtain.getDevId()).getName());
        }
    }

    /** Setup: pairs the curtain (EZ), the gateway and a switch under it as the pairing screens do. */
    private static List<DeviceBean> pairDevices() {
        // The Wi-Fi device is paired first, so index 0 is the curtain and index 1 is the gateway
        // that the sub-device is paired under.
        List<DeviceBean> paired = new ArrayList<>(pairWifiDevices(1));
        paired.addAll(pairGateways(1));
        paired.addAll(pairSubDevices(paired.get(1).getDevId(), 1));
        for (DeviceBean device : paired) {
            // Each device is cached the way the pairing screens cache it, so app code that looks
            // devices up through CacherManager finds them.
            CacherManager.getInstance().setDeviceBean(device);
        }
        // What the success screen posts after a pairing: the dashboard reloads.
        RxBus.getInstance().post(new DeviceMsgBean(1));
        // idle lets the dashboard reload triggered by the bus message finish before the caller
        // reads it.
        idle();
        return paired;
    }

    /** The success screen as SearchingDeviceActivity opens it for the device just paired. */
    private static BindSuccessActivity openBindSuccess(Activity from, DeviceBean device) {
        // The device is cached before the screen starts, because the screen receives only its
        // device id in the extra.
        CacherManager.getInstance().setDeviceBean(device);
        Intent intent = new Intent(from, BindSuccessActivity.class).putExtra("intent_devId", device.getDevId());
        // setup runs create, start and resume, so the room list is already bound when this
        // returns.
        BindSuccessActivity activity = Robolectric.buildActivity(BindSuccessActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Dashboard: room "more" menu -> room manager. */
    private static ActivityController<RoomManagerActivity> openRoomManager(IndexActivity index) {
        // menu opens the popup from the room "more" button, and the room-manager entry is clicked
        // inside that popup.
        click(menu(index, R.id.tv_home_room_more), R.id.ly_index_room_manager);
        // The controller is returned so that callers which need to drive the room manager's
        // lifecycle can do so.
        return followKept(RoomManagerActivity.class);
    }

    /**
     * An empty name is passed through unchanged, which the empty-name test relies on to reach the
     * input check.
     */
    private static void addRoom(RoomManagerActivity rooms, String name) {
        click(rooms, R.id.tv_button_hundred);
        input(rooms, name);
    }

    /** The texts a list shows in its rows, all of them (the view with the given id of each row). */
    private static List<String> shown(Activity activity, int listId, int textId) {
        List<String> texts = new ArrayList<>();
        // The count comes from the adapter, so every item is covered and not only the rows
        // currently laid out; row supplies the view for each position.
        for (int i = 0; i < ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(activity, listId, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Taps a room of the dashboard's room filter. */
    private static void filter(IndexActivity index, String room) {
        // A name that is not in the filter gives position -1 to clickRow.
        clickRow(index, R.id.rv_home_room, filterRooms(index).indexOf(room), R.id.ly_home_room_bg);
    }

    /** The rooms of the dashboard's room filter. */
    private static List<String> filterRooms(IndexActivity index) {
        // tv_item_room_name holds the room name in each filter row.
        return shown(index, R.id.rv_home_room, R.id.tv_item_room_name);
    }

    private static List<String> listed(RoomManagerActivity rooms) {
        // Room names as the room manager lists them, in order.
        return shown(rooms, R.id.rv_room_manager, R.id.tv_room_manager_name);
    }

    /** The device names the dashboard's grid shows. */
    private static List<String> shownDevices(IndexActivity index) {
        // This uses AppDriver's rowTexts instead of shown.
        return rowTexts(index, R.id.rv_home_devices, R.id.tv_home_dev_name);
    }

    /** The current home's rooms as the cloud keeps them. */
    private static List<String> cloudRooms() {
        // The current home is the one CacherManager holds.
        return cloudRooms(CacherManager.getInstance().getCurHomeId());
    }

    private static List<String> cloudRooms(long homeId) {
        List<String> names = new ArrayList<>();
        // Names keep the order of the SDK's room list, and the assertions compare them position by
        // position.
        for (RoomBean room : TuyaHomeSdk.getDataInstance().getHomeBean(homeId).getRooms()) {
            names.add(room.getName());
        }
        return names;
    }
}
