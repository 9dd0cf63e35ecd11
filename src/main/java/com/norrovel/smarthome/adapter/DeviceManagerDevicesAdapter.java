/*
 * Lays out device tiles for a device-management grid. The Context constructor computes one tile
 * width, height and top margin from the screen width. convert then applies these to every row
 * while binding the device name and a product-based icon from CacherManager. Taps on the tile and
 * on its delete/select icon go to the item-child click listener. editStatus decides whether that
 * icon is visible.
 */
package com.norrovel.smarthome.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.utils.ResHelper;
import com.norrovel.smarthome.utils.ScreenSizeHelper;

public class DeviceManagerDevicesAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    private int width;
    private int height;
    private int marginTop;
    private boolean editStatus;


    public boolean isEditStatus() {
        return editStatus;
    }

    public DeviceManagerDevicesAdapter(int layoutResId) {

        super(layoutResId);
    }
    public DeviceManagerDevicesAdapter(Context context) {
        this(R.layout.item_home_device);
        initItemWH();
    }


    /**
     * The tile width is one third of the screen width minus 80dp and 40dp of gaps, capped at 85dp.
     * In dp terms, a 360dp-wide screen gives (360 - 120) / 3 = 80dp, which is below the cap. A
     * 420dp screen gives 100dp, which is cut to 85dp. Sizes are fixed at construction, so a later
     * change in screen width is not picked up.
     */
    private void initItemWH() {
        final int maxItemWidth = ResHelper.dp2Px(85);
        int windowWidth = ScreenSizeHelper.getScreenWidth();
        int listDivideFW = 20;
        int listW = windowWidth - ResHelper.dp2Px(listDivideFW * 4)
                - ResHelper.dp2Px(listDivideFW * 2);
        width = listW / 3;
        if (width > maxItemWidth) {
            width = maxItemWidth;
        }
        height = ResHelper.dp2Px(120);
        marginTop = ResHelper.dp2Px(12);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        TextView textView = helper.getView(R.id.tv_home_dev_name);
        textView.setText(item.getName());
        ImageView icon = helper.getView(R.id.iv_home_dev_type);
        icon.setImageResource(CacherManager.getInstance().getIconByProductId(item.getProductId()));
        helper.addOnClickListener(R.id.ly_item_home_device_list);

        // The outer item gets full width, the fixed 120dp height and a 12dp top margin. The params
        // are built fresh on each bind, so recycled views get the same geometry.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        layoutParams1.topMargin = marginTop;
        helper.getView(R.id.ly_home_device_item).setLayoutParams(layoutParams1);

        ImageView view = helper.getView(R.id.iv_dev_del_sel);
        view.setVisibility(editStatus ? View.VISIBLE : View.GONE);

        // The inner tile takes the computed width and fills the outer item's height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        helper.getView(R.id.ly_item_home_device_list).setLayoutParams(layoutParams);
        helper.addOnClickListener(R.id.ly_item_home_device_list,R.id.iv_dev_del_sel);

    }

}
