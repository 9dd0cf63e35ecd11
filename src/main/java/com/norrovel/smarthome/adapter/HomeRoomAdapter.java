/*
 * Shows a home's rooms as selectable tabs. notifyGlobal rewrites every bean's selected flag and
 * rebinds, leaving at most one room highlighted. convert turns the flag into selected styling and
 * a visible indicator view. Taps on the room background go to the item-child click listener.
 */
package com.norrovel.smarthome.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.norrovel.smarthome.R;

import java.util.ArrayList;
import java.util.List;

public class HomeRoomAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    public HomeRoomAdapter(int layoutResId) {
        super(layoutResId);
    }

    public HomeRoomAdapter(Context context) {
        this(R.layout.item_home_room);
    }

    /**
     * Sets the flag true only at currentPosition and false everywhere else, then rebinds all rows.
     * For 4 rooms and position 2, the flags become false, false, true, false. A position outside
     * 0..3, such as -1, leaves none selected.
     */
    public void notifyGlobal(int currentPosition) {

        List<RoomBean> data1 = getData();
        // With no data list, the loop runs zero times and only the rebind happens.
        if (null == data1) {
            data1 = new ArrayList<>(0);
        }
        int size = data1.size();
        for (int i = 0; i < size; i++) {
            RoomBean roomBean = data1.get(i);
            roomBean.setSel(i == currentPosition);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {

        boolean sel = item.isSel();
        TextView textView = helper.getView(R.id.tv_item_room_name);
        textView.setText(item.getName());
        textView.setSelected(sel);
        helper.getView(R.id.v_home_room_select_status).setVisibility(sel ? View.VISIBLE : View.GONE);
        helper.getView(R.id.ly_home_room_bg).setSelected(sel);
        helper.addOnClickListener(R.id.ly_home_room_bg);

    }

}
