// Stand-in for the vendor async library's chain: a promise's value goes to an observer on the thread
// chosen with nextOn (else on the thread that resolved it).
package com.tuya.smart.asynclib;

import com.tuya.smart.asynclib.rx.Attaches.Promise;
import com.tuya.smart.asynclib.rx.Observer;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;

public class Async<T> {
    private final Promise<T> promise;
    private ThreadEnv env;

    private Async(Promise<T> promise) {
        this.promise = promise;
    }

    public static <T> Async<T> action(Promise<T> promise) {
        return new Async<>(promise);
    }

    public Async<T> nextOn(ThreadEnv env) {
        this.env = env;
        return this;
    }

    /** Starts the promise. */
    public void finish(Observer<T> observer) {
        promise.call(value -> {
            if (env == null) observer.push(value);
            else env.run(() -> observer.push(value));
        });
    }
}
