// Stand-in for the vendor MVP library's presenter base class.
package com.tuya.smart.android.mvp.presenter;

public class BasePresenter {
    public BasePresenter() {
    }

    public void onDestroy() {
    }
}
