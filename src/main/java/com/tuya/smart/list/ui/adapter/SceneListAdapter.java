/*
 * Binds SmartSceneBeanWrapper rows to plain padded TextViews and routes taps to a
 * ManualAndSmartClickListener. The wrapper's type picks the view type and which callback a tap
 * fires, while whether it carries a scene bean picks its span and whether it is clickable at all.
 * setData swaps the whole list and redraws, and getSpanSizeLookup has to be given to the grid's
 * GridLayoutManager for the spans to apply.
 */
package com.tuya.smart.list.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;
import com.tuya.smart.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a scene list in a two-column grid: scenes take one column, titles and the empty tip take both.
 * A tap on an own scene runs it (or switches an automation), a long tap edits it; a tap on a recommended or
 * collected one opens it to be added.
 */
public class SceneListAdapter extends RecyclerView.Adapter<SceneListAdapter.RowHolder> {
    public interface ManualAndSmartClickListener {
        void onItemClick(SmartSceneBean bean, int position, int presetPosition);

        void onEditClick(SmartSceneBean bean, int position);

        void onAddEditClick(SmartSceneBean bean, int position);

        void onSmartSwitchClick(SmartSceneBean bean, int position);
    }

    private final Context mContext;
    /**
     * Starts empty so the count is 0 before setData; setData keeps the caller's list itself, so
     * later changes to it need another setData.
     */
    private List<SmartSceneBeanWrapper> mData = new ArrayList<>();
    /**
     * May be null; rows then bind with no click handlers.
     */
    private ManualAndSmartClickListener mListener;

    public SceneListAdapter(Context context) {
        mContext = context;
    }

    public void setListener(ManualAndSmartClickListener listener) {
        mListener = listener;
    }

    public void setData(List<SmartSceneBeanWrapper> data) {
        // The list must not be null, since getItemCount reads its size.
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * A row counts as a scene exactly when its wrapper carries a scene bean, whatever its type.
     */
    private boolean isScene(int position) {
        return mData.get(position).getSceneBean() != null;
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: a title then three scenes gives spans 2, 1, 1, 1, so the title fills a
                // line and the scenes pair up.
                return isScene(position) ? 1 : 2;
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        // Every type gets the same TextView; the type matters again in onBindViewHolder, where it
        // picks the click behaviour.
        return mData.get(position).getType();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row's icon is added at bind time as a top compound drawable.
        TextView view = new TextView(mContext);
        // 12dp in pixels for the current screen density.
        int pad = DensityUtil.dip2px(mContext, 12);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        SmartSceneBeanWrapper row = mData.get(position);
        TextView view = (TextView) holder.itemView;
        SmartSceneBean bean = row.getSceneBean();
        view.setText(bean != null ? bean.getName() : row.getTitle());
        // A drawable resource of 0 shows no icon.
        view.setCompoundDrawablesWithIntrinsicBounds(0, row.getDrawableRes(), 0, 0);
        // Handlers are cleared rather than left alone because holders are recycled and would keep
        // an earlier scene's handlers.
        if (bean == null || mListener == null) {
            view.setOnClickListener(null);
            view.setOnLongClickListener(null);
            return;
        }
        int type = row.getType();
        // Only types 1 and 16 are own rows: type 1 goes to onItemClick with the wrapper's index,
        // 16 to onSmartSwitchClick; any other type goes to onAddEditClick.
        boolean own = type == 1 || type == 16;
        view.setOnClickListener(v -> {
            // The position is read from the holder at click time, not captured at bind, so it
            // stays right after moves; it can be RecyclerView.NO_POSITION while the row is being
            // removed.
            if (!own) mListener.onAddEditClick(bean, holder.getAdapterPosition());
            else if (type == 1) mListener.onItemClick(bean, holder.getAdapterPosition(), row.getIndex());
            else mListener.onSmartSwitchClick(bean, holder.getAdapterPosition());
        });
        // Returning true consumes the long tap so no click follows it.
        view.setOnLongClickListener(own ? v -> {
            mListener.onEditClick(bean, holder.getAdapterPosition());
            return true;
        } : null);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
