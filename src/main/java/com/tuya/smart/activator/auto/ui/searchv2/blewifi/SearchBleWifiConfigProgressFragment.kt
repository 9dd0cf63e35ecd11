/*
 * Shows a single TextView and hands it to a presenter built in onViewCreated from the arguments. A
 * missing key_uuid becomes an empty string, a missing ScanConfigBean a null bean, and is_need_wifi
 * defaults to true. The presenter calls back through the IBindDeviceView methods, which rewrite
 * the text or mark it selected. onDestroyView releases the presenter, so a recreated view builds a
 * new one and calls startConfig again.
 */
package com.tuya.smart.activator.auto.ui.searchv2.blewifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.tuya.smart.activator.ui.kit.contract.IBindDeviceView

/**
 * Progress page of one Bluetooth (+ Wi-Fi) pairing: starts it when shown and says how it goes. Arguments:
 * key_uuid, is_need_wifi, ScanConfigBean (JSON), and the network and token for the presenter.
 */
class SearchBleWifiConfigProgressFragment : Fragment(), IBindDeviceView {
    private var presenter: SearchBleWifiConfigProgressPresenter? = null
    private var status: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(inflater.context).also { status = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments ?: Bundle()
        val scanConfigBean = args.getString("ScanConfigBean")?.let { JSON.parseObject(it, DeviceScanConfigBean::class.java) }
        presenter = SearchBleWifiConfigProgressPresenter(
            requireActivity(), this, this, args.getString("key_uuid") ?: "",
            scanConfigBean, args.getBoolean("is_need_wifi", true)
        ).apply { startConfig() }
    }

    /**
     * The uuid shown is whatever the presenter passes, not the key_uuid argument.
     */
    override fun showDeviceFindTip(uuid: String) {
        status?.text = "正在添加设备 $uuid"
    }

    override fun showBindDeviceSuccessTip() {
        status?.text = "设备添加成功"
    }

    override fun showSuccessView() {
        // Success shows by setting the text view's selected state rather than by changing its
        // text.
        status?.isSelected = true
    }

    override fun onDestroyView() {
        presenter?.onDestroy()
        presenter = null
        super.onDestroyView()
    }
}
