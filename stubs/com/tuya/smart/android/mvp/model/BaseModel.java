// Stand-in for the vendor MVP library's model base: the context and handler its presenter hands in.
package com.tuya.smart.android.mvp.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;

public abstract class BaseModel {
    protected Context mContext;
    protected SafeHandler mHandler;

    public BaseModel(Context context, SafeHandler handler) {
        mContext = context;
        mHandler = handler;
    }

    public abstract void onDestroy();

    /** Sends {@code what} to the presenter's handler with a Result holding {@code obj}. */
    protected void resultSuccess(int what, Object obj) {
        Result result = new Result();
        result.obj = obj;
        send(what, result);
    }

    protected void resultError(int what, String code, String msg) {
        Result result = new Result(msg);
        result.errorCode = code;
        send(what, result);
    }

    private void send(int what, Result result) {
        if (mHandler != null) mHandler.sendMessage(mHandler.obtainMessage(what, result));
    }
}
