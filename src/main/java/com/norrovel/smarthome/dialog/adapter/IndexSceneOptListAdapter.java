/*
 * Binds IndexSceneOptBean items into rows that show the option name. Each row is marked selected
 * from the bean's isSel flag. Clicks on the row container go to BaseQuickAdapter's child-click
 * listener.
 */
package com.norrovel.smarthome.dialog.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.bean.IndexSceneOptBean;

public class IndexSceneOptListAdapter extends BaseQuickAdapter<IndexSceneOptBean, BaseViewHolder> {
    public IndexSceneOptListAdapter(Context context) {
        this(R.layout.dialog_index_scene_opt_list);
    }

    public IndexSceneOptListAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, IndexSceneOptBean item) {
        // A null item is skipped, so no text, state or click listener is bound for that row.
        if(item != null ){
            final TextView textView = helper.getView(R.id.tv_dialog_index_sccene_opt_name);
            textView.setText(item.getName());
            textView.setSelected(item.isSel());
            helper.addOnClickListener(R.id.ly_item_index_scene_opt);
        }
    }
}
