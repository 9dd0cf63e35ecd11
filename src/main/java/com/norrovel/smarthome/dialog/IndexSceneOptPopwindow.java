/*
 * A PopupWindow that lists the scene actions for the home screen. The constructor inflates the
 * layout, fixes the width, stores the list and calls initViews. initViews fills
 * IndexSceneOptListAdapter and, for short lists, sets the window height. Row child clicks go to
 * the listener passed by the caller.
 */
package com.norrovel.smarthome.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.bean.IndexSceneOptBean;
import com.norrovel.smarthome.dialog.adapter.IndexSceneOptListAdapter;
import com.norrovel.smarthome.utils.ResHelper;

import java.util.List;

/**
 * 首页场景操作选项popwindow
 */
public class IndexSceneOptPopwindow extends PopupWindow {

    private Context mContext;
    private View view;
    private List<IndexSceneOptBean> optBeans;
    private RecyclerView listView;
    private IndexSceneOptListAdapter adapter;//场景操作列表适配器
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener;


    public IndexSceneOptPopwindow(Context context, List<IndexSceneOptBean> optBeans, BaseQuickAdapter.OnItemChildClickListener itemChildClickListener) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_index_scene_opt_list, null);
        this.setContentView(view);
        this.itemChildClickListener = itemChildClickListener;
        // A fixed width of 110dp, converted to pixels.
        this.setWidth(ResHelper.dp2Px(110));

        mContext = context;
        this.optBeans = optBeans;
        this.setBackgroundDrawable(null);
        initViews();
        this.setOutsideTouchable(true);//点击外部消失
    }

    private void initViews() {
        listView = view.findViewById(R.id.lv_scene_opt_list);
        listView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new IndexSceneOptListAdapter(mContext);
        listView.setAdapter(adapter);
        adapter.setNewData(optBeans);
        // 少于4项时，高度多加一行
        if (optBeans != null) {
            int childNum = optBeans.size();
            int minHeight = childNum * 45;
            if (childNum < 4) {
                int scaleHeight = 45;
                int v = minHeight + scaleHeight;
                this.setHeight(ResHelper.dp2Px(v));
            }
        }
        // Set after the data, on the same adapter instance shown in the list.
        adapter.setOnItemChildClickListener(itemChildClickListener);
    }
}
