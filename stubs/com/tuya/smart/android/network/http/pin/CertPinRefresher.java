// Stand-in for the vendor network library's certificate-pin refresher; only its result callback is used.
package com.tuya.smart.android.network.http.pin;

public class CertPinRefresher {
    public interface IResultCallback {
        void onSuccess();

        void onError(String code, String error);
    }
}
