package com.tuya.smart.homepage.repo.proxy;

/**
 * Stands for an SDK object, fetched when asked.
 */
public interface IProxy<T> {
    T getRealSubject();
}
