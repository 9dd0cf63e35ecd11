/*
 * Shows one room's settings: its name, the devices in the room and the devices of other rooms. The
 * user can rename the room or tap a device to move it into or out of the room. The room is read
 * from CacherManager when the screen opens. Each change is sent to RoomManagerPresenter, which
 * calls back into this activity as its IRoomManagerView. After a successful move the callbacks
 * find the device by devId, shift it between the two adapters and refresh the count. After a
 * rename the name label is updated and a message is posted on RxBus. Of the view callbacks, only
 * those for renames and device moves act.
 */
package com.norrovel.smarthome.activity.room;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.adapter.RoomInDeviceAdapter;
import com.norrovel.smarthome.adapter.RoomOutDeviceAdapter;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.dialog.DefInputPopup;
import com.norrovel.smarthome.dialog.DialogHelper;
import com.norrovel.smarthome.message.bean.RoomMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;

import java.util.List;

/**
 * 房间的设置设备界面
 */
public class RoomSetActivity extends BaseActivity implements IRoomManagerView {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    @BindView(R.id.tv_room_set_name_value)
    TextView tvRoomName;

    @BindView(R.id.rv_room_dev_list)
    RecyclerView devListView;

    /**
     * Holds the in-room device count, formatted through str_room_device_value and refreshed after
     * each add or remove.
     */
    @BindView(R.id.tv_room_set_room_count)
    TextView tvCount;

    /**
     * Lists devices outside this room; tapping one asks the presenter to add it here.
     */
    @BindView(R.id.rv_other_room_dev_list)
    RecyclerView rvOtherRoomDevList;



    //presenter
    private RoomManagerPresenter presenter;
    //原有的设备
    private RoomInDeviceAdapter roomInDeviceAdapter;
    //当前的房间
    private RoomBean roomBean;

    //当前操作的设备信息
    private DeviceBean deviceBean;


