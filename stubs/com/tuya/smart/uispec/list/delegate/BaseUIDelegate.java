// Stand-in for the vendor uispec list's row delegate: one row kind, its layout, holder and listeners.
package com.tuya.smart.uispec.list.delegate;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.operate.IOperator;

public abstract class BaseUIDelegate<B extends IUIItemBean, VH extends RecyclerView.ViewHolder> {
    public BaseUIDelegate(Context context) {
    }

    public abstract boolean isUIItemBeanYouT(IUIItemBean bean);

    public abstract int getLayoutResId();

    public abstract void updateViewHolder(VH holder, B bean);

    public abstract VH generateViewHolder(View view);

    public abstract IOperator<?> generateOperator();
}
