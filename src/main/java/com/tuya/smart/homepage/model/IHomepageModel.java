package com.tuya.smart.homepage.model;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;

import java.util.List;

/**
 * The home page's data: the shown home, its device tiles, the cloud's configuration and device limit.
 */
public interface IHomepageModel {
    long getCurrentCacheFamilyId();

    void shiftFamily(long homeId);

    List<HomeItemUIBean> getHomeUIBeanList();

    boolean isInCurrentFamilyAdmin();

    void requestAvailableFamilies();

    void queryDeviceAllowMaxNum();

    long getReachedTheLimitNum();

    void requestConfig();
}
