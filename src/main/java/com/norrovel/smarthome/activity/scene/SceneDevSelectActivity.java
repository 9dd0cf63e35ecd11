/*
 * Lets the user pick a device for a manually created scene. The rooms of the cached current home
 * fill a list, and scene-capable devices fill a three-column grid. Picking a room filters the
 * grid, and position 0 restores the full cached device list. Picking a device stores it in
 * CacherManager as the scene-edit device and opens the page that DeviceConvert maps to its product
 * id, using request code 1001. An OK result from that page is passed back, and this screen closes.
 * When the cache holds no supported devices, the presenter queries them and querySupportDevSucc
 * fills the grid.
 */
package com.norrovel.smarthome.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.adapter.HomeDeviceAdapter;
import com.norrovel.smarthome.adapter.HomeRoomAdapter;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.bean.SceneBean;
import com.norrovel.smarthome.utils.ResHelper;
import com.norrovel.smarthome.utils.ScreenSizeHelper;
import com.norrovel.smarthome.utils.device.DeviceConvert;
import com.norrovel.smarthome.widget.MarginDecoration;

import java.util.ArrayList;
import java.util.List;

//创建场景页面手动选择设备页面
public class SceneDevSelectActivity extends BaseActivity implements ISceneManagerView {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    @BindView(R.id.rv_scene_sel_dev_room)
    RecyclerView rvRoom;

    @BindView(R.id.rv_scene_sel_dev)
    RecyclerView rvDev;

    /**
     * Receives this activity as its ISceneManagerView, so its query results come back through the
     * callbacks further down.
     */
    private ManualScenePresenter presenter;
    private HomeDeviceAdapter deviceAdapter;
    private HomeRoomAdapter roomAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_sel_dev);
        ButterKnife.bind(this);
        presenter = new ManualScenePresenter(this, this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.str_ctrl_dev));
        roomAdapter = new HomeRoomAdapter(this);
        deviceAdapter = new HomeDeviceAdapter(this, false);
        rvDev.setLayoutManager(new GridLayoutManager(this, 3));
        // Spacing between grid cells is 336dp subtracted from the screen width, converted to dp
        // and split four ways. For example, a 1080px screen at density 3 gives 1080 - 1008 = 72px,
        // which is 24dp, and 24 / 4 gives 6 after rounding. That rounded value is what
        // MarginDecoration receives.
        int screenWidth = ScreenSizeHelper.getScreenWidth();
        int px = ResHelper.dp2Px(336);
        float deviceWidth = ResHelper.px2Dp(screenWidth - px);
        float gangJuDp = deviceWidth / 4.0f;
        int gangJuPx = Math.round(gangJuDp);
        rvDev.addItemDecoration(new MarginDecoration(this, gangJuPx));
        rvRoom.setLayoutManager(new LinearLayoutManager(this));
        HomeBean curHome = CacherManager.getInstance().getCurHome();
        // With no cached home the room list is never given data, while the device grid below is
        // still filled.
        if (curHome != null) {
            List<RoomBean> roomBeans = curHome.getRooms();
            // A home without a room list gets an empty list instead of null, so the adapter always
            // receives a list.
            if (roomBeans == null) {
                roomBeans = new ArrayList<>(0);
            }
            roomAdapter.setNewData(roomBeans);
        }
        // A cached list is shown directly. Only when the cache returns null does the presenter
        // fetch the list, and the result arrives in querySupportDevSucc.
        List<DeviceBean> supportDevices = CacherManager.getInstance().getSupportSceneDevices();
        if (supportDevices != null) {
            deviceAdapter.setNewData(supportDevices);
        } else {
            presenter.querySupportDevices();
        }
        rvRoom.setAdapter(roomAdapter);
        rvDev.setAdapter(deviceAdapter);
        roomAdapter.setOnItemChildClickListener(roomitemClickListener);
        deviceAdapter.setOnItemChildClickListener(devitemClickListener);
    }

    // 房间选择监听事件
    private BaseQuickAdapter.OnItemChildClickListener roomitemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Both adapters are needed: one marks the selection and the other is refilled.
            if (roomAdapter == null || deviceAdapter == null) return;
            roomAdapter.notifyGlobal(position);
            if (position == 0) { // 更新为全局的设备列表数据
                // Position 0 never reads a RoomBean; it reloads whatever the cache holds, which
                // may be null.
                deviceAdapter.setNewData(CacherManager.getInstance().getSupportSceneDevices());
            } else {
                List<RoomBean> dataList = roomAdapter.getData();
                // The bounds check drops clicks whose position is no longer in the room data.
                if (dataList == null || position >= dataList.size()) return;
                RoomBean info = dataList.get(position);
                List<DeviceBean> devList = info.getDeviceList();
                // A room with no device list clears the grid rather than leaving the previous
                // room's devices.
                if (devList == null) devList = new ArrayList<>(0);
                deviceAdapter.setNewData(devList);
            }
        }
    };

    // 设备item点击方法
    private BaseQuickAdapter.OnItemChildClickListener devitemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (deviceAdapter == null) return;
            List<DeviceBean> data = deviceAdapter.getData();
            if (data == null || position >= data.size()) return;
            DeviceBean bean = data.get(position);
            // The bean is cached before the page lookup, so it stays stored even when no page
            // matches its product id.
            CacherManager.getInstance().setSceneEditDev(bean);
            Class<?> toPage = DeviceConvert.getDeviceActivity(bean.getProductId());
            if (toPage == null) return;
            Intent intent = new Intent(SceneDevSelectActivity.this, toPage);
            intent.putExtra("intent_devId", bean.getDevId());
            // Request code 1001 must match the check in onActivityResult.
            startActivityForResult(intent, 1001);
        }
    };

    @OnClick({R.id.ly_titlebar_back})
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.ly_titlebar_back) {
            finish();
        }
    }

    @Override
    public void querySupportDevSucc(List<DeviceBean> beans) {
        // A null result is ignored and the grid keeps its current data; the result is not written
        // back to the cache here.
        if (beans != null && deviceAdapter != null) {
            deviceAdapter.setNewData(beans);
        }
    }

    /**
     * On failure the grid stays as it was. The remaining ISceneManagerView callbacks are not used
     * by this screen and do nothing.
     */
    @Override
    public void querySupportDevFailed(String errCode, String errMsg) {

    }

    @Override
    public void querySceneBgsScucc(List<SceneBean> sceneBean) {

    }

    @Override
    public void querySceneBgsFailed(String errCode, String errMsg) {

    }

    @Override
    public void querySceneListSucc(List<com.tuya.smart.home.sdk.bean.scene.SceneBean> data) {

    }

    @Override
    public void sceneTaskRunSucc() {

    }

    @Override
    public void sceneTaskRunFailed() {

    }

    @Override
    public void querySceneDetailSucc(com.tuya.smart.home.sdk.bean.scene.SceneBean data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the device page launched with 1001 is forwarded. This screen then
        // closes, so the caller sees the same result code.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            setResult(resultCode);
            finish();
        }
    }

}
