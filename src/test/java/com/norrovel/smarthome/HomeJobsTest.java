/*
 * Robolectric tests of the home features: the default home and its weather, the dashboard and room
 * filter, switching, creating, renaming and deleting homes, invitations, members and handing over
 * ownership, plus the refusal paths. Setup either goes through the app's screens (startLoggedIn)
 * or writes straight into StandInCloud (registerInCloud, createHome, furnish, createScene) before
 * logIn, so the dashboard loads homes that already exist. Location comes from Robolectric's
 * LocationManager shadow, and the PlaceGeocoder shadow names the city for any fix from its static
 * place field. Most tests assert a screen's texts and then the matching cloud record, such as
 * cloud.homeList() or cloud.memberList(homeId).
 */
package com.norrovel.smarthome;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norrovel.smarthome.activity.IndexActivity;
import com.norrovel.smarthome.activity.home.CreateHomeAvtivity;
import com.norrovel.smarthome.activity.home.HomeManagerActivity;
import com.norrovel.smarthome.activity.home.HomeSetActivity;
import com.norrovel.smarthome.activity.home.JoinHomeActivity;
import com.norrovel.smarthome.activity.home.member.InviteWaySelectActivity;
import com.norrovel.smarthome.activity.home.member.SubUserDetailActivity;
import com.norrovel.smarthome.activity.home.member.TransferHomOwnerActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.norrovel.smarthome.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Config registers PlaceGeocoder, so any Geocoder the app creates in these tests answers with
 * PlaceGeocoder's place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HomeJobsTest.PlaceGeocoder.class)
public class HomeJobsTest {

    /**
     * Both accounts share one password; MEMBER is the account that joins the owner's home.
     */
    private static final String OWNER = "13800138001", MEMBER = "13800138002", PW = "secret1";
    /**
     * The pair of location permissions the dashboard must ask for; it is used both to check the
     * request and to grant only these.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Both fields are set again in freshProcess before every test.
     */
    private Application app;
    private StandInCloud cloud;

