// Stand-in for the vendor cloud's parts that only the vendor app modules use: the HTTP APIs they call
// through Business (by API name; P2P session configs come from the P2P stand-in), scene execution logs,
// recommended scenes and the paid notification packages. It works on StandInCloud's state (its `vendor`
// part), so it is the same single cloud.
package com.tuya.smart.home.sdk.cloud;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneLogDetailBean;
import com.tuya.smart.home.sdk.bean.scene.SceneLogResBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.p2p.standin.StandInP2P;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class VendorCloud {
    /** Notification actions: sent by the cloud, not by a device. Calls and SMS need a bought package. */
    public static final String VOICE = "mobileVoiceSend", SMS = "smsSend", PUSH = "appPushTrigger";
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** The persisted part of the cloud's state that only the vendor modules use. */
    static class Data {
        List<Invitation> invitations = new ArrayList<>();
        List<Long> defaultHomes = new ArrayList<>();
        List<RunLog> logs = new ArrayList<>();
        List<String> doneRecommendations = new ArrayList<>();   // "homeId:recommendId", saved or unliked
        Map<String, List<String>> memberAuth = new HashMap<>();  // "memberId:scene|room" -> ids
        /** "uid:mobile_voice" / "uid:sms_notification": bought in the vendor's shop, outside this cloud. */
        List<String> purchases = new ArrayList<>();
        /** uid -> the cloud projects (third-party apps) the user let reach the account: cappId, name. */
        Map<String, List<Map<String, String>>> cloudProjects = new HashMap<>();
    }

    static class Invitation {
        long id, homeId, validTime;
        String code, name;
        int role, dealStatus = 1;  // 1 waiting, 2 accepted, 3 refused
    }

    /** One execution of a scene. */
    static class RunLog {
        String eventId, ruleId, ruleName, uid;
        long homeId, time;
        List<ActionLog> actions = new ArrayList<>();
    }

    static class ActionLog {
        String actionId, entityId, entityName, executor, errorCode, errorMsg;
        List<String> dps = new ArrayList<>();
        int status;
        long time;
    }

    public static boolean isNotice(SceneTask t) {
        return VOICE.equals(t.getActionExecutor()) || SMS.equals(t.getActionExecutor())
                || PUSH.equals(t.getActionExecutor());
    }

    private final StandInCloud c;

    VendorCloud(StandInCloud c) {
        this.c = c;
    }

    public static VendorCloud get() {
        return new VendorCloud(StandInCloud.get());
    }

    private Data data() {
        return c.state.vendor;
    }

    private static long num(Map<String, Object> post, String key) {
        Object v = post.get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof String && ((String) v).matches("-?\\d+")) return Long.parseLong((String) v);
        throw new StandInCloud.CloudError("PARAM_INVALID", "缺少参数：" + key);
    }

    private static String str(Map<String, Object> post, String key) {
        Object v = post.get(key);
        return v == null ? null : String.valueOf(v);
    }

    // ---- HTTP APIs by name (answers become JSON, parsed by the caller into its bean) ----
    @SuppressWarnings("unchecked")
    public Object call(String api, String version, Map<String, Object> post) {
        StandInCloud.Account me = c.me();
        switch (api) {
            case "tuya.m.location.add_default": {
                Object lon = post.get("lon"), lat = post.get("lat");
                long id = c.createHome(str(post, "name"), lon == null ? 0 : ((Number) lon).doubleValue(),
                        lat == null ? 0 : ((Number) lat).doubleValue(), str(post, "geoName"),
                        (List<String>) post.get("rooms")).getHomeId();
                data().defaultHomes.add(id);
                return Collections.singletonMap("gid", id);
            }
            case "tuya.m.group.invitation.list": {
                long homeId = num(post, "groupId");
                c.myHome(homeId, 0);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Invitation i : data().invitations) {
                    if (i.homeId != homeId || i.dealStatus != 1) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("gid", i.homeId);
                    m.put("invitationId", i.id);
                    m.put("invitationCode", i.code);
                    m.put("name", i.name);
                    m.put("role", i.role);
                    m.put("admin", i.role >= 1);
                    m.put("dealStatus", i.dealStatus);
                    m.put("validTime", i.validTime);
                    list.add(m);
                }
                return list;
            }
            case "tuya.m.group.invitation.create": {
                StandInCloud.Home h = c.myHome(num(post, "groupId"), 1);
                Invitation i = new Invitation();
                i.id = c.nextId();
                i.homeId = h.id;
                data().invitations.add(i);
                return renew(i);
            }
            case "tuya.m.group.invitation.get":
                return message(invitation(num(post, "invitationId"), 1));
            case "tuya.m.group.invitation.reinvite":
                return renew(invitation(num(post, "invitationId"), 1));
            case "tuya.m.group.invitation.cancel":
                data().invitations.remove(invitation(num(post, "invitationId"), 1));
                return true;
            case "tuya.m.group.invitation.update": {
                Invitation i = invitation(num(post, "invitationId"), 1);
                i.name = str(post, "name");
                i.role = (int) num(post, "role");
                return true;
            }
            case "tuya.m.group.invitation.info": {
                Invitation i = byCode(str(post, "code"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("invitationId", i.id);
                m.put("homeName", c.home(i.homeId).name);
                return m;
            }
            case "tuya.m.group.invitation.process": {
                Invitation i = null;
                for (Invitation x : data().invitations) if (x.id == num(post, "invitationId") && x.dealStatus == 1) i = x;
                if (i == null) throw new StandInCloud.CloudError("INVITATION_INVALID", "没有待处理的邀请");
                if (Boolean.TRUE.equals(post.get("agree"))) c.addMember(c.home(i.homeId), me, i.name, i.role);
                i.dealStatus = Boolean.TRUE.equals(post.get("agree")) ? 2 : 3;
                return true;
            }
            case "tuya.m.family.edit.config":
                return true;  // this cloud lets admins edit members' roles
            case "tuya.m.member.auth.list": {
                c.myHome(num(post, "homeId"), 1);
                List<String> ids = data().memberAuth.get(num(post, "memberId") + ":" + str(post, "kind"));
                return ids == null ? new ArrayList<String>() : ids;
            }
            case "tuya.m.member.auth.save":
                c.myHome(num(post, "homeId"), 1);
                List<String> ids = new ArrayList<>();
                for (Object o : (List<Object>) post.get("ids")) ids.add(String.valueOf(o));
                data().memberAuth.put(num(post, "memberId") + ":" + str(post, "kind"), ids);
                return true;
            case "tuya.m.app.home.config": {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ipcSwitch", true);
                m.put("ipcThreshold", 1);
                m.put("authGuideCategory", "");
                m.put("authGuideUrl", "");
                m.put("deviceGroupGuideUrl", "https://cloud.stand-in.invalid/guide/group");
                m.put("panelCommonConfig", "{}");
                return m;
            }
            case "tuya.m.device.limit.get":
                return 100;
            case "tuya.m.notification.package.voice":
                return pack(me, "mobile_voice", "电话");
            case "tuya.m.notification.package.sms":
                return pack(me, str(post, "type"), "短信");
            case "tuya.m.notification.service.list": {
                List<Map<String, String>> list = new ArrayList<>();
                list.add(service("personal_push_call_service", "mobile_voice"));
                list.add(service("personal_push_sms_service", "sms_notification"));
                return list;
            }
            case "tuya.m.mall.product.url": {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("commodityStatus", 0);  // this cloud sells no devices
                m.put("path", null);
                return m;
            }
            case "m.capp.list":
                return projects(me.uid);
            case "m.capp.unbind": {
                if (!me.uid.equals(str(post, "uid"))) throw new StandInCloud.CloudError("PERMISSION_DENIED", "不是您的账号");
                if (!projects(me.uid).removeIf(p -> p.get("cappId").equals(str(post, "cappId")))) {
                    throw new StandInCloud.CloudError("CAPP_NOT_EXIST", "云项目不存在");
                }
                return true;
            }
            case "p2p.session.init": {  // the camera SDK's P2P session service
                String config = StandInP2P.get().requestSession(str(post, "devId"));
                if (config == null) throw new StandInCloud.CloudError("DEVICE_NOT_FOUND", "设备不存在：" + str(post, "devId"));
                return Collections.singletonMap("p2pConfig", JSON.parseObject(config));
            }
            case "m.user.mfa.update":
                me.mfa = num(post, "mfaOn") == 1;
                return true;
            default:
                return c.request(api, version, post);
        }
    }

    private Invitation invitation(long id, int minRole) {
        for (Invitation i : data().invitations) {
            if (i.id == id) {
                c.myHome(i.homeId, minRole);
                return i;
            }
        }
        throw new StandInCloud.CloudError("INVITATION_INVALID", "邀请不存在");
    }

    private Invitation byCode(String code) {
        for (Invitation i : data().invitations) {
            if (i.dealStatus == 1 && i.code.equalsIgnoreCase(String.valueOf(code).trim())
                    && i.validTime > System.currentTimeMillis()) return i;
        }
        throw new StandInCloud.CloudError("INVITE_CODE_INVALID", "邀请码无效");
    }

    private Map<String, Object> renew(Invitation i) {
        i.code = c.code(8);
        i.validTime = System.currentTimeMillis() + 3 * DAY;
        return message(i);
    }

    private Map<String, Object> message(Invitation i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("invitationId", i.id);
        m.put("invitationCode", i.code);
        m.put("validTime", i.validTime);
        m.put("invitationMsgContent", "加入我的家庭“" + c.home(i.homeId).name + "”，邀请码：" + i.code);
        return m;
    }

    private Map<String, Object> pack(StandInCloud.Account me, String type, String what) {
        boolean bought = data().purchases.contains(me.uid + ":" + type);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("packageStatus", bought ? 1 : 0);
        m.put("packageDesc", bought ? "您的" + what + "套餐已生效" : "未购买" + what + "套餐");
        return m;
    }

    private static Map<String, String> service(String nameKey, String type) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("nameKey", nameKey);
        m.put("url", "https://cloud.stand-in.invalid/shop/" + type);
        return m;
    }

    private List<Map<String, String>> projects(String uid) {
        List<Map<String, String>> list = data().cloudProjects.get(uid);
        if (list == null) data().cloudProjects.put(uid, list = new ArrayList<>());
        return list;
    }

    /** The signed-in user lets a third-party app (a cloud project) reach the account, on that app's site. */
    public String authorizeCloudProject(String name) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("cappId", "capp" + c.nextId());
        p.put("name", name);
        projects(c.me().uid).add(p);
        return p.get("cappId");
    }

    public boolean isDefaultHome(long homeId) {
        return data().defaultHomes.contains(homeId);
    }

    // ---- scene logs ----
    RunLog newRun(StandInCloud.Scene s) {
        RunLog r = new RunLog();
        r.eventId = "e" + c.nextId();
        r.ruleId = s.id;
        r.ruleName = s.name;
        r.homeId = s.homeId;
        r.uid = c.me().uid;
        r.time = System.currentTimeMillis();
        data().logs.add(0, r);
        return r;
    }

    /** A notification is sent by the cloud: a call or SMS only with its bought package. */
    void action(RunLog r, SceneTask t, StandInCloud.Device d, StandInCloud.CloudError e) {
        if (isNotice(t)) {
            String pack = VOICE.equals(t.getActionExecutor()) ? "mobile_voice" : "sms_notification";
            e = PUSH.equals(t.getActionExecutor()) || data().purchases.contains(r.uid + ":" + pack) ? null
                    : new StandInCloud.CloudError("PACKAGE_NOT_BOUGHT", "未购买所需的通知套餐");
        }
        ActionLog a = new ActionLog();
        a.actionId = r.eventId + "-" + r.actions.size();
        a.entityId = t.getEntityId();
        a.entityName = d != null ? d.name : t.getEntityName();
        a.executor = t.getActionExecutor() != null ? t.getActionExecutor() : "dpIssue";
        a.status = e == null ? 1 : 0;
        a.errorCode = e == null ? null : e.code;
        a.errorMsg = e == null ? null : e.getMessage();
        a.time = System.currentTimeMillis();
        if (t.getExecutorProperty() != null) a.dps = new ArrayList<>(t.getExecutorProperty().keySet());
        r.actions.add(a);
    }

    /** Newest first, after the cursor (the last log of the page before), at most size. */
    public SceneLogResBean sceneLogs(long homeId, long start, long end, int size, String lastId, long lastTime) {
        c.myHome(homeId, 0);
        List<SceneLogResBean.SceneLog> page = new ArrayList<>();
        boolean past = TextUtils.isEmpty(lastId);
        for (RunLog r : data().logs) {
            if (!past) {
                past = r.eventId.equals(lastId) || r.time < lastTime;
                if (r.eventId.equals(lastId)) continue;
            }
            if (past && r.homeId == homeId && r.time >= start && r.time <= end && page.size() < size) {
                int done = 0;
                for (ActionLog a : r.actions) done += a.status;
                int result = done == 0 ? 0 : done == r.actions.size() ? 1 : 2;  // every action done, some, none
                page.add(new SceneLogResBean.SceneLog(r.eventId, result, r.ruleName,
                        result == 1 ? "" : "设备无法连接", r.ruleId, r.time, r.uid,
                        "共" + r.actions.size() + "个动作，已执行" + done + "个"));
            }
        }
        return new SceneLogResBean(page);
    }

    public ArrayList<SceneLogDetailBean> sceneLogDetail(long homeId, String eventId, long start, long end) {
        c.myHome(homeId, 0);
        for (RunLog r : data().logs) {
            if (r.eventId.equals(eventId) && r.homeId == homeId && r.time >= start && r.time <= end) {
                ArrayList<SceneLogDetailBean> list = new ArrayList<>();
                for (ActionLog a : r.actions) {
                    List<SceneLogDetailBean.Detail> details = new ArrayList<>();
                    for (String dp : a.dps) {
                        details.add(new SceneLogDetailBean.Detail(dp, "功能点" + dp,
                                a.status == 1 ? "执行成功" : a.errorMsg, a.status));
                    }
                    list.add(new SceneLogDetailBean(a.actionId, a.entityId, a.entityName, a.time, a.status,
                            a.errorCode, a.errorMsg, a.executor, details));
                }
                return list;
            }
        }
        throw new StandInCloud.CloudError("LOG_NOT_EXIST", "日志不存在");
    }

    // ---- recommended scenes ----
    /** What the cloud recommends for the home: built from its devices, minus those saved or unliked. */
    public List<SceneBean> recommendations(long homeId) {
        c.myHome(homeId, 0);
        List<SceneTask> off = new ArrayList<>();
        for (StandInCloud.Device d : c.state.devices) {
            if (d.homeId != homeId) continue;
            for (Map.Entry<String, StandInCloud.Dp> e : d.schema.entrySet()) {
                StandInCloud.Dp dp = e.getValue();
                Object value = "ro".equals(dp.mode) ? null : "bool".equals(dp.type) ? Boolean.FALSE
                        : dp.range != null && dp.range.contains("close") ? "close" : null;
                if (value != null) {  // switched off, or closed
                    SceneTask t = new SceneTask();
                    t.setEntityId(d.id);
                    t.setEntityName(d.name);
                    t.setActionExecutor("dpIssue");
                    t.setExecutorProperty(new HashMap<>(Collections.singletonMap(e.getKey(), value)));
                    off.add(t);
                    break;
                }
            }
        }
        List<SceneBean> list = new ArrayList<>();
        List<SceneTask> leave = new ArrayList<>(off);
        leave.add(notice(VOICE, "离家上锁后电话通知我"));
        leave.add(notice(SMS, "离家上锁后短信通知我"));
        recommend(list, homeId, "9001", "离家模式", "关闭所有设备，并通过电话和短信通知您", 1280, "#4A90E2", leave);
        if (!off.isEmpty()) recommend(list, homeId, "9002", "晚安", "关闭所有设备", 860, "#7B61FF", off);
        SceneBean nightly = off.isEmpty() ? null : recommend(list, homeId, "9003", "每晚关闭全部",
                "每天 22:00 关闭全部设备", 530, "#2D3A8C", new ArrayList<>(off));
        if (nightly != null) {  // an automation: a timer condition
            List<Object> at = new ArrayList<>(Arrays.asList("$time", "==", "22:00"));
            nightly.setConditions(new ArrayList<>(Collections.singletonList(new SceneCondition(6, "timer", "timer",
                    new ArrayList<>(Collections.singletonList(at))))));
            nightly.setMatchType(1);
        }
        return list;
    }

    private static SceneTask notice(String executor, String text) {
        SceneTask t = new SceneTask();
        t.setActionExecutor(executor);
        t.setEntityName(text);
        return t;
    }

    private SceneBean recommend(List<SceneBean> list, long homeId, String id, String name, String desc, int hot,
                                String color, List<SceneTask> actions) {
        if (data().doneRecommendations.contains(homeId + ":" + id)) return null;
        SceneBean b = new SceneBean();
        b.setId(id);
        b.setName(name);
        b.setDescription(desc);
        b.setHotCount(hot);
        b.setDisplayColor(color);
        b.setBackground("https://cloud.stand-in.invalid/scene/recommend_" + id + ".png");
        b.setActions(actions);
        list.add(b);
        return b;
    }

    /** An admin makes the recommendation a scene of the home. */
    public Void saveRecommendation(long homeId, long recommendId, SceneBean bean) {
        c.myHome(homeId, 1);
        c.createScene(homeId, bean.getName(), bean.isStickyOnTop(), bean.getBackground(), bean.getConditions(),
                bean.getMatchType(), bean.getActions());
        data().doneRecommendations.add(homeId + ":" + recommendId);
        return null;
    }

    public Void removeRecommendation(long homeId, long recommendId) {
        c.myHome(homeId, 1);
        data().doneRecommendations.add(homeId + ":" + recommendId);
        return null;
    }

    /** The data points a condition can watch on the device: every one, with its type. */
    public List<TaskListBean> conditionOperations(String devId) {
        List<TaskListBean> list = new ArrayList<>();
        for (Map.Entry<String, StandInCloud.Dp> e : c.device(devId, 0).schema.entrySet()) {
            list.add(new TaskListBean(e.getKey(), e.getValue().type));
        }
        return list;
    }
}
