/*
 * Tests the scene features end to end under Robolectric. They cover running scenes from the scene
 * tab and from pinned dashboard cards, creating one-tap scenes, each device's scene editor,
 * editing and deleting scenes, and the input checks. Tests seed scenes directly through the SDK
 * scene manager, then restart the app so the dashboard loads them. After driving the screens, they
 * read state back through scenes(), actions() and dps(). Adding an action goes from the scene
 * screen to SceneDevSelectActivity and then to a device editor, and results travel back in reverse
 * through returnTo. The shared lastDevSelect field links the two helpers, so each saveAction must
 * follow its own addAction.
 */
package com.norrovel.smarthome;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrovel.smarthome.activity.IndexActivity;
import com.norrovel.smarthome.activity.device.ctrl.CurtainActivity;
import com.norrovel.smarthome.activity.device.ctrl.MultiSwitchOneActivity;
import com.norrovel.smarthome.activity.scene.AddKeySceneActivity;
import com.norrovel.smarthome.activity.scene.EditSceneActivity;
import com.norrovel.smarthome.activity.scene.SceneBgStyleActivity;
import com.norrovel.smarthome.activity.scene.SceneDevSelectActivity;
import com.norrovel.smarthome.activity.scene.device.SceneCurtainActivity;
import com.norrovel.smarthome.activity.scene.device.SceneMultiSwitchOneActivity;
import com.norrovel.smarthome.activity.scene.device.SceneMultiSwitchThreeActivity;
import com.norrovel.smarthome.activity.scene.device.SceneMultiSwitchTwoActivity;
import com.norrovel.smarthome.activity.scene.device.SceneSofaActivity;
import com.norrovel.smarthome.android.demo.family.FamilyManager;
import com.norrovel.smarthome.rx.msg.bean.DeviceMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.norrovel.smarthome.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SceneJobsTest {

    /**
     * Every test uses the same account; freshProcess resets the static state between tests.
     */
    private static final String PHONE = "13800138000";
    /**
     * These are the ids of the paired devices, used as keys into dps and into the actions map; the
     * sub-devices are paired under GW.
     */
    private static final String GW = "sim_gw_01", SW1 = "sim_zb_switch1_01", SW2 = "sim_zb_switch2_01",
            SW3 = "sim_zb_switch3_01", CURTAIN = "sim_wifi_curtain_01";

    /**
     * ButterKnife's click debounce is a static flag re-enabled by a posted task; a test that ends
     * right after a click (AppStartTest does) leaves it off for the next test class in this JVM.
     */
    @Before
    public void freshProcess() throws Exception {
        // Running this reset before each test clears the flag described above, whichever test
        // class ran earlier.
        AppDriver.freshProcess();
    }

    // ---- run a scene ----

    @Test
    public void runASceneFromTheSceneTabAndAPinnedOneFromTheDashboard() throws Exception {
        startLoggedIn(PHONE, "secret1");
        pairDevices();
        // The scenes are seeded through the SDK, bypassing the screens; the first is not pinned
        // and the second is pinned.
        createScene("回家", false, task(SW1, "1", true), task(CURTAIN, "2", 60));
        createScene("关灯", true, task(SW1, "1", false));
        // Restarting lets the dashboard load the seeded scenes; the unpinned scene gets no card
        // there.
        IndexActivity index = restart();
        assertNull(homePage(index, "回家"));

        click(index, R.id.ly_index_bottom_scene);
        assertEquals("回家", itemText(index, R.id.rv_index_scene, 0, R.id.tv_index_scecne_name));
        // Tapping the scene row runs it, and the device data points are then read back through
        // dps.
        clickRow(index, R.id.rv_index_scene, 0, R.id.rl_item_index_scene);
        assertEquals(true, dps(SW1).get("1"));
        assertEquals(60, dps(CURTAIN).get("3"));

        click(index, R.id.ly_index_bottom_index);
        // In the dashboard grid, position 1 is the one-gang switch and position 4 is the curtain,
        // matching the screens they open.
        clickRow(index, R.id.rv_home_devices, 1, R.id.ly_item_home_device_list);
        MultiSwitchOneActivity sw1 = follow(MultiSwitchOneActivity.class);
        assertTrue(sw1.findViewById(R.id.iv_multiswitch_one).isSelected());
        clickRow(index, R.id.rv_home_devices, 4, R.id.ly_item_home_device_list);
        assertEquals("60%", text(follow(CurtainActivity.class), R.id.tv_curtain_progress_txt));

        // Running the pinned card while the one-gang switch screen is still open also updates that
        // open screen's switch icon.
        homePage(index, "关灯").performClick();
        idle();
        assertEquals(false, dps(SW1).get("1"));
        assertFalse(sw1.findViewById(R.id.iv_multiswitch_one).isSelected());
    }

    // ---- create a one-tap scene ----

    @Test
    public void createAOneTapSceneWithSwitchActionsThroughTheScreens() throws Exception {
        startLoggedIn(PHONE, "secret1");
        pairDevices();
        IndexActivity index = restart();
        click(index, R.id.ly_index_bottom_scene);
        click(index, R.id.ly_index_scene_add);
        AddKeySceneActivity add = follow(AddKeySceneActivity.class);

        // Saving without a name asks for one and saves nothing.
        click(add, R.id.ly_title_bar_right_txt);
        assertEquals(add.getString(R.string.str_pls_input_scene_name), lastToast());
        // An empty name is refused with its own toast.
        nameScene(add, R.id.tv_add_scene_name_value, "");
        assertEquals(add.getString(R.string.str_input_none), lastToast());
        nameScene(add, R.id.tv_add_scene_name_value, "回家");
        // The picked background's URL is kept so it can be compared with the saved scene.
        String bg = pickBackground(add, R.id.iv_scene_style_bg, 2);

        // Device-list positions used in this class are 0 one-gang, 1 two-gang, 2 three-gang, 3
        // curtain and 4 sofa.
        SceneMultiSwitchTwoActivity two = addAction(add, 1, SceneMultiSwitchTwoActivity.class);
        // The gang's row is selected first, and then its switch is turned on.
        click(two, R.id.ly_multiswch_two_two_scene_sel);
        click(two, R.id.fl_multiswitch_two_second);
        saveAction(two, add);
        SceneMultiSwitchOneActivity one = addAction(add, 0, SceneMultiSwitchOneActivity.class);
        click(one, R.id.ly_multiswch_one_scene_sel);
        click(one, R.id.iv_multiswitch_one);
        saveAction(one, add);
        // Actions are listed in the order they were added: the two-gang first, then the one-gang.
        assertEquals("二路开关", itemText(add, R.id.rv_add_scene_task, 0, R.id.tv_add_scene_task_name));
        assertEquals("一路开关", itemText(add, R.id.rv_add_scene_task, 1, R.id.tv_add_scene_task_name));
        // The 2-gang action's own device is edited, not the one picked last.
        clickRow(add, R.id.rv_add_scene_task, 0, R.id.ly_add_scene_task_item);
        two = follow(SceneMultiSwitchTwoActivity.class);
        assertEquals("二路开关", text(two, R.id.tv_titlebar_title));
        // Saving the reopened editor without changes keeps the two-gang action as it was.
        click(two, R.id.ly_title_bar_right_txt);

        click(add, R.id.ly_title_bar_right_txt);
        assertEquals(add.getString(R.string.ty_ez_status_success), lastToast());
        assertTrue(add.isFinishing());
        assertEquals("回家", itemText(index, R.id.rv_index_scene, 0, R.id.tv_index_scecne_name));
        assertNotNull(homePage(index, "回家"));
        SceneBean scene = scenes().get(0);
        assertEquals(bg, scene.getBackground());
        // No pin toggle was tapped, so pinning keeps its default of on; the next test taps the
        // toggle and gets false.
        assertTrue(scene.isStickyOnTop());
        // Each action maps a data-point id to a value: the one-gang uses "1", and the two-gang's
        // second gang uses "2".
        assertEquals(props("1", true), actions(scene).get(SW1));
        assertEquals(props("2", true), actions(scene).get(SW2));
    }

    // ---- each device's scene editor ----

    @Test
    public void theThreeGangCurtainAndSofaEditorsSetOrDropTheirActions() throws Exception {
        startLoggedIn(PHONE, "secret1");
        pairDevices();
        IndexActivity index = restart();
        click(index, R.id.ly_index_bottom_scene);
        click(index, R.id.ly_index_scene_add);
        AddKeySceneActivity add = follow(AddKeySceneActivity.class);
        nameScene(add, R.id.tv_add_scene_name_value, "离家");
        click(add, R.id.ly_add_scene_to_index);

        // The third gang's label is checked before editing.
        SceneMultiSwitchThreeActivity three = addAction(add, 2, SceneMultiSwitchThreeActivity.class);
        assertEquals("开关3", text(three, R.id.tv_room_three_third));
        // Gangs one and three are selected, but only gang three is switched on.
        click(three, R.id.ly_multiswch_three_one_scene_sel);
        click(three, R.id.ly_multiswch_three_three_scene_sel);
        click(three, R.id.fl_multiswitch_three_third);
        saveAction(three, add);

        SceneCurtainActivity curtain = addAction(add, 3, SceneCurtainActivity.class);
        SeekBar bar = curtain.findViewById(R.id.skb_curtain_progress);
        // setProgress does not call onStopTrackingTouch, so the listener is invoked by hand as a
        // finished drag would.
        bar.setProgress(60);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        saveAction(curtain, add);

        SceneSofaActivity sofa = addAction(add, 4, SceneSofaActivity.class);
        // Leaving the sofa editor with back adds no action, so the list still holds two.
        click(sofa, R.id.ly_titlebar_back);
        assertTrue(sofa.isFinishing());
        assertEquals(2, ((RecyclerView) add.findViewById(R.id.rv_add_scene_task)).getAdapter().getItemCount());

        clickRow(add, R.id.rv_add_scene_task, 0, R.id.ly_add_scene_task_item);
        three = follow(SceneMultiSwitchThreeActivity.class);
        assertTrue(three.findViewById(R.id.iv_three_switch_third).isSelected());
        // Another device is removed (the device manager tells the screens): this editor stays.
        StandInCloud.get().removeDevice("sim_zb_switch1_01");
        // Posting this message on the bus is how the editors hear about the removal.
        RxBus.getInstance().post(new DeviceMsgBean(2));
        // idle delivers the bus message before the editor's state is checked.
        idle();
        assertFalse(three.isFinishing());
        // Gang one is deselected, so only the gang-three action is left.
        click(three, R.id.ly_multiswch_three_one_scene_sel);
        click(three, R.id.ly_title_bar_right_txt);

        click(add, R.id.ly_title_bar_right_txt);
        assertEquals(add.getString(R.string.ty_ez_status_success), lastToast());
        SceneBean scene = scenes().get(0);
        assertFalse(scene.isStickyOnTop());
        assertEquals(props("3", true), actions(scene).get(SW3));
        assertEquals(props("2", 60), actions(scene).get(CURTAIN));
        // Tapping the pin toggle earlier turned pinning off, so no dashboard card exists.
        assertNull(homePage(index, "离家"));
    }

    // ---- edit and delete a scene ----

    @Test
    public void editASceneThenDeleteIt() throws Exception {
        startLoggedIn(PHONE, "secret1");
        pairDevices();
        createScene("回家", true, task(SW1, "1", true));
        IndexActivity index = restart();
        click(index, R.id.ly_index_bottom_scene);
        // The settings icon on the row opens the editor and not a run.
        clickRow(index, R.id.rv_index_scene, 0, R.id.ly_item_index_scene_set);
        EditSceneActivity edit = follow(EditSceneActivity.class);
        assertEquals("回家", text(edit, R.id.tv_edit_key_scene_name_value));
        assertTrue(edit.findViewById(R.id.iv_edit_key_scene_to_index).isSelected());

        nameScene(edit, R.id.tv_edit_key_scene_name_value, "晚安");
        String bg = pickBackground(edit, R.id.iv_edit_key_scene_style_right, 3);
        // The toggle flips the pinning that was seeded as on.
        click(edit, R.id.ly_edit_key_scene_to_index);
        clickRow(edit, R.id.rv_edit_key_scene_task, 0, R.id.ly_add_scene_task_item);
        SceneMultiSwitchOneActivity one = follow(SceneMultiSwitchOneActivity.class);
        assertTrue(one.findViewById(R.id.iv_multiswitch_one).isSelected());
        // The one-gang's switch is turned off, so its action is saved as false.
        click(one, R.id.iv_multiswitch_one);
        click(one, R.id.ly_title_bar_right_txt);
        SceneMultiSwitchTwoActivity two = addAction(edit, 1, SceneMultiSwitchTwoActivity.class);
        click(two, R.id.ly_multiswch_two_one_scene_sel);
        saveAction(two, edit);
        click(edit, R.id.ly_title_bar_right_txt);
        assertEquals(edit.getString(R.string.str_modify_success), lastToast());

        SceneBean scene = scenes().get(0);
        assertEquals("晚安", scene.getName());
        assertEquals(bg, scene.getBackground());
        assertFalse(scene.isStickyOnTop());
        assertEquals(props("1", false), actions(scene).get(SW1));
        assertEquals(props("1", false), actions(scene).get(SW2));
        assertEquals("晚安", itemText(index, R.id.rv_index_scene, 0, R.id.tv_index_scecne_name));
        assertNull(homePage(index, "晚安"));

        clickRow(index, R.id.rv_index_scene, 0, R.id.ly_item_index_scene_set);
        edit = follow(EditSceneActivity.class);
        click(edit, R.id.tv_del_scene);
        click(edit, R.id.tv_dialog_del);
        assertEquals(edit.getString(R.string.str_del_scene_succ), lastToast());
        assertTrue(scenes().isEmpty());
        // After the delete the scene tab shows its bottom button again.
        assertEquals(View.VISIBLE, index.findViewById(R.id.ly_bottom_button).getVisibility());
    }

    // ---- rules and error paths ----

    @Test
    public void addingNeedsDevicesAndSavingNeedsAnActionWithAState() throws Exception {
        IndexActivity index = startLoggedIn(PHONE, "secret1");
        click(index, R.id.ly_index_bottom_scene);
        // With no devices, the add button shows a toast and starts no screen.
        click(index, R.id.tv_button_hundred);
        assertEquals(index.getString(R.string.str_pls_add_dev_first), lastToast());
        assertNull(nextStarted());

        pairDevices();
        index = restart();
        click(index, R.id.ly_index_bottom_scene);
        click(index, R.id.tv_button_hundred);
        AddKeySceneActivity add = follow(AddKeySceneActivity.class);
        nameScene(add, R.id.tv_add_scene_name_value, "回家");
        click(add, R.id.ly_title_bar_right_txt);
        assertEquals(add.getString(R.string.str_dev_sel_at_least_one), lastToast());

        SceneMultiSwitchTwoActivity two = addAction(add, 1, SceneMultiSwitchTwoActivity.class);
        // Saving with no gang selected is refused, and the editor stays open.
        click(two, R.id.ly_title_bar_right_txt);
        assertEquals(add.getString(R.string.str_set_status_first), lastToast());
        assertFalse(two.isFinishing());
        click(two, R.id.ly_multiswch_two_one_scene_sel);
        saveAction(two, add);
        // The row's right icon removes the action, so saving fails again for lack of an action.
        clickRow(add, R.id.rv_add_scene_task, 0, R.id.ly_add_scene_right);
        click(add, R.id.ly_title_bar_right_txt);
        assertEquals(add.getString(R.string.str_dev_sel_at_least_one), lastToast());
        assertTrue(scenes().isEmpty());
    }

    @Test
    public void aNewSceneAfterAnEditHoldsOnlyItsOwnActions() throws Exception {
        startLoggedIn(PHONE, "secret1");
        pairDevices();
        createScene("回家", false, task(SW1, "1", true));
        IndexActivity index = restart();
        click(index, R.id.ly_index_bottom_scene);
        clickRow(index, R.id.rv_index_scene, 0, R.id.ly_item_index_scene_set);
        // The scene is opened in the editor and saved unchanged; the new scene created next must
        // not carry over its actions.
        click(follow(EditSceneActivity.class), R.id.ly_title_bar_right_txt);

        click(index, R.id.ly_index_scene_add);
        AddKeySceneActivity add = follow(AddKeySceneActivity.class);
        nameScene(add, R.id.tv_add_scene_name_value, "关灯");
        SceneMultiSwitchTwoActivity two = addAction(add, 1, SceneMultiSwitchTwoActivity.class);
        click(two, R.id.ly_multiswch_two_one_scene_sel);
        saveAction(two, add);
        click(add, R.id.ly_title_bar_right_txt);
        assertEquals(Arrays.asList(SW2), new ArrayList<>(actions(scenes().get(1)).keySet()));
    }

    @Test
    public void aPinnedRunShowsItsResultThenRestoresTheCard() throws Exception {
        startLoggedIn(PHONE, "secret1");
        pairDevices();
        createScene("回家", true, task(SW1, "1", true));
        IndexActivity index = restart();
        View page = homePage(index, "回家");
        page.performClick();
        // The clock is advanced 4000 ms so the delayed restore of the card runs.
        idleFor(4000);
        assertEquals(true, dps(SW1).get("1"));
        assertEquals(View.GONE, page.findViewById(R.id.iv_home_scene_result_tip).getVisibility());
        assertEquals(1f, page.findViewById(R.id.iv_home_scene_line).getAlpha(), 0.01f);
    }

    @Test
    public void aSceneWhoseDevicesAreOfflineFailsToRun() throws Exception {
        startLoggedIn(PHONE, "secret1");
        pairDevices();
        createScene("回家", true, task(SW1, "1", true));
        // Removing the gateway leaves its sub-switch unable to run; ok() comes from AppDriver.
        TuyaHomeSdk.newDeviceInstance(GW).removeDevice(ok());
        idle();
        IndexActivity index = restart();
        homePage(index, "回家").performClick();
        idle();
        assertEquals(index.getString(R.string.str_scene_run_failed), lastToast());
        assertEquals(false, dps(SW1).get("1"));
    }

    // ---- helpers ----

    /** Pairs the gateway, the one-, two- and three-gang switches, the curtain and the sofa into the home. */
    private static void pairDevices() {
        // The gateway is paired first, then three sub-devices under it, then two Wi-Fi devices,
        // which makes six.
        List<DeviceBean> bound = new ArrayList<>(pairGateways(1));
        bound.addAll(pairSubDevices(GW, 3));
        bound.addAll(pairWifiDevices(2));
        assertEquals(6, bound.size());
    }

    /** The app started again from the launcher (it logs in by itself) with what the cloud now holds. */
    private static IndexActivity restart() throws Exception {
        // The app logs in by itself on restart, so the next screen is the dashboard.
        startToLogin();
        return follow(IndexActivity.class);
    }

    private static void createScene(String name, boolean pinned, SceneTask... tasks) {
        // A failure callback fails the test; idle lets the call complete before the caller moves
        // on.
        TuyaHomeSdk.getSceneManagerInstance().createScene(FamilyManager.getInstance().getCurrentHomeId(), name,
                pinned, null, null, Arrays.asList(tasks), 1, new ITuyaResultCallback<SceneBean>() {
                    @Override
                    public void onSuccess(SceneBean result) {
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        fail(errorMessage);
                    }
                });
        idle();
    }

    private static List<SceneBean> scenes() {
        // The list is filled by the callback, and only after idle runs it.
        final List<SceneBean> list = new ArrayList<>();
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(FamilyManager.getInstance().getCurrentHomeId(),
                new ITuyaResultCallback<List<SceneBean>>() {
                    @Override
                    public void onSuccess(List<SceneBean> result) {
                        list.addAll(result);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        fail(errorMessage);
                    }
                });
        idle();
        return list;
    }

    private static Map<String, Map<String, Object>> actions(SceneBean scene) {
        Map<String, Map<String, Object>> map = new HashMap<>();
        // Actions are keyed by entity id; if one device had two actions, the later one would win.
        for (SceneTask t : scene.getActions()) map.put(t.getEntityId(), t.getExecutorProperty());
        return map;
    }

    private static String itemText(Activity a, int recyclerId, int pos, int childId) {
        return ((TextView) row(a, recyclerId, pos).findViewById(childId)).getText().toString();
    }

    /** The dashboard's pinned-scene card with that name, or null. */
    private static View homePage(IndexActivity index, String name) {
        // Only the pages the pager has created are searched, and null comes back when no page
        // shows that name.
        ViewGroup pager = index.findViewById(R.id.vp_home_scene);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (name.equals(((TextView) page.findViewById(R.id.tv_item_home_scene)).getText().toString())) {
                // The clickable inner layout is returned, so performClick on it runs the scene.
                return page.findViewById(R.id.ly_item_scene);
            }
        }
        return null;
    }

    private static void nameScene(Activity a, int nameId, String name) {
        click(a, nameId);
        input(a, name);
    }

    /** Picks the background at that position; returns its address. */
    private static String pickBackground(Activity a, int styleId, int pos) {
        click(a, styleId);
        SceneBgStyleActivity style = follow(SceneBgStyleActivity.class);
        clickRow(style, R.id.rv_scene_bg, pos, R.id.iv_item_scene_bg);
        click(style, R.id.ly_title_bar_right_txt);
        returnTo(a, style);
        // The URL is read from the style screen's own result intent, which holds the app's
        // SceneBean and not the SDK's.
        return ((com.norrovel.smarthome.bean.SceneBean) shadowOf(style).getResultIntent()
                .getSerializableExtra("scene_bg")).getUrl();
    }

    /** "Add action" (the row under the list), then the device at that position; its scene editor opens. */
    private static <T extends Activity> T addAction(Activity a, int devPos, Class<T> editor) {
        // The "Add action" view is the sibling right after the task list in its parent.
        View list = a.findViewById(a instanceof EditSceneActivity ? R.id.rv_edit_key_scene_task : R.id.rv_add_scene_task);
        ViewGroup parent = (ViewGroup) list.getParent();
        // performClick returns true only if a click listener ran, so this also checks that the
        // view is wired.
        assertTrue(parent.getChildAt(parent.indexOfChild(list) + 1).performClick());
        idle();
        // The device list is kept in the field so that saveAction can pass results back through
        // it.
        lastDevSelect = follow(SceneDevSelectActivity.class);
        clickRow(lastDevSelect, R.id.rv_scene_sel_dev, devPos, R.id.ly_item_home_device_list);
        return follow(editor);
    }

    /** Saves in the editor; its result goes back through the device list to the scene screen. */
    private static void saveAction(Activity editor, Activity scene) {
        // The result goes from the editor to the device list and then from the device list to the
        // scene screen; the order matters.
        click(editor, R.id.ly_title_bar_right_txt);
        returnTo(lastDevSelect, editor);
        returnTo(scene, lastDevSelect);
    }

    /** The device list the last addAction opened. */
    private static SceneDevSelectActivity lastDevSelect;
}
