/*
 * Feeds a list widget with scene device property choices, each row showing a name and a choice
 * icon whose selected state follows the item. Rows use the view-holder pattern: the first
 * inflation caches the child views in a Holder stored as the view's tag. Recycled views then reuse
 * that Holder instead of looking the children up again.
 */
package com.norrovel.smarthome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrovel.smarthome.R;
import com.norrovel.smarthome.bean.SceneDevPropertyBean;

import java.util.List;

public class SceneDevPropertiesAdapter extends BaseAdapter {

    private List<SceneDevPropertyBean> list;

    private Context context;



    public SceneDevPropertiesAdapter(Context context, List<SceneDevPropertyBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only swaps the list reference; call notifyDataSetChanged afterwards for the widget to
     * redraw.
     */
    public void setList(List<SceneDevPropertyBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the widget asks getView for no positions.
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_btom_list, null);
            holder = new Holder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_choice_name);
            holder.ivChoice = (ImageView) convertView.findViewById(R.id.iv_choice);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        SceneDevPropertyBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        // Selection is applied on every bind, so a recycled row never shows a stale choice.
        holder.ivChoice.setSelected(bean.isSel());

        return convertView;
    }

    class Holder {

        TextView tvName;
        ImageView ivChoice;
    }
}