    /**
     * Each test is a fresh start of the app, but Robolectric keeps the app's own singletons between
     * tests: the cache and the event bus (whose subscribers would be earlier tests' screens) start new.
     */
    @Before
    public void freshProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cloud = StandInCloud.get();
        AppDriver.freshProcess();
    }

    // ---- jobs ----

    /** First start: no home yet, so the default one; the city and weather of the fix; the tabs. */
    @Test
    public void newUserGetsDefaultHomeWithDateCityAndWeather() throws Exception {
        // Granting every permission first means the app does not have to ask before it can read
        // the last known location.
        grantAllPermissions();
        placeDeviceAt(30.2741, 120.1551, "杭州市");
        IndexActivity index = startLoggedIn(OWNER, PW);
        awaitText(index, R.id.tv_home_weather_city, "杭州市");

        // With no home in the cloud, the app shows a default home with three default rooms after
        // "全部设备".
        assertEquals("我的家庭", text(index, R.id.tv_index_home_manager));
        assertEquals(Arrays.asList("全部设备", "客厅", "厨房", "主卧"), rowTexts(index, R.id.rv_home_room, R.id.tv_item_room_name));
        assertEquals("24", text(index, R.id.tv_weather_temperture));
        assertEquals("小雨", text(index, R.id.tv_home_air_quality));
        // Only the date prefix is compared, so whatever follows it on the label is not checked.
        assertTrue(text(index, R.id.tv_home_date).startsWith(new SimpleDateFormat("yyyy年MM月dd日").format(new Date())));
        // Exactly one home was created in the cloud for the new user.
        assertEquals(1, cloud.homeList().size());
        Screen.show(index, "home-dashboard-new");

        click(index, R.id.ly_index_bottom_scene);
        assertTrue(index.findViewById(R.id.tv_home_scene).isSelected());
        // On the scene tab the device grid is no longer shown.
        assertFalse(index.findViewById(R.id.rv_home_devices).isShown());
        click(index, R.id.ly_index_bottom_mine);
        assertTrue(index.findViewById(R.id.tv_home_mine).isSelected());
        click(index, R.id.ly_index_bottom_index);
        assertTrue(index.findViewById(R.id.rv_home_devices).isShown());
    }

    /** The dashboard of a furnished home: its devices with their online state, only the pinned scenes. */
    @Test
    public void dashboardShowsDevicesWithOnlineStateAndPinnedScenes() throws Exception {
        IndexActivity index = logInWithFurnishedHome();

        assertEquals("海边小屋", text(index, R.id.tv_index_home_manager));
        assertEquals(Arrays.asList("全部设备", "客厅", "卧室"), rowTexts(index, R.id.rv_home_room, R.id.tv_item_room_name));
        // Devices keep the order furnish paired them: the curtain first, then the switch.
        assertEquals(Arrays.asList("窗帘", "一路开关"), rowTexts(index, R.id.rv_home_devices, R.id.tv_home_dev_name));
        // The online curtain shows only the placeholder; the switch, whose gateway furnish
        // removed, shows the offline label.
        assertTrue(row(index, R.id.rv_home_devices, 0).findViewById(R.id.tv_dev_online_status_placeholders).isShown());
        assertTrue(row(index, R.id.rv_home_devices, 1).findViewById(R.id.tv_dev_online_status).isShown());
        List<String> texts = Screen.texts(index);
        assertTrue(texts.contains("回家"));
        // "回家" was created pinned and "离家" unpinned, so only the first appears.
        assertFalse(texts.contains("离家"));
        Screen.show(index, "home-dashboard-furnished");
    }

    /** A room shows only its devices; "all devices" shows them all again. */
    @Test
    public void roomFilterShowsTheRoomsDevices() throws Exception {
        IndexActivity index = logInWithFurnishedHome();

        // Room row 0 is "全部设备", so row 2 is the second room, where furnish put the switch.
        clickRow(index, R.id.rv_home_room, 2, R.id.ly_home_room_bg);
        assertEquals(Collections.singletonList("一路开关"), rowTexts(index, R.id.rv_home_devices, R.id.tv_home_dev_name));
        clickRow(index, R.id.rv_home_room, 1, R.id.ly_home_room_bg);
        assertEquals(Collections.singletonList("窗帘"), rowTexts(index, R.id.rv_home_devices, R.id.tv_home_dev_name));
        clickRow(index, R.id.rv_home_room, 0, R.id.ly_home_room_bg);
        assertEquals(Arrays.asList("窗帘", "一路开关"), rowTexts(index, R.id.rv_home_devices, R.id.tv_home_dev_name));
    }

    /** The home-name menu lists the homes; picking one shows its name, rooms and devices. */
    @Test
    public void switchHomeFromTheHomeNameMenu() throws Exception {
        registerInCloud(OWNER);
        long first = furnish(cloud.createHome("海边小屋", 0, 0, "", Arrays.asList("客厅", "卧室")));
        cloud.createHome("山间别墅", 0, 0, "", Collections.singletonList("书房"));
        // Only the first and third homes get devices; the second stays empty.
        long third = furnish(cloud.createHome("湖畔小筑", 0, 0, "", Arrays.asList("茶室", "卧室")));
        String sofa = cloud.homeDetail(third).getDeviceList().get(0).getDevId();
        // Takes the first data point of the third home's first device, whatever it is, as the
        // scene task.
        java.util.Map.Entry<String, Object> dp = dps(sofa).entrySet().iterator().next();
        cloud.createScene(third, "观星", true, null, Collections.singletonList(task(sofa, dp.getKey(), dp.getValue())));
        // The account already exists in the cloud, so logIn goes straight to login.
        IndexActivity index = logIn(OWNER);
        assertEquals("海边小屋", text(index, R.id.tv_index_home_manager));

        View menu = openHomeMenu(index);
        assertEquals(Arrays.asList("海边小屋", "山间别墅", "湖畔小筑"),
                rowTexts(menu, R.id.lv_index_room_list, R.id.tv_dialog_index_room_name));
        // Row 1 in the menu is the second home, which has no devices.
        clickRow(menu, R.id.lv_index_room_list, 1, R.id.ly_item_index_room);

        assertEquals("山间别墅", text(index, R.id.tv_index_home_manager));
        assertEquals(Arrays.asList("全部设备", "书房"), rowTexts(index, R.id.rv_home_room, R.id.tv_item_room_name));
        // An empty home shows only the empty hint and the add button in the grid.
        assertEquals(Arrays.asList("还没有设备，快去添加吧", "添加设备"), Screen.texts(index.findViewById(R.id.rv_home_devices)));

        clickRow(openHomeMenu(index), R.id.lv_index_room_list, 0, R.id.ly_item_index_room);
        assertEquals("海边小屋", text(index, R.id.tv_index_home_manager));
        assertEquals(Arrays.asList("窗帘", "一路开关"), rowTexts(index, R.id.rv_home_devices, R.id.tv_home_dev_name));
        // Switching back also makes the first home the cached current home.
        assertEquals(first, CacherManager.getInstance().getCurHomeId());

        // A home whose rooms and devices its settings page cached is drawn whole too.
        ActivityController<HomeManagerActivity> manager = openHomeManagerController(index);
        // Opening the third home's settings and closing it again leaves its rooms and devices
        // cached.
        openHomeSet(manager.get(), 2).finish();
        manager.pause().stop().destroy();
        clickRow(openHomeMenu(index), R.id.lv_index_room_list, 2, R.id.ly_item_index_room);
        assertEquals("湖畔小筑", text(index, R.id.tv_index_home_manager));
        assertEquals(Arrays.asList("全部设备", "茶室", "卧室"), rowTexts(index, R.id.rv_home_room, R.id.tv_item_room_name));
        // The third home's pinned scene is drawn after the switch.
        assertTrue(Screen.texts(index).contains("观星"));
    }

    /** Create a home: name, a default room and a custom room; the new home is listed and can be switched to. */
    @Test
    public void createHomeWithDefaultAndCustomRooms() throws Exception {
        IndexActivity index = startLoggedIn(OWNER, PW);
        // The manager is opened once through the home menu and closed with its back button; the
        // controller then destroys it.
        ActivityController<HomeManagerActivity> first = openHomeManagerController(index);
        click(first.get(), R.id.ly_titlebar_back);
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();
        // The second visit uses the other route, through the mine tab.
        click(index, R.id.ly_index_bottom_mine);
        click(index, R.id.rl_family_manager);
        HomeManagerActivity manager = follow(HomeManagerActivity.class);
        click(manager, R.id.ly_bottom_button);
        CreateHomeAvtivity create = follow(CreateHomeAvtivity.class);
        // The create screen starts with the default room list, with "客厅" first.
        assertEquals("客厅", rowTexts(create, R.id.rv_def_home_rooms, R.id.tv_add_home_def_room_name).get(0));

        click(create, R.id.tv_add_home_name);
        input(create, "度假屋");
        clickRow(create, R.id.rv_def_home_rooms, 5, R.id.ly_def_room_sel_status);   // 书房
        // The bottom button adds a custom room, named by the input that follows.
        click(create, R.id.ly_bottom_button);
        input(create, "花房");
        // Row 10 is clicked after the custom room is added; the cloud rooms asserted below include
        // "花房".
        clickRow(create, R.id.rv_def_home_rooms, 10, R.id.ly_def_room_sel_status);
        Screen.show(create, "home-create");
        click(create, R.id.ly_title_bar_right_txt);
        assertEquals("操作成功", lastToast());
        // Saving shows a success toast and closes the create screen.
        assertTrue(create.isFinishing());

        assertEquals(Arrays.asList("我的家庭", "度假屋"), rowTexts(manager, R.id.rv_room_choose, R.id.tv_home_list_name));
        // The new home is the second one in the cloud, after the default home.
        HomeBean created = cloud.homeList().get(1);
        assertEquals(Arrays.asList("客厅", "书房", "花房"), names(cloud.homeDetail(created.getHomeId()).getRooms()));

        click(index, R.id.ly_index_bottom_index);
        // The menu now lists the new home at row 1.
        clickRow(openHomeMenu(index), R.id.lv_index_room_list, 1, R.id.ly_item_index_room);
        assertEquals("度假屋", text(index, R.id.tv_index_home_manager));
        assertEquals(Arrays.asList("全部设备", "客厅", "书房", "花房"), rowTexts(index, R.id.rv_home_room, R.id.tv_item_room_name));
    }

    /** The owner copies the invitation; a second account joins with its code; it is a member. */
    @Test
    public void invitedAccountJoinsWithTheCodeAndIsListedAsMember() throws Exception {
        // The member must exist in the cloud before switchUser can log it in.
        registerInCloud(MEMBER);
        IndexActivity index = startLoggedIn(OWNER, PW);
        HomeSetActivity homeSet = openHomeSet(openHomeManager(index), 0);
        click(homeSet, R.id.tv_button_hundred);
        InviteWaySelectActivity invite = follow(InviteWaySelectActivity.class);
        click(invite, R.id.ly_home_invite_copy);
        assertEquals("邀请信息已复制到剪贴板", lastToast());
        // Reads the invitation text the copy button put on the system clipboard.
        String invitation = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(invitation, invitation.contains("我的家庭"));
        // The code is everything after the last full-width colon '：'; a text ending in "：AB12CD"
        // gives "AB12CD".
        String code = invitation.substring(invitation.lastIndexOf('：') + 1);

        IndexActivity memberIndex = switchUser(index, MEMBER);
        HomeManagerActivity memberManager = openHomeManager(memberIndex);
        click(memberManager, R.id.tv_button_hundred_bg_border);
        JoinHomeActivity join = follow(JoinHomeActivity.class);
        // type puts the code straight into the field, without going through a dialog.
        type(join, R.id.et_join_home_code, code);
        click(join, R.id.tv_sumbit_join_home_code);
        assertEquals("已加入家庭", lastToast());
        assertTrue(join.isFinishing());
        Screen.show(memberManager, "home-manager-joined");
        // The member's list shows two homes with that name: the joined one and its own.
        assertEquals(Arrays.asList("我的家庭", "我的家庭"), rowTexts(memberManager, R.id.rv_room_choose, R.id.tv_home_list_name));

        HomeSetActivity ownerView = openHomeSet(openHomeManager(switchUser(memberIndex, OWNER)), 0);
        // Members are listed owner first, then the joined account.
        assertEquals(Arrays.asList(OWNER, MEMBER), rowTexts(ownerView, R.id.rv_homeset_sub_user, R.id.tv_sub_user_account));
        assertEquals(Arrays.asList("家庭所有者", "普通成员"), rowTexts(ownerView, R.id.rv_homeset_sub_user, R.id.tv_subuser_role_txt));
        Screen.show(ownerView, "home-set-members");
    }

    /** Rename the current home, then delete it; the home list and the home-name label follow. */
    @Test
    public void renameThenDeleteHome() throws Exception {
        registerInCloud(OWNER);
        cloud.createHome("海边小屋", 0, 0, "", Collections.singletonList("客厅"));
        cloud.createHome("山间别墅", 0, 0, "", Collections.singletonList("书房"));
        IndexActivity index = logIn(OWNER);
        HomeManagerActivity manager = openHomeManager(index);
        HomeSetActivity homeSet = openHomeSet(manager, 0);
        // One room shows as "1个".
        assertEquals("1个", text(homeSet, R.id.tv_home_set_room_count));

        click(homeSet, R.id.tv_home_set_name);
        input(homeSet, "湖畔小筑");
        assertEquals("修改成功", lastToast());
        assertEquals("湖畔小筑", text(homeSet, R.id.tv_home_set_name));
        assertEquals(Arrays.asList("湖畔小筑", "山间别墅"), rowTexts(manager, R.id.rv_room_choose, R.id.tv_home_list_name));
        // The rename also reaches the manager list and the dashboard's home label.
        assertEquals("湖畔小筑", text(index, R.id.tv_index_home_manager));

        click(homeSet, R.id.ly_title_bar_right_txt);
        click(homeSet, R.id.tv_confirm);
        assertEquals("删除成功", lastToast());
        // Deleting asks for confirmation, shows a toast and closes the settings screen.
        assertTrue(homeSet.isFinishing());
        assertEquals(Collections.singletonList("山间别墅"), rowTexts(manager, R.id.rv_room_choose, R.id.tv_home_list_name));
        assertEquals(Collections.singletonList("山间别墅"), names(cloud.homeList()));
        // With the current home deleted, the dashboard falls back to the remaining home and its
        // rooms.
        assertEquals("山间别墅", text(index, R.id.tv_index_home_manager));
        assertEquals(Arrays.asList("全部设备", "书房"), rowTexts(index, R.id.rv_home_room, R.id.tv_item_room_name));
    }

    /** Rename a member from its detail page, then remove it. */
    @Test
    public void renameThenRemoveMember() throws Exception {
        // Returns the id of the owner's home that MEMBER has joined.
        long homeId = homeWithMember();
        HomeSetActivity homeSet = openHomeSet(openHomeManager(logIn(OWNER)), 0);

        // Row 1 is the joined member, below the owner.
        SubUserDetailActivity detail = openMember(homeSet, 1);
        assertEquals(MEMBER, text(detail, R.id.tv_member_mobile));
        Screen.show(detail, "home-member-detail");
        click(detail, R.id.tv_member_name);
        // The result the detail screen would return is fed to homeSet by hand; RESULT_OK makes
        // homeSet show the name dialog.
        shadowOf(homeSet).receiveResult(new Intent(homeSet, SubUserDetailActivity.class), Activity.RESULT_OK, null);
        idle();
        input(homeSet, "小明");
        // After saving, homeSet opens the member's detail again.
        SubUserDetailActivity reopened = follow(SubUserDetailActivity.class);
        // Advances the looper one second before the toast is read.
        idleFor(1000);
        assertEquals("成功", lastToast());
        assertEquals("小明", text(reopened, R.id.tv_member_name));
        assertEquals("小明", rowTexts(homeSet, R.id.rv_homeset_sub_user, R.id.tv_sub_user_name).get(1));
        // The new nickname reaches the cloud's member record.
        assertEquals("小明", cloud.memberList(homeId).get(1).getNickName());

        click(reopened, R.id.tv_del_member);
        // Result code 1 makes homeSet ask to confirm the removal.
        shadowOf(homeSet).receiveResult(new Intent(homeSet, SubUserDetailActivity.class), 1, null);
        idle();
        click(homeSet, R.id.tv_confirm);
        assertEquals("成功", lastToast());
        assertEquals(Collections.singletonList(OWNER), rowTexts(homeSet, R.id.rv_homeset_sub_user, R.id.tv_sub_user_account));
        // Only the owner remains, in the cloud as well.
        assertEquals(1, cloud.memberList(homeId).size());
    }

    /** Hand the home over to a member; the owner becomes an admin. */
    @Test
    public void transferOwnershipToMember() throws Exception {
        long homeId = homeWithMember();
        HomeSetActivity homeSet = openHomeSet(openHomeManager(logIn(OWNER)), 0);
        click(homeSet, R.id.tv_button_hundred_bg_border);
        TransferHomOwnerActivity transfer = follow(TransferHomOwnerActivity.class);
        List<String> listed = rowTexts(transfer, R.id.rv_home_members, R.id.tv_home_list_name);
        // The row is found by the member's account text, not by a fixed position.
        int memberRow = listed.indexOf(MEMBER);
        Screen.show(transfer, "home-transfer");

        clickRow(transfer, R.id.rv_home_members, memberRow, R.id.ly_home_device_item);
        click(transfer, R.id.tv_confirm);
        assertEquals("成功", lastToast());
        assertTrue(transfer.isFinishing());
        List<MemberBean> members = cloud.memberList(homeId);
        assertEquals(1, members.get(0).getRole());
        // After the transfer the roles of list entries 0 and 1 are 1 and 2.
        assertEquals(2, members.get(1).getRole());
    }

    // ---- rules and error paths ----

    /** Without location permission the app asks for it; once it alone is granted, the fix brings city and weather. */
    @Test
    public void locationWaitsForPermissionThenFetchesWeather() throws Exception {
        // No permission is granted here, so the app has to ask before it reads the fix.
        placeDeviceAt(45.8038, 126.5350, "哈尔滨市");
        IndexActivity index = startLoggedIn(OWNER, PW);
        idle();
        // Until a fix is named, the city label keeps its placeholder text.
        assertEquals("定位中…", text(index, R.id.tv_home_weather_city));
        // The last permission request must include both location permissions, among any others.
        assertTrue(Arrays.asList(shadowOf(index).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(LOCATION)));

        shadowOf(app).grantPermissions(LOCATION);
        // The results match the permissions that were actually asked, in the same order.
        String[] asked = shadowOf(index).getLastRequestedPermission().requestedPermissions;
        int[] granted = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // For asked = [WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION] the results are [DENIED,
            // GRANTED].
            granted[i] = Arrays.asList(LOCATION).contains(asked[i]) ? PackageManager.PERMISSION_GRANTED
                    : PackageManager.PERMISSION_DENIED;  // storage and the rest denied
        }
        // The grant is handed to the activity's callback directly, as the system would after the
        // dialog.
        index.onRequestPermissionsResult(99, asked, granted);
        awaitText(index, R.id.tv_home_weather_city, "哈尔滨市");
        // The weather shown is the one for the Harbin fix, not the Hangzhou one from the first
        // test.
        assertEquals("-6", text(index, R.id.tv_weather_temperture));
        assertEquals("小雪", text(index, R.id.tv_home_air_quality));
    }

    /** A fix that comes after the home is loaded keeps its weather when the dashboard reloads (switching homes). */
    @Test
    public void weatherFollowsTheFixAcrossHomeReloads() throws Exception {
        grantAllPermissions();
        // Only the geocoder's place is set; there is no last known location, so the city comes
        // from the live fix below.
        PlaceGeocoder.place = "哈尔滨市";
        registerInCloud(OWNER);
        cloud.createHome("海边小屋", 0, 0, "", Collections.singletonList("客厅"));
        cloud.createHome("山间别墅", 0, 0, "", Collections.singletonList("书房"));
        IndexActivity index = logIn(OWNER);
        assertEquals("海边小屋", text(index, R.id.tv_index_home_manager));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.8038);
        fix.setLongitude(126.5350);
        // The fix arrives through the location listeners after the home has loaded.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        awaitText(index, R.id.tv_home_weather_city, "哈尔滨市");
        assertEquals("-6", text(index, R.id.tv_weather_temperture));

        clickRow(openHomeMenu(index), R.id.lv_index_room_list, 1, R.id.ly_item_index_room);
        assertEquals("山间别墅", text(index, R.id.tv_index_home_manager));
        // After the home switch the dashboard still shows the earlier fix's weather.
        assertEquals("-6", text(index, R.id.tv_weather_temperture));
        assertEquals("小雪", text(index, R.id.tv_home_air_quality));
    }

    /** Recreated (as after a rotation), the main screen takes back its three tabs and shows only the dashboard. */
    @Test
    public void theMainScreenKeepsOneSetOfTabsWhenRecreated() throws Exception {
        // The account is registered and logged in through the screens; followKept keeps the
        // controller so the activity can be recreated.
        AppDriver.logIn(register(startToLogin(), OWNER, PW), OWNER, PW);
        ActivityController<IndexActivity> controller = followKept(IndexActivity.class);
        controller.recreate();
        idle();
        List<String> tabs = new ArrayList<>(), shown = new ArrayList<>();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // Only fragments in the main content container count as tabs.
            if (f.getId() != R.id.ly_home_content) continue;
            tabs.add(f.getClass().getSimpleName());
            if (!f.isHidden()) shown.add(f.getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("IndexFragment", "SceneFragment", "MineFragment"), tabs);
        // Exactly three tabs after recreation, with only the dashboard visible; a duplicate tab
        // would add an entry to either list.
        assertEquals(Arrays.asList("IndexFragment"), shown);
    }

    /** An empty name is refused twice: by the name dialog's check and by save; no home is made. */
    @Test
    public void createHomeRefusesAnEmptyName() throws Exception {
        HomeManagerActivity manager = openHomeManager(startLoggedIn(OWNER, PW));
        click(manager, R.id.ly_bottom_button);
        CreateHomeAvtivity create = follow(CreateHomeAvtivity.class);

        click(create, R.id.tv_add_home_name);
        input(create, "");
        // The name dialog refuses the empty text with its own toast.
        assertEquals("输入不能为空", lastToast());
        click(create, R.id.ly_title_bar_right_txt);
        // Saving checks the name again and refuses it, so the screen stays open.
        assertEquals("请输入名称", lastToast());
        assertFalse(create.isFinishing());
        // Only the default home exists in the cloud.
        assertEquals(1, cloud.homeList().size());
    }

    /** An empty code is not sent; a code that matches no home fails and the screen stays. */
    @Test
    public void joinRefusesEmptyAndUnknownCodes() throws Exception {
        HomeManagerActivity manager = openHomeManager(startLoggedIn(OWNER, PW));
        click(manager, R.id.tv_button_hundred_bg_border);
        JoinHomeActivity join = follow(JoinHomeActivity.class);

        click(join, R.id.tv_sumbit_join_home_code);
        // Submitting an empty field shows a prompt instead of sending.
        assertEquals("请输入邀请码", lastToast());
        type(join, R.id.et_join_home_code, "ZZZZZZ");
        click(join, R.id.tv_sumbit_join_home_code);
        // An unknown code shows the failure toast and leaves the screen open.
        assertEquals("失败", lastToast());
        assertFalse(join.isFinishing());
        Screen.show(join, "home-join");
        // No home was joined.
        assertEquals(1, cloud.homeList().size());
    }

    // ---- helpers ----

    private void grantAllPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.CHANGE_WIFI_MULTICAST_STATE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** The phone's last GPS fix, and the place the geocoder names for it. */
    private void placeDeviceAt(double lat, double lon, String city) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // The fix is time-stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // place is static, so it stays set for later tests until a test changes it.
        PlaceGeocoder.place = city;
    }

    /** The location stand-in looks the city up on its own thread: wait for its answer. */
    private static void awaitText(Activity activity, int id, String expected) throws InterruptedException {
        // Tries up to 200 × 10 ms = 2 s, running the main looper after each sleep.
        for (int i = 0; i < 200 && !expected.equals(text(activity, id)); i++) {
            Thread.sleep(10);
            idle();
        }
        // Fails with the last text seen if it never matched.
        assertEquals(expected, text(activity, id));
    }

    private void registerInCloud(String account) {
        // Requests a code, then registers with the code smsCode returns for the account.
        cloud.sendVerifyCode(account, 0);
        cloud.register(account, PW, smsCode(account));
    }

    /** From the app's first start: log in; the main screen is open. */
    private static IndexActivity logIn(String account) throws Exception {
        AppDriver.logIn(startToLogin(), account, PW);
        return follow(IndexActivity.class);
    }

    /** Log out (mine tab -> account -> log out) and log in as another account. */
    private static IndexActivity switchUser(IndexActivity index, String account) {
        Activity security = openAccount(index);
        click(security, R.id.tv_login_out);
        click(security, R.id.tv_confirm);
        // After logging out, the app is on the login screen, where the other account logs in.
        AppDriver.logIn(follow(com.norrovel.smarthome.activity.ALoginActivity.class), account, PW);
        return follow(IndexActivity.class);
    }

    /** Pairs a curtain into the first room and a switch into the second, whose gateway is then removed. */
    private long furnish(HomeBean home) {
        long homeId = home.getHomeId();
        // Wi-Fi and gateway devices get an activator token from the cloud; a Zigbee device pairs
        // through its gateway's id.
        DeviceBean curtain = pair(StandInCloud.WIFI, homeId, null);
        DeviceBean gateway = pair(StandInCloud.GATEWAY, homeId, null);
        DeviceBean lamp = pair(StandInCloud.ZIGBEE, homeId, gateway.getDevId());
        cloud.roomAddDevice(home.getRooms().get(0).getRoomId(), curtain.getDevId());
        cloud.roomAddDevice(home.getRooms().get(1).getRoomId(), lamp.getDevId());
        // Removing the gateway is what leaves the switch offline on the dashboard.
        cloud.removeDevice(gateway.getDevId());
        return homeId;
    }

    private DeviceBean pair(String kind, long homeId, String gateway) {
        // A one-element array holds the paired device, because the anonymous listener can only
        // capture effectively final locals.
        final DeviceBean[] paired = new DeviceBean[1];
        String token = kind.equals(StandInCloud.ZIGBEE) ? null : cloud.activatorToken(homeId);
        cloud.activator(kind, token, gateway, "home-wifi", 10, new ITuyaSmartActivatorListener() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                // Any pairing error fails the test at once with the cloud's message.
                fail(errorMsg);
            }

            @Override
            public void onActiveSuccess(DeviceBean devResp) {
                paired[0] = devResp;
            }

            @Override
            public void onStep(String step, Object data) {
            }
        }).start();
        idle();
        // Pairing must have reported success by the time idle returns.
        assertNotNull(paired[0]);
        return paired[0];
    }

    /** An owner whose home has a curtain, an offline switch, a pinned and an unpinned scene. */
    private IndexActivity logInWithFurnishedHome() throws Exception {
        registerInCloud(OWNER);
        HomeBean home = cloud.createHome("海边小屋", 0, 0, "", Arrays.asList("客厅", "卧室"));
        furnish(home);
        // The first device in the home's list is the curtain furnish paired first.
        String curtain = cloud.homeDetail(home.getHomeId()).getDeviceList().get(0).getDevId();
        // Scene "回家" is pinned (true) and "离家" is not (false); both act on data point "1" of the
        // curtain.
        cloud.createScene(home.getHomeId(), "回家", true, null, Collections.singletonList(task(curtain, "1", "open")));
        cloud.createScene(home.getHomeId(), "离家", false, null, Collections.singletonList(task(curtain, "1", "close")));
        return logIn(OWNER);
    }

    /** The owner's home "我的家庭" with a second account joined through an invitation code. */
    private long homeWithMember() {
        registerInCloud(OWNER);
        long homeId = cloud.createHome("我的家庭", 0, 0, "", Collections.singletonList("客厅")).getHomeId();
        String invitation = cloud.invitation(homeId);
        registerInCloud(MEMBER);
        // Joins with the text after the last full-width colon, parsed as in the invitation test.
        cloud.joinHome(invitation.substring(invitation.lastIndexOf('：') + 1));
        return homeId;
    }

    private static View openHomeMenu(IndexActivity index) {
        return menu(index, R.id.ly_index_home_manager);
    }

    /** Home-name menu -> "home management". */
    private static HomeManagerActivity openHomeManager(IndexActivity index) {
        return openHomeManagerController(index).get();
    }

    private static ActivityController<HomeManagerActivity> openHomeManagerController(IndexActivity index) {
        // The menu view has an item with the same id as the home-name label; clicking it opens
        // home management.
        click(openHomeMenu(index), R.id.ly_index_home_manager);
        return followKept(HomeManagerActivity.class);
    }

    private static HomeSetActivity openHomeSet(HomeManagerActivity manager, int row) {
        // Opens the settings of the home at that row of the home list.
        clickRow(manager, R.id.rv_room_choose, row, R.id.ly_home_device_item);
        return follow(HomeSetActivity.class);
    }

    private static SubUserDetailActivity openMember(HomeSetActivity homeSet, int row) {
        // Opens the detail of the member at that row of the member list.
        clickRow(homeSet, R.id.rv_homeset_sub_user, row, R.id.rl_item_sub_user);
        return follow(SubUserDetailActivity.class);
    }

    /** The phone's geocoder service, which names the place of any fix (Robolectric keeps addresses per Geocoder). */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Read on each lookup, so a test sets it before the app asks for the city.
         */
        static String place;

        @Implementation
        protected static boolean isPresent() {
            // Reporting the service as present means the app goes on to call getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored; every lookup gives one address whose
            // locality is place.
            Address address = new Address(Locale.CHINA);
            address.setLocality(place);
            return Collections.singletonList(address);
        }
    }

    private static List<String> names(List<?> beans) {
        List<String> names = new ArrayList<>();
        for (Object b : beans) {
            // Anything that is not a RoomBean is cast to HomeBean, so other bean types throw
            // ClassCastException.
            names.add(b instanceof RoomBean ? ((RoomBean) b).getName() : ((HomeBean) b).getName());
        }
        return names;
    }
}
