/*
 * Lists the current home's rooms beside a three-column grid of devices, and routes taps on them by
 * the "opt" intent extra. With opt 0, a device tap opens that product's own activity for a result,
 * and a RESULT_OK reply closes this screen with the same result. Otherwise a tap opens device
 * control or, while edit mode is on, marks the device; a confirmed delete then removes the marked
 * devices through the Tuya SDK. Marks live in selectIds, keyed by device id and read by the
 * adapter. Devices come from CacherManager or, when none are cached, from the presenter's query
 * callback.
 */
package com.norrovel.smarthome.activity.device.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.scene.ISceneManagerView;
import com.norrovel.smarthome.activity.scene.ManualScenePresenter;
import com.norrovel.smarthome.adapter.HomeDeviceAdapter;
import com.norrovel.smarthome.adapter.HomeRoomAdapter;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.presenter.DeviceListFragmentPresenter;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.bean.SceneBean;
import com.norrovel.smarthome.dialog.DialogHelper;
import com.norrovel.smarthome.rx.msg.bean.DeviceMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.norrovel.smarthome.utils.LogUtils;
import com.norrovel.smarthome.utils.ResHelper;
import com.norrovel.smarthome.utils.ScreenSizeHelper;
import com.norrovel.smarthome.utils.device.DeviceConvert;
import com.norrovel.smarthome.widget.MarginDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceManagerActivity extends BaseActivity implements ISceneManagerView {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvRight;
    @BindView(R.id.ly_title_bar_right_txt)
    LinearLayout lyRight;
    @BindView(R.id.iv_right_icon)
    ImageView ivTitleRight;
    @BindView(R.id.ly_right_icon)
    LinearLayout lyRightIcon;
    @BindView(R.id.rv_scene_sel_dev_room)
    RecyclerView rvRoom;
    @BindView(R.id.rv_scene_sel_dev)
    RecyclerView rvDev;
    @BindView(R.id.ly_title_bar_left_to_right)
    LinearLayout lyLeftToRight;
    @BindView(R.id.tv_title_bar_left_to_right)
    TextView tvLeftToRight;
    @BindView(R.id.ly_title_bar_right_btn_group)
    LinearLayout lyBtnGroup;

    /**
     * Read from the "opt" extra, 0 if absent. A value of 0 makes a device tap open the device's
     * own activity, and any other value switches between device control and marking. A value of 1
     * also shows the right title button that toggles edit mode.
     */
    private int optType;
    /**
     * Flipped only by updateEditStatus, which also resets every mark and pushes the flag to the
     * adapter.
     */
    private boolean editStatus; // 编辑状态，可删除
    private HomeRoomAdapter roomAdapter;
    private HomeDeviceAdapter deviceAdapter;
    private ManualScenePresenter presenter;

    /**
     * Maps device id to its marked flag and is handed to deviceAdapter through setSelectIds.
     * initSelectStatus builds it with every id false, so an id absent from it cannot be marked.
     */
    private HashMap<String, Boolean> selectIds;
    /**
     * Adapter position of the first visible grid cell, updated by the scroll listener;
     * updateSelStatus subtracts it to find the on-screen child. It stays 0 until the grid is first
     * scrolled.
     */
    private int gridViewPos;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_sel_dev);
        ButterKnife.bind(this);
        // optType must be read before initViews, which uses it to decide whether the right title
        // button shows.
        if (getIntent() != null) {
            optType = getIntent().getIntExtra("opt", 0);
        }
        presenter = new ManualScenePresenter(this, this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.str_device_list));

        if (optType == 1) {
            lyRight.setVisibility(View.VISIBLE);
            tvRight.setText(getResources().getString(R.string.str_manager));
        }

        roomAdapter = new HomeRoomAdapter(this);
        deviceAdapter = new HomeDeviceAdapter(this, false);
        rvDev.setLayoutManager(new GridLayoutManager(this, 3));
        // The width left after 336 dp of cells is converted to dp and split into four gutters
        // around three columns; for example, a leftover of 24 gives a margin of round(24 / 4) = 6.
        float scVWidth = ResHelper.px2Dp(ScreenSizeHelper.getScreenWidth() - ResHelper.dp2Px(336.0F));
        int itemDecoration = Math.round(scVWidth / 4.0f);
        rvDev.addItemDecoration(new MarginDecoration(this, itemDecoration));
        rvRoom.setLayoutManager(new LinearLayoutManager(this));

        // load data
        HomeBean homeBean = CacherManager.getInstance().getCurHome();
        if (homeBean != null) {
            List<RoomBean> roomBeans = homeBean.getRooms();
            // The first room starts highlighted, matching the room click handler, which shows the
            // full supported-device list for position 0.
            if (roomBeans != null && !roomBeans.isEmpty())
                roomBeans.get(0).setSel(true);
            roomAdapter.setNewData((roomBeans == null) ? new ArrayList<RoomBean>(0) : roomBeans);
        }

        // Cached devices are shown at once; otherwise the presenter queries them, and
        // querySupportDevSucc fills the grid and the selection map later.
        List<DeviceBean> supportDevs = CacherManager.getInstance().getSupportSceneDevices();
        if (supportDevs != null) {
            initSelectStatus(supportDevs);
            deviceAdapter.setNewData(supportDevs);
        } else {
            presenter.querySupportDevices();
        }

        rvRoom.setAdapter(roomAdapter);
        rvDev.setAdapter(deviceAdapter);

        roomAdapter.setOnItemChildClickListener(roomitemClickListener);
        deviceAdapter.setOnItemChildClickListener(devitemClickListener);
        rvDev.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Records only the first visible position, for updateSelStatus.
            @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (rvDev.getLayoutManager() instanceof GridLayoutManager)
                    gridViewPos = ((GridLayoutManager) rvDev.getLayoutManager()).findFirstVisibleItemPosition();
            }
        });
    }

    private BaseQuickAdapter.OnItemChildClickListener roomitemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (roomAdapter == null || deviceAdapter == null) return;

            roomAdapter.notifyGlobal(position);

            // 获取当前所属的设备列表
            if (position == 0) {
                // Position 0 always shows the full cached supported-device list, not the first
                // room's own devices.
                deviceAdapter.setNewData(CacherManager.getInstance().getSupportSceneDevices());
            } else {
                List<RoomBean> roomList = roomAdapter.getData();
                // Out-of-range or missing data leaves the grid unchanged, and a room with no
                // device list shows an empty grid.
                if (roomList == null || position >= roomList.size()) return;
                RoomBean bean = roomList.get(position);
                List<DeviceBean> devList = bean.getDeviceList();
                if (devList == null) devList = new ArrayList<>(0);
                deviceAdapter.setNewData(devList);
            }
        }
    };

    private BaseQuickAdapter.OnItemChildClickListener devitemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override public void onItemChildClick(BaseQuickAdapter adapterHome, View view, int position) {
            if (deviceAdapter == null) return;
            List<DeviceBean> data = deviceAdapter.getData();
            if (data == null || position >= data.size()) return;
            DeviceBean deviceBean = data.get(position);
            // Stored on every tap, whichever branch below runs.
            CacherManager.getInstance().setSceneEditDev(deviceBean);

            if (optType != 0) {
                if (editStatus) {
                    // 编辑操作
                    final String devId = deviceBean.getDevId();
                    // Devices with no id cannot be marked.
                    if (!TextUtils.isEmpty(devId)) updateSelStatus(devId, position);

                } else {
                    // 查看操作
                    DeviceListFragmentPresenter.goToDeviceCtrlActivity(deviceBean);
                }
            } else {
                goToDeviceOpt(deviceBean);
            }
        }
    };

    private void goToDeviceOpt(DeviceBean deviceBean) {
        // DeviceConvert picks the activity class from the product id; the reply comes back to
        // onActivityResult under request code 1001.
        Class cls = DeviceConvert.getDeviceActivity(deviceBean.getProductId());
        Intent it = new Intent(DeviceManagerActivity.this, cls);
        it.putExtra("intent_devId", deviceBean.getDevId());
        startActivityForResult(it, 1001);
    }

    /**
     * Replaces any earlier selection map with one holding every device in list as unmarked, and
     * hands it to the adapter; a repeated device id keeps a single entry.
     */
    private void initSelectStatus(List<DeviceBean> list) {
        int len = list.size();
        selectIds = new HashMap<>(len);
        for (int i = 0; i < len; i++) {
            selectIds.put(list.get(i).getDevId(), false);
        }
        deviceAdapter.setSelectIds(selectIds);
    }

    /**
     * Flips the mark for devId and repaints only the tapped cell's select icon instead of
     * rebinding the whole grid. An id missing from the map is not stored, and its icon is set
     * unselected.
     */
    private void updateSelStatus(final String devId, int position) {
        if (selectIds == null || deviceAdapter == null) return;

        boolean selected = false;
        if (selectIds.get(devId) != null) {
            selected = !selectIds.get(devId);
            selectIds.put(devId, selected);
        }
        deviceAdapter.setSelectIds(selectIds);

        // RecyclerView children are only the cells on screen, so the adapter position is shifted
        // by the first visible position: tapping position 7 with position 3 first visible gives
        // child 4. If no child is found there, only the map changes.
        int index = position;
        if (gridViewPos != 0) index -= gridViewPos;
        View view = rvDev.getChildAt(index);
        if (view != null) {
            ImageView ivSelect = view.findViewById(R.id.iv_dev_del_sel);
            if (ivSelect != null) ivSelect.setSelected(selected);
        }
    }

    /**
     * The complete button toggles edit mode for any opt value, but the right text button does so
     * only when opt is 1; delete asks for confirmation first.
     */
    @OnClick({R.id.ly_titlebar_back, R.id.tv_complete_title_bar,
            R.id.ly_right_icon, R.id.ly_btn_group_del,
            R.id.ly_title_bar_right_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_titlebar_back:
                finish();
                break;
            case R.id.tv_complete_title_bar:
                updateEditStatus();
                break;
            case R.id.ly_title_bar_right_txt:
                if (optType == 1) {
                    updateEditStatus();
                }
                break;
            case R.id.ly_btn_group_del:
                DialogHelper.getChoseDialog(
                        DeviceManagerActivity.this,
                        getResources().getString(R.string.str_del_dev),
                        getResources().getString(R.string.str_del_dev_confirm),
                        getResources().getString(R.string.operation_delete),
                        new OnConfirmListener() {
                            @Override public void onConfirm() {
                                doDeleteDev();
                            }
                        }).show();
                break;
        }
    }

    /**
     * Collects the beans in the grid's current list whose ids are marked in selectIds. A marked
     * device that is not in that list, such as one from another room, is not collected.
     */
    private void doDeleteDev() {
        if (deviceAdapter == null) return;

        List<DeviceBean> devList = deviceAdapter.getData();
        List<DeviceBean> delList = new ArrayList<>();
        if (devList != null) {
            for (Map.Entry<String, Boolean> entry : selectIds.entrySet()) {
                String devId = entry.getKey();
                if (!TextUtils.isEmpty(devId) && selectIds.get(devId)) {
                    for (DeviceBean deviceBean : devList) {
                        String id = deviceBean.getDevId();
                        if (!TextUtils.isEmpty(id) && id.equals(devId)) {
                            delList.add(deviceBean);
                            break;
                        }
                    }
                }
            }
        }

        // Nothing is sent when no shown device is marked.
        if (!delList.isEmpty()) deleteDevFromServer(delList);
    }

    /**
     * Sends one removal request per device with a non-empty id, without waiting between them. Each
     * reply is handled on its own, so some devices may be removed while others show an error
     * toast.
     */
    private void deleteDevFromServer(List<DeviceBean> delList) {
        for (DeviceBean bean : delList) {
            final String devId = bean.getDevId();
            if (TextUtils.isEmpty(devId)) continue;

            // 删除设备通用接口
            TuyaHomeSdk.newDeviceInstance(devId).removeDevice(new IResultCallback() {
                @Override public void onSuccess() {
                    LogUtils.e("删除成功。。。");
                    updateDevsView(devId);
                }

                @Override public void onError(String s, String s1) {
                    LogUtils.e("删除失败。。。devId： " + devId + " code: " + s + " msg: " + s1);
                    // Shows the SDK's message as is; this device stays in the grid.
                    Toast.makeText(DeviceManagerActivity.this, s1, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Runs once per successful removal. It leaves edit mode on the first call only, since
     * editStatus is false afterwards, and removes the matching bean from the adapter's list. It
     * posts a DeviceMsgBean with code 2 on every call, even when nothing matched.
     */
    private synchronized void updateDevsView(final String devId) {
        LogUtils.e("删除成功。。。devId： " + devId);
        if (deviceAdapter != null && !TextUtils.isEmpty(devId)) {
            // 多个设备删除时只退出一次编辑状态
            if (editStatus) updateEditStatus();
            // Repeated on later calls, when updateEditStatus is skipped.
            deviceAdapter.setEditStatus(false);

            List<DeviceBean> deviceBeans = deviceAdapter.getData();
            if (deviceBeans != null) {
                for (DeviceBean bean : deviceBeans) {
                    String id = bean.getDevId();
                    if (!TextUtils.isEmpty(id) && id.equals(devId)) {
                        // The loop ends right after the removal, because continuing a for-each
                        // over a list changed inside it would throw
                        // ConcurrentModificationException.
                        deviceBeans.remove(bean);
                        LogUtils.e("删除成功。。。deviceBeans.size: " + deviceBeans.size());
                        deviceAdapter.setNewData(deviceBeans);
                        break;
                    }

                }
            }
        }

        LogUtils.e("删除成功。。。updateEditStatus ");
        RxBus.getInstance().post(new DeviceMsgBean(2));
    }

    // 切换显示编辑状态
    private void updateEditStatus() {
        // Editing shows the delete button group and hides the right title text, and leaving does
        // the reverse. Each toggle, either way, clears all marks through updateDevListStatus.
        editStatus = !editStatus;
        lyBtnGroup.setVisibility(editStatus ? View.VISIBLE : View.GONE);
        lyRight.setVisibility(editStatus ? View.GONE : View.VISIBLE);
        updateDevListStatus();
    }

    /**
     * Sets every entry in selectIds to false, creating an empty map if none exists yet. It then
     * passes the map and the edit flag to the adapter and rebinds all cells so select icons appear
     * or vanish. Writing values for existing keys is not a structural change, so the loop can
     * update the map it iterates.
     */
    private void updateDevListStatus() {
        if (deviceAdapter == null) return;

        if (selectIds == null) selectIds = new HashMap<>();
        if (selectIds != null && !selectIds.isEmpty()) {
            for (Map.Entry<String, Boolean> entry : selectIds.entrySet()) {
                String devId = entry.getKey();
                selectIds.put(devId, false);
            }
        }

        deviceAdapter.setSelectIds(selectIds);
        deviceAdapter.setEditStatus(editStatus);
        LogUtils.e("更新编辑状态: " + editStatus);
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * Runs when the presenter's device query returns; a null list is ignored and leaves the grid
     * as it was.
     */
    @Override public void querySupportDevSucc(List<DeviceBean> smiDevList) {
        if (smiDevList != null) {
            initSelectStatus(smiDevList);
            if (deviceAdapter != null) deviceAdapter.setNewData(smiDevList);
        }
    }

    /**
     * Nothing is done here when the query fails.
     */
    @Override public void querySupportDevFailed(String code, String msg) {

    }

    /**
     * This and the scene callbacks below belong to the view interface and do nothing on this
     * screen.
     */
    @Override public void querySceneListSucc(List<com.tuya.smart.home.sdk.bean.scene.SceneBean> sceneBeans) {

    }

    @Override public void querySceneBgsScucc(List<SceneBean> sceneBgBeans) {

    }

    @Override public void querySceneBgsFailed(String code, String msg) {

    }

    @Override public void querySceneDetailSucc(com.tuya.smart.home.sdk.bean.scene.SceneBean sceneBean) {

    }

    @Override public void sceneTaskRunSucc() {

    }

    @Override public void sceneTaskRunFailed() {

    }

    /**
     * Only a RESULT_OK reply to the activity opened by goToDeviceOpt closes this screen, passing
     * RESULT_OK on to the caller; other results keep it open.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            setResult(resultCode);
            finish();
        }
    }
}
