package com.norrovel.smarthome.android.demo.base.bean;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;

/**
 * A home in the home-switch list.
 */
public class FamilyBean {

    private HomeBean homeBean;

    public HomeBean getHomeBean() {
        return homeBean;
    }

    public void setHomeBean(HomeBean homeBean) {
        this.homeBean = homeBean;
    }

    /**
     * Selected when it is the current home.
     */
    public boolean isSel() {
        return homeBean != null && homeBean.getHomeId() != 0
                && homeBean.getHomeId() == CacherManager.getInstance().getCurHomeId();
    }
}
