/*
 * Lists homes by name, one row per HomeBean. Taps on the row container are passed to the
 * item-child click listener.
 */
package com.norrovel.smarthome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.norrovel.smarthome.R;

public class HomeListAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    private Context context;
    public HomeListAdapter(int layoutResId) {

        super(layoutResId);
    }

    public HomeListAdapter(Context context) {
        this(R.layout.item_home_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        // A null item gets no text and no click target.
        if (null == item) {
            return;
        }
        String name = item.getName();
        // An empty name leaves the TextView's existing text in place rather than clearing it. On a
        // recycled row, that is the text of an earlier binding.
        if(!TextUtils.isEmpty(name)){
            TextView textView = helper.getView(R.id.tv_home_list_name);
            textView.setText(name);
        }
        helper.addOnClickListener(R.id.ly_home_device_item);

    }

}
