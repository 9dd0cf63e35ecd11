package com.tuya.smart.transferpeertopeer.callback;

/**
 * Reports one file transfer of P2PWorkManager.dispatchData, on the thread that dispatches it.
 */
public interface P2PCallback {
    /** Percent of the file sent so far, 0 to 100. */
    void onProgress(int progress);

    void onFinish();

    void cancel();

    void onError(Exception e);
}
