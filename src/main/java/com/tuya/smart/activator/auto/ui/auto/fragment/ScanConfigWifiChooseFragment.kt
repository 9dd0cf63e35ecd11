/*
 * Builds its form in code: a band notice, an SSID field prefilled from the phone's current
 * network, a password field and a button. Pressing the button reads both fields and asks the
 * activator for a pairing token. On either callback it posts the network, password and token in
 * one bundle on the SDK event bus under WIFI_CHOSEN; the token is null on error.
 */
package com.tuya.smart.activator.auto.ui.auto.fragment

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tuya.smart.activator.core.api.TyDeviceActivator
import com.tuya.smart.activator.core.api.callback.IDataCallBack
import com.tuya.smart.activator.ui.kit.eventbus.model.DevConfigSwitchFragmentEventModel
import com.tuya.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.tuya.smart.sdk.TuyaSdk

/**
 * Wi-Fi choice before pairing: network name (the phone's by default) and password. "Next" gets a pairing
 * token and sends the choice to the pairing page as a switch event (status 1004). Argument
 * is_support_5g_wifi tells which bands the device takes.
 */
class ScanConfigWifiChooseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        val ssid = EditText(ctx).apply {
            hint = "Wi-Fi"
            setText(Wifi.getCurrentSsid())
        }
        val password = EditText(ctx).apply {
            hint = "密码"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val bands = TextView(ctx).apply {
            // The band text depends only on this argument. A missing argument or a missing bundle
            // counts as false and shows the 2.4 GHz-only notice.
            text = if (arguments?.getBoolean("is_support_5g_wifi") == true) "支持2.4GHz和5GHz Wi-Fi网络" else "仅支持2.4GHz Wi-Fi网络"
        }
        val next = Button(ctx).apply {
            text = "下一步"
            // The fields are read at click time, so edits made after creation are what gets sent;
            // the password is sent as typed, without trimming.
            setOnClickListener { choose(ssid.text.toString(), password.text.toString()) }
        }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(bands)
            addView(ssid)
            addView(password)
            addView(next)
        }
    }

    /**
     * Each press starts its own token request, so pressing twice can post two events.
     */
    private fun choose(ssid: String, password: String) {
        TyDeviceActivator.getDeviceActiveToken(object : IDataCallBack<String> {
            override fun onSuccess(result: String) {
                send(ssid, password, result)
            }

            // Without a token the pairing gets one for the home itself.
            override fun onError(errorCode: String, errorMessage: String) {
                send(ssid, password, null)
            }
        })
    }

    private fun send(ssid: String, password: String, token: String?) {
        val bundle = Bundle()
        bundle.putString("extra_key_ssid", ssid)
        bundle.putString("extra_key_pwd", password)
        // putString accepts null, so a failed token request still delivers the bundle, with a null
        // token under extra_key_token.
        bundle.putString("extra_key_token", token)
        TuyaSdk.getEventBus().post(DevConfigSwitchFragmentEventModel(WIFI_CHOSEN, bundle))
    }

    companion object {
        const val WIFI_CHOSEN = 1004
    }
}
