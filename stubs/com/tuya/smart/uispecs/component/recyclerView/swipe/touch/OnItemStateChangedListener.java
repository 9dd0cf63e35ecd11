// Stand-in for the vendor uispecs drag/swipe list's listener on a row's touch state.
package com.tuya.smart.uispecs.component.recyclerView.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemStateChangedListener {
    /** actionState: ItemTouchHelper.ACTION_STATE_IDLE, _SWIPE or _DRAG. */
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
