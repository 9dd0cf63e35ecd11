package com.tuya.smart.transferpeertopeer.callback;

/**
 * Reports the outcome of P2PWorkManager.connectDevice, on the main thread.
 */
public interface P2PConnectCallBack {
    void success();

    void failure(String msg);
}
