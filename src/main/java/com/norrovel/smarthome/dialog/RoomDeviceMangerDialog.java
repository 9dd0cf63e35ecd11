/*
 * A PopupWindow with a device-management entry and a room-management entry. Both entries share the
 * caller's single click listener, so the caller tells them apart by view id. Tapping outside the
 * window dismisses it.
 */
package com.norrovel.smarthome.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.norrovel.smarthome.R;

public class RoomDeviceMangerDialog extends PopupWindow {

    private Context context;
    private View view;
    private View.OnClickListener clickListener;

    public RoomDeviceMangerDialog(Context context,  View.OnClickListener clickListener) {
        super(context);
        this.context=context;
        this.clickListener=clickListener;
        view= LayoutInflater.from(context).inflate(R.layout.popwin_index_dev_room_manager,null);
        this.setContentView(view);
        // The same listener instance handles both entries.
        view.findViewById(R.id.ly_index_dev_manager).setOnClickListener(clickListener);
        view.findViewById(R.id.ly_index_room_manager).setOnClickListener(clickListener);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(null);
    }


}
