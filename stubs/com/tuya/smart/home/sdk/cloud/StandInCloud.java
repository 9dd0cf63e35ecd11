// Stand-in for the vendor's cloud behind the home SDK: a sign-in service, a home / device / scene
// store and a server that commands simulated devices. State lives in memory and in a JSON file in
// the app's private storage; every answer and event is posted to the main thread.
package com.tuya.smart.home.sdk.cloud;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.tuya.smart.android.common.utils.ValidatorUtil;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.WeatherBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IDeviceListener;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class StandInCloud {
    public static final String TAG = "TuyaCloud";
    public static final String WIFI = "wifi", GATEWAY = "gateway", ZIGBEE = "zigbee";
    private static final String[] SCENE_BACKGROUNDS = {
            "https://cloud.stand-in.invalid/scene/bg_morning.png",
            "https://cloud.stand-in.invalid/scene/bg_evening.png",
            "https://cloud.stand-in.invalid/scene/bg_movie.png",
            "https://cloud.stand-in.invalid/scene/bg_away.png"};

    private static StandInCloud instance;

    // ---- model (persisted with Gson) ----
    /** A data point of a device's schema (from devices.json). */
    public static class Dp {
        public String name, type, mode, copyTo;  // type: bool / value / enum / string; mode "ro" = report only
        public Object def;
        public Integer min, max;
        public List<String> range;
        public Map<String, Map<String, Object>> effects;  // value -> dps the device then reports
    }

    /** A simulated device: its data-file entry plus, once bound, its state. */
    public static class Device {
        public String id, productId, name, kind, iconUrl, verSw, ip;
        public Map<String, Dp> schema;
        public Map<String, Object> dps;
        public Map<String, String> dpName;
        public long homeId, roomId;
        public String parentId;
        public boolean online;
        public String uuid;                  // Bluetooth id, for a device that advertises over Bluetooth
        public boolean bleOnly;              // Wi-Fi + Bluetooth device paired over Bluetooth, Wi-Fi not set up
        public transient boolean bleOnline;  // the phone's Bluetooth link to it, this session only
    }

    static class Account {
        String uid, mobile, email, salt, hash, nickName;
        int tempUnit = 1;                             // 1 Celsius, 2 Fahrenheit
        boolean mfa;                                  // the user turned on two-step login verification
        Map<String, Object> extras = new HashMap<>(); // back-office flags, e.g. "developer" = 1
    }

    static class Room {
        long id;
        String name;
    }

    static class Member {
        long id;
        String uid, nickName;
        int role;
    }

    static class Home {
        long id;
        String name, geoName, inviteCode;
        double lon, lat;
        List<Room> rooms = new ArrayList<>();
        List<Member> members = new ArrayList<>();
    }

    static class Scene {
        String id, name, background;
        long homeId;
        boolean sticky;
        List<SceneTask> tasks = new ArrayList<>();
        List<SceneCondition> conditions = new ArrayList<>();  // none for a manual scene; an automation has some
        int matchType;
    }

    /** A voice scene: what the speaker (sourceDevId) does (action, JSON text) when it hears the condition. */
    static class VoiceScene {
        String id, name, condition, action, sourceDevId;
        long homeId;
    }

    static class State {
        long nextId = 1;
        String sessionUid;
        List<Account> accounts = new ArrayList<>();
        Map<String, String> codes = new HashMap<>();  // "type:account" -> verification code
        List<Home> homes = new ArrayList<>();
        List<Device> devices = new ArrayList<>();     // bound devices
        List<Scene> scenes = new ArrayList<>();
        List<VoiceScene> voiceScenes = new ArrayList<>();
        VendorCloud.Data vendor = new VendorCloud.Data();  // what only the vendor modules use
    }

    static class CloudError extends RuntimeException {
        final String code;

        CloudError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // Numbers inside Object-typed fields come back as Integer when integral (never Long / Double).
    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(in -> {
        String s = in.nextString();
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return Double.valueOf(s);
        }
    }).create();
    private final File file;
    State state = new State();
    final List<Device> inRange;
    private final List<String[]> weather;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, List<IDevListener>> devListeners = new HashMap<>();
    private final Map<Long, List<IDeviceListener>> homeListeners = new HashMap<>();
    private final List<ITuyaHomeChangeListener> homeChangeListeners = new ArrayList<>();
    private Handler handler;
    private User sessionUser;
    final ActivatorCloud.Session activator = new ActivatorCloud.Session();  // pairing state, not persisted

    private StandInCloud(File file) {
        this.file = file;
        // The devices in range come from the bundled devices.json, so the same fixed set appears
        // in every session, not whatever a radio search would find.
        inRange = gson.fromJson(resource("devices.json"), new TypeToken<List<Device>>() {
        }.getType());
        weather = new ArrayList<>();
        for (String line : resource("weather.csv").split("\n")) {
            if (!line.trim().isEmpty() && !line.startsWith("city,")) weather.add(line.trim().split(","));
        }
        if (file != null && file.exists()) {
            try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                State s = gson.fromJson(r, State.class);
                if (s != null) state = s;
            } catch (Exception e) {
                Log.e(TAG, "state file unreadable, starting empty", e);
            }
        }
        VoiceSceneServer.start();
    }

    public static synchronized StandInCloud get() {
        // Without init the instance has no file, so save writes nothing and every account, home
        // and device is gone when the process ends, unlike the vendor's cloud, which keeps them.
        if (instance == null) instance = new StandInCloud(null);
        return instance;
    }

    /** Loads (or starts) the state kept in the given file. */
    public static synchronized void init(File stateFile) {
        instance = new StandInCloud(stateFile);
    }

    private String resource(String name) {
        try (InputStream in = StandInCloud.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("missing resource " + name);
            StringBuilder sb = new StringBuilder();
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = r.readLine()) != null; ) sb.append(line).append('\n');
            return sb.toString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void save() {
        if (file == null) return;
        File tmp = new File(file.getPath() + ".tmp");
        try (Writer w = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            gson.toJson(state, w);
        } catch (Exception e) {
            Log.e(TAG, "could not save state", e);
            return;
        }
        if (!tmp.renameTo(file)) Log.e(TAG, "could not replace " + file);
    }

    // ---- for VendorCloud and ActivatorCloud, the vendor modules' parts of this cloud ----
    String code(int len) {
        return randomCode("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", len);
    }

    void addMember(Home h, Account a, String nickName, int role) {
        if (member(h, a.uid) != null) throw fail("MEMBER_EXIST", "已是该家庭的成员");
        h.members.add(newMember(a, nickName, role));
        homeEvent(h.id, 1);
    }

    // ---- answering ----
    public interface Job<T> {
        T run();
    }

    /** Runs a request now; posts its answer (or its refusal) to the main thread. */
    public <T> void answer(Job<T> job, Consumer<T> ok, BiConsumer<String, String> err) {
        try {
            T result = job.run();
            save();
            post(() -> ok.accept(result));
        } catch (CloudError e) {
            Log.i(TAG, "refused: " + e.code + " " + e.getMessage());
            post(() -> err.accept(e.code, e.getMessage()));
        }
    }

    public void post(Runnable r) {
        handler().post(r);
    }

    private Handler handler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    private static CloudError fail(String code, String msg) {
        return new CloudError(code, msg);
    }

    long nextId() {
        return state.nextId++;
    }

    private String randomCode(String alphabet, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    // ---- accounts ----
    private static String normAccount(String raw) {
        String s = raw == null ? "" : raw.trim();
        if (s.startsWith("86-")) s = s.substring(3);
        if (ValidatorUtil.isEmail(s)) return s.toLowerCase();
        if (s.matches("\\d{11}")) return s;
        throw fail("ACCOUNT_INVALID", "手机号码或邮箱格式不正确：" + raw);
    }

    private Account findAccount(String acc) {
        for (Account a : state.accounts) {
            if (acc.equals(a.email) || ("86-" + acc).equals(a.mobile)) return a;
        }
        return null;
    }

    private Account accountByUid(String uid) {
        for (Account a : state.accounts) if (a.uid.equals(uid)) return a;
        return null;
    }

    Account me() {
        Account a = state.sessionUid == null ? null : accountByUid(state.sessionUid);
        if (a == null) throw fail("USER_SESSION_INVALID", "未登录");
        return a;
    }

    private static String display(Account a) {
        return a.mobile != null ? a.mobile : a.email;
    }

    /** The SDK keeps one user object for the session and changes it in place, so every holder sees a change. */
    private User user(Account a) {
        Map<String, Object> extras = new HashMap<>(a.extras == null ? new HashMap<>() : a.extras);
        if (!extras.containsKey("setting")) {  // this cloud offers two-step login verification to all
            extras.put("setting", "{\"mfa\":{\"appOpen\":1,\"personOpen\":" + (a.mfa ? 1 : 0) + "}}");
        }
        if (sessionUser == null || !sessionUser.getUid().equals(a.uid)) {
            sessionUser = new User(a.uid, a.mobile, a.email, a.nickName, "86", a.tempUnit, extras);
        }
        sessionUser.setNickName(a.nickName);
        sessionUser.setTempUnit(a.tempUnit);
        sessionUser.setExtras(extras);
        return sessionUser;
    }

    private String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A sent code stays valid until it is used or replaced by a newer one for the same type and
     * account; nothing expires it by time, whereas the SDK's service lets codes lapse.
     */
    private void checkCode(String acc, String code, int... types) {
        for (int t : types) {
            String sent = state.codes.get(t + ":" + acc);
            if (sent != null && sent.equals(code == null ? null : code.trim())) {
                state.codes.remove(t + ":" + acc);
                return;
            }
        }
        throw fail("CODE_WRONG", "验证码错误或已过期");
    }

    public boolean isLogin() {
        return state.sessionUid != null && accountByUid(state.sessionUid) != null;
    }

    public User currentUser() {
        return isLogin() ? user(me()) : null;
    }

    public Void sendVerifyCode(String account, int type) {
        String acc = normAccount(account);
        if (type < 0 || type > 2) throw fail("TYPE_INVALID", "未知的验证码类型：" + type);
        boolean exists = findAccount(acc) != null;
        if (type == 0 && exists) throw fail("USER_EXIST", "该账号已注册");
        if (type != 0 && !exists) throw fail("USER_NOT_EXIST", "账号不存在");
        String code = randomCode("0123456789", 6);
        state.codes.put(type + ":" + acc, code);
        // No SMS or email goes out: the six-digit code is only written to the log, and it must be
        // read there to finish registering or resetting the password.
        Log.i(TAG, "SMS to " + account + ": verification code " + code);
        return null;
    }

    public User register(String account, String password, String code) {
        String acc = normAccount(account);
        if (findAccount(acc) != null) throw fail("USER_EXIST", "该账号已注册");
        if (TextUtils.isEmpty(password)) throw fail("PASSWORD_EMPTY", "密码不能为空");
        checkCode(acc, code, 0);
        Account a = new Account();
        a.uid = "u" + nextId();
        if (acc.contains("@")) a.email = acc;
        else a.mobile = "86-" + acc;
        a.nickName = acc;
        a.salt = randomCode("0123456789abcdef", 16);
        a.hash = hash(a.salt, password);
        state.accounts.add(a);
        state.sessionUid = a.uid;
        return user(a);
    }

    public Void resetPassword(String account, String code, String newPassword) {
        String acc = normAccount(account);
        Account a = findAccount(acc);
        if (a == null) throw fail("USER_NOT_EXIST", "账号不存在");
        if (TextUtils.isEmpty(newPassword)) throw fail("PASSWORD_EMPTY", "密码不能为空");
        checkCode(acc, code, 1, 2);
        a.salt = randomCode("0123456789abcdef", 16);
        a.hash = hash(a.salt, newPassword);
        return null;
    }

    public User login(String account, String password) {
        Account a = findAccount(normAccount(account));
        if (a == null) throw fail("USER_NOT_EXIST", "账号不存在");
        if (password == null || !a.hash.equals(hash(a.salt, password))) {
            throw fail("USER_PASSWD_WRONG", "账号或密码错误");
        }
        state.sessionUid = a.uid;
        return user(a);
    }

    public Void rename(String nickName) {
        Account a = me();
        if (TextUtils.isEmpty(nickName)) throw fail("NAME_EMPTY", "昵称不能为空");
        a.nickName = nickName;
        user(a);
        return null;
    }

    public Void setTempUnit(int unit) {
        if (unit != 1 && unit != 2) throw fail("PARAM_INVALID", "温度单位无效");
        me().tempUnit = unit;
        user(me());
        return null;
    }

    /**
     * Only checks that the file exists; the picture is neither uploaded nor stored, so the avatar
     * never changes, unlike the SDK's upload.
     */
    public Void uploadAvatar(File picture) {
        me();
        if (picture == null || !picture.isFile()) throw fail("FILE_NOT_FOUND", "没有可上传的图片");
        return null;
    }

    public Void logout() {
        me();
        state.sessionUid = null;
        return null;
    }

    public Void refreshUser() {
        user(me());
        return null;
    }

    // ---- homes, rooms, members ----
    Home home(long homeId) {
        for (Home h : state.homes) if (h.id == homeId) return h;
        throw fail("HOME_NOT_EXIST", "家庭不存在");
    }

    private static Member member(Home h, String uid) {
        for (Member m : h.members) if (m.uid.equals(uid)) return m;
        return null;
    }

    /** The home, if the signed-in user is in it with at least the given role. */
    Home myHome(long homeId, int minRole) {
        Home h = home(homeId);
        Member m = member(h, me().uid);
        if (m == null) throw fail("HOME_NOT_EXIST", "家庭不存在");
        if (m.role < minRole) throw fail("NO_PERMISSION", "当前成员角色无权进行此操作");
        return h;
    }

    private Home homeOfRoom(long roomId, int minRole) {
        for (Home h : state.homes) {
            for (Room r : h.rooms) if (r.id == roomId) return myHome(h.id, minRole);
        }
        throw fail("ROOM_NOT_EXIST", "房间不存在");
    }

    private static Room room(Home h, long roomId) {
        for (Room r : h.rooms) if (r.id == roomId) return r;
        throw fail("ROOM_NOT_EXIST", "房间不存在");
    }

    private HomeBean homeBean(Home h) {
        Map<String, DeviceBean> beans = new LinkedHashMap<>();
        for (Device d : state.devices) if (d.homeId == h.id) beans.put(d.id, new DeviceBean(d));
        List<RoomBean> rooms = new ArrayList<>();
        for (Room r : h.rooms) rooms.add(roomBean(h, r, beans));
        Member m = member(h, me().uid);
        HomeBean b = new HomeBean(h.id, h.name, m == null ? 0 : m.role, rooms, new ArrayList<>(beans.values()));
        b.setLocation(h.geoName, h.lon, h.lat);
        return b;
    }

    private RoomBean roomBean(Home h, Room r, Map<String, DeviceBean> beans) {
        List<DeviceBean> in = new ArrayList<>();
        for (Device d : state.devices) {
            if (d.homeId == h.id && d.roomId == r.id) in.add(beans != null ? beans.get(d.id) : new DeviceBean(d));
        }
        return new RoomBean(r.id, r.name, in);
    }

    private MemberBean memberBean(Home h, Member m) {
        Account a = accountByUid(m.uid);
        MemberBean b = new MemberBean(m.id, h.id, a == null ? "" : display(a), m.nickName, m.role);
        b.setUid(m.uid);
        return b;
    }

    private Room newRoom(String name) {
        Room r = new Room();
        r.id = nextId();
        r.name = name;
        return r;
    }

    private Member newMember(Account a, String nickName, int role) {
        Member m = new Member();
        m.id = nextId();
        m.uid = a.uid;
        m.nickName = TextUtils.isEmpty(nickName) ? a.nickName : nickName;
        m.role = role;
        return m;
    }

    public HomeBean createHome(String name, double lon, double lat, String geoName, List<String> roomNames) {
        Account a = me();
        if (TextUtils.isEmpty(name)) throw fail("HOME_NAME_EMPTY", "家庭名称不能为空");
        Home h = new Home();
        h.id = nextId();
        h.name = name;
        h.lon = lon;
        h.lat = lat;
        h.geoName = geoName;
        if (roomNames != null) {
            for (String n : roomNames) if (!TextUtils.isEmpty(n)) h.rooms.add(newRoom(n));
        }
        h.members.add(newMember(a, a.nickName, 2));
        state.homes.add(h);
        homeEvent(h.id, 1);
        return homeBean(h);
    }

    /** The homes without their rooms and devices: the app asks for a home's detail when it needs them. */
    public List<HomeBean> homeList() {
        String uid = me().uid;
        List<HomeBean> list = new ArrayList<>();
        for (Home h : state.homes) {
            Member m = member(h, uid);
            if (m != null) list.add(new HomeBean(h.id, h.name, m.role, new ArrayList<>(), new ArrayList<>()));
        }
        return list;
    }

    public HomeBean homeDetail(long homeId) {
        return homeBean(myHome(homeId, 0));
    }

    public Void updateHome(long homeId, String name, double lon, double lat, String geoName) {
        Home h = myHome(homeId, 1);
        if (TextUtils.isEmpty(name)) throw fail("HOME_NAME_EMPTY", "家庭名称不能为空");
        h.name = name;
        h.lon = lon;
        h.lat = lat;
        h.geoName = geoName;
        homeEvent(homeId, 0);
        return null;
    }

    /**
     * Also the rooms, by name in the list's order (a room keeps its id and devices); with overwrite the
     * rooms not named go (their devices to no room), without it they stay after the named ones.
     */
    public Void updateHome(long homeId, String name, double lon, double lat, String geoName, List<String> roomNames,
                           boolean overwrite) {
        Home h = myHome(homeId, 1);
        List<Room> rooms = new ArrayList<>();
        for (String n : roomNames == null ? new ArrayList<String>() : roomNames) {
            if (TextUtils.isEmpty(n)) throw fail("ROOM_NAME_EMPTY", "房间名称不能为空");
            Room r = null;
            for (Room o : h.rooms) if (r == null && o.name.equals(n) && !rooms.contains(o)) r = o;
            rooms.add(r != null ? r : newRoom(n));
        }
        updateHome(homeId, name, lon, lat, geoName);
        if (roomNames == null) return null;
        for (Room o : new ArrayList<>(h.rooms)) {
            if (rooms.contains(o)) continue;
            if (!overwrite) rooms.add(o);
            else removeRoom(homeId, o.id);
        }
        h.rooms = rooms;
        return null;
    }

    /** The owner deletes the home with its devices and scenes; anyone else leaves it. */
    public Void dismissHome(long homeId) {
        Home h = myHome(homeId, 0);
        Member m = member(h, me().uid);
        if (m.role == 2) {
            for (Device d : new ArrayList<>(state.devices)) if (d.homeId == homeId) unbind(d);
            for (Iterator<Scene> it = state.scenes.iterator(); it.hasNext(); ) {
                if (it.next().homeId == homeId) it.remove();
            }
            state.homes.remove(h);
        } else {
            h.members.remove(m);
        }
        homeEvent(homeId, 2);
        return null;
    }

    public Void joinHome(String code) {
        Account a = me();
        if (!TextUtils.isEmpty(code)) {
            for (Home h : state.homes) {
                if (code.trim().equalsIgnoreCase(h.inviteCode)) {
                    addMember(h, a, null, 0);
                    return null;
                }
            }
        }
        throw fail("INVITE_CODE_INVALID", "邀请码无效");
    }

    public RoomBean addRoom(long homeId, String name) {
        Home h = myHome(homeId, 1);
        if (TextUtils.isEmpty(name)) throw fail("ROOM_NAME_EMPTY", "房间名称不能为空");
        Room r = newRoom(name);
        h.rooms.add(r);
        return roomBean(h, r, null);
    }

    public Void removeRoom(long homeId, long roomId) {
        Home h = myHome(homeId, 1);
        h.rooms.remove(room(h, roomId));
        for (Device d : state.devices) {
            if (d.homeId == homeId && d.roomId == roomId) {
                d.roomId = 0;
                devInfoEvent(d);
            }
        }
        return null;
    }

    public Void updateRoom(long roomId, String name) {
        Home h = homeOfRoom(roomId, 1);
        if (TextUtils.isEmpty(name)) throw fail("ROOM_NAME_EMPTY", "房间名称不能为空");
        room(h, roomId).name = name;
        return null;
    }

    public Void roomAddDevice(long roomId, String devId) {
        Home h = homeOfRoom(roomId, 1);
        Device d = device(devId, 1);
        if (d.homeId != h.id) throw fail("DEVICE_NOT_IN_HOME", "该设备属于其他家庭");
        d.roomId = roomId;
        devInfoEvent(d);
        return null;
    }

    public Void roomRemoveDevice(long roomId, String devId) {
        homeOfRoom(roomId, 1);
        Device d = device(devId, 1);
        if (d.roomId != roomId) throw fail("DEVICE_NOT_IN_ROOM", "该设备不在此房间");
        d.roomId = 0;
        devInfoEvent(d);
        return null;
    }

    public List<MemberBean> memberList(long homeId) {
        Home h = myHome(homeId, 0);
        List<MemberBean> list = new ArrayList<>();
        for (Member m : h.members) list.add(memberBean(h, m));
        return list;
    }

    public MemberBean addMember(MemberWrapperBean w) {
        Home h = myHome(w.getHomeId(), 1);
        Account a = findAccount(normAccount(w.getAccount()));
        if (a == null) throw fail("USER_NOT_EXIST", "该账号未注册");
        if (member(h, a.uid) != null) throw fail("MEMBER_EXIST", "已是该家庭的成员");
        Member m = newMember(a, w.getNickName(), w.isAdmin() || w.getRole() >= 1 ? 1 : 0);
        h.members.add(m);
        return memberBean(h, m);
    }

    private Home homeOfMember(long memberId) {
        for (Home h : state.homes) {
            for (Member m : h.members) if (m.id == memberId) return h;
        }
        throw fail("MEMBER_NOT_EXIST", "成员不存在");
    }

    private static Member memberById(Home h, long memberId) {
        for (Member m : h.members) if (m.id == memberId) return m;
        return null;
    }

    /** Nickname and role; role 2 hands the home over, and the former owner becomes an admin. */
    public Void updateMember(MemberWrapperBean w) {
        Home h = homeOfMember(w.getMemberId());
        Member me = member(h, me().uid);
        Member m = memberById(h, w.getMemberId());
        if (me == null) throw fail("MEMBER_NOT_EXIST", "成员不存在");
        if (me != m && me.role < 1) throw fail("NO_PERMISSION", "只有管理员可以修改其他成员");
        int role = Math.max(0, Math.min(2, w.getRole()));
        if (role != m.role) {
            if (role == 2 || m.role == 2) {
                if (me.role != 2 || m == me) throw fail("NO_PERMISSION", "只有家庭所有者可以转移家庭所有权");
                me.role = 1;
            } else if (me.role < 1) {
                throw fail("NO_PERMISSION", "只有管理员可以修改成员角色");
            }
            m.role = role;
        }
        if (!TextUtils.isEmpty(w.getNickName())) m.nickName = w.getNickName();
        homeEvent(h.id, 0);
        return null;
    }

    public Void removeMember(long memberId) {
        Home h = homeOfMember(memberId);
        Member me = member(h, me().uid);
        Member m = memberById(h, memberId);
        if (me == null) throw fail("MEMBER_NOT_EXIST", "成员不存在");
        if (m.role == 2) throw fail("NO_PERMISSION", "不能移除家庭所有者");
        if (me != m && me.role < 1) throw fail("NO_PERMISSION", "只有管理员可以移除成员");
        h.members.remove(m);
        if (me == m) homeEvent(h.id, 2);
        return null;
    }

    /** A new invitation code for the home, inside the text the inviter sends. */
    public String invitation(long homeId) {
        Home h = myHome(homeId, 1);
        h.inviteCode = code(6);
        return member(h, me().uid).nickName + "邀请您加入家庭“" + h.name
                + "”，邀请码：" + h.inviteCode;
    }

    /**
     * No weather service is asked: the answer is the bundled weather.csv row whose city lies
     * nearest the given point. Rows are ranked by the haversine term a, where a smaller value
     * means closer, so the full distance is never computed, and the answer for the same point
     * never changes.
     */
    public WeatherBean weather(long homeId, double lon, double lat) {
        myHome(homeId, 0);
        String[] best = null;
        double bestD = Double.MAX_VALUE;
        for (String[] row : weather) {  // city, lat, lon, condition, temp, icon
            double dLat = Math.toRadians(Double.parseDouble(row[1]) - lat);
            double dLon = Math.toRadians(Double.parseDouble(row[2]) - lon);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(Double.parseDouble(row[1]))) * Math.pow(Math.sin(dLon / 2), 2);
            if (a < bestD) {
                bestD = a;
                best = row;
            }
        }
        if (best == null) throw fail("WEATHER_UNAVAILABLE", "暂无天气数据");
        return new WeatherBean(best[3], best[4], best[5]);
    }

    // ---- home events ----
    public void addHomeChangeListener(ITuyaHomeChangeListener l) {
        if (l != null && !homeChangeListeners.contains(l)) homeChangeListeners.add(l);
    }

    public void removeHomeChangeListener(ITuyaHomeChangeListener l) {
        homeChangeListeners.remove(l);
    }

    /** kind 0 changed, 1 added, 2 removed. */
    private void homeEvent(long homeId, int kind) {
        for (ITuyaHomeChangeListener l : new ArrayList<>(homeChangeListeners)) {
            post(() -> {
                if (kind == 1) l.onHomeAdded(homeId);
                else if (kind == 2) l.onHomeRemoved(homeId);
                else l.onHomeInfoChanged(homeId);
            });
        }
    }

    // ---- devices ----
    /** A bound device in a home where the signed-in user has at least the given role. */
    Device device(String devId, int minRole) {
        for (Device d : state.devices) {
            if (d.id.equals(devId)) {
                myHome(d.homeId, minRole);
                return d;
            }
        }
        throw fail("DEVICE_NOT_EXIST", "设备不存在");
    }

    Device findBound(String devId) {
        for (Device d : state.devices) if (d.id.equals(devId)) return d;
        return null;
    }

    public DeviceBean deviceBean(String devId) {
        try {
            return new DeviceBean(device(devId, 0));
        } catch (CloudError e) {
            return null;
        }
    }

    public RoomBean deviceRoom(String devId) {
        try {
            Device d = device(devId, 0);
            Home h = home(d.homeId);
            for (Room r : h.rooms) if (r.id == d.roomId) return roomBean(h, r, null);
        } catch (CloudError ignored) {
        }
        return null;
    }

    public HomeBean homeBeanOrNull(long homeId) {
        try {
            return homeDetail(homeId);
        } catch (CloudError e) {
            return null;
        }
    }

    /** The value as the data point's type wants it (Boolean, Integer or String), or a refusal. */
    private static Object coerce(String dpId, Dp dp, Object v) {
        switch (dp.type) {
            case "bool":
                if (v instanceof Boolean) return v;
                break;
            case "value":
                if (v instanceof Number && ((Number) v).doubleValue() == Math.rint(((Number) v).doubleValue())) {
                    int i = ((Number) v).intValue();
                    if ((dp.min == null || i >= dp.min) && (dp.max == null || i <= dp.max)) return i;
                }
                break;
            case "enum":
                if (v instanceof String && (dp.range == null || dp.range.contains(v))) return v;
                break;
            default:
                if (v instanceof String) return v;
        }
        throw fail("DP_VALUE_INVALID", "值" + v + "不符合功能点" + dpId);
    }

    /** Checks published data points against the schema; answers them with what the device then reports. */
    private Map<String, Object> checkDps(Device d, Map<String, Object> dps) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : dps.entrySet()) {
            Dp dp = d.schema.get(e.getKey());
            if (dp == null) throw fail("DP_NOT_EXIST", d.name + "没有功能点" + e.getKey());
            if ("ro".equals(dp.mode)) throw fail("DP_READ_ONLY", "功能点" + e.getKey() + "只上报，不可下发");
            Object v = coerce(e.getKey(), dp, e.getValue());
            out.put(e.getKey(), v);
            if (dp.copyTo != null) out.put(dp.copyTo, v);
            if (dp.effects != null && dp.effects.get(String.valueOf(v)) != null) {
                out.putAll(dp.effects.get(String.valueOf(v)));
            }
        }
        return out;
    }

    private void applyDps(Device d, Map<String, Object> dps) {
        if (!d.online) throw fail("DEVICE_OFFLINE", d.name + "已离线");
        Map<String, Object> report = checkDps(d, dps);
        d.dps.putAll(report);
        String json = gson.toJson(report);
        for (IDevListener l : listeners(devListeners.get(d.id))) post(() -> l.onDpUpdate(d.id, json));
        for (IDeviceListener l : listeners(homeListeners.get(d.homeId))) {
            post(() -> l.onDpUpdate(d.id, new LinkedHashMap<>(report)));
        }
    }

    public Void publishDps(String devId, String json) {
        Device d = device(devId, 0);
        Map<String, Object> dps;
        try {
            dps = gson.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (JsonParseException e) {
            dps = null;
        }
        if (dps == null || dps.isEmpty()) throw fail("DP_INVALID", "不是功能点数据：" + json);
        applyDps(d, dps);
        return null;
    }

    public Void renameDevice(String devId, String name) {
        Device d = device(devId, 1);
        if (TextUtils.isEmpty(name)) throw fail("NAME_EMPTY", "设备名称不能为空");
        d.name = name;
        devInfoEvent(d);
        return null;
    }

    public Void renameDp(String devId, String dpId, String name) {
        Device d = device(devId, 1);
        if (!d.schema.containsKey(dpId)) throw fail("DP_NOT_EXIST", d.name + "没有功能点" + dpId);
        if (TextUtils.isEmpty(name)) throw fail("NAME_EMPTY", "名称不能为空");
        d.dpName.put(dpId, name);
        devInfoEvent(d);
        return null;
    }

    public Void removeDevice(String devId) {
        unbind(device(devId, 1));
        return null;
    }

    private void unbind(Device d) {
        state.devices.remove(d);
        for (Scene s : state.scenes) {
            for (Iterator<SceneTask> it = s.tasks.iterator(); it.hasNext(); ) {
                if (d.id.equals(it.next().getEntityId())) it.remove();
            }
        }
        for (Device sub : state.devices) {
            if (d.id.equals(sub.parentId)) setOnline(sub, false);
        }
        for (IDevListener l : listeners(devListeners.get(d.id))) post(() -> l.onRemoved(d.id));
        for (IDeviceListener l : listeners(homeListeners.get(d.homeId))) post(() -> l.onRemoved(d.id));
    }

    /** A copy of the data-file entry, its data points at their defaults. */
    Device fresh(Device t) {
        Device d = gson.fromJson(gson.toJson(t), Device.class);
        d.dps = new LinkedHashMap<>();
        for (Map.Entry<String, Dp> e : d.schema.entrySet()) d.dps.put(e.getKey(), e.getValue().def);
        d.dpName = new HashMap<>();
        return d;
    }

    Device bind(Device t, long homeId, String parentId) {
        Device d = fresh(t);
        d.homeId = homeId;
        d.parentId = parentId;
        Device parent = parentId == null ? null : findBound(parentId);
        d.online = parentId == null || (parent != null && parent.online);
        state.devices.add(d);
        for (Device sub : state.devices) {
            if (d.id.equals(sub.parentId)) setOnline(sub, true);
        }
        Log.i(TAG, "bound " + d.id + " (" + d.productId + ") into home " + homeId);
        return d;
    }

    private void setOnline(Device d, boolean online) {
        if (d.online == online) return;
        d.online = online;
        for (IDevListener l : listeners(devListeners.get(d.id))) post(() -> l.onStatusChanged(d.id, online));
        for (IDeviceListener l : listeners(homeListeners.get(d.homeId))) post(() -> l.onStatusChanged(d.id, online));
    }

    void devInfoEvent(Device d) {
        for (IDevListener l : listeners(devListeners.get(d.id))) post(() -> l.onDevInfoUpdate(d.id));
        for (IDeviceListener l : listeners(homeListeners.get(d.homeId))) post(() -> l.onDevInfoUpdate(d.id));
    }

    private static <L> List<L> listeners(List<L> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void addDevListener(String devId, IDevListener l) {
        List<IDevListener> list = devListeners.get(devId);
        if (list == null) devListeners.put(devId, list = new ArrayList<>());
        if (l != null && !list.contains(l)) list.add(l);
    }

    public void removeDevListener(String devId, IDevListener l) {
        List<IDevListener> list = devListeners.get(devId);
        if (list != null) list.remove(l);
    }

    public void addDeviceListener(long homeId, IDeviceListener l) {
        List<IDeviceListener> list = homeListeners.get(homeId);
        if (list == null) homeListeners.put(homeId, list = new ArrayList<>());
        if (l != null && !list.contains(l)) list.add(l);
    }

    public void removeDeviceListener(long homeId, IDeviceListener l) {
        List<IDeviceListener> list = homeListeners.get(homeId);
        if (list != null) list.remove(l);
    }

    // ---- scenes ----
    private Scene scene(String sceneId, int minRole) {
        for (Scene s : state.scenes) {
            if (s.id.equals(sceneId)) {
                myHome(s.homeId, minRole);
                return s;
            }
        }
        throw fail("SCENE_NOT_EXIST", "场景不存在");
    }

    private SceneBean sceneBean(Scene s) {
        SceneBean b = new SceneBean();
        b.setId(s.id);
        b.setName(s.name);
        b.setBackground(s.background);
        b.setStickyOnTop(s.sticky);
        List<SceneTask> actions = new ArrayList<>();
        for (SceneTask t : s.tasks) actions.add(copyTask(t));
        b.setActions(actions);
        b.setConditions(new ArrayList<>(s.conditions));
        b.setMatchType(s.matchType);
        return b;
    }

    private static SceneTask copyTask(SceneTask t) {
        SceneTask c = new SceneTask();
        c.setId(t.getId());
        c.setEntityId(t.getEntityId());
        c.setEntityName(t.getEntityName());
        c.setProductId(t.getProductId());
        c.setActionExecutor(t.getActionExecutor());
        c.setExecutorProperty(t.getExecutorProperty() == null ? new HashMap<>() : new HashMap<>(t.getExecutorProperty()));
        return c;
    }

    /** Checked copies of the actions: each names a device of the home and fitting data points. */
    private List<SceneTask> checkTasks(long homeId, List<SceneTask> tasks) {
        if (tasks == null || tasks.isEmpty()) throw fail("SCENE_ACTION_EMPTY", "请至少添加一个动作");
        List<SceneTask> out = new ArrayList<>();
        for (SceneTask t : tasks) {
            if (VendorCloud.isNotice(t)) {  // sent by the cloud itself
                out.add(copyTask(t));
                continue;
            }
            Device d = findBound(t.getEntityId());
            if (d == null || d.homeId != homeId) throw fail("DEVICE_NOT_EXIST", "设备不存在");
            SceneTask c = copyTask(t);
            for (Map.Entry<String, Object> e : c.getExecutorProperty().entrySet()) {
                Dp dp = d.schema.get(e.getKey());
                if (dp == null || "ro".equals(dp.mode)) throw fail("DP_NOT_EXIST", d.name + "没有功能点" + e.getKey());
                e.setValue(coerce(e.getKey(), dp, e.getValue()));
            }
            if (TextUtils.isEmpty(c.getId())) c.setId(String.valueOf(nextId()));
            c.setEntityName(d.name);
            c.setProductId(d.productId);
            out.add(c);
        }
        return out;
    }

    public List<SceneBean> sceneList(long homeId) {
        myHome(homeId, 0);
        List<SceneBean> list = new ArrayList<>();
        for (Scene s : state.scenes) if (s.homeId == homeId) list.add(sceneBean(s));
        return list;
    }

    public ArrayList<String> sceneBackgrounds() {
        me();
        return new ArrayList<>(Arrays.asList(SCENE_BACKGROUNDS));
    }

    /** Devices of the home that take commands: not gateways, with a data point that isn't report-only. */
    public List<DeviceBean> taskDevices(long homeId) {
        myHome(homeId, 0);
        List<DeviceBean> list = new ArrayList<>();
        for (Device d : state.devices) {
            if (d.homeId != homeId || GATEWAY.equals(d.kind)) continue;
            for (Dp dp : d.schema.values()) {
                if (!"ro".equals(dp.mode)) {
                    list.add(new DeviceBean(d));
                    break;
                }
            }
        }
        return list;
    }

    public SceneBean createScene(long homeId, String name, boolean sticky, String background, List<SceneTask> tasks) {
        return createScene(homeId, name, sticky, background, null, 0, tasks);
    }

    /** With conditions, an automation: a device condition watches a device of the home. */
    public SceneBean createScene(long homeId, String name, boolean sticky, String background,
                                 List<?> conditions, int matchType, List<SceneTask> tasks) {
        myHome(homeId, 1);
        if (TextUtils.isEmpty(name)) throw fail("SCENE_NAME_EMPTY", "场景名称不能为空");
        Scene s = new Scene();
        s.tasks = checkTasks(homeId, tasks);
        for (Object o : conditions == null ? new ArrayList<>() : conditions) {
            SceneCondition c = (SceneCondition) o;
            Device d = findBound(c.getEntityId());
            if (c.getEntityType() == 1 && (d == null || d.homeId != homeId)) {
                throw fail("DEVICE_NOT_EXIST", "设备不存在：" + c.getEntityId());
            }
            s.conditions.add(c);
        }
        s.matchType = matchType;
        s.id = String.valueOf(nextId());
        s.homeId = homeId;
        s.name = name;
        s.background = background;
        s.sticky = sticky;
        state.scenes.add(s);
        return sceneBean(s);
    }

    public SceneBean sceneDetail(long homeId, String sceneId) {
        Scene s = scene(sceneId, 0);
        if (homeId != s.homeId) throw fail("SCENE_NOT_EXIST", "场景不存在");
        return sceneBean(s);
    }

    public Void deleteScene(String sceneId) {
        state.scenes.remove(scene(sceneId, 1));
        return null;
    }

    public SceneBean modifyScene(String sceneId, SceneBean bean) {
        Scene s = scene(sceneId, 1);
        if (bean == null || TextUtils.isEmpty(bean.getName())) throw fail("SCENE_NAME_EMPTY", "场景名称不能为空");
        s.tasks = checkTasks(s.homeId, bean.getActions());
        s.name = bean.getName();
        s.background = bean.getBackground();
        s.sticky = bean.isStickyOnTop();
        return sceneBean(s);
    }

    /** Publishes each action's data points to its device; refused when no device could be reached. */
    public Void executeScene(String sceneId) {
        Scene s = scene(sceneId, 0);
        int done = 0;
        VendorCloud vendor = new VendorCloud(this);
        VendorCloud.RunLog run = vendor.newRun(s);
        for (SceneTask t : s.tasks) {
            Device d = findBound(t.getEntityId());
            try {
                if (d == null) throw fail("DEVICE_NOT_EXIST", "设备不存在");
                if (t.getExecutorProperty() != null && !t.getExecutorProperty().isEmpty()) {
                    applyDps(d, t.getExecutorProperty());
                }
                done++;
                vendor.action(run, t, d, null);
            } catch (CloudError e) {
                vendor.action(run, t, d, e);
                Log.i(TAG, "scene " + s.name + ": action on " + t.getEntityId() + " skipped: " + e.getMessage());
            }
        }
        if (done == 0) throw fail("SCENE_EXECUTE_FAILED", "场景中的设备均无法连接");
        return null;
    }

    // ---- pairing ----
    public String activatorToken(long homeId) {
        myHome(homeId, 1);
        String token = randomCode("abcdefghijklmnopqrstuvwxyz0123456789", 12);
        tokens.put(token, homeId);
        return token;
    }

    long tokenHome(String token) {
        Long homeId = token == null ? null : tokens.get(token);
        if (homeId == null) throw fail("TOKEN_INVALID", "配网令牌无效");
        myHome(homeId, 1);
        return homeId;
    }

    /** Devices in range that are not bound, in data-file order. */
    public List<Device> unbound() {
        List<Device> list = new ArrayList<>();
        for (Device t : inRange) if (findBound(t.id) == null) list.add(t);
        return list;
    }

    private Device unbound(String kind, String id) {
        for (Device t : unbound()) if (t.kind.equals(kind) && (id == null || t.id.equals(id))) return t;
        return null;
    }

    /** Gateways in range that are not bound yet, as the LAN search sees them. */
    public List<HgwBean> gatewaysInRange() {
        List<HgwBean> list = new ArrayList<>();
        for (Device t : unbound()) if (GATEWAY.equals(t.kind)) list.add(new HgwBean(t.id, t.productId, t.ip));
        return list;
    }

    /** The kinds of device in range, in data-file order. */
    public List<String> categories() {
        LinkedHashSet<String> kinds = new LinkedHashSet<>();
        for (Device t : inRange) kinds.add(t.kind);
        return new ArrayList<>(kinds);
    }

    /**
     * A pairing job. kind WIFI (token, ssid), GATEWAY (token, optional gateway id) or ZIGBEE
     * (target = the bound gateway the sub-device joins).
     */
    public ITuyaActivator activator(String kind, String token, String target, String ssid, long timeoutSec,
                                    ITuyaSmartActivatorListener listener) {
        return new Pairing(kind, token, target, ssid, timeoutSec <= 0 ? 100 : timeoutSec, listener);
    }

    private final class Pairing implements ITuyaActivator {
        private final String kind, token, target, ssid;
        private final long timeoutSec;
        private final ITuyaSmartActivatorListener l;

        Pairing(String kind, String token, String target, String ssid, long timeoutSec, ITuyaSmartActivatorListener l) {
            this.kind = kind;
            this.token = token;
            this.target = target;
            this.ssid = ssid;
            this.timeoutSec = timeoutSec;
            this.l = l;
        }

        @Override
        public void start() {
            stop();
            handler().postAtTime(this::run, this, SystemClock.uptimeMillis());
        }

        @Override
        public void stop() {
            handler().removeCallbacksAndMessages(this);
        }

        @Override
        public void onDestroy() {
            stop();
        }

        /**
         * Nothing is searched over the air: the first unbound device of the kind, in data-file
         * order, is bound at once, and no Wi-Fi password is checked. The steps go straight from
         * device_find to device_bind_success. When no device is left, TIMEOUT is reported only
         * after the whole timeout, 100 seconds by default.
         */
        private void run() {
            if (l == null) return;
            try {
                long homeId;
                String parent = null;
                Device t;
                if (ZIGBEE.equals(kind)) {
                    Device gw = device(target, 1);
                    if (!GATEWAY.equals(gw.kind)) throw fail("GATEWAY_NOT_EXIST", target + "不是网关");
                    if (!gw.online) throw fail("DEVICE_OFFLINE", gw.name + "已离线");
                    homeId = gw.homeId;
                    parent = gw.id;
                    t = unbound(ZIGBEE, null);
                } else if (GATEWAY.equals(kind)) {
                    homeId = tokenHome(token);
                    if (target != null && findBound(target) != null) {
                        throw fail("DEVICE_ALREADY_BOUND", target + "已被绑定");
                    }
                    t = unbound(GATEWAY, target);
                } else {
                    homeId = tokenHome(token);
                    t = TextUtils.isEmpty(ssid) ? null : unbound(WIFI, null);  // no network, no device joins
                }
                if (t == null) {
                    handler().postAtTime(() -> l.onError("TIMEOUT", timeoutSec + "秒内未发现设备"),
                            this, SystemClock.uptimeMillis() + timeoutSec * 1000);
                    return;
                }
                l.onStep("device_find", t.id);
                Device d = bind(t, homeId, parent);
                save();
                l.onStep("device_bind_success", d.id);
                l.onActiveSuccess(new DeviceBean(d));
            } catch (CloudError e) {
                l.onError(e.code, e.getMessage());
            }
        }
    }

    // ---- generic API requests ----
    public Object request(String apiName, String version, Map<String, Object> postData) {
        Account a = me();
        Log.i(TAG, "request " + apiName + " v" + version + " " + gson.toJson(postData));
        if (String.valueOf(apiName).replaceFirst("^https://[^/]+", "").equals(VoiceSceneServer.SAVE)) {
            return saveVoiceScene(a.uid, gson.fromJson(gson.toJson(postData), new TypeToken<Map<String, Object>>() {
            }.getType())).id;
        }
        throw fail("API_NOT_SUPPORT", "云端不提供此接口：" + apiName);
    }

    // ---- voice scenes (also asked by VoiceSceneServer, on its own thread) ----
    private Home voiceHome(String uid, Map<String, Object> post) {
        Object scope = post.get("scopeId");
        Home h = home(scope instanceof Number ? ((Number) scope).longValue() : -1);
        if (uid == null || member(h, uid) == null) throw fail("HOME_NOT_EXIST", "家庭不存在");
        return h;
    }

    /** Saves a new voice scene of the home, or changes the one the post's id names. */
    synchronized VoiceScene saveVoiceScene(String uid, Map<String, Object> post) {
        Home h = voiceHome(uid, post);
        Device d = findBound(String.valueOf(post.get("sourceDevId")));
        if (d == null || d.homeId != h.id) throw fail("DEVICE_NOT_EXIST", "设备不存在：" + post.get("sourceDevId"));
        String condition = null;
        for (Object rule : post.get("rules") instanceof List ? (List<?>) post.get("rules") : new ArrayList<>()) {
            Object c = rule instanceof Map ? ((Map<?, ?>) rule).get("ruleTriggerConditions") : null;
            try {
                if (c instanceof String) c = gson.fromJson((String) c, Map.class);
            } catch (JsonParseException e) {
                c = null;
            }
            if (c instanceof Map && ((Map<?, ?>) c).get("condition") != null) condition = ((Map<?, ?>) c).get("condition").toString();
        }
        Object name = post.get("name"), action = post.get("action");
        if (TextUtils.isEmpty(condition) || name == null || TextUtils.isEmpty(name.toString())
                || action == null || TextUtils.isEmpty(action.toString())) {
            throw fail("PARAM_INVALID", "语音场景需要名称、语音指令和执行动作");
        }
        VoiceScene s = null;
        for (VoiceScene v : state.voiceScenes) if (v.homeId == h.id && v.id.equals(String.valueOf(post.get("id")))) s = v;
        if (s == null) {
            state.voiceScenes.add(s = new VoiceScene());
            s.id = String.valueOf(nextId());
            s.homeId = h.id;
        }
        s.name = name.toString();
        s.condition = condition;
        s.action = action.toString();
        s.sourceDevId = d.id;
        save();
        return s;
    }

    /** A page (pageIndex from 1, pageSize) of the home's voice scenes, oldest first, and their total. */
    synchronized Map<String, Object> voiceScenes(String uid, Map<String, Object> post) {
        Home h = voiceHome(uid, post);
        List<VoiceScene> all = new ArrayList<>();
        for (VoiceScene v : state.voiceScenes) if (v.homeId == h.id) all.add(v);
        int index = post.get("pageIndex") instanceof Number ? Math.max(1, ((Number) post.get("pageIndex")).intValue()) : 1;
        int size = post.get("pageSize") instanceof Number ? Math.max(1, ((Number) post.get("pageSize")).intValue()) : 10;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", all.size());
        page.put("list", all.subList(Math.min(all.size(), (index - 1) * size), Math.min(all.size(), index * size)));
        return page;
    }
}
