/*
 * A mutable bean for one execution. ConvertUtils reads its id, time, rule id, message, result and
 * result text to build a list row. failureCause and uid have only setters and are never read back.
 */
package com.tuya.smart.scene.logs.interactor.bean;

/**
 * One execution of a scene, as the log pages use it.
 */
public class SceneLog {
    private String eventId;
    private int execResult;
    private String execMessage;
    private String failureCause;
    private String ruleId;
    private long execTime;
    private String uid;
    private String execResultMsg;

    /**
     * Together with getExecTime, this is the pair of values that loadMoreSceneLogs takes as the
     * anchor of the last execution shown.
     */
    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /** 1 every action done, 2 some, 0 none. */
    public int getExecResult() {
        return execResult;
    }

    public void setExecResult(int execResult) {
        this.execResult = execResult;
    }

    /** The scene's name. */
    public String getExecMessage() {
        return execMessage;
    }

    public void setExecMessage(String execMessage) {
        this.execMessage = execMessage;
    }

    public void setFailureCause(String failureCause) {
        this.failureCause = failureCause;
    }

    /** The scene's id. */
    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    /**
     * The unit of this value is not fixed here. It is copied unchanged into LogStatusBean and
     * passed unchanged as the load-more anchor.
     */
    public long getExecTime() {
        return execTime;
    }

    public void setExecTime(long execTime) {
        this.execTime = execTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getExecResultMsg() {
        return execResultMsg;
    }

    public void setExecResultMsg(String execResultMsg) {
        this.execResultMsg = execResultMsg;
    }
}
