// Stand-in for the vendor async library's consumer of a value.
package com.tuya.smart.asynclib.rx;

public interface Observer<T> {
    void push(T value);
}
