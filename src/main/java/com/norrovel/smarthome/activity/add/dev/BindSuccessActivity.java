/*
 * Shown after a device is bound. It displays the device's name and icon from the CacherManager
 * cache and lists the current home's rooms in a three-column grid with the first room preselected.
 * Renaming and room assignment go to CommonDeviceDebugPresenter, which reports back through the
 * ICommonDeviceDebugView callbacks; only updateTitle acts on them. An RxBus DeviceMsgBean with
 * action 1 is posted when the screen opens and again after each rename. The view-device button
 * returns RESULT_OK to the caller.
 */
package com.norrovel.smarthome.activity.add.dev;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.mqttclient.mqttv3.logging.PahoLogUtil;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.adapter.BindSuccRoomsAdapter;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.android.demo.device.DpLogBean;
import com.norrovel.smarthome.android.demo.device.ICommonDeviceDebugView;
import com.norrovel.smarthome.android.demo.device.common.CommonDeviceDebugPresenter;
import com.norrovel.smarthome.bean.DeviceSchemaBean;
import com.norrovel.smarthome.rx.msg.bean.DeviceMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.norrovel.smarthome.utils.RvHelper;

import java.util.ArrayList;
import java.util.List;

public class BindSuccessActivity extends BaseActivity implements ICommonDeviceDebugView {
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.tv_dev_name_default)
    TextView tvName;
    @BindView(R.id.iv_dev_bind_succ_icon)
    ImageView ivIcon;
    @BindView(R.id.rv_all_rooms)
    RecyclerView rvAllRooms;
    /**
     * Read from CacherManager in initViews and may be null. When it is null, the name and icon
     * keep their layout defaults and room taps change only the selection.
     */
    private DeviceBean deviceBean;
    /**
     * Unbinder from ButterKnife.bind, released in onDestroy.
     */
    private Unbinder mBind;
    private CommonDeviceDebugPresenter mPresenter;
    private BindSuccRoomsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_succ);
        mBind = ButterKnife.bind(this);
        initViews();
        // The presenter is created after the room grid is filled; the room click listener checks
        // mPresenter for null instead of relying on this order.
        initPresenter();
        // Posts the refresh message once when the screen opens.
        refreshDeviceList();
    }

    private void initPresenter() {
        // This activity serves as both the context and the view that receives the presenter's
        // callbacks.
        mPresenter = new CommonDeviceDebugPresenter(this, this);
    }


    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.str_device_added_succ));
        deviceBean = CacherManager.getInstance().getDeviceBean();
        if (deviceBean != null) {
            tvName.setText(deviceBean.getName());
            String iconUrl = deviceBean.getIconUrl();
            // Glide runs only for a non-empty URL; otherwise the layout's default image stays.
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(this).load(iconUrl).into(ivIcon);
            }
        }
        rvAllRooms.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BindSuccRoomsAdapter(this);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        rvAllRooms.addItemDecoration(RvHelper.getLineItemDecoration(this));
        rvAllRooms.setAdapter(adapter);
        // getRoomList has already flagged the first room as selected when the adapter receives the
        // list.
        adapter.setNewData(getRoomList());
        rvAllRooms.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Returns the current home's rooms with the first one flagged as selected. With no cached home
     * it returns the empty list created here; if the home's room list is null, null is returned.
     * For example, rooms [A, B] come back with A selected, and B keeps whatever flag it already
     * had.
     */
    private List<RoomBean> getRoomList() {
        List<RoomBean> roomList = new ArrayList<>(0);
        HomeBean homeBean = CacherManager.getInstance().getCurHome();
        if (homeBean != null) {
            roomList = homeBean.getRooms();
        }
        if (roomList != null && !roomList.isEmpty()) {
            // The flag is set on the RoomBean objects taken from the cached home.
            roomList.get(0).setSel(true);
        }
        return roomList;
    }

    @OnClick({R.id.ly_titlebar_back, R.id.tv_dev_name_default, R.id.tv_view_device})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ly_titlebar_back:
                finish();
                break;
            case R.id.tv_dev_name_default:
                renameDevice();
                break;
            case R.id.tv_view_device:
                // RESULT_OK comes only from this button; back leaves the caller with no result
                // set.
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    private void renameDevice() {
        // The presenter reports a successful rename through updateTitle.
        mPresenter.renameDevice();
    }

    private void refreshDeviceList() {
        // Action 1 is posted on the RxBus; what happens next is up to its subscribers.
        DeviceMsgBean deviceMsgBean = new DeviceMsgBean();
        deviceMsgBean.setAction(1);
        RxBus.getInstance().post(deviceMsgBean);
        PahoLogUtil.e("BindSuccessActivity", "switchIndexActicity");
    }

    @Override
    public void updateTitle(String name) {
        ToastUtil.showToast(this, getResources().getString(R.string.str_modify_success));
        tvName.setText(name);
        refreshDeviceList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ButterKnife's unbind throws if called twice, so it must run exactly once per bind, here.
        mBind.unbind();
        mPresenter.onDestroy();
    }

    /**
     * These callbacks are empty: this screen reacts only to renames, so device-state, log and
     * data-point updates from the presenter have no effect.
     */
    @Override
    public void devInfoUpdate() {

    }

    @Override
    public void dpNameInit(List<DeviceSchemaBean> schemaBeanList) {

    }

    @Override
    public void dpStatusChhanged(JSONObject result) {

    }

    @Override
    public void deviceRemoved() {

    }

    @Override
    public void updateView(String unit) {

    }

    @Override
    public void onNetworkStatusChanged(boolean status) {

    }

    @Override
    public void deviceOnlineStatusChanged(boolean online) {

    }


    @Override
    public void logSuccess(DpLogBean logBean) {

    }

    @Override
    public void logDpReport(String log) {

    }

    @Override
    public void logSuccess(String msg) {

    }

    @Override
    public void logError(DpLogBean errorBean) {

    }

    @Override
    public void logError(String error) {

    }

    @Override
    public void dpRenameSucc(String dpId, String newName) {

    }

    /**
     * Handles a tap inside a room cell by making the tapped room the only selected one and asking
     * the presenter to add the device to it. For example, tapping position 2 of three rooms sets
     * the flags to false, false, true and calls addDevToRoom once, for the third room. Positions
     * at or beyond the list size are ignored, and null entries are skipped.
     */
    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener =
            new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The qualified name refers to the activity's adapter field, because the
                    // parameter of the same name shadows it.
                    if (BindSuccessActivity.this.adapter != null) {
                        List<RoomBean> data = BindSuccessActivity.this.adapter.getData();
                        if (data != null && position < data.size()) {
                            int size = data.size();
                            for (int i = 0; i < size; i++) {
                                RoomBean roomBean = data.get(i);
                                if (roomBean != null) {
                                    boolean isSelect = i == position;
                                    roomBean.setSel(isSelect);
                                    if (isSelect) {
                                        // Without a presenter or device, the selection still
                                        // changes on screen but no room assignment is sent.
                                        if (mPresenter != null && deviceBean != null) {
                                            mPresenter.addDevToRoom(roomBean, deviceBean.getDevId());
                                        }
                                    }
                                }
                            }
                            // A full refresh is needed because the flags of every room, not just
                            // the tapped one, may have changed.
                            BindSuccessActivity.this.adapter.notifyDataSetChanged();
                        }
                    }
                }
            };
}
