package com.tuya.smart.personal.plug

import android.view.View
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.personal.RouterConstants

/** "More" on the voice-service row opens the page of all third-party services. */
class ThirdVoiceMoreClickListener(private val itemView: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        UrlRouter.execute(itemView.context, RouterConstants.getUri("more_service"))
    }
}
