package com.tuya.smart.scene.ui.widget;

/**
 * Snaps a horizontal list so that a card starts at the list's edge (the open-source GravitySnapHelper).
 */
public class GravitySnapHelper extends com.github.rubensousa.gravitysnaphelper.GravitySnapHelper {
    public GravitySnapHelper(int gravity) {
        super(gravity);
    }
}
