/*
 * Shows a manual device-adding screen whose tiles each start a pairing flow. The gateway tile
 * opens gateway pairing, the Wi-Fi tiles open Wi-Fi password entry, and the other tiles check the
 * cached Zigbee gateways before opening sub-device pairing or gateway selection. onCreateView
 * inflates or reuses one view, fills a grouped tile list, binds the click listener and requests
 * device categories. Pairing screens are started with request codes 102 to 104, and an OK result
 * for a code that onActivityResult checks finishes the host activity.
 */
package com.norrovel.smarthome.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tuya.smart.activator.extra.TyActivatorExtraBusinessKit;
import com.tuya.smart.activator.extra.bean.CategoryResultBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.mqttclient.mqttv3.logging.PahoLogUtil;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ToastUtil;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.InputWiFiPwdActivity;
import com.norrovel.smarthome.activity.add.dev.AddSubZigbeeDevActivity;
import com.norrovel.smarthome.activity.add.dev.SelectZigbeeGatewayActiivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.bean.AddDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class ManualAddDeviceFragment extends Fragment {
    /**
     * Kept across onCreateView calls so the same inflated layout is handed back instead of being
     * inflated again.
     */
    protected View mView;
    private List<AddDeviceBean> list;
    /**
     * Dispatches on the clicked view id. A bound id with no case of its own, such as the Zigbee
     * switch, Zigbee socket, gateway line and gateway mic tiles, falls to default and is treated
     * as a Zigbee sub-device.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ly_add_zigbee_dev_lan ://网关
                    startAddGateway();
                    break;
                case R.id.ly_curtain_wifi ://wifi
                case R.id.ly_wifi_roplug ://wifi
                case R.id.ly_gateway_newer ://wifi
                case R.id.ly_wifi_switch ://wifi
                    // Started on the host activity, so Android delivers the 103 result to the
                    // activity's onActivityResult; this fragment's handler sees it only if the
                    // activity passes it on.
                    getActivity().startActivityForResult(new Intent(getContext(), InputWiFiPwdActivity.class), 103);
                    break;
                default:
                    //子设备
                    List<DeviceBean> list = CacherManager.getInstance().getGateWayList();
                    if (list == null || list.isEmpty()) {
                        //没有zigbee网关
                        ToastUtil.showToast(getContext(), getResources().getString(R.string.str_add_zigbee_gw_dev));
                        // After the toast the user is sent straight to gateway pairing, so the
                        // sub-device flow never starts without a gateway.
                        startAddGateway();
                        return;
                    }

                    // With several gateways the user picks one, and the result comes back here as
                    // 104. With exactly one, it is stored as the gateway device (and its id, which
                    // the search reads) before pairing starts.
                    if (list.size() > 1) {
                        startActivityForResult(new Intent(getContext(), SelectZigbeeGatewayActiivity.class), 104);   //选择网关
                    } else {
                        DeviceBean bean = list.get(0);
                        CacherManager.getInstance().setGateWayDevice(bean);
                        CacherManager.getInstance().setGwId(bean.getDevId());
                        // Like the Wi-Fi case, this goes through the host activity, so this 102
                        // result lands there, while the 102 from startAddGateway comes back to
                        // this fragment.
                        getActivity().startActivityForResult(new Intent(getContext(), AddSubZigbeeDevActivity.class), 102);
                    }
                    break;
            }
        }
    };

    /**
     * Opens AddSubZigbeeDevActivity in gateway mode: the extra type=1 is what sets this launch
     * apart from the sub-device launch, which passes no extras. It is started from the fragment,
     * so an OK result reaches onActivityResult here and closes the host.
     */
    private void startAddGateway() {
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        intent.setClass(getContext(), AddSubZigbeeDevActivity.class);
        startActivityForResult(intent, 102);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so a reused mView is detached from its old container
        // before being returned; adding it again while attached would throw IllegalStateException.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }

        } else {
            // attachToRoot is false because the FragmentManager adds the returned view to the
            // container itself.
            mView = inflater.inflate(R.layout.fragment_add_dev_manual, container, false);
        }

        // These three calls run on every onCreateView, even when mView is reused, so the list is
        // rebuilt, the listeners rebound and the category request sent again each time.
        initData();

        //初始化点击事件
        initClickLister();

        getDeviceCatagorys();
        return mView;
    }

    /**
     * Binds the one shared listener to all ten tiles. The null check only matters if this is
     * called before onCreateView has set mView.
     */
    private void initClickLister() {
        if (mView != null) {
            mView.findViewById(R.id.ly_wifi_switch).setOnClickListener(onClickListener);
            mView.findViewById(R.id.ly_zigbee_switch).setOnClickListener(onClickListener);
            mView.findViewById(R.id.ly_wifi_roplug).setOnClickListener(onClickListener);
            mView.findViewById(R.id.ly_zigbee_roplug).setOnClickListener(onClickListener);
            mView.findViewById(R.id.ly_curtain_wifi).setOnClickListener(onClickListener);
            mView.findViewById(R.id.ly_zigbee_wifi).setOnClickListener(onClickListener);
            mView.findViewById(R.id.ly_gateway_line).setOnClickListener(onClickListener);
            mView.findViewById(R.id.ly_gateway_mic).setOnClickListener(onClickListener);
            mView.findViewById(R.id.ly_gateway_newer).setOnClickListener(onClickListener);
            mView.findViewById(R.id.ly_add_zigbee_dev_lan).setOnClickListener(onClickListener);
        }
    }

    //获取配置列表
    private void initData() {
        // Builds the list in four passes, one group per value of i. Groups 0 to 2 each add a title
        // entry, a WI-FI item, a Zigbee item and an end marker; group 3 adds a title and four
        // items with no end marker, giving 4+4+4+5 = 17 entries. A fresh list is made on each
        // call, so repeated onCreateView calls don't append duplicates.
        list = new ArrayList<>();
        AddDeviceBean title;
        AddDeviceBean add;
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    title = new AddDeviceBean();
                    title.setName("- 开关 - ");
                    title.setTitle(true);
                    list.add(title);

                    add = new AddDeviceBean();
                    add.setName("插座");
                    add.setRes(R.mipmap.add_body_switch);
                    add.setSubTitle("(WI-FI)");
                    list.add(add);

                    AddDeviceBean add1 = new AddDeviceBean();
                    add1.setName("插座");
                    add1.setRes(R.mipmap.add_body_switch);
                    add1.setSubTitle("(Zigbee)");
                    list.add(add1);

                    AddDeviceBean add2 = new AddDeviceBean();
                    add2.setName("开关");
                    // End-marker entries carry only a name and the end flag, with no image or
                    // subtitle.
                    add2.setEnd(true);
                    list.add(add2);
                    break;
                case 1:
                    title = new AddDeviceBean();
                    title.setName("- 插座 -");
                    title.setTitle(true);
                    list.add(title);

                    add = new AddDeviceBean();
                    add.setName("插座");
                    add.setRes(R.mipmap.add_body_socket);
                    add.setSubTitle("(WI-FI)");
                    list.add(add);

                    AddDeviceBean add3 = new AddDeviceBean();
                    add3.setName("插座");
                    add3.setRes(R.mipmap.add_body_socket);
                    add3.setSubTitle("(Zigbee)");
                    list.add(add3);

                    AddDeviceBean add4 = new AddDeviceBean();
                    add4.setName("插座");
                    add4.setEnd(true);
                    list.add(add4);
                    break;
                case 2:
                    title = new AddDeviceBean();
                    title.setName("- 窗帘 -");
                    title.setTitle(true);
                    list.add(title);

                    add = new AddDeviceBean();
                    add.setName("窗帘");
                    add.setRes(R.mipmap.add_body_curtains);
                    add.setSubTitle("(WI-FI)");
                    list.add(add);

                    AddDeviceBean add5 = new AddDeviceBean();
                    add5.setName("窗帘");
                    add5.setRes(R.mipmap.add_body_curtains);
                    add5.setSubTitle("(Zigbee)");
                    list.add(add5);

                    AddDeviceBean add6 = new AddDeviceBean();
                    add6.setName("窗帘");
                    add6.setEnd(true);
                    list.add(add6);
                    break;
                case 3:
                    title = new AddDeviceBean();
                    title.setName("- 屏幕终端 -");
                    title.setTitle(true);
                    list.add(title);

                    add = new AddDeviceBean();
                    add.setName("语音中控");
                    add.setRes(R.mipmap.add_body_web);
                    add.setSubTitle("(zigbee网关)");
                    list.add(add);

                    AddDeviceBean add7 = new AddDeviceBean();
                    add7.setName("语音中控(桌面)");
                    add7.setRes(R.mipmap.add_body_web_smart);
                    add7.setSubTitle("(语音中控)");
                    list.add(add7);

                    AddDeviceBean add8 = new AddDeviceBean();
                    add8.setName("有线");
                    add8.setRes(R.mipmap.add_zigbee_dev_lan);
                    add8.setSubTitle("(zigbee网关)");
                    list.add(add8);


                    AddDeviceBean add9 = new AddDeviceBean();
                    add9.setName("新品更新");
                    add9.setRes(R.mipmap.add_body_seat);
                    add9.setSubTitle("(敬请期待)");
                    list.add(add9);
                    break;
            }
        }


    }

    //获取设备分类
    private void getDeviceCatagorys() {
        // Requests first-level device categories from the Tuya activator kit. A failure is ignored
        // and a success is only logged, so nothing on the screen depends on the answer.
        TyActivatorExtraBusinessKit
                .INSTANCE
                .getDeviceLevelFirstData(new Business.ResultListener<CategoryResultBean>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, CategoryResultBean categoryResultBean, String s) {

                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, CategoryResultBean categoryResultBean, String s) {
                        PahoLogUtil.e("", "businessResponse: " + businessResponse + ",categoryResultBean: " + categoryResultBean + "s: " + s);

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PahoLogUtil.e("ManualAddDeviceFragment", "ManualAddDeviceFragment onActivityResult resultCode: " + resultCode + ",requestCode: " + requestCode);
        // Cancelled or failed results are ignored, which leaves the user on this screen to try
        // again.
        if (resultCode != Activity.RESULT_OK) return;
        // An OK result for any of these codes means a pairing or gateway-selection screen
        // finished, so the host activity closes as well.
        if (requestCode == 100 || requestCode == 102 || requestCode == 103 || requestCode == 104) {
            getActivity().finish();
        }
    }
}
