// Stand-in for the vendor home SDK's page of scene execution logs.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.List;

public class SceneLogResBean {
    private final List<SceneLog> datas;

    public SceneLogResBean(List<SceneLog> datas) {
        this.datas = datas;
    }

    public List<SceneLog> getDatas() {
        return datas;
    }

    /** One execution of a scene. */
    public static class SceneLog {
        private final String eventId, ruleName, failureCause, ruleId, uid, execResultMsg;
        private final int execResult;
        private final long execTime;

        public SceneLog(String eventId, int execResult, String ruleName, String failureCause, String ruleId,
                        long execTime, String uid, String execResultMsg) {
            this.eventId = eventId;
            this.execResult = execResult;
            this.ruleName = ruleName;
            this.failureCause = failureCause;
            this.ruleId = ruleId;
            this.execTime = execTime;
            this.uid = uid;
            this.execResultMsg = execResultMsg;
        }

        public String getEventId() {
            return eventId;
        }

        /** 1 every action done, 2 some, 0 none. */
        public int getExecResult() {
            return execResult;
        }

        public String getRuleName() {
            return ruleName;
        }

        public String getFailureCause() {
            return failureCause;
        }

        /** The scene's id. */
        public String getRuleId() {
            return ruleId;
        }

        public long getExecTime() {
            return execTime;
        }

        public String getUid() {
            return uid;
        }

        public String getExecResultMsg() {
            return execResultMsg;
        }
    }
}
