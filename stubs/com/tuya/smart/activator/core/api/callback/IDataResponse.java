// Stand-in for the vendor activator core's callback of a search: one call per device found.
package com.tuya.smart.activator.core.api.callback;

public interface IDataResponse<T> {
    void onResponse(T result);
}
