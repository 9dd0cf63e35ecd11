// Stand-in for the vendor social-login API's Google Home deep-link bean.
package com.tuya.smart.sociallogin_api.bean;

public class GoogleDpLinkBean {
    private boolean supportDeepLink, bind;
    private String linkUrl, skillName;

    public boolean isSupportDeepLink() { return supportDeepLink; }
    public boolean isBind() { return bind; }
    public String getLinkUrl() { return linkUrl; }
    public String getSkillName() { return skillName; }
}
