/*
 * Routes a tapped third-party service entry to its destination and wraps two login-service
 * queries. jumpThirdService picks a branch from the bean's attributeKey. The ECHO_SUPPORT and
 * GOOGLE_HOME_SUPPORT branches first run an asynchronous capability check while a page loading
 * view is shown, then either route to an in-app binding flow or fall back to
 * openUrlWithWebActivity, which every other key uses directly. The two user helpers look up
 * LoginUserService through the service manager and do nothing or answer false when it is absent.
 */
package com.tuya.smart.personal.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.loginapi.LoginUserService
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.personal.ui.base.bean.SingleServiceBean
import com.tuya.smart.sociallogin_api.GoogleFlipService
import com.tuya.smart.sociallogin_api.ITuyaAlexaSupport
import com.tuya.smart.sociallogin_api.ITuyaGoogleFlipDpLink
import com.tuya.smart.sociallogin_api.bean.GoogleDpLinkBean
import com.tuya.smart.socialloginmanager.SocialLoginManager
import com.tuya.smart.statapi.StatService
import com.tuya.smart.uispecs.component.ProgressUtils

object ThirdServiceUtils {
    fun jumpThirdService(bean: SingleServiceBean,context: Context){
        if ("ECHO_SUPPORT" == bean.attributeKey){
            //这里应该是处理Alexa的跳转
            val tuyaAmazonLogin = SocialLoginManager.getAmazonLoginInstance()

            if (tuyaAmazonLogin!=null){
                ProgressUtils.showLoadViewInPage(context)
                // The loading view shown above is hidden inside the callback for both outcomes, so
                // each path out of the check must call hideLoadingViewInPage first. A context that
                // is not an Activity is passed on as null.
                tuyaAmazonLogin.supportAlexaFlip(context as? Activity, object :
                    ITuyaAlexaSupport {
                    override fun support(support: Boolean) {
                        ProgressUtils.hideLoadingViewInPage()
                        if (support){
                            val service: Any = MicroContext.getServiceManager()
                                .findServiceByInterface(StatService::class.java.name)
                            (service as StatService).event("84dd2aead73558e6501eee6a32b6c5e1")
                            tuyaAmazonLogin.alexaBind(context as? Activity, bean.url,bean.title)
                        }else{
                            openUrlWithWebActivity(context as? Activity, bean.url)
                        }

                    }
                })

            }else{
                // Without a login instance from SocialLoginManager, the capability check is
                // skipped and the entry opens as a web page.
                openUrlWithWebActivity(context as? Activity, bean.url)
            }
        }else if ("GOOGLE_HOME_SUPPORT" == bean.attributeKey){
            ProgressUtils.showLoadViewInPage(context)
            var service: Any = MicroServiceManager.getInstance()
                .findServiceByInterface(GoogleFlipService::class.java.name);
            (service as GoogleFlipService).isSupportBindGoogleFlip(object : ITuyaGoogleFlipDpLink {
                override fun onSuccess(googleFlipAuthCodeBean: GoogleDpLinkBean) {
                    ProgressUtils.hideLoadingViewInPage()
                    if (googleFlipAuthCodeBean.isSupportDeepLink) {
                        // When isBind is true, the entry routes to bind_google with the skill name
                        // added; when false, it routes to unbind_google with only the two links.
                        // Both bundles carry the deep link as dp_link and the entry URL as
                        // other_link.
                        if (googleFlipAuthCodeBean.isBind) {
                            val bundle = Bundle()
                            bundle.putString("dp_link", googleFlipAuthCodeBean.linkUrl)
                            bundle.putString("other_link", bean.url)
                            bundle.putString("skill", googleFlipAuthCodeBean.skillName)
                            UrlRouter.execute(context, "tuyaSmart://bind_google", bundle)
                        } else {
                            val bundle = Bundle()
                            bundle.putString("dp_link", googleFlipAuthCodeBean.linkUrl)
                            bundle.putString("other_link", bean.url)
                            UrlRouter.execute(context, "tuyaSmart://unbind_google", bundle)
                        }
                    } else {
                        openUrlWithWebActivity(context as? Activity, bean.url)
                    }
                }

                // A failed check still hides the loading view and falls back to the web page, so
                // the tap always leads somewhere.
                override fun onFailure() {
                    ProgressUtils.hideLoadingViewInPage()
                    openUrlWithWebActivity(context as? Activity, bean.url)
                }
            })
        }

        else{
            openUrlWithWebActivity(context as? Activity, bean.url)
        }
    }

    /**
     * Passes the URL under the key Uri to the tuyaweb route. The activity may be null when the
     * caller's context was not an Activity.
     */
    fun openUrlWithWebActivity(activity: Activity?,url:String?){
        val bundle = Bundle()
        bundle.putString("Uri",url)
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                activity,
                "tuyaweb",
                bundle
            )
        );
    }
    /**
     * 引导用户完善信息
     */
    fun gotoCompleteUserInfoViewController(mContext: Context) {
        val service =
            MicroContext.getServiceManager().findServiceByInterface(LoginUserService::class.java.name)
                    as LoginUserService?
        service?.gotoCompleteUserInfoViewController(mContext)
    }
    /**
     * 是否是临时用户
     */
    fun isTemporaryUser(): Boolean {
        // The nullable cast lets a missing service yield false instead of throwing.
        val service =
            MicroContext.getServiceManager().findServiceByInterface(LoginUserService::class.java.name)
                    as LoginUserService?
        return service?.isTemporaryUser ?: false
    }

}
