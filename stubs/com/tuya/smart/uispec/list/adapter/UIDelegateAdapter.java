// Stand-in for the vendor uispec list's adapter: each row goes to the first delegate that claims its
// bean; the delegate inflates, fills the holder and attaches its listeners.
package com.tuya.smart.uispec.list.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class UIDelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<BaseUIDelegate> delegates;
    private final List<IUIItemBean> items = new ArrayList<>();

    public UIDelegateAdapter(List<BaseUIDelegate> delegates) {
        this.delegates = delegates;
    }

    public void setData(List<? extends IUIItemBean> beans) {
        items.clear();
        items.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Asks the delegates in turn; the one that claims the bean is asked for its layout right after. */
    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isUIItemBeanYouT(items.get(position))) return i;
        }
        throw new IllegalStateException("no delegate for " + items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseUIDelegate d = delegates.get(viewType);
        return d.generateViewHolder(LayoutInflater.from(parent.getContext()).inflate(d.getLayoutResId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseUIDelegate d = delegates.get(getItemViewType(position));
        d.updateViewHolder(holder, items.get(position));
        IOperator operator = d.generateOperator();
        if (operator != null) operator.listenerBind(holder);
    }
}
