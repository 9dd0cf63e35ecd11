// Stand-in for the vendor P2P link interface (the camera SDK's P2P plugin): negative results are errors,
// a connect gives a non-negative handle for the calls that follow.
package com.tuya.smart.p2p.api;

public interface ITuyaP2P {
    int init(String uid);

    int connect(String remoteId, String token, String traceId, int lanMode, int timeout);

    int connectBreak(String traceId);

    int disConnect(int handle);

    int recvData(int handle, int channel, byte[] data, int length, int timeout);

    int sendData(int handle, int channel, byte[] data, int length, int timeout);

    int setSignaling(String msg, int length);

    void setRemoteOnline(String remoteId);

    int activeCheck(int handle);

    String getVersion();

    void deInit();
}
