/*
 * Binds home rooms to manager rows that show the room name and, outside edit mode, its device
 * count. In edit mode a delete control takes the count's place. The edit flag is read only during
 * binding, so after setEditStatus the caller must refresh the adapter for visible rows to change.
 */
package com.norrovel.smarthome.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;

import java.util.List;

public class RoomsManagerAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    private Context context;

    private boolean editStatus;

    public RoomsManagerAdapter(Context context) {
        this(R.layout.item_room_manager);
        this.context = context;
    }

    public RoomsManagerAdapter(int layoutResId) {
        super(layoutResId);
    }

    public boolean isEditStatus() {
        return editStatus;
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean bean) {
        if (bean == null) {
            return;
        }
        TextView tvRoomName = helper.getView(R.id.tv_room_manager_name);
        tvRoomName.setText(bean.getName());

        // Without a context only the name is bound, with no count text, edit-mode visibility or
        // click targets.
        if (context != null) {
            List<DeviceBean> roomList = bean.getDeviceList();
            // A null device list counts as zero; for example, three devices put "3" into the
            // str_dev_count format string.
            int countDevice = roomList != null ? roomList.size() : 0;
            TextView tvDevCount = helper.getView(R.id.tv_room_dev_count);
            String countTxt = String.format(context.getResources().getString(R.string.str_dev_count), countDevice + "");
            tvDevCount.setText(countTxt);

            View delLy = helper.getView(R.id.ly_room_manager_del);
            // The delete control and the count are mutually exclusive: edit mode shows the delete
            // layout and hides the count.
            delLy.setVisibility(editStatus ? View.VISIBLE : View.GONE);

            View cntLy = helper.getView(R.id.tv_room_dev_count);
            cntLy.setVisibility(editStatus ? View.GONE : View.VISIBLE);

            helper.addOnClickListener(R.id.rl_item_room_set, R.id.ly_room_manager_del);
        }
    }
}
