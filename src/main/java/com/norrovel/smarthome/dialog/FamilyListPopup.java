/*
 * An attach-style XPopup that keeps the context and family list given by
 * DialogHelper.getFamilyPopWindow.
 */
package com.norrovel.smarthome.dialog;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.norrovel.smarthome.android.demo.base.bean.FamilyBean;
import com.norrovel.smarthome.dialog.adapter.IndexFamilyListAdapter;

import java.util.List;

/**
 * 显示可切换的家庭popup
 */
public class FamilyListPopup extends AttachPopupView {

    private Context mContext;

    private List<FamilyBean> familyBeans;
    private RecyclerView listView;
    private IndexFamilyListAdapter adapter;//家庭列表适配器



    public FamilyListPopup(Context context, List<FamilyBean> familyBeans) {
        super(context);
        mContext=context;
        this.familyBeans=familyBeans;
    }

    /**
     * The constructor for XML inflation receives no list, so familyBeans stays null.
     */
    public FamilyListPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;


    }
}
