/*
 * Shows and edits the settings of the device held in CacherManager. It uses the same layout,
 * activity_device_set, as DeviceSettingActivity, but also binds the info, upgrade, room and Zigbee
 * delete rows. onCreate reads the cached device, fills the rows, hides management rows according
 * to the current home's role, and subscribes to room messages on RxBus. Rename and delete run
 * through DeviceListFragmentPresenter, whose results return through the IDeviceListFragmentView
 * callbacks here, and successful changes are posted to other screens as DeviceMsgBean. roomId is
 * shared by the cached room, the room query and room messages, and it is passed to the change-room
 * screen.
 */
package com.norrovel.smarthome.activity.device.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.DeviceInfoActivity;
import com.norrovel.smarthome.activity.room.ChangeRoomActivity;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.presenter.DeviceListFragmentPresenter;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.android.demo.base.view.IDeviceListFragmentView;
import com.norrovel.smarthome.dialog.DefInputPopup;
import com.norrovel.smarthome.dialog.DialogHelper;
import com.norrovel.smarthome.message.bean.RoomMsgBean;
import com.norrovel.smarthome.rx.msg.bean.DeviceMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.norrovel.smarthome.rxbus.RxJavaHelper;
import com.norrovel.smarthome.utils.LogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Of the IDeviceListFragmentView callbacks, only the delete-result, delete-failed and
 * single-argument room-query ones do anything; the rest are empty.
 */
public class ZigbeeDeviceSetActivity extends BaseActivity  implements IDeviceListFragmentView {
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    @BindView(R.id.tv_dev_set_name)
    TextView tvDevName;

    @BindView(R.id.iv_dev_set_type)
    ImageView ivType;

    @BindView(R.id.tv_dev_set_room_name)
    TextView tvRoomName;

    @BindView(R.id.rl_led_status)
    RelativeLayout rlLedStatus;

    /**
     * Bound so initViews can hide the row when the home role is not 2. Its clicks still reach
     * onClick through the same id.
     */
    @BindView(R.id.rl_dev_info)
    RelativeLayout rlDevInfo;

    /**
     * There is no click handler for this row here; it is bound only so it can be hidden by role.
     */
    @BindView(R.id.rl_dev_upgrade)
    RelativeLayout rlDevUpgrade;

    @BindView(R.id.rl_dev_room_in_setting)
    RelativeLayout lyRoom;

    /**
     * Hidden together with the other management rows when the home role is not 2.
     */
    @BindView(R.id.ly_zigbee_gateway_dev_delete)
    LinearLayout lyDelete;



    /**
     * Defaults to 0 until the cached room, the room query or an action 5 message sets it. A tap on
     * the room row before then sends 0 as "room_id".
     */
    private long roomId;

    /**
     * Read from CacherManager once, in onCreate. When it is null, the device rows keep their
     * layout state, but the role check in initViews still runs.
     */
    private DeviceBean deviceBean;

    /**
     * Kept so onDestroy can dispose the room-message subscription.
     */
    private Disposable roomMsgDisposable;

