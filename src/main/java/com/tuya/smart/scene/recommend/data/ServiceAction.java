/*
 * Pairs a scene task with an integer service status and a package description, so a task can carry
 * service details with it.
 */
package com.tuya.smart.scene.recommend.data;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

public class ServiceAction {

    private SceneTask action;

    private int serviceStatus;

    private String packageDesc;

    /**
     * Only the task is set here; the service status stays 0 and the description null until their
     * setters run.
     */
    public ServiceAction(SceneTask action) {
        this.action = action;
    }

    public SceneTask getAction() {
        return action;
    }

    public void setAction(SceneTask action) {
        this.action = action;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getPackageDesc() {
        return packageDesc;
    }

    public void setPackageDesc(String packageDesc) {
        this.packageDesc = packageDesc;
    }
}
