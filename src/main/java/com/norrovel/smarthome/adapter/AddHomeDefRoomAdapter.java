/*
 * Binds default-room entries into a RecyclerView list. Each row shows the entry's name and marks
 * its status icon selected when the bean is flagged. Taps on the selection area are passed to the
 * adapter's item-child click listener. The selected flag lives on each DefRoomBean, so changing a
 * selection means updating the bean and rebinding.
 */
package com.norrovel.smarthome.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.bean.DefRoomBean;

public class AddHomeDefRoomAdapter extends BaseQuickAdapter<DefRoomBean, BaseViewHolder> {

    private Context context;
    public AddHomeDefRoomAdapter(int layoutResId) {

        super(layoutResId);
    }

    /**
     * Fixes the row layout to item_def_room and stores the context, which convert does not read.
     */
    public AddHomeDefRoomAdapter(Context context) {
        this(R.layout.item_def_room);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DefRoomBean item) {
        // A null item leaves the row's text and icon as they were, but the click target below is
        // still registered.
        if (null != item) {
            String name = item.getName();
            ((TextView)helper.getView(R.id.tv_add_home_def_room_name)).setText(name);
            boolean sel = item.isSel();
            helper.getView(R.id.iv_def_sel_satus).setSelected(sel);
        }
        helper.addOnClickListener(R.id.ly_def_room_sel_status);
    }

}
