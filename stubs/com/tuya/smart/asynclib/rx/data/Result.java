// Stand-in for the vendor async library's success-or-failure pair.
package com.tuya.smart.asynclib.rx.data;

public class Result<S, F> {
    public final S success;
    public final F failure;

    public Result(S success, F failure) {
        this.success = success;
        this.failure = failure;
    }
}