    //第二个列表的设备列表
    private RoomOutDeviceAdapter roomOutDeviceAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.activity_room_set);
        ButterKnife.bind(this);
        // This activity is passed as both the context and the view; the presenter picks its home
        // id now.
        presenter = new RoomManagerPresenter(this, this);
        //获取房间信息
        roomBean = CacherManager.getInstance().getRoomBean();
        // initViews must run before initData, which fills the adapters created there and attaches
        // their listeners. roomBean is read once; if it is null the name and both lists stay empty
        // and rename does nothing.
        initViews();
        //初始化数据
        initData();
    }

    //初始化数据
    private void initData() {
        // With no room, the adapters get no data, but the listeners below are still attached.
        if (roomBean != null) {
            //获取设备列表
            List<DeviceBean> deviceBeans = roomBean.getDeviceList();
            //添加到列表
            if (deviceBeans != null) {
                roomInDeviceAdapter.setNewData(deviceBeans);
                // Example: a room with 3 devices fills the first list and passes "3" into the
                // count format.
                tvCount.setText(String.format(getResources().getString(R.string.str_room_device_value), deviceBeans.size() + ""));
            } else {
                // A null device list shows 0 and is still passed on to getOtherRoomDevs.
                tvCount.setText(String.format(getResources().getString(R.string.str_room_device_value), "0"));
            }
            //获取其他房间的设备列表
            List<DeviceBean> otherRoomDevs = CacherManager.getInstance().getOtherRoomDevs(deviceBeans);
            // CacherManager works out the other-room devices from this room's device list.
            roomOutDeviceAdapter.setNewData(otherRoomDevs);
        }
        //设置列表监听和点击事件
        roomInDeviceAdapter.setOnItemChildClickListener(roomInItemClick);
        roomOutDeviceAdapter.setOnItemChildClickListener(roomOutItemClick);
    }

    //初始化控件
    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.str_room_set));
        //房间名称
        if (roomBean != null) {
            tvRoomName.setText(roomBean.getName());
        }
        //设备列表
        roomInDeviceAdapter = new RoomInDeviceAdapter(this);
        devListView.setLayoutManager(new LinearLayoutManager(this));
        devListView.setAdapter(roomInDeviceAdapter);


        //其他房间设备列表
        roomOutDeviceAdapter = new RoomOutDeviceAdapter(this);
        rvOtherRoomDevList.setLayoutManager(new LinearLayoutManager(this));
        rvOtherRoomDevList.setAdapter(roomOutDeviceAdapter);
    }


    /**
     * The binding class wires both ids with debounced listeners; any other id falls through the
     * switch.
     */
    @OnClick({R.id.ly_titlebar_back, R.id.tv_room_set_name_value})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ly_titlebar_back:
                finish();
                break;
            case R.id.tv_room_set_name_value:
                showRenameDialog();
                break;
        }
    }



    //房间内设备列表按钮
    private BaseQuickAdapter.OnItemChildClickListener roomInItemClick = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (view == null) {
                return;
            }
            int id = view.getId();
            switch (id) {
                case R.id.ly_dev_set_opt:
                    if (roomInDeviceAdapter != null) {
                        List<DeviceBean> deviceBeans = roomInDeviceAdapter.getData();
                        // position must be below the list size; with 3 items, position 3 is
                        // ignored without a toast.
                        if (deviceBeans != null && position < deviceBeans.size()) {
                            //移除设备
                            deviceBean = deviceBeans.get(position);
                            // deviceBean keeps the tapped device, but the success callbacks look
                            // the device up again by devId.
                            String devId = deviceBean.getDevId();
                            // -1 marks a missing room and leads to the fail toast. The list itself
                            // changes only later, in removeDeviceSucc, once the SDK reports
                            // success.
                            long roomId = roomBean != null ? roomBean.getRoomId() : -1;
                            if (presenter != null && roomId != -1 && !TextUtils.isEmpty(devId)) {
                                presenter.removeDevice(roomBean.getRoomId(), devId);
                            } else {
                                ToastUtil.showToast(RoomSetActivity.this, getResources().getString(R.string.fail));
                            }
                        }
                    }
                    break;
            }

        }
    };

    //房间外设备列表按钮
    private BaseQuickAdapter.OnItemChildClickListener roomOutItemClick = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (view == null) {
                return;
            }
            int id = view.getId();
            switch (id) {
                case R.id.ly_dev_set_opt:
                    if (roomOutDeviceAdapter != null) {
                        List<DeviceBean> deviceBeans = roomOutDeviceAdapter.getData();
                        if (deviceBeans != null && position < deviceBeans.size()) {
                            //添加到设备
                            deviceBean = deviceBeans.get(position);
                            String devId = deviceBean.getDevId();
                            long roomId = roomBean != null ? roomBean.getRoomId() : -1;
                            if (presenter != null && roomId != -1 && !TextUtils.isEmpty(devId)) {
                                // The device enters this room's list only when addDeviceSucc runs.
                                presenter.addDevice(roomBean.getRoomId(), devId);
                            } else {
                                ToastUtil.showToast(RoomSetActivity.this, getResources().getString(R.string.fail));
                            }
                        }
                    }
                    break;
            }
        }
    };


    //显示修改房间名称dialog
    private void showRenameDialog() {
        // Input is capped at 5 characters. An empty entry shows a toast and sends nothing; a
        // non-empty one goes to doModifyName, and check returns false either way.
        DialogHelper.showInput(this)
                .setInputMaxLength(5)
                .setContentHint(getResources().getString(R.string.str_pls_input_room_name))
                .setOnCheckListener(new DefInputPopup.OnCheckListener() {
                    @Override
                    public boolean check(DefInputPopup popup, TextView editText, String s) {
                        if (!TextUtils.isEmpty(s)) {
                            doModifyName(s);
                        } else {
                            ToastUtil.showToast(RoomSetActivity.this, getResources().getString(R.string.str_input_none));
                        }
                        return false;
                    }
                })
                .show();
    }

    //实现重命名
    private void doModifyName(String newName) {
        // Without a presenter or room nothing is sent; the label changes only when
        // modifyRoomNameSucc is called.
        if (presenter != null && roomBean != null) {
            presenter.modifyRoomName(roomBean.getRoomId(), newName);
        }
    }

    @Override
    public void addRoomSucc(RoomBean roomBean) {

    }

    @Override
    public void delRoomSucc(long roomId) {

    }

    @Override
    public void delRoomFailed() {

    }

    //房间重命名成功
    @Override
    public void modifyRoomNameSucc(long roomId, String name) {
        tvRoomName.setText(name);
        //消息通知
        RoomMsgBean roomMsgBean = new RoomMsgBean();
        // Posted before the presenter's own action-2 message. This one carries the room id and the
        // new name.
        roomMsgBean.setAction(2);
        roomMsgBean.setRoomId(roomId);
        roomMsgBean.setName(name);
        RxBus.getInstance().post(roomMsgBean);
    }

    //房间重命名失败
    @Override
    public void modifyRoomNameFailed() {

    }

    //房间中添加设备成功
    @Override
    public void addDeviceSucc(long roomId, String devId) {
        // Looked up in the other-rooms list the tap came from; if the device is no longer there,
        // both lists and the count stay unchanged.
        DeviceBean deviceBean = findDevice(roomOutDeviceAdapter != null ? roomOutDeviceAdapter.getData() : null, devId);
        if (deviceBean == null) {
            return;
        }
        //调整当前列表
        if (roomInDeviceAdapter != null) {
            List<DeviceBean> deviceBeans = roomInDeviceAdapter.getData();
            if (deviceBeans != null) {
                // The same DeviceBean object is appended here and then removed from the other
                // list, so it moves rather than being duplicated.
                deviceBeans.add(deviceBean);
            }
            roomInDeviceAdapter.setNewData(deviceBeans);
            // Example: 3 devices in the room become 4 and the label shows 4.
            tvCount.setText(String.format(getResources().getString(R.string.str_room_device_value), roomInDeviceAdapter.getData().size() + ""));
        }
        //移除设备
        if (roomOutDeviceAdapter != null) {
            List<DeviceBean> deviceBeans = roomOutDeviceAdapter.getData();
            // The match uses List equality (equals) against the device found by devId.
            if (deviceBeans !=null && deviceBeans.indexOf(deviceBean) != -1) {
                deviceBeans.remove(deviceBean);
            }
            roomOutDeviceAdapter.setNewData(deviceBeans);
        }
    }

    //房间中添加设备失败
    @Override
    public void addDevRoomFailed() {

    }

    //房间中移除设备成功
    @Override
    public void removeDeviceSucc(long roomId, String devId) {
        // Looked up in this room's own list; if the device is not found, nothing changes.
        DeviceBean deviceBean = findDevice(roomInDeviceAdapter != null ? roomInDeviceAdapter.getData() : null, devId);
        if (deviceBean == null) {
            return;
        }
        //调整当前列表
        if (roomInDeviceAdapter != null) {
            List<DeviceBean> deviceBeans = roomInDeviceAdapter.getData();
            // This mirrors addDeviceSucc, moving the device found by devId back out of the room list.
            if (deviceBeans != null && deviceBeans.indexOf(deviceBean) != -1) {
                deviceBeans.remove(deviceBean);
            }
            roomInDeviceAdapter.setNewData(deviceBeans);
            // Example: 4 devices drop to 3 and the label shows 3.
            tvCount.setText(String.format(getResources().getString(R.string.str_room_device_value), roomInDeviceAdapter.getData().size() + ""));
        }
        //添加到其他房间设备列表
        if (roomOutDeviceAdapter != null) {
            List<DeviceBean> deviceBeans = roomOutDeviceAdapter.getData();
            if (deviceBeans != null) {
                // The device is appended at the end of the other-rooms list, not put back at its
                // former place.
                deviceBeans.add(deviceBean);
            }
            roomOutDeviceAdapter.setNewData(deviceBeans);
        }
    }

    /**
     * Returns the first non-null entry whose devId matches. A null list or no match gives null,
     * and TextUtils.equals also matches two null ids.
     */
    private DeviceBean findDevice(List<DeviceBean> deviceBeans, String devId) {
        if (deviceBeans != null) {
            for (DeviceBean bean : deviceBeans) {
                if (bean != null && TextUtils.equals(bean.getDevId(), devId)) {
                    return bean;
                }
            }
        }
        return null;
    }
}
