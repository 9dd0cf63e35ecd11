package com.tuya.smart.homepage.presenter;

/**
 * Marks the rooms an extra home view shows; stored with the view, applied by the view itself.
 */
public interface IRoomFilter {
}
