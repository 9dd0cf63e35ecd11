/*
 * Holds the app's in-memory session state. This includes the signed-in user, the home list, the
 * current home and the home being edited, cached devices, a device-to-room map, scene data and
 * coordinates. Screens share one lazily created instance, read and replace fields through getters
 * and setters, and change cached lists in place with id lookups that stop at the first match.
 * setCurHome also tells the family service about the switch. delHomeById posts a home-change
 * message on RxBus when it removes the current home. loginOut empties lists in place, so any
 * caller still holding one of those lists sees it empty.
 */
package com.norrovel.smarthome.android.demo.base.utils;

import android.text.TextUtils;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.message.bean.HomeMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CacherManager {


    /**
     * Created on the first getInstance call, with no locking, and kept for the life of the
     * process.
     */
    private static CacherManager instance;

    public static CacherManager getInstance() {
        if (instance == null) {
            instance = new CacherManager();
        }


        return instance;
    }

    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    private List<HomeBean> homeBeans;

    /**
     * When nothing is cached, the empty list returned here is new and is not stored. Adding to it
     * does not reach the cache, so use addHome or setHomeBeans instead.
     */
    public List<HomeBean> getHomeBeans() {
        if (homeBeans == null)
            return new ArrayList<>(0);
        return homeBeans;
    }

    public void setHomeBeans(List<HomeBean> homeBeans) {
        this.homeBeans = homeBeans;
    }

    //网关ID
    private String gwId;

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    //编辑状态的家庭
    private HomeBean editHomeBean;

    public HomeBean getEditHomeBean() {
        return editHomeBean;
    }

    public void setEditHomeBean(HomeBean editHomeBean) {
        this.editHomeBean = editHomeBean;
    }

    //设备管理临时缓存DeviceBean
    private DeviceBean deviceBean;

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    //设备缓存
    private List<DeviceBean> myDevices;

    /**
     * Unlike getHomeBeans, the empty list created here is stored. Callers can add to the returned
     * list and later lookups will see those devices.
     */
    public List<DeviceBean> getMyDevices() {
        if (myDevices == null) {
            myDevices = new ArrayList<>(0);
        }
        return myDevices;
    }

    /**
     * Keeps the caller's list object, which removeDeviceById, renameDevice and loginOut later
     * change in place.
     */
    public void setMyDevices(List<DeviceBean> myDevices) {
        this.myDevices = myDevices;
    }

    /**
     * 更新缓存的当前房产
     *
     * @param homeBean
     */
    public void updateHomeDetail(HomeBean homeBean) {
        // homeBean must be non-null because it is read before any check. An id of 0 counts as no
        // home and is ignored. Only the first entry with the same id is replaced, and a home that
        // is not already listed is not added.
        long homeId = homeBean.getHomeId();
        if (homeBeans == null || homeId == 0) return;
        int len = homeBeans.size();
        for (int i = 0; i < len; i++) {
            if (homeBeans.get(i).getHomeId() == homeId) {
                homeBeans.set(i, homeBean);
                break;
            }
        }
    }

    /**
     * 移除缓存中的设备
     *
     * @param devId
     */
    public void removeDeviceById(String devId) {
        // Returns early for an empty id or an empty cache. Null entries and devices without an id
        // are skipped rather than compared.
        if (TextUtils.isEmpty(devId) || (myDevices == null || myDevices.isEmpty())) {
            return;
        }
        String tempDevId;
        int len = myDevices.size();
        for (int i = 0; i < len; i++) {
            if (myDevices.get(i) != null) {
                tempDevId = myDevices.get(i).getDevId();
            } else {
                tempDevId = "";
            }
            if (TextUtils.isEmpty(tempDevId)) continue;
            if (tempDevId.equals(devId)) {
                // The break right after remove matters: len was read before the loop, so carrying
                // on would index past the shortened list.
                myDevices.remove(i);
                break;
            }
        }

    }

    /**
     * 更新家庭列表
     *
     * @param homeBean
     */
    public void addHome(HomeBean homeBean) {
        // Appends without looking for an entry with the same home id, so calling this twice for
        // one home leaves two entries.
        if (homeBeans == null) {
            homeBeans = new ArrayList<>(1);
        }
        homeBeans.add(homeBean);
    }

    //临时网关
    private DeviceBean gateWayDevice;

    public DeviceBean getGateWayDevice() {
        return gateWayDevice;
    }

    public void setGateWayDevice(DeviceBean gateWayDevice) {
        this.gateWayDevice = gateWayDevice;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    private HomeBean curHome;

    public HomeBean getCurHome() {
        return curHome;
    }

    /**
     * 0 means no current home. updateHomeDetail and setCurHome also treat a home id of 0 as no
     * home.
     */
    public long getCurHomeId() {
        if (curHome != null)
            return curHome.getHomeId();
        else
            return 0;

    }

    public void setCurHome(HomeBean curHome) {
        this.curHome = curHome;
        // The field is stored even when it is null or has id 0. Only a non-zero id is passed on to
        // the family service, together with the home's name.
        long homeId = 0;
        if (null != curHome) {
            homeId = curHome.getHomeId();
        }
        if (homeId != 0) {
            // The service is looked up by the interface's class name on each call.
            AbsBizBundleFamilyService service = MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
            service.shiftCurrentFamily(homeId, curHome != null ? curHome.getName() : "");
        }
    }

    //加入家庭时的使用MemberBean
    private MemberBean memberBean;

    public MemberBean getMemberBean() {
        return memberBean;
    }

    public void setMemberBean(MemberBean memberBean) {
        this.memberBean = memberBean;
    }

    //当前家庭的成员列表
    private List<MemberBean> memberBeans;

    public List<MemberBean> getMemberBeans() {
        return memberBeans;
    }

    public void setMemberBeans(List<MemberBean> memberBeans) {
        this.memberBeans = memberBeans;
    }

    //获取设备
    public DeviceBean getDeviceById(String devId) {
        // Returns the first cached device whose id equals devId. Returns null for an empty id,
        // when no device list is cached, or when nothing matches.
        if (!TextUtils.isEmpty(devId) && myDevices != null) {
            String tempDevId;
            for (DeviceBean bean : myDevices) {
                tempDevId = bean.getDevId();
                if (TextUtils.isEmpty(tempDevId))
                    continue;
                if (devId.equals(tempDevId)) {
                    return bean;
                }
            }
        }
        return null;
    }

    //设备和房间的缓存
    private HashMap<String, RoomBean> devRoomMap;

    /**
     * 获取设备所在的房间
     *
     * @param devId
     */
    public RoomBean getRoomBeanByDevId(String devId) {
        // The first lookup creates the empty map and returns null. A null result means either the
        // device is unknown or it was stored with a null room.
        if (TextUtils.isEmpty(devId)) return null;
        if (devRoomMap == null) {
            devRoomMap = new HashMap<>(0);
            return null;
        }
        return devRoomMap.get(devId);

    }

    /**
     * 修改设备room map
     *
     * @param devId
     */
    public RoomBean updateRoomBeanByDevId(String devId, RoomBean roomBean) {
        // Replaces any room already stored for the device. It always returns null, so the caller
        // never gets the previous room back.
        if (TextUtils.isEmpty(devId)) return null;
        if (devRoomMap == null) {
            devRoomMap = new HashMap<>(0);
        }
        if (devRoomMap.get(devId) != null) {
            devRoomMap.remove(devId);
        }
        devRoomMap.put(devId, roomBean);
        return null;

    }

    /**
     * 更新缓存设备名称
     *
     * @param ID
     */
    public void renameDevice(String newName, String ID) {
        // Renames only the first device with a matching id. The cached DeviceBean is changed in
        // place, so anything else holding that object sees the new name.
        if (TextUtils.isEmpty(ID) || myDevices == null) return;

        String tempDevId;
        for (DeviceBean deviceBean : myDevices) {
            tempDevId = deviceBean.getDevId();
            if (TextUtils.isEmpty(tempDevId))
                continue;
            if (ID.equals(tempDevId)) {
                //设备名称
                deviceBean.setName(newName);
                break;
            }
        }

    }

    /**
     * Insert only if absent: an existing non-null room for the device is kept. This differs from
     * updateRoomBeanByDevId, which replaces it. A device stored with a null room counts as absent
     * and is overwritten.
     */
    public void putRoomBeanInDev(RoomBean roomBean, String devId) {
        if (TextUtils.isEmpty(devId)) return;
        if (devRoomMap == null) {
            devRoomMap = new HashMap<>(0);
        }
        if (devRoomMap.get(devId) != null) {
            return;
        }
        devRoomMap.put(devId, roomBean);

    }

    public List<DeviceBean> getGateWayList() {
        // Builds a new list each call, so changing the result does not touch the cache. Devices
        // without a product id are skipped.
        List<DeviceBean> list = new ArrayList<>();
        if (myDevices == null) return list;
        String productId;
        for (DeviceBean bean : myDevices) {
            productId = bean.getProductId();
            if (TextUtils.isEmpty(productId)) continue;
            // These two product ids are the same ones that getIconByProductId maps to the gateway
            // icon.
            if (productId.equals("2d7enxgwcxrtjs8g") || productId.equals("avhru4qrvtovlvte")) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 删除家庭,若删除的是当前家庭则切换到其他家庭
     *
     * @param homeId
     */
    public void delHomeById(long homeId) {
        // Removes the first home with the given id. It then checks whether that id was the current
        // home, even if the id was not in the list.
        if (homeBeans != null) {
            int len = homeBeans.size();
            for (int i = 0; i < len; i++) {
                if (homeBeans.get(i).getHomeId() == homeId) {
                    homeBeans.remove(i);
                    break;
                }
            }
        }
        // The replacement is the first remaining home with a non-zero id. curHome is assigned
        // directly here, not through setCurHome, so the family service is not called. If no homes
        // remain, the method returns without changing curHome or posting anything.
        if (curHome != null && curHome.getHomeId() == homeId) {
            if (homeBeans == null || homeBeans.isEmpty()) return;
            for (HomeBean bean : homeBeans) {
                if (bean.getHomeId() == 0) continue;
                curHome = bean;
                //通知当前家庭已切换
                RxBus.getInstance().post(new HomeMsgBean(3));
                break;
            }
        }
    }

    /**
     * 根据设备类型获取图标
     */
    public int getIconByProductId(String productId) {
        // The default icon is used for an empty id and for any product id the switch does not
        // list. The isEmpty check also keeps a null id out of the String switch, which cannot take
        // null.
        int resId = R.mipmap.switch_one_off;
        if (TextUtils.isEmpty(productId)) return resId;

        switch (productId) {
            case "t0wsasu3":
                resId = R.mipmap.add_body_switch_one;
                break;
            case "ywhqfbr4":
                resId = R.mipmap.add_body_switch_two;
                break;
            case "retggam2":
                resId = R.mipmap.add_body_switch_three;
                break;
            //网关
            case "2d7enxgwcxrtjs8g":
                resId = R.mipmap.add_zigbee_dev_lan;
                break;
            //网关
            case "avhru4qrvtovlvte":
                resId = R.mipmap.add_zigbee_dev_lan;
                break;
            case "550grkojy40jodv0"://窗帘
                resId = R.mipmap.add_body_curtains;
                break;
            //场景面板
            case "f3epwxqwfifo5cm5":
                resId = R.mipmap.device_sofa;
                break;
            case "u0qfthzwzaxb23at"://场景面板
                resId = R.mipmap.ic_device_panel_voice;
                break;
        }
        return resId;

    }

    //临时房间
    private RoomBean roomBean;

    public RoomBean getRoomBean() {
        return roomBean;
    }

    public void setRoomBean(RoomBean roomBean) {
        this.roomBean = roomBean;
    }

    /**
     * 添加新房间
     *
     * @param
     *         type 1:添加到当前家庭 其他:添加到编辑中的家庭
     */
    public void addNewRoom(RoomBean bean, long homeId, int type) {
        // type 1 targets curHome and any other value targets editHomeBean. The room is added only
        // when that home's id equals homeId. For example, with type 2, an edited home id of 7 and
        // homeId 7 the room is appended, but with homeId 8 nothing happens.
        HomeBean selHome = null;
        if (type == 1) {
            selHome = curHome;
        } else {
            selHome = editHomeBean;
        }
        if (selHome == null || selHome.getHomeId() != homeId) {
            return;
        }

        // A home with no room list gets a new one. setRooms stores it back so the home holds the
        // list that was appended to.
        List<RoomBean> beans = selHome.getRooms();
        if (beans == null) {
            beans = new ArrayList<>(1);
        }
        beans.add(bean);
        selHome.setRooms(beans);
    }

    /**
     * 移除房间
     *
     * @param roomId
     */
    public void removeRoom(long roomId) {
        //从编辑中的家庭移除 (the current home when none is being edited, as in modifyRoomName)
        HomeBean home = editHomeBean != null ? editHomeBean : curHome;
        if (home != null) {
            // A missing room list is replaced by an empty one and set back on the home. Only the
            // first room with a matching id is removed, with the same break-after-remove rule as
            // removeDeviceById.
            List<RoomBean> beans = home.getRooms();
            if (beans == null) {
                beans = new ArrayList<>(0);
            }
            int len = beans.size();
            RoomBean roomBean;
            for (int i = 0; i < len; i++) {
                roomBean = beans.get(i);
                if (roomBean.getRoomId() == roomId) {
                    beans.remove(i);
                    break;
                }
            }
            home.setRooms(beans);
        }
    }

    /**
     * 更新房间名称
     *
     * @param roomName
     * @param roomId
     */
    public void modifyRoomName(long roomId, String roomName) {
        //修改编辑房间
        if (editHomeBean != null) {
            // When the edited home is also the current home (same id), curHome is given the same
            // list object. Both then show the renamed room.
            List<RoomBean> beans = editHomeBean.getRooms();
            if (beans == null) {
                beans = new ArrayList<>(0);
            }
            int len = beans.size();
            RoomBean roomBean;
            for (int i = 0; i < len; i++) {
                roomBean = beans.get(i);
                if (roomBean.getRoomId() == roomId) {
                    beans.get(i).setName(roomName);
                    break;
                }
            }
            // Matches by home id, not by object, because editHomeBean and curHome may be separate
            // objects for the same home.
            if (curHome != null && curHome.getHomeId() == editHomeBean.getHomeId()) {
                curHome.setRooms(beans);
            }
            editHomeBean.setRooms(beans);
        } else {
            //修改当前房间
            if (curHome != null) {
                // With no edited home, the rename applies to the current home's rooms, if there is
                // a current home.
                List<RoomBean> beans = curHome.getRooms();
                if (beans == null) {
                    beans = new ArrayList<>(0);
                }
                int len = beans.size();
                RoomBean roomBean;
                for (int i = 0; i < len; i++) {
                    roomBean = beans.get(i);
                    if (roomBean.getRoomId() == roomId) {
                        beans.get(i).setName(roomName);
                        break;
                    }
                }
                curHome.setRooms(beans);
            }
        }
    }

    /**
     * 获取房间是否存在该房间的设备
     *
     * @param curRoomDevs
     * @return
     */
    public List<DeviceBean> getOtherRoomDevs(List<DeviceBean> curRoomDevs) {
        //添加设备的房间
        //所有的设备都可以添加，可添加重复
        // The current home's devices when no home is being edited (rooms opened from the dashboard).
        HomeBean home = editHomeBean != null ? editHomeBean : curHome;
        if (home != null) {
            // When curRoomDevs is null or empty, the home's device list is returned as given.
            List<DeviceBean> allDevs = home.getDeviceList();
            if (allDevs != null) {
                if (curRoomDevs == null || (curRoomDevs != null && curRoomDevs.isEmpty())) {
                    return allDevs;
                }
                // Otherwise the result is a new list built from the home's devices, and devices
                // with an empty id are left out.
                List<DeviceBean> needAddDevs = new ArrayList<>();
                int allLen = allDevs.size();
                String devId, curDevId;
                int len;
                for (int i = 0; i < allLen; i++) {
                    devId = allDevs.get(i).getDevId();
                    if (TextUtils.isEmpty(devId)) continue;
                    len = curRoomDevs.size();
                    for (int k = 0; k < len; k++) {
                        curDevId = curRoomDevs.get(k).getDevId();
                        if (TextUtils.isEmpty(curDevId)) continue;
                        if (curDevId.equals(devId)) {
                            break;
                        }
                    }
                    needAddDevs.add(allDevs.get(i));
                }
                return needAddDevs;
            }
        }
        // Returns an empty list when there is no chosen home or it has no device list.
        return new ArrayList<>(0);
    }


    //一键场景缓存
    private List<com.norrovel.smarthome.bean.SceneBean> sceneBeans;

    /**
     * This type is the app's own scene bean, written with its full name because the imported
     * SceneBean is the SDK class used by sceneBeanList.
     */
    public List<com.norrovel.smarthome.bean.SceneBean> getSceneBeans() {
        return sceneBeans;
    }

    public void setSceneBeans(List<com.norrovel.smarthome.bean.SceneBean> sceneBeans) {
        this.sceneBeans = sceneBeans;
    }

    //场景页面支持的设备
    private List<DeviceBean> supportSceneDevices;

    public List<DeviceBean> getSupportSceneDevices() {
        return supportSceneDevices;
    }

    public void setSupportSceneDevices(List<DeviceBean> supportSceneDevices) {
        this.supportSceneDevices = supportSceneDevices;
    }

    //场景任务缓存
    private List<SceneTask> sceneTasks;
    //场景编辑的设备
    private DeviceBean sceneEditDev;

    public DeviceBean getSceneEditDev() {
        return sceneEditDev;
    }

    public void setSceneEditDev(DeviceBean sceneEditDev) {
        this.sceneEditDev = sceneEditDev;
    }

    /**
     * null is stored as an empty list, so later reads and updateSceneTask never meet a null list
     * after this call.
     */
    public void setSceneTasks(List<SceneTask> sceneTasks) {
        if (sceneTasks == null) {
            this.sceneTasks = new ArrayList<>(0);
        } else {
            this.sceneTasks = sceneTasks;
        }

    }

    /**
     * 缓存修改场景设备的指令
     *
     * @param sceneTask
     */
    public void updateSceneTask(SceneTask sceneTask) {
        // sceneTask must be non-null. Cached tasks are matched by entity id, and a task with an
        // empty entity id is ignored.
        String entityId = sceneTask.getEntityId();
        if (TextUtils.isEmpty(entityId)) return;
        if (sceneTasks == null) {
            sceneTasks = new ArrayList<>(1);
        }
        String cacherEntityId;
        for (SceneTask sTask : sceneTasks) {
            cacherEntityId = sTask.getEntityId();
            if (TextUtils.isEmpty(cacherEntityId)) continue;
            // On a match, only the executor property is copied into the cached task, and the
            // passed task object itself is not stored. For example, cached tasks for entity A plus
            // an update for A keep one task with A's new property, while an update for B appends a
            // second task.
            if (cacherEntityId.equals(entityId)) {
                sTask.setExecutorProperty(sceneTask.getExecutorProperty());
                return;
            }
        }
        sceneTasks.add(sceneTask);
    }

    public List<SceneTask> getSceneTasks() {
        if (sceneTasks == null) {
            sceneTasks = new ArrayList<>(0);
        }
        return sceneTasks;
    }

    //定时任务编辑的条件缓存
    private List<SceneCondition> sceneConditions;

    public List<SceneCondition> getSceneConditions() {
        return sceneConditions;
    }

    public void setSceneConditions(List<SceneCondition> sceneConditions) {
        this.sceneConditions = sceneConditions;
    }

    //删除场景
    public void removeSceneById(String sceneId) {
        // Works on sceneBeanList, the SDK scene list, not on sceneBeans. Only the first scene with
        // the given id is removed.
        if (TextUtils.isEmpty(sceneId)) return;
        if (sceneBeanList == null) return;

        String id;
        int len = sceneBeanList.size();
        for (int i = 0; i < len; i++) {
            id = sceneBeanList.get(i).getId();
            if (TextUtils.isEmpty(id)) continue;
            if (id.equals(sceneId)) {
                sceneBeanList.remove(i);
                break;
            }
        }

    }

    //删除场景任务
    public void removeSceneTaskById(String sceneId) {
        // Matches on the task's id, unlike updateSceneTask, which matches on entity id.
        if (sceneTasks == null || sceneTasks.isEmpty()) return;
        if (TextUtils.isEmpty(sceneId)) return;

        String id;
        int len = sceneTasks.size();
        for (int i = 0; i < len; i++) {
            id = sceneTasks.get(i).getId();
            if (TextUtils.isEmpty(id)) continue;
            if (id.equals(sceneId)) {
                sceneTasks.remove(i);
                break;
            }
        }
    }

    /**
     * 修改家庭名称
     *
     * @param name
     * @param homeId
     */
    public void updateHomeName(String name, long homeId) {
        // Renames both the list entry and curHome, since curHome can be a separate object with the
        // same home id. Either one is renamed even if the other is absent.
        if (homeBeans != null && !homeBeans.isEmpty()) {
            for (int i = 0, len = homeBeans.size(); i < len; i++) {
                if (homeBeans.get(i).getHomeId() == homeId) {
                    homeBeans.get(i).setName(name);
                    break;
                }
            }
        }
        if (curHome != null) {
            if (curHome.getHomeId() == homeId)
                curHome.setName(name);
        }
    }

    /**
     * 退出登录,清除缓存数据
     */
    public void loginOut() {


        // Lists are emptied in place rather than replaced, so holders of the same list objects see
        // them empty. Fields such as deviceBean, memberBean and the coordinates are not reset
        // here.
        if (homeBeans != null)
            homeBeans.clear();

        if (devRoomMap != null) {
            devRoomMap.clear();
        }
        if (myDevices != null) {
            devRoomMap = null;
        }
        if (sceneBeans != null) {
            sceneBeans.clear();
        }
        if (sceneBeanList != null) {
            sceneBeanList.clear();
        }
        if (supportSceneDevices != null) {
            supportSceneDevices.clear();
        }

        if (sceneTasks != null) {
            sceneTasks.clear();

        }
        if (sceneConditions != null) {
            sceneConditions.clear();
        }

        if(gateWayDevice != null){
            gateWayDevice = null;
        }

        if (myDevices != null) {
            myDevices.clear();
        }

        // Single-object session fields are nulled. After this, getCurHomeId returns 0 and getUser
        // returns null until they are set again.
        gwId = null;
        roomBean = null;
        curHome = null;
        editHomeBean = null;
        sceneEditDev = null;
        memberBeans = null;
        user = null;
    }


    /**
     * Empties both lists in place but leaves them non-null. getSceneConditions still returns null
     * if conditions were never set.
     */
    public void clearSceneTasks() {
        if (sceneTasks != null) {
            sceneTasks.clear();

        }
        if (sceneConditions != null) {
            sceneConditions.clear();
        }
    }

    //定位属性
    private double longitude;
    private double latitude;

    /**
     * Both coordinates are 0.0 until a setter is called.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }


    //获取的场景列表
    private List<SceneBean> sceneBeanList;

    public List<SceneBean> getSceneBeanList() {
        return sceneBeanList;
    }

    /**
     * Keeps the caller's list object, which removeSceneById and loginOut later change in place.
     */
    public void setSceneBeanList(List<SceneBean> sceneBeanList) {
        this.sceneBeanList = sceneBeanList;
    }
}
