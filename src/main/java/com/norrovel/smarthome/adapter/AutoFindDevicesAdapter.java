package com.norrovel.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tuya.smart.android.hardware.bean.HgwBean;

import java.util.List;

/**
 * Adapter over HgwBean items.
 */
public class AutoFindDevicesAdapter extends BaseQuickAdapter<HgwBean, BaseViewHolder> {

    public AutoFindDevicesAdapter(List<HgwBean> data) {
        super(data);
    }

    public AutoFindDevicesAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Binds nothing, so each row shows its layout exactly as inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, HgwBean item) {

    }

}
