package com.tuya.smart.scene.base.utils;

/**
 * Told when a list row comes into view (for exposure statistics).
 */
public interface OnItemExposeListener {
    void onItemViewVisible(boolean isVisible, int index);
}
