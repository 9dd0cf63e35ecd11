/*
 * Shows home-screen device tiles with a name and a product icon. Each tile runs in one of two
 * modes: a normal mode that can show online status, or an edit mode that shows a selection icon.
 * The owner sets edit mode and the map of selected device ids, then must rebind (for example with
 * notifyDataSetChanged), because neither setter refreshes the list. Taps and long presses on the
 * tile go to the adapter's item-child listeners.
 */
package com.norrovel.smarthome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.utils.LogUtils;
import com.norrovel.smarthome.utils.ResHelper;
import com.norrovel.smarthome.utils.ScreenSizeHelper;

import java.util.HashMap;

public class HomeDeviceAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    private int width;
    private int height;
    private boolean editStatus;
    /**
     * Maps a device id to whether that device is selected in edit mode. Ids missing from the map,
     * or a null map, count as unselected.
     */
    private HashMap<String,Boolean> selectIds;

    /**
     * Fixed at construction. When false, neither online-status view is shown in normal mode.
     */
    private boolean showOnline;

    public HomeDeviceAdapter(int layoutResId) {

        super(layoutResId);
    }
    public HomeDeviceAdapter(Context context, boolean showOnline) {
        this(R.layout.item_home_device);
        initItemWH();
        this.showOnline = showOnline;
    }



    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;

    }

    public void setSelectIds(HashMap<String, Boolean> selectIds) {
        this.selectIds = selectIds;
    }

    private int marginTop;

    /**
     * The tile width is one third of the screen width minus 80dp and 35dp, capped at 85dp. In dp
     * terms, a 360dp screen gives (360 - 115) / 3 ≈ 81dp.
     */
    private void initItemWH() {
        final int maxItemWidth = ResHelper.dp2Px(85);
        int windowWidth = ScreenSizeHelper.getScreenWidth();
        int listDivideFW = 20;
        int listW = windowWidth - ResHelper.dp2Px(listDivideFW * 4)
                - ResHelper.dp2Px(listDivideFW * 1 + 15);
        width = listW / 3;
        if (width > maxItemWidth) {
            width = maxItemWidth;
        }
        height = ResHelper.dp2Px(80);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        TextView textView = helper.getView(R.id.tv_home_dev_name);
        textView.setText(item.getName());
        ImageView icon = helper.getView(R.id.iv_home_dev_type);
        icon.setImageResource(CacherManager.getInstance().getIconByProductId(item.getProductId()));
        helper.addOnClickListener(R.id.ly_item_home_device_list);

        ImageView imageView = helper.getView(R.id.iv_dev_del_sel);
        // In edit mode both online-status views are hidden. A device with an empty id skips the
        // lookup, so its icon keeps whatever selected state the view already had.
        if (editStatus) {
            String devId = item.getDevId();
            if (!TextUtils.isEmpty(devId)) {
                // Boolean.TRUE.equals turns a null lookup result into unselected.
                Boolean aBoolean = selectIds != null ? selectIds.get(devId) : Boolean.FALSE;
                imageView.setSelected(Boolean.TRUE.equals(aBoolean));
            }
            helper.getView(R.id.tv_dev_online_status).setVisibility(View.GONE);
            helper.getView(R.id.tv_dev_online_status_placeholders).setVisibility(View.GONE);
        } else {
            boolean onlineStatus = item.getIsOnline();
            LogUtils.e("***** onlineStatus : " + onlineStatus + " , name: " + item.getName()+" ,editStatus: "+editStatus);
            // With showOnline on, an offline device shows tv_dev_online_status and an online
            // device shows the placeholder view instead. With showOnline off, both stay gone.
            helper.getView(R.id.tv_dev_online_status).setVisibility(onlineStatus || !showOnline ? View.GONE : View.VISIBLE);
            helper.getView(R.id.tv_dev_online_status_placeholders).setVisibility(onlineStatus && showOnline ? View.VISIBLE : View.GONE);
        }

        imageView.setVisibility(editStatus ? View.VISIBLE : View.GONE);

        helper.addOnLongClickListener(R.id.ly_item_home_device_list);

    }

}
