// Stand-in for the vendor network library's business base: its requests go by API name to the
// stand-in cloud (VendorCloud), whose JSON answer is parsed into the asked type on the main thread.
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.home.sdk.cloud.VendorCloud;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Business {
    private boolean destroyed;

    protected <T> void asyncRequest(ApiParams params, Class<T> type, ResultListener<T> listener) {
        call(params, json -> JSON.parseObject(json, type), listener);
    }

    protected <T> void asyncArrayList(ApiParams params, Class<T> type, ResultListener<ArrayList<T>> listener) {
        call(params, json -> {
            List<T> list = JSON.parseArray(json, type);
            return list == null ? null : new ArrayList<>(list);
        }, listener);
    }

    private <R> void call(ApiParams p, Function<String, R> parse, ResultListener<R> listener) {
        String api = p.getApiName();
        StandInCloud.get().answer(
                () -> parse.apply(JSON.toJSONString(VendorCloud.get().call(api, p.getApiVersion(), p.getPostData()))),
                result -> {
                    if (!destroyed) listener.onSuccess(new BusinessResponse(true, null, null), result, api);
                },
                (code, msg) -> {
                    if (!destroyed) listener.onFailure(new BusinessResponse(false, code, msg), null, api);
                });
    }

    /** Answers that arrive later are dropped. */
    public void onDestroy() {
        destroyed = true;
    }

    public interface ResultListener<T> {
        void onFailure(BusinessResponse response, T result, String apiName);

        void onSuccess(BusinessResponse response, T result, String apiName);
    }
}
