/*
 * Lists discovered gateways as plain one-line rows, each showing the gateway id from an HgwBean.
 */
package com.norrovel.smarthome.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tuya.smart.android.hardware.bean.HgwBean;

import java.util.List;

public class AutoFindDevicesAdapter extends BaseQuickAdapter<HgwBean, BaseViewHolder> {

    /**
     * Uses the platform's simple_list_item_1 row, which supplies the text1 view that convert
     * writes to.
     */
    public AutoFindDevicesAdapter(List<HgwBean> data) {
        super(android.R.layout.simple_list_item_1, data);
    }

    /**
     * A layout passed here must contain a TextView with id text1, or convert cannot find its
     * target.
     */
    public AutoFindDevicesAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Shows the gateway's id in the row's text1 (a row layout like android.R.layout.simple_list_item_1).
     */
    @Override
    protected void convert(BaseViewHolder helper, HgwBean item) {
        ((TextView) helper.getView(android.R.id.text1)).setText(item.getGwId());
    }

}
