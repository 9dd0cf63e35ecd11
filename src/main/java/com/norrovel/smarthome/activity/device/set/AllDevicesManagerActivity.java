/*
 * Shows the current home's rooms in one list and scene-capable devices in a three-column grid, and
 * tapping a room swaps the grid to that room's devices. Device data comes from the CacherManager
 * cache, or from ManualScenePresenter when the cache is empty, which answers through
 * querySupportDevSucc. The "opt" extra picks the mode. In mode 0, tapping a device records it in
 * the cache and opens that device's screen with request code 1001, and a RESULT_OK reply is passed
 * back to this activity's caller before it closes.
 */
package com.norrovel.smarthome.activity.device.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.norrovel.smarthome.activity.scene.ISceneManagerView;
import com.norrovel.smarthome.activity.scene.ManualScenePresenter;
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

public class AllDevicesManagerActivity extends BaseActivity implements ISceneManagerView {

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

    private boolean editStatus;
    /**
     * Read from the "opt" extra, and 0 when absent: 0 makes device taps open the device's own
     * screen, and 1 shows the management text in the title bar.
     */
    private int optType;
    private HomeRoomAdapter roomAdapter;
    private HomeDeviceAdapter deviceAdapter;

    private ManualScenePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_sel_dev);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            optType = getIntent().getIntExtra("opt", 0);
        }
        // The presenter must exist before initViews, because initViews may call
        // querySupportDevices on it.
        this.presenter = new ManualScenePresenter(this, this);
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

        // The screen width left over beyond 336 dp goes through px2Dp, and a quarter of it becomes
        // the grid margin. For example, if px2Dp returns 26, the padding is 6.5, which Math.round
        // turns into 7.
        float itemPadding = ResHelper.px2Dp(ScreenSizeHelper.getScreenWidth() - ResHelper.dp2Px(336.0F)) / 4.0F;
        rvDev.addItemDecoration(new MarginDecoration(this, Math.round(itemPadding)));

        rvRoom.setLayoutManager(new LinearLayoutManager(this));
        HomeBean homeBean = CacherManager.getInstance().getCurHome();
        // With no current home the room list stays empty. A home whose room list is null gets an
        // empty list instead.
        if (null != homeBean) {
            List<RoomBean> roomList = homeBean.getRooms();
            if (null == roomList) {
                roomList = new ArrayList<>(0);
            }
            roomAdapter.setNewData(roomList);
        }

        // Cached devices are shown at once. Otherwise the grid stays empty until
        // querySupportDevSucc delivers the presenter's result.
        List<DeviceBean> supportDevices = CacherManager.getInstance().getSupportSceneDevices();
        if (null != supportDevices) {
            deviceAdapter.setNewData(supportDevices);
        } else {
            presenter.querySupportDevices();
        }

        rvRoom.setAdapter(roomAdapter);
        rvDev.setAdapter(deviceAdapter);

        // Listeners go on child clicks, so only item views the adapters register as clickable
        // trigger them.
        roomAdapter.setOnItemChildClickListener(roomitemClickListener);
        deviceAdapter.setOnItemChildClickListener(devitemClickListener);
    }

    @OnClick({R.id.ly_titlebar_back, R.id.ly_title_bar_right_txt, R.id.ly_right_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_title_bar_right_txt:
                break;
            case R.id.ly_titlebar_back:
                // Back closes without setting a result.
                finish();
                break;
        }
    }

    private void updateTitleBar(boolean hasAdd) {
        lyRightIcon.setVisibility(hasAdd ? View.VISIBLE : View.GONE);
    }

    private BaseQuickAdapter.OnItemChildClickListener roomitemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // notifyGlobal is given the tapped position before the grid is refilled, so the room
            // list and the grid change together.
            if (null != roomAdapter && null != deviceAdapter) {
                roomAdapter.notifyGlobal(position);

                // the first entry lists all scene-capable devices
                if (position == 0) {
                    // Position 0 ignores the room at that index and reloads the full cached device
                    // list.
                    deviceAdapter.setNewData(CacherManager.getInstance().getSupportSceneDevices());
                } else {
                    List items = roomAdapter.getData();
                    // The bounds check skips positions that no longer exist in the room data, for
                    // example after the list has changed.
                    if (null != items
                            && position < items.size()) {
                        RoomBean roomBean = (RoomBean) items.get(position);
                        List<DeviceBean> deviceBeans = roomBean.getDeviceList();
                        if (null == deviceBeans) {
                            // A room with a null device list empties the grid instead of passing
                            // null on.
                            deviceBeans = new ArrayList<>(0);
                        }
                        deviceAdapter.setNewData(deviceBeans);
                    }
                }
            }
        }
    };

    private BaseQuickAdapter.OnItemChildClickListener devitemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            if (null != deviceAdapter) {
                List items = deviceAdapter.getData();
                if (null != items
                        && position < items.size()) {
                    DeviceBean deviceBean = (DeviceBean) items.get(position);

                    // The tapped device is stored in the shared cache in every mode, before any
                    // screen is opened.
                    CacherManager.getInstance().setSceneEditDev(deviceBean);

                    if (optType == 0) {
                        // The target activity class is picked from the product id, and the device
                        // id travels as "intent_devId".
                        Intent intent = new Intent(AllDevicesManagerActivity.this, DeviceConvert.getDeviceActivity(deviceBean.getProductId()));
                        intent.putExtra("intent_devId", deviceBean.getDevId());
                        // Request code 1001 is the one onActivityResult checks for.
                        startActivityForResult(intent, 1001);
                    }
                }
            }
        }
    };

    @Override
    public void querySceneBgsScucc(List<SceneBean> datas) {

    }

    @Override
    public void querySceneBgsFailed(String errorCode, String errorMsg) {

    }

    @Override
    public void querySupportDevSucc(final List<DeviceBean> supportSceneDevices) {
        // A null result is ignored, so the grid keeps whatever it already shows.
        if (null != supportSceneDevices) {
            if (null != deviceAdapter) {
                deviceAdapter.setNewData(supportSceneDevices);
            }
        }
    }

    @Override
    public void querySupportDevFailed(String errorCode, String errorMsg) {

    }

    @Override
    public void querySceneListSucc(List<com.tuya.smart.home.sdk.bean.scene.SceneBean> sceneList) {

    }

    @Override
    public void sceneTaskRunSucc() {

    }

    @Override
    public void sceneTaskRunFailed() {

    }

    @Override
    public void querySceneDetailSucc(com.tuya.smart.home.sdk.bean.scene.SceneBean sceneBean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply to request 1001 closes this screen, and it passes the same OK on. A
        // cancelled reply leaves the list open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                setResult(resultCode);
                finish();
            }
        }
    }
}
