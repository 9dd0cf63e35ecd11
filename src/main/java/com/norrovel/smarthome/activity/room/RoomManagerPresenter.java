/*
 * Carries out room edits for one home through the Tuya SDK. When a call succeeds it may update the
 * local CacherManager cache, then shows a toast, tells the IRoomManagerView and posts a
 * RoomMsgBean on RxBus. The home is fixed at construction from the cached home, while rename and
 * device calls address the room by id alone. The value given to setOpt picks the cache target and
 * action code for added rooms and the action code for deleted ones, so it should be set before
 * addRoom or delRoom. On failure there is only a toast.
 */
package com.norrovel.smarthome.activity.room;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.message.bean.RoomMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;

public class RoomManagerPresenter extends BasePresenter {
    //上下文
    private Context context;
    //视图回调
    private IRoomManagerView roomManagerView;
    //家庭id
    private long homeId;

    //opt，用哪个来控制交互
    private int opt;


    //构造函数
    public RoomManagerPresenter(Context context, IRoomManagerView roomManagerView) {
        this.context = context;
        this.roomManagerView = roomManagerView;
        // initData runs after both fields are set; with no cached home, homeId stays 0 and addRoom
        // then does nothing.
        initData();
    }

    //初始化数据
    private void initData() {
        // homeId is read only once, at construction: the home being edited, else the current
        // home. If neither is cached it stays 0.
        HomeBean homeBean = CacherManager.getInstance().getEditHomeBean();
        if (homeBean == null) {
            homeBean = CacherManager.getInstance().getCurHome();
        }
        if (homeBean != null) {
            homeId = homeBean.getHomeId();
        }
    }

    //设置opt
    public void setOpt(int opt) {
        // Starts at 0. Only zero versus non-zero changes the message codes. The extra cache write
        // in addRoom needs exactly 1.
        this.opt = opt;
    }

    //添加房间
    public void addRoom(final String roomName) {
        // With homeId 0 no request is sent, and no toast or view callback follows.
        if (homeId != 0) {
            TuyaHomeSdk.newHomeInstance(homeId).addRoom(roomName, new ITuyaRoomResultCallback() {
                @Override
                public void onSuccess(RoomBean roomBean) {
                    //添加到房间列表中
                    CacherManager.getInstance().addNewRoom(roomBean, homeId, opt);
                    //发送交互消息
                    RoomMsgBean roomMsgBean = new RoomMsgBean();
                    // Example: opt 0 posts action 0; opt 1 posts 6, the same code delRoom posts
                    // for any non-zero opt.
                    roomMsgBean.setAction(opt == 0 ? 0 : 6);
                    RxBus.getInstance().post(roomMsgBean);
                    //提示
                    ToastUtil.showToast(context, context.getResources().getString(R.string.str_room_add_succ));
                    //添加房间本身 (to the edited home too; with opt 0 the call above already did)
                    if (opt == 1) {
                        // With opt 2 or higher this second write is skipped.
                        CacherManager.getInstance().addNewRoom(roomBean, homeId, 2);
                    }
                    //成功通知
                    if (roomManagerView != null) {
                        // The view is told last, after the cache call and the bus message.
                        roomManagerView.addRoomSucc(roomBean);
                    }
                }

                @Override
                public void onError(String s, String s1) {
                    // Only the second error string is shown; nothing is cached, posted or sent to
                    // the view.
                    ToastUtil.showToast(context, s1);
                }
            });
        }
    }

    //删除房间
    public void delRoom(final long roomId) {
        // homeId is used without the zero check that addRoom makes.
        TuyaHomeSdk.newHomeInstance(homeId).removeRoom(roomId, new IResultCallback() {
            @Override
            public void onSuccess() {
                //提示
                ToastUtil.showToast(context, context.getResources().getString(R.string.str_del_succed));
                //从本地移除
                CacherManager.getInstance().removeRoom(roomId);
                //发送消息
                RoomMsgBean roomMsgBean = new RoomMsgBean();
                // Action codes posted by this presenter are 1 for delete (6 when the current home's
                // rooms are shown, as for an added room), 2 for rename, 3 for device added and 4 for
                // device removed. Only the device messages carry roomId and devId.
                roomMsgBean.setAction(opt == 0 ? 1 : 6);
                // Posted after the local removal, so subscribers that read CacherManager no longer
                // find the room.
                RxBus.getInstance().post(roomMsgBean);
                //回调
                if (roomManagerView != null) {
                    roomManagerView.delRoomSucc(roomId);
                }
            }

            @Override
            public void onError(String s, String s1) {
                ToastUtil.showToast(context, s1);
            }
        });
    }

    //房间重命名
    public void modifyRoomName(final long roomId, final String name) {
        // Addressed by roomId only, so neither homeId nor opt affects renaming.
        TuyaHomeSdk.newRoomInstance(roomId).updateRoom(name, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                // A fixed failure text is shown instead of the SDK's error strings.
                ToastUtil.showToast(context, context.getResources().getString(R.string.str_modify_failed));
            }

            @Override
            public void onSuccess() {
                ToastUtil.showToast(context, context.getResources().getString(R.string.str_modify_success));
                //回调上去
                if (roomManagerView != null) {
                    // Called before the cache update. RoomSetActivity's handler posts its own
                    // action-2 message with roomId and name, so with that view two action-2
                    // messages go out for each rename.
                    roomManagerView.modifyRoomNameSucc(roomId, name);
                }
                //更新本地
                CacherManager.getInstance().modifyRoomName(roomId, name);
                //发送消息
                RoomMsgBean roomMsgBean = new RoomMsgBean();
                roomMsgBean.setAction(2);
                // This message carries only the action code.
                RxBus.getInstance().post(roomMsgBean);
            }
        });
    }

    //获取单个房间的信息
    public void queryRoomInfo(final long roomId) {

    }

    //删除房间中的设备
    public void removeDevice(final long roomId, final String devId) {
        // No CacherManager call is made for device moves; only the view and the bus message report
        // the change.
        TuyaHomeSdk.newRoomInstance(roomId).removeDevice(devId, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                ToastUtil.showToast(context, s1);
            }

            @Override
            public void onSuccess() {
                ToastUtil.showToast(context, context.getResources().getString(R.string.str_del_succed));
                //回调
                if (roomManagerView != null) {
                    roomManagerView.removeDeviceSucc(roomId, devId);
                }
                //发送消息
                RoomMsgBean roomMsgBean = new RoomMsgBean();
                roomMsgBean.setAction(4);
                roomMsgBean.setRoomId(roomId);
                roomMsgBean.setDevId(devId);
                // Posted after the view callback, so RoomSetActivity has already moved the device
                // between its lists.
                RxBus.getInstance().post(roomMsgBean);
            }
        });
    }

    //向房间中添加设备
    public void addDevice(final long roomId, final String devId) {
        // Same flow as removeDevice, with action 3 and a different success text.
        TuyaHomeSdk.newRoomInstance(roomId).addDevice(devId, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                ToastUtil.showToast(context, s1);
            }

            @Override
            public void onSuccess() {
                ToastUtil.showToast(context, context.getResources().getString(R.string.ty_ez_status_success));
                //回调
                if (roomManagerView != null) {
                    roomManagerView.addDeviceSucc(roomId, devId);
                }
                //发送消息
                RoomMsgBean roomMsgBean = new RoomMsgBean();
                roomMsgBean.setAction(3);
                roomMsgBean.setRoomId(roomId);
                roomMsgBean.setDevId(devId);
                RxBus.getInstance().post(roomMsgBean);
            }
        });
    }

}
