package com.tuya.smart.personal.base.bean;

/** A cloud project: a third-party app the user let reach the account. */
public class CloudProjectBean {
    private String name, cappId;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCappId() { return cappId; }
    public void setCappId(String cappId) { this.cappId = cappId; }
}
