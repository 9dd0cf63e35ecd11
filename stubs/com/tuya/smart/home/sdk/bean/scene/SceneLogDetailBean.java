// Stand-in for the vendor home SDK's log of one action of a scene execution, with a detail per data
// point (the details travel as JSON too).
package com.tuya.smart.home.sdk.bean.scene;

import java.util.List;

public class SceneLogDetailBean {
    private final String actionId, actionEntityId, actionEntityName, errorCode, errorMsg, actionExecutor;
    private final long executeTime;
    private final int execStatus;
    private final List<Detail> detail;

    public SceneLogDetailBean(String actionId, String actionEntityId, String actionEntityName, long executeTime,
                              int execStatus, String errorCode, String errorMsg, String actionExecutor,
                              List<Detail> detail) {
        this.actionId = actionId;
        this.actionEntityId = actionEntityId;
        this.actionEntityName = actionEntityName;
        this.executeTime = executeTime;
        this.execStatus = execStatus;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.actionExecutor = actionExecutor;
        this.detail = detail;
    }

    public String getActionId() {
        return actionId;
    }

    public String getActionEntityId() {
        return actionEntityId;
    }

    public String getActionEntityName() {
        return actionEntityName;
    }

    public long getExecuteTime() {
        return executeTime;
    }

    /** 1 done, 0 failed. */
    public int getExecStatus() {
        return execStatus;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The stand-in cloud keeps no device pictures. */
    public String getActionEntityUrl() {
        return null;
    }

    public String getActionExecutor() {
        return actionExecutor;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public static class Detail {
        private final String detailId, detailName, msg;
        private final int status;

        public Detail(String detailId, String detailName, String msg, int status) {
            this.detailId = detailId;
            this.detailName = detailName;
            this.msg = msg;
            this.status = status;
        }

        public String getDetailId() {
            return detailId;
        }

        public String getDetailName() {
            return detailName;
        }

        public String getMsg() {
            return msg;
        }

        /** The stand-in cloud keeps no icons. */
        public String getIcon() {
            return null;
        }

        /** 1 done, 0 failed. */
        public int getStatus() {
            return status;
        }
    }
}
