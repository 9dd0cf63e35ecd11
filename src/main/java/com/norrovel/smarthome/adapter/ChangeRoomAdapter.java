/*
 * Binds the rooms a device can be moved to. Each row shows the room name and a status icon that is
 * selected when the bean is flagged. Taps on the row's set area go to the item-child click
 * listener.
 */
package com.norrovel.smarthome.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.norrovel.smarthome.R;

public class ChangeRoomAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    private Context context;
    public ChangeRoomAdapter(int layoutResId) {

        super(layoutResId);
    }

    /**
     * The context argument is not stored; only item_change_room is applied.
     */
    public ChangeRoomAdapter(Context context) {
        this(R.layout.item_change_room);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        // A null item returns before the click target is registered, so that row passes on no
        // taps.
        if (null == item) {
            return;
        }
        String name = item.getName();
        TextView textView = (TextView) helper.getView(R.id.tv_change_room_name);
        textView.setText(name);

        boolean sel = item.isSel();
        helper.getView(R.id.iv_change_room_status).setSelected(sel);
        helper.addOnClickListener(R.id.rl_change_room_set);

    }

}
