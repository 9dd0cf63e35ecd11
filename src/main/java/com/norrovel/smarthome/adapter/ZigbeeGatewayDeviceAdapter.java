/*
 * Lists the sub-devices of a gateway, each row showing the device name and a type icon from
 * CacherManager. Each row also has a selection control that is visible only in edit mode. Toggling
 * edit mode refreshes every row at once, and taps on the row or on the selection control go to the
 * child-click callback.
 */
package com.norrovel.smarthome.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;

public class ZigbeeGatewayDeviceAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    private Context context;

    private boolean editStatus;

    public ZigbeeGatewayDeviceAdapter(Context context) {
        this(R.layout.item_zigbee_gateway_device);
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
        // A full refresh makes every visible row rebind and pick up the new visibility of the
        // selection control.
        this.notifyDataSetChanged();
    }

    public ZigbeeGatewayDeviceAdapter(int layoutResId) {
        super(layoutResId);
    }



    @Override
    protected void convert(BaseViewHolder helper, DeviceBean bean) {
        if (bean != null) {
            TextView tvDevText = helper.getView(R.id.tv_zigbee_sub_dev_name);
            tvDevText.setText(bean.getName());
            ImageView  ivDevType = helper.getView(R.id.iv_zigbee_sub_device);
            int iconIndex = CacherManager.getInstance().getIconByProductId(bean.getProductId());
            ivDevType.setImageResource(iconIndex);

        }

        // Visibility is set outside the null check, so even a null item's row follows edit mode.
        View selLy = helper.getView(R.id.ly_zigbee_subdevice_sel);
        selLy.setVisibility(editStatus?View.VISIBLE:View.GONE);

        helper.addOnClickListener(R.id.rl_zigbee_sub_device_item,R.id.ly_zigbee_subdevice_sel);
    }
}
