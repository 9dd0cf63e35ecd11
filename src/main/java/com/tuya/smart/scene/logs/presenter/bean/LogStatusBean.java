/*
 * An immutable list row, built once by ConvertUtils from a SceneLog. Only its id, time and rule id
 * can be read; the rest shows only through toString.
 */
package com.tuya.smart.scene.logs.presenter.bean;

/**
 * One row of the scene-log list.
 */
public class LogStatusBean {
    private final String eventId;
    private final long execTime;
    private final String ruleId;
    private final String name;
    private final int result;
    private final String message;

    public LogStatusBean(String eventId, long execTime, String ruleId, String name, int result, String message) {
        this.eventId = eventId;
        this.execTime = execTime;
        this.ruleId = ruleId;
        this.name = name;
        this.result = result;
        this.message = message;
    }

    public String getEventId() {
        return eventId;
    }

    public long getExecTime() {
        return execTime;
    }

    /** The scene's id. */
    public String getRuleId() {
        return ruleId;
    }

    @Override
    public String toString() {
        // Result 1 reads "done", 2 reads "partly done", and every other value reads "failed". For
        // example, result 0 with message "x" gives "Name: failed (x)".
        return name + ": " + (result == 1 ? "done" : result == 2 ? "partly done" : "failed") + " (" + message + ")";
    }
}
