// Stand-in for the vendor async library's producers of one value.
package com.tuya.smart.asynclib.rx;

public class Attaches {
    /** Produces one value: call() hands it to the Resolve, now or later, from any thread. */
    public abstract static class Promise<T> {
        public abstract void call(Resolve<T> resolve);

        public interface Resolve<T> {
            void resolve(T value);
        }
    }
}
