/*
 * Recolours a RecyclerView row while it is dragged. During a drag the row gets a theme colour at
 * 0.9 alpha; when the touch returns to idle it gets the normal selector drawable back. The
 * constructor's context is kept only to load that drawable.
 */
package com.tuya.smart.family.listener;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.family.ui.kit.R;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispecs.component.recyclerView.swipe.touch.OnItemStateChangedListener;

public class DragItemSateChangeListener implements OnItemStateChangedListener {
    private Context mContext;
    public DragItemSateChangeListener(Context context) {
        mContext = context;
    }

    @Override
    public void onSelectedChanged (RecyclerView.ViewHolder viewHolder, int actionState) {
        // Non-idle states other than drag, such as swipe, leave the background unchanged.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if(actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder.itemView.setBackgroundColor(TyTheme.INSTANCE.colorWithAlpha(TyTheme.INSTANCE.getB6(),0.9f));
             }
        } else {
            // 移动完成
            ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(mContext, R.drawable.family_selector_normal));
         }

    }

}
