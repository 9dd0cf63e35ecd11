/*
 * Binds SDK device beans to room-setting rows that show each device's name, a type icon sized by
 * its product id, and an add icon. The pixel sizes are converted from dp once, in the constructor,
 * and each bind reuses them. The icon resource comes from the shared CacherManager cache. Taps on
 * the option area and on the whole row go to the adapter's child-click callback.
 */
package com.norrovel.smarthome.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.utils.ResHelper;

public class RoomOutDeviceAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    private Context context;

    /**
     * Icon box widths in pixels, filled from dp values by initData.
     */
    private int normalWidth,zgbGateWayWidth,speechGateWayWidth,curtainWidth,sofaWidth;


    /**
     * Icon box heights in pixels; a product case with no height here reuses normalWidth as its
     * height.
     */
    private int   speechGateWayHeight, zgbGateWayHeight, curtainHeight;

    public RoomOutDeviceAdapter(Context context) {
        this(R.layout.item_room_set_dev_list);
        this.context = context;

        // Converts the dp sizes once, so each later bind only reads these fields.
        initData();

    }

    private void initData() {

        normalWidth = ResHelper.dp2Px(27);
        zgbGateWayWidth = ResHelper.dp2Px(37);
        speechGateWayWidth = ResHelper.dp2Px(36);
        curtainWidth= ResHelper.dp2Px(31);
        sofaWidth= ResHelper.dp2Px(32);


        speechGateWayHeight = ResHelper.dp2Px(21);
        zgbGateWayHeight = ResHelper.dp2Px(12);
        curtainHeight = ResHelper.dp2Px(30);

    }

    public RoomOutDeviceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean bean) {
        if (bean != null) {
            TextView tvDevName = helper.getView(R.id.tv_room_set_dev_name);
            tvDevName.setText(bean.getName());
            ImageView ivDevType = helper.getView(R.id.iv_room_set_dev_type);

            int iconWidth;
            int iconHeight;

            String productId = bean.getProductId();

            // Picks the icon box from the product id: the first two listed ids get 37×12 dp and
            // the third gets 31×30 dp. The fourth gets 32 dp wide by 27 dp high, and any other id
            // gets a 27×27 dp square.
            switch (productId){
                case "avhru4qrvtovlvte"://zigbee
                case "2d7enxgwcxrtjs8g":
                    iconWidth = zgbGateWayWidth;
                    iconHeight = zgbGateWayHeight;
                    break;
                case "550grkojy40jodv0"://窗帘
                    iconWidth = curtainWidth;
                    iconHeight = curtainHeight;
                    break;
                case "f3epwxqwfifo5cm5":
                    iconWidth = sofaWidth;
                    iconHeight = normalWidth;
                    break;
                default:
                    iconWidth = normalWidth;
                    iconHeight = normalWidth;
                    break;

            }
            // New params are made on every bind so a recycled row never keeps the previous
            // device's icon size, and vertical centring keeps icons of different heights aligned
            // in the row.
            RelativeLayout.LayoutParams cParams=new RelativeLayout.LayoutParams(iconWidth,iconHeight);
            cParams.addRule(RelativeLayout.CENTER_VERTICAL);

            ivDevType.setLayoutParams(cParams);



            int iconRes = CacherManager.getInstance().getIconByProductId(bean.getProductId());
            ivDevType.setImageResource(iconRes);
            ImageView ivSelOpt = helper.getView(R.id.iv_dev_set_opt);
            ivSelOpt.setImageResource(R.mipmap.home_icon_add);


            // The host receives these taps through the adapter's item-child click callback and
            // tells the option button from the row by view id.
            helper.addOnClickListener(R.id.ly_dev_set_opt, R.id.rl_item_room_set);
        }
    }
}
