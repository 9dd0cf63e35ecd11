/*
 * Declares one no-argument callback, resetViewsStatus, for scene device views.
 */
package com.norrovel.smarthome.activity.scene.device;

public interface ISceneDeviceView {

    void resetViewsStatus();
}
