/*
 * Lists a home's members by nickname, reusing the home-list row layout and its ids. Taps on the
 * row container go to the item-child click listener.
 */
package com.norrovel.smarthome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.norrovel.smarthome.R;

public class HomeMembersAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    private Context context;
    public HomeMembersAdapter(int layoutResId) {

        super(layoutResId);
    }

    /**
     * Shares item_home_list with HomeListAdapter, so both lists rely on tv_home_list_name and
     * ly_home_device_item existing in that layout.
     */
    public HomeMembersAdapter(Context context) {
        this(R.layout.item_home_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        if (null == item) {
            return;
        }
        String name = item.getNickName();
        // An empty nickname leaves whatever text the reused row already holds.
        if(!TextUtils.isEmpty(name)){
            TextView textView = helper.getView(R.id.tv_home_list_name);
            textView.setText(name);
        }
        helper.addOnClickListener(R.id.ly_home_device_item);

    }

}
