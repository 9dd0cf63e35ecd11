package com.tuya.smart.family.base.api.domainapi.bean;

/**
 * A successful answer of the family use cases, holding its data.
 */
public class BizResponseData<T> {
    public T data;

    public static <T> BizResponseData<T> success(T data) {
        BizResponseData<T> response = new BizResponseData<>();
        response.data = data;
        return response;
    }
}
