// Stand-in for the vendor guide module's pairing guide: the steps shown before pairing.
package com.tuya.smart.activator.guide.api.bean;

import java.util.List;

public class TyGuideInfoBean {
    private final List<String> activatorLeadList;

    public TyGuideInfoBean(List<String> activatorLeadList) {
        this.activatorLeadList = activatorLeadList;
    }

    public List<String> getActivatorLeadList() {
        return activatorLeadList;
    }

    @Override
    public String toString() {
        return "TyGuideInfoBean{activatorLeadList=" + activatorLeadList + "}";
    }
}
