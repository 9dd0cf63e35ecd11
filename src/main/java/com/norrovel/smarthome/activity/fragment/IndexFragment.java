/*
 * Runs the home screen: it reuses one inflated root view, fills a date and weather header, a pager
 * of pinned scenes, a room list and a device grid, and keeps them in step with the shared
 * CacherManager cache and with messages posted on the RxBus. Device and room data come from
 * DeviceListFragmentPresenter, which reports back through the IDeviceListFragmentView methods
 * here. Scene runs go through ManualScenePresenter, which answers through sceneTaskRunSucc and
 * sceneTaskRunFailed. All bus subscriptions live in one CompositeDisposable that is cleared when
 * the view is destroyed. Several handlers share state: the selected room index, the first visible
 * grid position, and the scene page last tapped.
 */
package com.norrovel.smarthome.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.WeatherBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.mqttclient.mqttv3.logging.PahoLogUtil;
import com.tuya.smart.sdk.api.IDeviceListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.AddDeviceActivity;
import com.norrovel.smarthome.activity.device.set.DeviceManagerActivity;
import com.norrovel.smarthome.activity.home.HomeManagerActivity;
import com.norrovel.smarthome.activity.room.RoomManagerActivity;
import com.norrovel.smarthome.activity.scene.ISceneManagerView;
import com.norrovel.smarthome.activity.scene.ManualScenePresenter;
import com.norrovel.smarthome.adapter.HomeDeviceAdapter;
import com.norrovel.smarthome.adapter.HomeRoomAdapter;
import com.norrovel.smarthome.adapter.HomeSceneAdapter;
import com.norrovel.smarthome.android.demo.base.bean.FamilyBean;
import com.norrovel.smarthome.android.demo.base.presenter.DeviceListFragmentPresenter;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.android.demo.base.view.IDeviceListFragmentView;
import com.norrovel.smarthome.dialog.FamilyListPopwindow;
import com.norrovel.smarthome.dialog.RoomDeviceMangerDialog;
import com.norrovel.smarthome.message.bean.HomeMsgBean;
import com.norrovel.smarthome.message.bean.RoomMsgBean;
import com.norrovel.smarthome.message.bean.SceneMsgBean;
import com.norrovel.smarthome.rx.msg.bean.DeviceMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.norrovel.smarthome.rxbus.RxJavaHelper;
import com.norrovel.smarthome.utils.LogUtils;
import com.norrovel.smarthome.utils.ResHelper;
import com.norrovel.smarthome.widget.MarginDecoration;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Of the four interfaces, IDeviceListener only acts in onStatusChanged; its other callbacks are
 * left empty, as are several view callbacks below.
 */
