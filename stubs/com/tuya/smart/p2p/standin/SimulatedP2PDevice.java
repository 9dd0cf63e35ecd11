// Stand-in for a device at the far end of the P2P link: it reassembles the frames sent on each channel in
// their order and acknowledges each frame with the number of bytes it accepted.
package com.tuya.smart.p2p.standin;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class SimulatedP2PDevice {
    private final String devId;
    private final Map<Integer, ByteArrayOutputStream> received = new HashMap<>();

    public SimulatedP2PDevice(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }

    synchronized int receive(int channel, byte[] data, int length) {
        if (data == null || length < 0 || length > data.length) {
            return -1;
        }
        ByteArrayOutputStream stream = received.get(channel);
        if (stream == null) {
            stream = new ByteArrayOutputStream();
            received.put(channel, stream);
        }
        stream.write(data, 0, length);
        return length;
    }

    /** The bytes reassembled on a channel since the last take. */
    public synchronized byte[] takeReceived(int channel) {
        ByteArrayOutputStream stream = received.remove(channel);
        return stream == null ? new byte[0] : stream.toByteArray();
    }
}
