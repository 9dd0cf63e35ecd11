// Stand-in for the vendor social-login API's Google Home deep-link bean.
package com.tuya.smart.sociallogin_api.bean;

public class GoogleDpLinkBean {
    private boolean supportDeepLink, bind;
    private String linkUrl, skillName;

    public boolean isSupportDeepLink() { return supportDeepLink; }
    public void setSupportDeepLink(boolean supportDeepLink) { this.supportDeepLink = supportDeepLink; }
    public boolean isBind() { return bind; }
    public void setBind(boolean bind) { this.bind = bind; }
    public String getLinkUrl() { return linkUrl; }
    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
    public String getSkillName() { return skillName; }
    public void setSkillName(String skillName) { this.skillName = skillName; }
}
