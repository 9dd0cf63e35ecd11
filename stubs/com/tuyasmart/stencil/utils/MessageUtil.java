// Stand-in for the vendor stencil library's handler-message helper (a failure carries "code" and "msg").
package com.tuyasmart.stencil.utils;

import android.os.Bundle;
import android.os.Message;

public class MessageUtil {
    public static Message getMessage(int what) {
        Message message = Message.obtain();
        message.what = what;
        return message;
    }

    public static Message getCallFailMessage(int what, String code, String msg) {
        Message message = getMessage(what);
        Bundle data = new Bundle();
        data.putString("code", code);
        data.putString("msg", msg);
        message.setData(data);
        return message;
    }
}
