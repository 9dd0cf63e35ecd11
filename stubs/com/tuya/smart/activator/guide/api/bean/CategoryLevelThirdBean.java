// Stand-in for the vendor guide module's product entry: its name, how it pairs (link modes, comma-separated
// ConfigModeEnum types), whether a pairing guide is shown, a shop link (sale) and the key of its detail.
package com.tuya.smart.activator.guide.api.bean;

import java.util.ArrayList;
import java.util.List;

public class CategoryLevelThirdBean {
    private String display, linkModes, sale, bizValue;
    private boolean enableLead;
    private int bizType;

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public boolean isEnableLead() {
        return enableLead;
    }

    public void setEnableLead(boolean enableLead) {
        this.enableLead = enableLead;
    }

    public String getLinkModes() {
        return linkModes;
    }

    public void setLinkModes(String linkModes) {
        this.linkModes = linkModes;
    }

    public List<Integer> getLinkModeTypes() {
        List<Integer> types = new ArrayList<>();
        if (linkModes != null) {
            for (String m : linkModes.split(",")) if (!m.trim().isEmpty()) types.add(Integer.parseInt(m.trim()));
        }
        return types;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    /** 1: bizValue is a product id. */
    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getBizValue() {
        return bizValue;
    }

    public void setBizValue(String bizValue) {
        this.bizValue = bizValue;
    }

    @Override
    public String toString() {
        return "CategoryLevelThirdBean{display=" + display + ", linkModes=" + linkModes + ", enableLead=" + enableLead
                + ", bizType=" + bizType + ", bizValue=" + bizValue + "}";
    }
}