    /**
     * 控制器
     */
    private DeviceListFragmentPresenter mDeviceListFragmentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout. activity_device_set);
        ButterKnife.bind(this);
        // The presenter must exist before initViews, which may call queryRoomInfByDev and
        // isCurtain on it.
        mDeviceListFragmentPresenter = new DeviceListFragmentPresenter(ZigbeeDeviceSetActivity.this,this);
        deviceBean = CacherManager.getInstance().getDeviceBean();
        initViews();
        // The subscription starts after the views are filled, so a later action 5 message replaces
        // the room name written by initViews or the query.
        initPushListener();
    }

    private void initPushListener(){
        // Room messages with action 5 replace the room label and roomId on the main thread. Other actions are
        // ignored, and stream errors are dropped without touching the label.
        roomMsgDisposable = RxJavaHelper.with(RxBus.getInstance().toObservable(RoomMsgBean.class))
                .toMain()
                .subscribe(new Consumer<RoomMsgBean>() {
                    @Override
                    public void accept(RoomMsgBean bean) {
                        // action 5: room name changed
                        if(bean.getAction() == 5){
                            roomId = bean.getRoomId();
                            tvRoomName.setText(bean.getName());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }).getDisposable();
    }

    /**
     *  初始化控件
     */
    private void initViews(){
        if(deviceBean != null){
            String devName = deviceBean.getName();
            updateTitle(devName);
            // 根据产品ID 显示图标
            int resId = CacherManager.getInstance().getIconByProductId(deviceBean.getProductId());
            ivType.setImageResource(resId);
            // 从 房间管理器中获取房间信息数据
            RoomBean bean = CacherManager.getInstance()
                    .getRoomBeanByDevId(deviceBean.getDevId());
            if(bean != null){
                // This branch, the server query and the room message set roomId, which
                // ChangeRoomActivity receives as "room_id".
                roomId = bean.getRoomId();
                String roomName = bean.getName();
                tvRoomName.setText(roomName);
            }else {
                // 没有数据就请求接口获取
                mDeviceListFragmentPresenter.queryRoomInfByDev(deviceBean.getDevId());
            }
            // Curtain products hide the LED status row and others show it. The role check below
            // may hide the row again.
            if(mDeviceListFragmentPresenter.isCurtain(deviceBean.getProductId())){
                rlLedStatus.setVisibility(View.GONE);
            }else{
                rlLedStatus.setVisibility(View.VISIBLE);
            }

        }
        CacherManager.getInstance().getUser();
        // A missing current home leaves every row visible. For example, role 2 keeps all rows,
        // while role 1 hides the room, info, upgrade, delete block and LED rows; the name row
        // stays in either case.
        HomeBean homeBean = CacherManager.getInstance().getCurHome();
        if(homeBean != null){
            LogUtils.e("当前用户: "+homeBean.getRole());
            // only role 2 may manage the device; hide the management entries otherwise
            if(homeBean.getRole()!=2){
                lyRoom.setVisibility(View.GONE);
                rlDevInfo.setVisibility(View.GONE);
                rlDevUpgrade.setVisibility(View.GONE);
                lyDelete.setVisibility(View.GONE);
                // This runs after the curtain check, so for any role other than 2 the LED row is
                // hidden whatever the product.
                rlLedStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logs every name it receives, including the initial fill. It then updates both the header and
     * the name row, unless the name is null or empty.
     */
    private void updateTitle(String name){
        LogUtils.e(" 重命名成功 name： "+name);
        if(!TextUtils.isEmpty(name)){
            tvDevName.setText(name);
            tvTitle.setText(name);
        }
    }

    /**
     * One handler serves all five clickable ids. The info and room rows open a screen only when
     * deviceBean is set, each passing the device id as "dev_id".
     */
    @OnClick({R.id.ly_titlebar_back,R.id.rl_dev_info,R.id.rl_dev_room_in_setting,R.id.rl_dev_set_name,R.id.tv_del_dev})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_titlebar_back:
                this.finish();
                break;
            case R.id.rl_dev_info:
                if(deviceBean != null){
                    Intent i = new Intent(this, DeviceInfoActivity.class);
                    i.putExtra("dev_id",deviceBean.getDevId());
                    startActivity(i);
                }
                break;
            case R.id.rl_dev_room_in_setting:
                if(deviceBean != null){
                    Intent chgRoomIntent = new Intent(this, ChangeRoomActivity.class);
                    chgRoomIntent.putExtra("dev_id",deviceBean.getDevId());
                    chgRoomIntent.putExtra("room_id",roomId);
                    startActivity(chgRoomIntent);
                }
                break;
            case R.id.rl_dev_set_name:
                renameDialogShow();
                break;
            case R.id.tv_del_dev:
                DialogHelper.getChoseDialog(this, getResources().getString(R.string.point_out),
                        getResources().getString(R.string.str_del_dev_confirm),
                        getResources().getString(R.string.confirm), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Reads the device from CacherManager again at confirm time
                                // instead of using deviceBean, and does nothing if that is null.
                                DeviceBean dev = CacherManager.getInstance().getDeviceBean();
                                if(mDeviceListFragmentPresenter != null && dev != null) {
                                    mDeviceListFragmentPresenter.unBindDevice(dev);
                                }
                            }
                        }).show();
                break;
        }
    }


    /**
     *  名称修改弹窗
     */
    private void renameDialogShow(){
        // Passes 6 to the builder as the maximum input length. Empty text shows a toast and opens
        // a fresh popup by calling this method again.
        DefInputPopup.Builder builder = DialogHelper.showInput(this)
                .setTitle(getResources().getString(R.string.point_out))
                .setContentHint(getResources().getString(R.string.str_pls_input_dev_name))
                .setInputMaxLength(6)
                .setOnCheckListener(new DefInputPopup.OnCheckListener() {
                    @Override
                    public boolean check(DefInputPopup popup, TextView editText, String content) {
                        // Null and "" both take the toast branch. Whitespace-only text is not
                        // empty and is sent as the new name.
                        if(!TextUtils.isEmpty(content)){
                            renameDevName(content);
                        }else{
                            ToastUtil.showToast(ZigbeeDeviceSetActivity.this, getResources().getString(R.string.cannot_input_empty_string));
                            renameDialogShow();
                        }
                        return false;
                    }
                });
        builder.setRightText(getResources().getString(R.string.str_confirm));
        builder.show();
    }

    /**
     * 修改房间设备名称
     */
    private void renameDevName(final String content){
        // 设备名称重命名
        if(deviceBean == null){
            return;
        }
        String devId = deviceBean.getDevId();
        // The server rename runs first. On error only a failure toast appears, and the cache,
        // labels and other screens keep the old name.
        mDeviceListFragmentPresenter.renameDevice(content,devId,new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                ToastUtil.showToast(ZigbeeDeviceSetActivity.this,getResources().getString(R.string.str_modify_failed));
            }

            @Override
            public void onSuccess() {
                // The cache is renamed before the action 4 message is posted, so it already holds
                // the new name when receivers see the message.
                CacherManager.getInstance().renameDevice(content, devId);
                ToastUtil.showToast(ZigbeeDeviceSetActivity.this, getResources().getString(R.string.str_modify_success));
                updateTitle(content);
                notifyOtherActivityUpdate(content, devId);
            }
        });
    }

    /**
     *  上报改变后的数据
     */
    private void notifyOtherActivityUpdate(String newName, String devId){
        // Carries the device id and the new name. For example, renaming to "Lamp" posts action 4
        // with this device's id and "Lamp".
        DeviceMsgBean bean = new DeviceMsgBean();
        // action 4: device renamed
        bean.setAction(4);
        bean.setDevId(devId);
        bean.setName(newName);
        RxBus.getInstance().post(bean);
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops room messages from writing to the views of a
        // destroyed activity.
        if(roomMsgDisposable != null && !roomMsgDisposable.isDisposed()){
            roomMsgDisposable.dispose();
        }
        super.onDestroy();
    }

    //*************************************************实现 IDeviceListFragmentView 接口 作为 DeviceListFragmentPresenter 的获取数据回调**************************************************///




    @Override
    public void updateDeviceData(List<DeviceBean> list) {

    }

    /**
     * Only resultCode 0 is treated as success. On success it posts action 2 without a device id,
     * then finishes; other codes leave the screen unchanged.
     */
    @Override
    public void delDeviceResult(int resultCode) {
        /** 设备删除成功的提示 显示 */
        if(resultCode == 0){
            // 删除成功，返回之前的 页面
            ToastUtil.showToast(ZigbeeDeviceSetActivity.this, getResources().getString(R.string.str_del_succed));
            DeviceMsgBean bean = new DeviceMsgBean();
            // action 2: device deleted
            bean.setAction(2);
            RxBus.getInstance().post(bean);
            finish();
        }
    }

    @Override
    public void delDeviceFailed(String errorMsg) {
        // Shows the presenter's error text exactly as given.
        ToastUtil.showToast(this, errorMsg);
    }

    @Override
    public void showNetWorkTipView(int status) {

    }

    @Override
    public void hideNetWorkTipView() {

    }

    @Override
    public void showBackgroundView() {

    }

    @Override
    public void hideBackgroundView() {

    }

    @Override
    public void gotoCreateHome() {

    }

    @Override
    public void loadStart() {

    }

    @Override
    public void loadFinish() {

    }

    /**
     * A room with no name is shown as the "all rooms" string. This path also sets roomId.
     */
    @Override
    public void queryRoomInfoSucc(RoomBean roomBean) {
        // roomId is set before the name check, so a nameless room still updates the id passed to
        // the change-room screen.
        roomId = roomBean.getRoomId();
        String roomName = roomBean.getName();
        if(TextUtils.isEmpty(roomName)){
            roomName = getResources().getString(R.string.str_all_room);
        }
        tvRoomName.setText(roomName);
    }

    @Override
    public void queryRoomInfoSucc(RoomBean roomBean, String devId) {

    }
}
