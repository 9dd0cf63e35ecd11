// Stand-in for the vendor uispec list's text-row holder base.
package com.tuya.smart.uispec.list.plug.text;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AbsTextViewHolder<T> extends RecyclerView.ViewHolder {
    public AbsTextViewHolder(View itemView) {
        super(itemView);
    }

    public void update(T bean) {
    }
}
