/*
 * Lists gateway devices for picking one, marking the row whose device id matches the id given to
 * setSelDevId. The selected row is drawn larger and white, while other rows are smaller and use
 * the hint colour. Offline gateways get a localized suffix after the name.
 */
package com.norrovel.smarthome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;

public class SelectGatewayAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    private Context context;

    /**
     * Device id of the chosen gateway; when null or empty, no row is marked.
     */
    private String selDevId;


    public SelectGatewayAdapter(Context context) {
        this(R.layout.item_select_gateway);
        this.context = context;
    }
    public void setSelDevId(String selDevId) {
        this.selDevId = selDevId;
    }
    public SelectGatewayAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean bean) {
        if (bean != null) {
           TextView tvGatewayName = helper.getView(R.id.tv_gateway_name);
            String devId = bean.getDevId();
            boolean selFlag = false;
            // Both ids must be non-empty: selDevId "a1" selects the row whose id is "a1", while an
            // empty id never matches.
            if(!TextUtils.isEmpty(selDevId) && !TextUtils.isEmpty(devId)){
                selFlag = devId.equals(selDevId);
            }
            String gatewayName = bean.getName();
            if(context!=null){
                boolean online = bean.getIsOnline();
                if(!online){
                    // The offline suffix is added to the displayed text only and is not stored on
                    // the bean.
                    gatewayName = gatewayName + context.getResources().getString(R.string.str_in_offline);
                }
                int textColorIndex = selFlag?R.color.white: R.color.color_dialog_edittext_hint;
                tvGatewayName.setTextColor(context.getResources().getColor(textColorIndex));
                // Sizes are in sp: 16 for the selected row and 13 otherwise.
                float textSize = selFlag?16:13;
                tvGatewayName.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            tvGatewayName.setText(gatewayName);
            helper.addOnClickListener( R.id.ly_select_gateway_item);
        }
    }
}