public class IndexFragment extends Fragment implements IDeviceListFragmentView, ISceneManagerView, View.OnClickListener,
        IDeviceListener {
    private static final String TAG = "IndexFragment";
    /**
     * Kept for the fragment's lifetime so a later onCreateView returns the same hierarchy instead
     * of inflating again.
     */
    protected View mView;

    /**
     * Created in initPresenter before initViews runs, because initViews and initRoomrData call it
     * for the grid column count and the "all rooms" entry.
     */
    private DeviceListFragmentPresenter mDeviceListFragmentPresenter;


    private TextView tvFamilyManager;

    private RecyclerView rvDevice;
    private RecyclerView rvRoom;
    private HomeDeviceAdapter deviceAdapter;
    private HomeRoomAdapter roomAdapter;
    private int maxRoomNum;
    /**
     * Last device list delivered by updateDeviceData.
     */
    private List<DeviceBean> list;
    private TextView tvRoomMore;
    private TextView tvTempterature;
    private ImageView ivWeatherType;
    private TextView tvCity;
    private TextView tvWeatherInfo;
    private TextView tvDate;
    private ViewPager viewPager;
    /**
     * Pager adapter for pinned scenes; it starts empty and is refilled by updateIndexSceneList.
     */
    private HomeSceneAdapter vpAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A View can have only one parent, so a reused root must be detached from its old
        // container first; returning it while still attached would make the framework's addView
        // throw IllegalStateException.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            mView = inflater.inflate(R.layout.fragment_index, container, false);
        }
        tvRoomMore = mView.findViewById(R.id.tv_home_room_more);
        tvRoomMore.setOnClickListener(clickListener);
        tvFamilyManager = mView.findViewById(R.id.tv_index_home_manager);
        tvTempterature = mView.findViewById(R.id.tv_weather_temperture);
        ivWeatherType = mView.findViewById(R.id.iv_home_weather_type);
        tvCity = mView.findViewById(R.id.tv_home_weather_city);
        tvWeatherInfo = mView.findViewById(R.id.tv_home_air_quality);
        tvDate = mView.findViewById(R.id.tv_home_date);
        viewPager = mView.findViewById(R.id.vp_home_scene);
        // Leaves a 10dp gap between neighbouring scene pages.
        viewPager.setPageMargin(Math.round(ResHelper.dp2Px(10)));

        rvRoom = mView.findViewById(R.id.rv_home_room);
        rvDevice = mView.findViewById(R.id.rv_home_devices);
        mView.findViewById(R.id.ly_index_home_manager).setOnClickListener(this);
        mView.findViewById(R.id.ly_home_add).setOnClickListener(clickListener);
        // Order matters: the presenter must exist before initViews, and the push listeners are
        // added last, after the adapters they update exist.
        initPresenter();
        initViews();
        initPushListener();
        return mView;
    }

    /**
     * Holds every RxBus subscription made in initPushListener so they can all be released
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroyView() {
        // clear() disposes the current subscriptions but leaves the container usable, so the next
        // onCreateView can add a fresh set; dispose() would make later additions be disposed at
        // once.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Subscribes to four bus message types, each delivered on the main thread through toMain();
     * every error consumer does nothing. Each call adds a new set of subscriptions, which relies
     * on onDestroyView having cleared the previous set.
     */
    private void initPushListener() {
        //监听设备变更消息
        disposables.add(RxJavaHelper.with(RxBus.getInstance().toObservable(DeviceMsgBean.class))
                .toMain()
                .subscribe(new Consumer<DeviceMsgBean>() {
                    @Override
                    public void accept(DeviceMsgBean deviceMsgBean) {
                        PahoLogUtil.e("HomeActivity", "设备列表 DeviceMsgBean ：" + deviceMsgBean.getAction());
                        // Actions 1 to 3 ask the presenter to reload from the server, action 4
                        // writes a new name into a visible cell, and actions 5 and 6 redraw the
                        // grid from the cached device list.
                        switch (deviceMsgBean.getAction()) {
                            case 1:
                            case 2:
                            case 3:
                                mDeviceListFragmentPresenter.getDataFromServer();
                            case 4:
                                devRenamed(deviceMsgBean.getDevId(), deviceMsgBean.getName());
                                break;
                            case 5:
                            case 6: {//推送设备在线状态
                                LogUtils.e("设备在线状态更新。。。。。");
                                if (deviceAdapter != null) {
                                    // Reads the cache, not the server, so online-state pushes
                                    // redraw without a network round trip; a null cache leaves the
                                    // grid unchanged.
                                    List<DeviceBean> devices = CacherManager.getInstance().getMyDevices();
                                    if (devices != null) {
                                        deviceAdapter.setNewData(devices);
                                    }
                                }
                            }
                            break;
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }).getDisposable());

        //监听房间变更消息
        disposables.add(RxJavaHelper.with(RxBus.getInstance().toObservable(RoomMsgBean.class))
                .toMain()
                .subscribe(new Consumer<RoomMsgBean>() {
                    @Override
                    public void accept(RoomMsgBean msgBean) {
                        // A null message is dropped before its action is read.
                        if (null == msgBean) {
                            return;
                        }

                        LogUtils.e("首页房间: " + msgBean.getAction());
                        // Actions 0 and 1 rebuild the room list from the edited home, 2 reapplies
                        // the room selection, 3 to 5 reload everything from the server, and 6
                        // rebuilds from the current home.
                        switch (msgBean.getAction()) {
                            case 0:
                            case 1: {
                                LogUtils.e("首页房间管理。。。。 ");
                                if (roomAdapter != null) {
                                    HomeBean homeBean = CacherManager.getInstance().getEditHomeBean();
                                    // Edits to a home other than the current one are ignored, so
                                    // the room list always belongs to the home on screen.
                                    if (homeBean != null && homeBean.getHomeId() == CacherManager.getInstance().getCurHomeId()) {
                                        List<RoomBean> rooms = homeBean.getRooms();
                                        if (rooms == null) {
                                            rooms = new ArrayList<>(1);
                                        }
                                        int nums = rooms.size();
                                        // Copies the rooms into a new list one slot larger, so
                                        // inserting the "all" entry does not change the cached
                                        // home's own room list.
                                        List<RoomBean> list = new ArrayList<>(nums + 1);
                                        for (int i = 0; i < nums; i++) {
                                            list.add(rooms.get(i));
                                        }
                                        if (mDeviceListFragmentPresenter != null) {
                                            // Puts the presenter's "all rooms" entry at index 0;
                                            // for rooms [A, B] the list becomes [All, A, B] with
                                            // All selected and targetRoomIndex reset to 0.
                                            list.add(0, mDeviceListFragmentPresenter.getDefAllRoom());
                                        }
                                        if (!list.isEmpty()) {
                                            list.get(0).setSel(true);
                                        }
                                        roomAdapter.setNewData(list);
                                        tvRoomMore.setSelected(false);
                                        // Resets the stored selection to the "all" entry so later
                                        // reselection and the room menu's close handler agree with
                                        // what is drawn.
                                        targetRoomIndex = 0;
                                    }

                                }
                            }
                            break;
                            case 2: {
                                updateRoomName(msgBean.getRoomId(), msgBean.getName());
                            }
                            break;
                            case 3:
                            case 4:
                            case 5: {
                                if (mDeviceListFragmentPresenter != null) {
                                    // Room moves and similar changes touch device membership, so
                                    // the whole data set is fetched again rather than patched
                                    // locally.
                                    mDeviceListFragmentPresenter.getDataFromServer();
                                }
                            }
                            break;
                            case 6:
                                if (roomAdapter != null) {
                                    // Unlike actions 0 and 1, this branch shows the current home's
                                    // room list as it is, without adding the "all" entry, and
                                    // marks its first room selected.
                                    HomeBean homeBean = CacherManager.getInstance().getCurHome();
                                    if (homeBean != null) {
                                        List<RoomBean> rooms = homeBean.getRooms();
                                        if (rooms == null) {
                                            rooms = new ArrayList<>(1);
                                        }
                                        int nums = rooms.size();
                                        if (!rooms.isEmpty()) {
                                            rooms.get(0).setSel(true);
                                        }
                                        tvRoomMore.setSelected(false);
                                        updateRoomListHeight(nums);
                                        roomAdapter.setNewData(rooms);
                                    }
                                }
                                break;
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }).getDisposable());

        //更新场景
        disposables.add(RxJavaHelper.with(RxBus.getInstance().toObservable(SceneMsgBean.class))
                .toMain()
                .subscribe(new Consumer<SceneMsgBean>() {
                    @Override
                    public void accept(SceneMsgBean msgBean) {
                        LogUtils.e("更新首页场景 Action：  " + msgBean.getAction());
                        // Only actions 1 and 4 rebuild the pinned scene pager; every other scene
                        // action is ignored by this subscriber.
                        switch (msgBean.getAction()) {
                            case 1:
                            case 4:
                                updateIndexSceneList();
                                break;
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }).getDisposable());
        disposables.add(RxJavaHelper.with(RxBus.getInstance().toObservable(HomeMsgBean.class))
                .toMain()
                .subscribe(new Consumer<HomeMsgBean>() {
                    @Override
                    public void accept(HomeMsgBean msgBean) {
                        LogUtils.e("家庭 Action：  " + msgBean.getAction());
                        // The home-name label follows the current home (loaded, switched, renamed).
                        if (CacherManager.getInstance().getCurHome() != null) {
                            tvFamilyManager.setText(CacherManager.getInstance().getCurHome().getName());
                        }
                        switch (msgBean.getAction()) {
                            case 3:
                                HomeBean homeBean = CacherManager.getInstance().getCurHome();
                                if (homeBean != null && mDeviceListFragmentPresenter != null) {
                                    // The home that became current is loaded whole: its devices,
                                    // its rooms with the "all" entry, then its scenes.
                                    mDeviceListFragmentPresenter.queryHomeDetail(homeBean.getHomeId());
                                }
                                break;
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }).getDisposable());
    }

    /**
     * Filters the cached scene list down to scenes pinned on top, hides the pager when there are
     * none, and pads a short list with placeholders so at least three pages exist. Traced: 1
     * pinned gets 2 placeholders, 2 pinned gets 1, and 3 or more are left as they are. A null
     * cache leaves the pager untouched.
     */
    private void updateIndexSceneList() {
        List<SceneBean> list = CacherManager.getInstance().getSceneBeanList();
        if (list != null) {
            List<SceneBean> pinnedScenes = new ArrayList<>();
            int len = list.size();
            for (int i = 0; i < len; i++) {
                if (list.get(i).isStickyOnTop()) {//查询置顶的场景
                    pinnedScenes.add(list.get(i));
                }
            }

            int size = pinnedScenes.size();
            // With zero pinned scenes the pager is hidden and then handed an empty list.
            viewPager.setVisibility(size <= 0 ? View.GONE :
                    View.VISIBLE);
            LogUtils.e("before 更新首页场景 size：  " + pinnedScenes.size());
            if (size > 0 && size < 3) {
                SceneBean sceneBean = new SceneBean();
                // The id "-1" marks a placeholder page; the scene click handler returns early for
                // it, so no scene is run.
                sceneBean.setId("-1");
                pinnedScenes.add(sceneBean);
                if (pinnedScenes.size() < 3) {
                    SceneBean sceneBean1 = new SceneBean();
                    sceneBean1.setId("-1");
                    pinnedScenes.add(sceneBean1);
                }
            }
            if (vpAdapter != null) {
                vpAdapter.setList(pinnedScenes);
                LogUtils.e("更新首页场景 size：  " + pinnedScenes.size());
            }
        }

    }

    /**
     * Reapplies selection flags to the current home's rooms from targetRoomIndex and redraws the
     * room list.
     */
    private void updateRoomName(long rId, String name) {
        if (roomAdapter != null) {
            HomeBean homeBean = CacherManager.getInstance().getCurHome();
            if (homeBean != null && mDeviceListFragmentPresenter != null) {
                List<RoomBean> rooms = homeBean.getRooms();
                if (rooms == null) {
                    rooms = new ArrayList<>(1);
                }
                int nums = rooms.size();

                for (int i = 0; i < nums; i++) {
                    rooms.get(i).setSel(i == targetRoomIndex);
                }
                roomAdapter.setNewData(rooms);
            }
        }
    }

    /**
     * Writes a new device name straight into the visible grid cell, without rebinding the adapter.
     * The presenter maps the device id to an adapter position, and the position is turned into a
     * child index of the RecyclerView. Empty id or name is ignored.
     */
    private void devRenamed(String devId, String name) {
        if (TextUtils.isEmpty(devId) || TextUtils.isEmpty(name)) return;
        if (mDeviceListFragmentPresenter != null) {
            int pos = mDeviceListFragmentPresenter.getDevPos(devId);
            LogUtils.e("devRenamed pos: " + pos);
            View view;
            // RecyclerView children cover only laid-out items, so the child index is the adapter
            // position minus the first visible position; for position 7 with position 4 first on
            // screen the cell is child 3.
            if (viewGridPosition == 0) {
                view = rvDevice.getChildAt(pos);
            } else {
                view = rvDevice.getChildAt(pos - viewGridPosition);
            }
            LogUtils.e("devRenamed view == null: " + (view == null));
            // getChildAt returns null when the device is scrolled out of view; then nothing is
            // written.
            if (null == view) return;
            TextView tv = view.findViewById(R.id.tv_home_dev_name);
            if (tv != null) {
                tv.setText(name);
                LogUtils.e("设置设备名称: " + name);
            }
        }

    }

    /**
     * 初始化页面数据
     */
    private void initPresenter() {
        // The presenter receives this fragment as its view, so its results come back through the
        // interface methods below, such as updateDeviceData.
        mDeviceListFragmentPresenter = new DeviceListFragmentPresenter(this, this);
        //获取首页 数据
        mDeviceListFragmentPresenter.getDataFromServer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here, after onCreateView has run; the scene click handler checks for null, so a
        // tap before this point runs nothing.
        scenePresenter = new ManualScenePresenter(getActivity(), this);
    }

    private ManualScenePresenter scenePresenter;

    private void initViews() {

        // Each scene page is tagged with its index as a string. The tag is parsed into scenePos
        // before the run starts, so sceneTaskRunSucc can find the same page later. A tag that
        // cannot be parsed throws inside the try and is only printed.
        View.OnClickListener scenePageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view != null) {
                    String s = (String) view.getTag();
                    try {
                        scenePos = Integer.parseInt(s);
                        if (vpAdapter != null) {
                            List<SceneBean> list = vpAdapter.getList();
                            // Guards against a tag pointing past the current list, as can happen
                            // after the list shrinks.
                            if (null != list && scenePos < list.size()) {
                                String id = list.get(scenePos).getId();
                                if (!TextUtils.isEmpty(id) && id.equals("-1")) {
                                    return;//占位置不处理点击事件
                                }
                                if (scenePresenter != null) {
                                    scenePresenter.runSceneTask(list.get(scenePos).getId());
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };


        // Starts with an empty list; pinned scenes arrive later through updateIndexSceneList.
        vpAdapter = new HomeSceneAdapter(getContext(), new ArrayList<>(0), scenePageClickListener);
        viewPager.setAdapter(vpAdapter);

        roomAdapter = new HomeRoomAdapter(getContext());
        deviceAdapter = new HomeDeviceAdapter(getContext(), true);

        rvRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        // Column count is computed by the presenter from rvDevice, which is why the presenter must
        // exist before this method runs.
        rvDevice.setLayoutManager(new GridLayoutManager(getContext(), mDeviceListFragmentPresenter.getDeviceColumn(rvDevice)));

        rvRoom.setAdapter(roomAdapter);
        rvDevice.setAdapter(deviceAdapter);

        rvDevice.addItemDecoration(new MarginDecoration(getContext(), 5));
        //设置空页面
        View view = LayoutInflater.from(getContext()).inflate(R.layout.lyout_home_none_device, null, false);
        view.findViewById(R.id.tv_home_add_dev).setOnClickListener(onClickListener);
        deviceAdapter.setEmptyView(view);

        roomAdapter.setOnItemChildClickListener(roomItemClickListener);
        deviceAdapter.setOnItemChildClickListener(devItemClickListener);
        deviceAdapter.setOnItemChildLongClickListener(devLongClickLIstener);

        rvDevice.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));

        // These listeners record the first visible positions that devRenamed and updateDevRoomName
        // use to turn adapter positions into child indexes.
        rvDevice.setOnScrollListener(scrollListener);
        rvRoom.setOnScrollListener(roomScrollListener);
        initRoomrData();
        long time = System.currentTimeMillis();
        // The date is formatted with the device's default time zone, and the weekday name from
        // getWeek is appended after a space.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String s = format.format(new Date(time));
        s = s + " " + getWeek();
        tvDate.setText(s);
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each value is mapped to a
     * Chinese weekday name; for example 2 gives 星期一 (Monday). The calendar is set to GMT+8 first,
     * so the weekday is the one in that zone.
     */
    private String getWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        String tempString = "";
        if ("1".equals(week + "")) {
            tempString = "星期日";
        } else if ("2".equals(week + "")) {
            tempString = "星期一";
        } else if ("3".equals(week + "")) {
            tempString = "星期二";
        } else if ("4".equals(week + "")) {
            tempString = "星期三";
        } else if ("5".equals(week + "")) {
            tempString = "星期四";
        } else if ("6".equals(week + "")) {
            tempString = "星期五";
        } else if ("7".equals(week + "")) {
            tempString = "星期六";
        }
        return tempString;
    }

    /**
     * Handles the header's add button and the "more" button beside the room list.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ly_home_add: {//进入添加设备 Activity
                    startActivity(new Intent(getContext(), AddDeviceActivity.class));
                }
                break;
                case R.id.tv_home_room_more://显示设备和房间管理菜单
                    showDevRoomManager();
                    // Marks "more" as selected and passes -1 to notifyGlobal while the menu is
                    // open; the menu's click handler later passes targetRoomIndex back.
                    tvRoomMore.setSelected(true);
                    if (roomAdapter != null) {
                        roomAdapter.notifyGlobal(-1);
                    }
                    break;
            }
        }
    };

    /**
     * Built on first use and then reused for every later opening of the menu.
     */
    RoomDeviceMangerDialog roomDeviceMangerDialog = null;

    private void showDevRoomManager() {
        if (roomDeviceMangerDialog == null) {
            // Both menu entries open their manager screen with extra "opt" set to 1 and close the
            // menu. After any click, "more" is deselected and the room highlight returns to
            // targetRoomIndex.
            roomDeviceMangerDialog = new RoomDeviceMangerDialog(getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    switch (view.getId()) {
                        case R.id.ly_index_dev_manager://设备管理
                            intent = new Intent();
                            intent.putExtra("opt", 1);
                            intent.setClass(getContext(), DeviceManagerActivity.class);
                            startActivity(intent);
                            if (roomDeviceMangerDialog != null) {
                                roomDeviceMangerDialog.dismiss();
                            }
                            break;
                        case R.id.ly_index_room_manager://房间管理
                            intent = new Intent();
                            intent.putExtra("opt", 1);
                            intent.setClass(getContext(), RoomManagerActivity.class);
                            startActivity(intent);
                            if (roomDeviceMangerDialog != null) {
                                roomDeviceMangerDialog.dismiss();
                            }
                            break;
                    }
                    tvRoomMore.setSelected(false);
                    if (roomAdapter != null) {
                        roomAdapter.notifyGlobal(targetRoomIndex);
                    }
                }
            });
        }
        int[] location = new int[2]; //获取控件坐标
        tvRoomMore.getLocationOnScreen(location);
        //使pw在指定view的下方显示
        roomDeviceMangerDialog.showAsDropDown(tvRoomMore, ResHelper.dp2Px(88), -ResHelper.dp2Px(128));
    }

    /**
     * Shows the current home's rooms behind the presenter's "all rooms" entry, with index 0
     * selected. Nothing changes when there is no current home, the home has no room list, or the
     * room adapter does not exist yet.
     */
    private void initRoomrData() {
        List<RoomBean> list = null;
        if (CacherManager.getInstance().getCurHome() != null) {
            list = CacherManager.getInstance().getCurHome().getRooms();
        }
        if (list != null && roomAdapter != null) {
            LogUtils.e("initRoomrData 房间数量： " + list.size());
            list.add(0, mDeviceListFragmentPresenter.getDefAllRoom());
            if (!list.isEmpty()) {
                list.get(0).setSel(true);
            }
            roomAdapter.setNewData(list);
            tvRoomMore.setSelected(false);
        }
    }

    @Override
    public void hideNetWorkTipView() {

    }

    @Override
    public void showNetWorkTipView(int nums) {

    }

    /**
     * Receives the device list from the presenter. It first posts home action 1, which this
     * fragment's home subscriber uses to refresh the home name. Then it shows the list, asks the
     * presenter for each device's room, refreshes the room list and posts scene action 3. Room
     * answers come back through queryRoomInfoSucc.
     */
    @Override
    public void updateDeviceData(List<DeviceBean> list) {
        HomeMsgBean homeMsgBean = new HomeMsgBean();
        homeMsgBean.setAction(1);
        RxBus.getInstance().post(homeMsgBean);

        PahoLogUtil.e("", "设备列表： " + list);
        if (list != null && deviceAdapter != null && mDeviceListFragmentPresenter != null) {
            this.list = list;
            deviceAdapter.setNewData(list);

            // One room query is issued per device, so a list of n devices triggers n
            // queryRoomInfoSucc callbacks.
            for (DeviceBean deviceBean : list) {

                PahoLogUtil.e("", "设备列表： " + deviceBean.getProductId() + ",name: " + deviceBean.getName()+",online: "+deviceBean.getIsOnline());
                mDeviceListFragmentPresenter.queryRoomInfByDevId(deviceBean);
            }
        }

        initRoomrData();
        SceneMsgBean sceneMsgBean = new SceneMsgBean();
        // This fragment's own scene subscriber handles only actions 1 and 4, so action 3 does not
        // rebuild the pager here.
        sceneMsgBean.setAction(3);
        RxBus.getInstance().post(sceneMsgBean);
    }

    @Override
    public void loadStart() {

    }

    @Override
    public void loadFinish() {

    }

    @Override
    public void showBackgroundView() {

    }

    @Override
    public void hideBackgroundView() {

    }

    @Override
    public void querySupportDevSucc(List<DeviceBean> beans) {

    }

    @Override
    public void querySupportDevFailed(String errorCode, String msg) {

    }

    @Override
    public void delDeviceResult(int resultCode) {

    }

    @Override
    public void delDeviceFailed(String errorMsg) {

    }

    /**
     * Creates a default home named 我的家庭 with three rooms (living room, kitchen, master bedroom)
     * and zero coordinates. On success the presenter reloads all data; on failure the error is
     * only logged.
     */
    @Override
    public void gotoCreateHome() {
        List<String> rooms = new ArrayList<>(3);
        rooms.add("客厅");
        rooms.add("厨房");
        rooms.add("主卧");
        TuyaHomeSdk.getHomeManagerInstance().createHome("我的家庭", 0, 0, "", rooms, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                LogUtils.e("创建家庭成功");
                if (mDeviceListFragmentPresenter != null) {
                    mDeviceListFragmentPresenter.getDataFromServer();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtils.e("创建家庭失败  errorCode： " + errorCode + " ,errorMsg: " + errorMsg);
            }
        });
    }

    @Override
    public void queryRoomInfoSucc(RoomBean roomBean) {

    }

    /**
     * Synchronized so that overlapping room answers update the grid one at a time. It finds the
     * first adapter item whose id matches devId and updates that cell. Empty ids are skipped, and
     * an id not in the adapter changes nothing.
     */
    @Override
    public synchronized void queryRoomInfoSucc(RoomBean roomBean, String devId) {
        if (TextUtils.isEmpty(devId)) {
            return;
        }

        if (deviceAdapter != null) {
            List<DeviceBean> list = deviceAdapter.getData();
            if (list != null) {
                int nums = list.size();
                for (int i = 0; i < nums; i++) {
                    String id = list.get(i).getDevId();
                    if (!TextUtils.isEmpty(id) && id.equals(devId)) {
                        updateDevRoomName(i, roomBean);
                        return;
                    }
                }

            }

        }
    }

    /**
     * 更新设备的房间名称
     */
    private void updateDevRoomName(int pos, RoomBean roomBean) {
        // Uses the same position-to-child conversion as devRenamed; a cell that is off screen
        // gives null and the method returns.
        View view;
        if (rvDevice != null) {
            if (viewGridPosition == 0) {
                view = rvDevice.getChildAt(pos);
            } else {
                view = rvDevice.getChildAt(pos - viewGridPosition);
            }
            if (view == null) return;
            FrameLayout layout = view.findViewById(R.id.ly_home_device_item);
            LogUtils.e("主页 房间名称显示00: " + (layout == null));
            if (layout != null) {
                TextView view1 = layout.findViewById(R.id.tv_home_dev_name);
                LogUtils.e("主页 房间名称显示: " + (view1 == null));
                if (view1 != null) {
                    view1.setText(roomBean.getName());
                }
            }

        }
    }

    /**
     * First visible adapter position in the device grid, updated on every scroll; it stays 0 until
     * the grid has scrolled.
     */
    private int viewGridPosition;
    /**
     * First visible room position, recorded by roomScrollListener.
     */
    private int viewRoomPosition;
    /**
     * Index of the selected entry in the room adapter; 0 is the "all rooms" entry whenever that
     * entry has been inserted.
     */
    private int targetRoomIndex;
    private RecyclerView.OnScrollListener roomScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = rvRoom.getLayoutManager();

            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                viewRoomPosition = linearLayoutManager.findFirstVisibleItemPosition();
                LogUtils.e("************ viewRoomPosition: " + viewRoomPosition);
            }
        }
    };
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = rvDevice.getLayoutManager();

            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                // findFirstVisibleItemPosition counts adapter positions, not child indexes, which
                // is why the subtraction in devRenamed is needed.
                viewGridPosition = gridLayoutManager.findFirstVisibleItemPosition();
                LogUtils.e("************ viewGridPos: " + viewGridPosition);
            }
        }
    };

    /**
     * 设备长按事件
     */
    private BaseQuickAdapter.OnItemChildLongClickListener devLongClickLIstener = new BaseQuickAdapter.OnItemChildLongClickListener() {
        // Passes the pressed device to the presenter. Returning false reports the long click as
        // not consumed.
        @Override
        public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            if (deviceAdapter != null) {
                List<DeviceBean> deviceBeans = deviceAdapter.getData();
                // Positions past the current data are ignored, since the list may have been
                // replaced between layout and the touch.
                if (deviceBeans != null && position < deviceBeans.size()) {
                    DeviceBean deviceBean = deviceBeans.get(position);
                    mDeviceListFragmentPresenter.onDeviceLongClick(deviceBean);
                }
            }
            return false;
        }
    };

    /**
     * Selecting a room clears the "more" state, highlights the row and stores its index. Index 0
     * shows every cached device; any other index shows that room's device list, or an empty grid
     * when the room has none. For example, tapping row 2 shows rooms.get(2).getDeviceList().
     */
    private BaseQuickAdapter.OnItemChildClickListener roomItemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            tvRoomMore.setSelected(false);
            if (roomAdapter != null) {
                roomAdapter.notifyGlobal(position);
                targetRoomIndex = position;
                List<RoomBean> list = roomAdapter.getData();
                if (list != null && position < list.size() && deviceAdapter != null) {
                    if (position == 0) {
                        deviceAdapter.setNewData(CacherManager.getInstance().getMyDevices());
                    } else {
                        RoomBean roomBean = list.get(position);
                        if (roomBean != null) {
                            List<DeviceBean> deviceBeans = roomBean.getDeviceList();
                            if (deviceBeans == null) {
                                deviceBeans = new ArrayList<>(0);
                            }
                            deviceAdapter.setNewData(deviceBeans);
                        }
                    }
                }

            }
        }
    };


    /**
     * Forwards a tap on a device cell to the presenter with the device at that position, after a
     * bounds check.
     */
    private BaseQuickAdapter.OnItemChildClickListener devItemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (deviceAdapter != null) {
                List<DeviceBean> deviceBeans = deviceAdapter.getData();
                if (deviceBeans != null && position < deviceBeans.size()) {
                    DeviceBean deviceBean = deviceBeans.get(position);
                    mDeviceListFragmentPresenter.onDeviceClick(deviceBean);
                }
            }
        }
    };
    /**
     * Button inside the empty-grid view; it opens the add-device screen.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(getContext(), AddDeviceActivity.class));
        }
    };

    /**
     * Opens home management and closes the home popup; dropping the reference makes the next tap
     * build a new popup.
     */
    private View.OnClickListener homeManagerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(getContext(), HomeManagerActivity.class));
            if (familyListPopwindow != null) {
                familyListPopwindow.dismiss();
                familyListPopwindow = null;
            }
        }
    };

    /**
     * Closes the popup, then switches to the chosen home. A home id of 0 is treated as failure and
     * only shows a toast. Otherwise the home becomes current, its details are queried and scene
     * action 3 is posted.
     */
    private BaseQuickAdapter.OnItemChildClickListener homeManagerItemClick = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (familyListPopwindow != null) {
                familyListPopwindow.dismiss();
                familyListPopwindow = null;
            }
            if (familyBeans != null && position < familyBeans.size()) {
                FamilyBean familyBean = familyBeans.get(position);
                HomeBean homeBean = familyBean.getHomeBean();
                long homeId = homeBean.getHomeId();
                if (homeId != 0) {
                    CacherManager.getInstance().setCurHome(homeBean);
                    // Home details are always fetched, so the chosen home is drawn whole.
                    if (mDeviceListFragmentPresenter != null) {
                        mDeviceListFragmentPresenter.queryHomeDetail(homeId);
                    }
                    SceneMsgBean sceneMsgBean = new SceneMsgBean();
                    sceneMsgBean.setAction(3);
                    RxBus.getInstance().post(sceneMsgBean);
                } else {
                    ToastUtil.shortToast(getContext(), getResources().getString(R.string.fail));
                }
            }
        }
    };

    private void updateRoomListHeight(int nums) {

    }

    /**
     * 查询首页场景列表成功回调
     */
    @Override
    public void querySceneListSucc(List<SceneBean> list) {

    }

    @Override
    public void querySceneDetailSucc(SceneBean bean) {

    }

    @Override
    public void sceneTaskRunSucc() {
        // scenePos is the page the user last tapped, set in the scene click handler before the run
        // started.
        View view = findScenePage(scenePos);
        if (view != null) {
            // Shows the result tip and the line image as selected on that page and starts the
            // presenter's animation on each. A page that is no longer in the pager gives null and
            // nothing is shown.
            ImageView imageView = view.findViewById(R.id.iv_home_scene_result_tip);
            if (imageView != null) {
                imageView.setSelected(true);
                imageView.setVisibility(View.VISIBLE);
                if (scenePresenter != null) {
                    scenePresenter.startAnimator(imageView, R.id.iv_home_scene_result_tip);
                }
            }

            ImageView lineIv = view.findViewById(R.id.iv_home_scene_line);
            if (lineIv != null) {
                lineIv.setSelected(true);
                if (scenePresenter != null) {
                    scenePresenter.startAnimator(lineIv, R.id.iv_home_scene_line);
                }
            }

        }
    }

    private View findScenePage(int pos) {
        // The index tag may sit on an inner view, so the search walks up the parents until it
        // reaches a direct child of the pager, which is the whole page. For pos 1 it looks for tag
        // "1". It returns null when no view carries the tag or no ancestor is a direct child.
        View v = viewPager.findViewWithTag(String.valueOf(pos));
        while (v != null && v.getParent() != viewPager) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    @Override
    public void sceneTaskRunFailed() {
        // A failed scene run is reported only as a toast; the page images are left unchanged.
        com.tuya.smart.utils.ToastUtil.showToast(getContext(), getResources().getString(R.string.str_scene_run_failed));
    }

    @Override
    public void querySceneBgsScucc(List<com.norrovel.smarthome.bean.SceneBean> list) {

    }

    @Override
    public void querySceneBgsFailed(String errorCode, String errorMsg) {

    }

    /**
     * Page index of the last tapped scene, shared between the scene click handler and
     * sceneTaskRunSucc.
     */
    private int scenePos;

    /**
     * Built in onClick and read by homeManagerItemClick, which indexes it by the popup row
     * position.
     */
    private List<FamilyBean> familyBeans;
    /**
     * Set when the popup opens and set to null when either popup handler closes it.
     */
    private FamilyListPopwindow familyListPopwindow;

    @Override
    public void onClick(View view) {
        // Each opening rebuilds the family list from the cached homes and shows a new popup under
        // the home name label.
        switch (view.getId()) {
            case R.id.ly_index_home_manager://家庭显示和编辑
                if (familyBeans == null) {
                    familyBeans = new ArrayList<>();
                } else {
                    // Clearing rather than appending keeps the list equal to the cached homes, so
                    // row positions match the homes shown.
                    familyBeans.clear();
                }
                List<HomeBean> list = CacherManager.getInstance().getHomeBeans();
                if (list == null) {
                    list = new ArrayList<>();
                }
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    FamilyBean familyBean = new FamilyBean();
                    familyBean.setHomeBean(list.get(i));
                    familyBeans.add(familyBean);
                }
                familyListPopwindow = new FamilyListPopwindow(getContext(), familyBeans, homeManagerClick, homeManagerItemClick);
                familyListPopwindow.showAsDropDown(tvFamilyManager);
                break;
        }
    }

    private int remainingHeight;
    private boolean isMeasureRoomRvY;

    /**
     * 更新天气状态
     */
    public void updateWeather(WeatherBean weatherBean) {
        // Called from outside this class; the text views are assigned in onCreateView, so it must
        // run after that. A null bean is ignored. The icon is loaded with Glide only when the URL
        // is non-empty and the fragment still has a context.
        if (weatherBean != null) {
            tvTempterature.setText(weatherBean.getTemp());
            String url = weatherBean.getIconUrl();
            tvWeatherInfo.setText(weatherBean.getCondition());
            if (!TextUtils.isEmpty(url) && getContext() != null) {
                Glide.with(getContext())
                        .load(url)
                        .into(ivWeatherType);
            }
        }

    }

    /**
     * 更新城市名称
     */
    public void updateCityName(String cityName) {
        // An empty or null city name keeps the current label.
        if (!TextUtils.isEmpty(cityName)) {
            tvCity.setText(cityName);
        }
    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
        // Sets the online flag on every adapter item with a matching id, not only the first, then
        // passes the same list back to setNewData so the grid redraws. An empty id or missing
        // adapter is ignored.
        LogUtils.e("设备状态该备： " + devId + ", online: " + online);
        if (deviceAdapter != null && !TextUtils.isEmpty(devId)) {
            List<DeviceBean> list = deviceAdapter.getData();
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    String id = list.get(i).getDevId();
                    if (!TextUtils.isEmpty(id) && id.equals(devId)) {
                        list.get(i).setIsOnline(online);
                    }
                }
                deviceAdapter.setNewData(list);
            }

        }
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {

    }

    @Override
    public void onDevInfoUpdate(String devId) {

    }

    @Override
    public void onDpUpdate(String devId, Map<String, Object> dpStr) {

    }

    @Override
    public void onRemoved(String devId) {

    }

    private int getSceneRes(int index) {
        int res = R.mipmap.home_bg_first;
        switch (index) {
            case 0:
                break;
            case 1:
                res = R.mipmap.home_bg_second;
                break;
            case 2:
                res = R.mipmap.home_bg_third;
                break;
            case 3:
                res = R.mipmap.home_bg_second;
                break;
            case 4:
                res = R.mipmap.home_bg_third;
                break;
            default:
        }
        return res;
    }

    private List<com.norrovel.smarthome.bean.SceneBean> getTestScenes() {
        List<com.norrovel.smarthome.bean.SceneBean> list = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            com.norrovel.smarthome.bean.SceneBean sceneBean = new com.norrovel.smarthome.bean.SceneBean();
            sceneBean.setName("离家模式");
            sceneBean.setRes(getSceneRes(i));
            list.add(sceneBean);
        }
        return list;
    }
}
