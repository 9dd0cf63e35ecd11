/*
 * A PopupWindow that lists the families with a management entry beneath them. The constructor
 * inflates the layout, stores the listeners, sets width and height from the list size, and then
 * calls initViews. initViews binds the list to IndexFamilyListAdapter and attaches the listeners.
 * The listeners must be stored before initViews, which reads them.
 */
package com.norrovel.smarthome.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.bean.FamilyBean;
import com.norrovel.smarthome.dialog.adapter.IndexFamilyListAdapter;
import com.norrovel.smarthome.utils.ResHelper;
import com.norrovel.smarthome.widget.MaxHeightRecyclerView;

import java.util.List;

/**
 * 显示可切换的家庭popwindow
 */
public class FamilyListPopwindow extends PopupWindow {

    private Context mContext;
    private View view;
    private List<FamilyBean> familyBeans;
    private MaxHeightRecyclerView listView;
    private IndexFamilyListAdapter adapter;//家庭列表适配器
    private View.OnClickListener clickListener;
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener;


    public FamilyListPopwindow(Context context, List<FamilyBean> familyBeans, View.OnClickListener clickListener, BaseQuickAdapter.OnItemChildClickListener itemChildClickListener) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_index_room_list, null);
        this.setContentView(view);
        this.clickListener=clickListener;
        this.itemChildClickListener=itemChildClickListener;
        // A fixed width of 130dp, converted to pixels.
        this.setWidth(ResHelper.dp2Px(130));

        mContext = context;
        this.familyBeans=familyBeans;
        // 最多按3行计算高度，另加一行
        if(familyBeans!=null){
            int size=familyBeans.size();
            // Counts at most three rows of 40dp plus one extra 40dp row. Five families give
            // 3*40+40 = 160dp, and two give 2*40+40 = 120dp.
            this.setHeight(ResHelper.dp2Px((size>3?3:size)*40+40));
        }else
        this.setHeight(ResHelper.dp2Px(40));
        this.setBackgroundDrawable(null);
        initViews();
        // Tapping outside the window dismisses it.
        this.setOutsideTouchable(true);//点击外部消失
    }

    private void initViews() {
        listView=view.findViewById(R.id.lv_index_room_list);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        listView.setMaxHeight(120);

        adapter=new IndexFamilyListAdapter(mContext);
            listView.setAdapter(adapter);
            // Hands the stored list to the adapter, which renders the rows.
            adapter.setNewData(familyBeans);
            // Child-view taps inside rows go to the caller's listener; the management row gets the
            // plain click listener.
            adapter.setOnItemChildClickListener(itemChildClickListener);
            view.findViewById(R.id.ly_index_home_manager).setOnClickListener(clickListener);
    }
}
