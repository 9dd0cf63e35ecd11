// Stand-in for the P2P link behind the vendor camera SDK's P2P plugin, and for the vendor cloud's P2P
// session service that hands out connection configs (VendorCloud answers p2p.session.init from it).
// Simulated devices come within reach with addDevice; a session config names the device and a fresh
// token, which connect checks before it opens a session; each frame sent on a session goes to the
// device, whose answer (the bytes it accepted) is the result.
package com.tuya.smart.p2p.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.p2p.api.ITuyaP2P;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInP2P implements ITuyaP2P {
    private static final int ERR_NOT_INIT = -1, ERR_NO_SESSION = -2, ERR_UNREACHABLE = -3, ERR_AUTH = -4;
    private static final StandInP2P INSTANCE = new StandInP2P();

    private final Map<String, SimulatedP2PDevice> devices = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger nextHandle = new AtomicInteger();
    private final SecureRandom random = new SecureRandom();
    private volatile String uid;

    private static final class Session {
        final SimulatedP2PDevice device;
        final String traceId;

        Session(SimulatedP2PDevice device, String traceId) {
            this.device = device;
            this.traceId = traceId;
        }
    }

    public static StandInP2P get() {
        return INSTANCE;
    }

    /** A simulated device comes within reach (replacing one with the same id). */
    public void addDevice(SimulatedP2PDevice device) {
        devices.put(device.getDevId(), device);
    }

    /** The cloud's side: a session config (JSON) for a device within reach, or null for an unknown one. */
    public String requestSession(String devId) {
        if (devId == null || !devices.containsKey(devId)) {
            return null;
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(devId, token.toString());
        JSONObject config = new JSONObject();
        config.put("p2pId", devId);
        config.put("token", token.toString());
        return config.toJSONString();
    }

    @Override
    public int init(String uid) {
        this.uid = uid;
        return 0;
    }

    @Override
    public int connect(String remoteId, String token, String traceId, int lanMode, int timeout) {
        if (uid == null) {
            return ERR_NOT_INIT;
        }
        SimulatedP2PDevice device = devices.get(remoteId);
        if (device == null) {
            return ERR_UNREACHABLE;
        }
        JSONObject config;
        try {
            config = JSON.parseObject(token);
        } catch (RuntimeException e) {
            config = null;
        }
        String issued = tokens.get(remoteId);
        if (config == null || !remoteId.equals(config.getString("p2pId")) || issued == null
                || !issued.equals(config.getString("token"))) {
            return ERR_AUTH;
        }
        int handle = nextHandle.getAndIncrement();
        sessions.put(handle, new Session(device, traceId));
        return handle;
    }

    /** Closes the sessions opened under this trace id (connects here never stay pending). */
    @Override
    public int connectBreak(String traceId) {
        sessions.values().removeIf(s -> s.traceId.equals(traceId));
        return 0;
    }

    @Override
    public int disConnect(int handle) {
        return sessions.remove(handle) != null ? 0 : ERR_NO_SESSION;
    }

    /** The simulated devices send nothing back on their own: 0 bytes arrive. */
    @Override
    public int recvData(int handle, int channel, byte[] data, int length, int timeout) {
        return sessions.containsKey(handle) ? 0 : ERR_NO_SESSION;
    }

    @Override
    public int sendData(int handle, int channel, byte[] data, int length, int timeout) {
        Session session = sessions.get(handle);
        if (session == null) {
            return ERR_NO_SESSION;
        }
        return session.device.receive(channel, data, length);
    }

    /** Signalling is the link's own business here: accepted, nothing to do. */
    @Override
    public int setSignaling(String msg, int length) {
        return 0;
    }

    /** The stand-in knows which devices are within reach: nothing to record. */
    @Override
    public void setRemoteOnline(String remoteId) {
    }

    @Override
    public int activeCheck(int handle) {
        Session session = sessions.get(handle);
        return session != null && devices.get(session.device.getDevId()) == session.device ? 0 : ERR_NO_SESSION;
    }

    @Override
    public String getVersion() {
        return "stand-in P2P 1.0";
    }

    @Override
    public void deInit() {
        sessions.clear();
        uid = null;
    }
}
