/*
 * One action's result within an execution: who ran it, when, its status and error, and its
 * per-data-point details. Most fields can only be written. Reading goes through getActionId,
 * getExecStatus, getErrorCode and toString.
 */
package com.tuya.smart.scene.logs.interactor.bean;

import java.util.List;

/**
 * One action of a scene execution, as the log pages use it.
 */
public class SceneLogDetail {
    /**
     * Returned by getActionId. That is the id that getSceneExecExceptionDetail and
     * getSceneExceptionDetailList take.
     */
    private String actionId;
    private String actionEntityId;
    private String actionEntityName;
    private long executeTime;
    private int execStatus;
    private String errorCode;
    private String errorMsg;
    private String actionUrl;
    private String actionExecutor;
    /**
     * Holds the data-point breakdown of this action; no getter reads it back.
     */
    private List<ExecExceptionDetail> execExceptionDetailList;

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setActionEntityId(String actionEntityId) {
        this.actionEntityId = actionEntityId;
    }

    public void setActionEntityName(String actionEntityName) {
        this.actionEntityName = actionEntityName;
    }

    public void setExecuteTime(long executeTime) {
        this.executeTime = executeTime;
    }

    /** 1 done, 0 failed. */
    public int getExecStatus() {
        return execStatus;
    }

    public void setExecStatus(int execStatus) {
        this.execStatus = execStatus;
    }

    /**
     * Read on its own, apart from errorMsg, so callers can branch on the code rather than on its
     * text.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setActionExecutor(String actionExecutor) {
        this.actionExecutor = actionExecutor;
    }

    public void setExecExceptionDetailList(List<ExecExceptionDetail> execExceptionDetailList) {
        this.execExceptionDetailList = execExceptionDetailList;
    }

    @Override
    public String toString() {
        // Any status other than 1 reads as failed, not just 0. For example, status 1 gives "Lamp
        // (x): done", and status 0 with error code "E1" and message "m" gives "Lamp (x): failed E1
        // m". A null name or executor prints as "null".
        return actionEntityName + " (" + actionExecutor + "): " + (execStatus == 1 ? "done" : "failed " + errorCode + " " + errorMsg);
    }
}
