/*
 * Binds FamilyBean items into list rows that show each home's name. Each row's selected state
 * comes from the bean's isSel flag, so the layout can style the current home. Clicks on the row
 * container are reported through BaseQuickAdapter's child-click listener.
 */
package com.norrovel.smarthome.dialog.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.bean.FamilyBean;

public class IndexFamilyListAdapter extends BaseQuickAdapter<FamilyBean, BaseViewHolder> {
    /**
     * Every row uses the dialog_item_index_room_list layout.
     */
    public IndexFamilyListAdapter(Context context) {
        this(R.layout.dialog_item_index_room_list);
    }

    public IndexFamilyListAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, FamilyBean item) {
        // Null items, and items without a HomeBean, are skipped, so no text, state or click
        // listener is bound for them.
        if(item != null && item.getHomeBean() != null){
            final HomeBean roomBean = item.getHomeBean();
            final TextView textView = helper.getView(R.id.tv_dialog_index_room_name);
            textView.setText(roomBean.getName());
            textView.setSelected(item.isSel());
            helper.addOnClickListener(R.id.ly_item_index_room);
        }
    }
}
