/*
 * Lists a room's devices with their names and product icons, and shows a delete image on every
 * row. Each icon box is sized from a fixed table keyed by product id. Pixel sizes are computed
 * once in the Context constructor, and convert picks a width and height pair per row. Taps on the
 * delete area and on the row go to the item-child click listener.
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

public class RoomInDeviceAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    /**
     * Icon box sizes in pixels, converted from dp once by initData. normalWidth also serves as the
     * height for the default case and for the sofaWidth case.
     */
    private int normalWidth;
    private int zgbGateWayWidth;
    private int speechGateWayWidth;
    private int curtainWidth;
    private int sofaWidth;

    private int speechGateWayHeight;
    private int zgbGateWayHeight;
    private int curtainHeight;

    private Context context;

    public RoomInDeviceAdapter(int layoutResId) {

        super(layoutResId);
    }

    public RoomInDeviceAdapter(Context context) {
        this(R.layout.item_room_set_dev_list);
        this.context = context;
        initData();
    }

    private void initData() {
        normalWidth = ResHelper.dp2Px(27);
        zgbGateWayWidth = ResHelper.dp2Px(37);
        speechGateWayWidth = ResHelper.dp2Px(36);
        curtainWidth = ResHelper.dp2Px(31);
        sofaWidth = ResHelper.dp2Px(32);

        speechGateWayHeight = ResHelper.dp2Px(21);
        zgbGateWayHeight = ResHelper.dp2Px(12);
        curtainHeight = ResHelper.dp2Px(30);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        if (null == item) {
            return;
        }
        String name = item.getName();
        TextView textView = helper.getView(R.id.tv_room_set_dev_name);
        textView.setText(name);

        int bwidth = 0;
        int bheight = 0;
        ImageView imageView = helper.getView(R.id.iv_room_set_dev_type);
        // Four ids get special boxes. One gets curtainWidth by curtainHeight (31 by 30dp), two
        // share zgbGateWayWidth by zgbGateWayHeight (37 by 12dp), and one gets sofaWidth by
        // normalWidth (32 by 27dp). Any other id gets a 27dp square.
        String productId = item.getProductId();
        // 按产品ID选择图标尺寸
        switch (productId) {
            case "550grkojy40jodv0":
                bwidth = curtainWidth;
                bheight = curtainHeight;
                break;
            case "2d7enxgwcxrtjs8g":
            case "avhru4qrvtovlvte":
                bwidth = zgbGateWayWidth;
                bheight = zgbGateWayHeight;
                break;
            case "f3epwxqwfifo5cm5":
                bwidth = sofaWidth;
                bheight = normalWidth;
                break;
            default:
                bwidth = normalWidth;
                bheight = normalWidth;
        }
        // New params vertically centre the box in the row's RelativeLayout and replace those from
        // the layout file, so the XML's own size and rules for the icon no longer apply.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bwidth, bheight);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(CacherManager.getInstance().getIconByProductId(item.getProductId()));
        ImageView optImage = helper.getView(R.id.iv_dev_set_opt);
        optImage.setImageResource(R.mipmap.ic_room_del);
        // Both the delete area and the whole row register as child click targets, and the listener
        // tells them apart by view id.
        helper.addOnClickListener(R.id.ly_dev_set_opt, R.id.rl_item_room_set);
    }

}
