package com.norrovel.smarthome.android.demo.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IDeviceListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.TuyaSmartApp;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.android.demo.base.view.IDeviceListFragmentView;
import com.norrovel.smarthome.constant.DeviceConstant;
import com.norrovel.smarthome.utils.device.DeviceConvert;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of the home screen and of the device settings screens: loads the current home into
 * CacherManager (home list, current home, its devices, each device's room), opens device screens,
 * renames and removes devices.
 */
public class DeviceListFragmentPresenter extends BasePresenter {
    //设备网格列数
    private static final int DEVICE_COLUMN = 3;

    private Fragment mFragment;
    private Activity mActivity;
    private IDeviceListFragmentView mView;
    //已注册设备监听的家庭
    private long mListenHomeId;

    public DeviceListFragmentPresenter(Fragment fragment, IDeviceListFragmentView view) {
        this.mFragment = fragment;
        this.mView = view;
    }

    public DeviceListFragmentPresenter(Activity activity, IDeviceListFragmentView view) {
        this.mActivity = activity;
        this.mView = view;
    }

    private Activity getActivity() {
        return mActivity != null ? mActivity : mFragment.getActivity();
    }

    private Context getContext() {
        Activity activity = getActivity();
        return activity != null ? activity : TuyaSmartApp.getAppContext();
    }

    /**
     * Loads the home list. With no home the view is asked to create one; otherwise the current
     * home (the cached one if it is still in the list, else the first) is loaded in detail.
     */
    public void getDataFromServer() {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                if (homeBeans == null || homeBeans.isEmpty()) {
                    mView.gotoCreateHome();
                    return;
                }
                CacherManager.getInstance().setHomeBeans(homeBeans);
                long curHomeId = CacherManager.getInstance().getCurHomeId();
                long homeId = homeBeans.get(0).getHomeId();
                for (HomeBean bean : homeBeans) {
                    if (bean.getHomeId() == curHomeId) {
                        homeId = curHomeId;
                        break;
                    }
                }
                queryHomeDetail(homeId);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.shortToast(getContext(), errorMsg);
            }
        });
    }

    /**
     * Makes the home current with its rooms and devices, then hands its devices to the view.
     */
    public void queryHomeDetail(final long homeId) {
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                CacherManager cacher = CacherManager.getInstance();
                cacher.setCurHome(homeBean);
                List<DeviceBean> devices = homeBean.getDeviceList();
                if (devices == null) {
                    devices = new ArrayList<>(0);
                }
                cacher.setMyDevices(devices);
                // The room of each device, none for a device in no room.
                for (DeviceBean device : devices) {
                    cacher.updateRoomBeanByDevId(device.getDevId(), null);
                }
                List<RoomBean> rooms = homeBean.getRooms();
                if (rooms != null) {
                    for (RoomBean room : rooms) {
                        if (room.getDeviceList() == null) continue;
                        for (DeviceBean device : room.getDeviceList()) {
                            cacher.updateRoomBeanByDevId(device.getDevId(), room);
                        }
                    }
                }
                listenHomeDevices(homeId);
                mView.updateDeviceData(devices);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.shortToast(getContext(), errorMsg);
            }
        });
    }

    /**
     * A view that is also an IDeviceListener hears the device events of the home it shows.
     */
    private void listenHomeDevices(long homeId) {
        if (!(mView instanceof IDeviceListener)) return;
        IDeviceListener listener = (IDeviceListener) mView;
        if (mListenHomeId != 0) {
            TuyaHomeSdk.newHomeInstance(mListenHomeId).unRegisterDeviceListener(listener);
        }
        TuyaHomeSdk.newHomeInstance(homeId).registerDeviceListener(listener);
        mListenHomeId = homeId;
    }

    /**
     * The "all devices" entry put in front of the room list.
     */
    public RoomBean getDefAllRoom() {
        RoomBean roomBean = new RoomBean();
        roomBean.setName(getContext().getString(R.string.str_all_devices));
        return roomBean;
    }

    /**
     * Position of the device in the cached device list shown by the grid, -1 if absent.
     */
    public int getDevPos(String devId) {
        List<DeviceBean> devices = CacherManager.getInstance().getMyDevices();
        for (int i = 0; i < devices.size(); i++) {
            if (devId.equals(devices.get(i).getDevId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Span count of the device grid; HomeDeviceAdapter sizes its cells for three columns.
     */
    public int getDeviceColumn(RecyclerView recyclerView) {
        return DEVICE_COLUMN;
    }

    /**
     * Answers the device's room through queryRoomInfoSucc(room, devId); nothing for a device in no
     * room.
     */
    public void queryRoomInfByDevId(DeviceBean deviceBean) {
        String devId = deviceBean.getDevId();
        RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
        if (roomBean != null) {
            CacherManager.getInstance().updateRoomBeanByDevId(devId, roomBean);
            mView.queryRoomInfoSucc(roomBean, devId);
        }
    }

    /**
     * Answers the device's room through queryRoomInfoSucc(room); a room without a name when the
     * device is in none.
     */
    public void queryRoomInfByDev(String devId) {
        RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
        if (roomBean != null) {
            CacherManager.getInstance().updateRoomBeanByDevId(devId, roomBean);
        } else {
            roomBean = new RoomBean();
        }
        mView.queryRoomInfoSucc(roomBean);
    }

    public void onDeviceClick(DeviceBean deviceBean) {
        startDeviceActivity(getActivity(), deviceBean);
    }

    /**
     * The grid leaves a long press unconsumed, so the tap that follows it opens the device
     * (onDeviceClick); a screen opened here too would end up under that one.
     */
    public void onDeviceLongClick(DeviceBean deviceBean) {
    }

    /**
     * Opens the device's control screen from a caller without an activity at hand.
     */
    public static void goToDeviceCtrlActivity(DeviceBean deviceBean) {
        startDeviceActivity(TuyaSmartApp.getAppContext(), deviceBean);
    }

    /**
     * The device's control screen, which reads the device from CacherManager or from the
     * "intent_devId" extra.
     */
    private static void startDeviceActivity(Context context, DeviceBean deviceBean) {
        if (context == null) return;
        CacherManager.getInstance().setDeviceBean(deviceBean);
        Intent intent = new Intent(context, DeviceConvert.getDeviceCtrlActivity(deviceBean.getProductId()));
        intent.putExtra("intent_devId", deviceBean.getDevId());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void renameDevice(String name, String devId, IResultCallback callback) {
        TuyaHomeSdk.newDeviceInstance(devId).renameDevice(name, callback);
    }

    public boolean isCurtain(String productId) {
        return DeviceConstant.TYPE_CURTAIN.equals(productId);
    }

    /**
     * Removes the device from its home; delDeviceResult(0) once it is gone.
     */
    public void unBindDevice(DeviceBean deviceBean) {
        final String devId = deviceBean.getDevId();
        TuyaHomeSdk.newDeviceInstance(devId).removeDevice(new IResultCallback() {
            @Override
            public void onSuccess() {
                CacherManager.getInstance().removeDeviceById(devId);
                mView.delDeviceResult(0);
            }

            @Override
            public void onError(String code, String error) {
                mView.delDeviceFailed(error);
            }
        });
    }
}
