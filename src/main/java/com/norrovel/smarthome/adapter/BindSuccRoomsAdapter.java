/*
 * Binds a selectable room list. The room's selected flag drives the selected state of both the
 * name text and its background. The background passes taps to the item-child click listener.
 */
package com.norrovel.smarthome.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.norrovel.smarthome.R;

public class BindSuccRoomsAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    private Context context;
    public BindSuccRoomsAdapter(int layoutResId) {

        super(layoutResId);
    }

    /**
     * The context argument is not stored; only the fixed item_bind_succ_room_list layout is
     * applied.
     */
    public BindSuccRoomsAdapter(Context context) {
        this(R.layout.item_bind_succ_room_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        TextView textView = helper.getView(R.id.tv_bind_success_room_name);
        textView.setText(item.getName());
        boolean sel = item.isSel();
        // Both views take the same flag, so any selected-state styling on either one switches
        // together.
        textView.setSelected(sel);
        helper.getView(R.id.ly_bind_succ_bg).setSelected(sel);
        helper.addOnClickListener(R.id.ly_bind_succ_bg);
    }

}
