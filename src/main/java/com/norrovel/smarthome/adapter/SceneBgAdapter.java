/*
 * Shows scene background choices as images with a selection mark on the chosen one. Items with a
 * URL load through Glide, center-cropped and then rounded. Items without a URL show a bundled
 * default background. Taps on the image reach the child-click callback.
 */
package com.norrovel.smarthome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.bean.SceneBean;

/**
 * 场景背景适配器
 */
public class SceneBgAdapter extends BaseQuickAdapter<SceneBean, BaseViewHolder> {

    private Context context;

    public SceneBgAdapter(Context context) {
        this(R.layout.item_scene_bg);
        this.context = context;
    }

    public SceneBgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneBean item) {
        if (item != null) {

            String imageUrl = item.getUrl();
            if (!TextUtils.isEmpty(imageUrl)) {

                // Transforms apply in order: the image is cropped to fill the view first, then the
                // cropped result gets 28-pixel rounded corners.
                Glide.with(context)
                        .load(imageUrl)
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(28)))
                        .into((ImageView) helper.getView(R.id.iv_item_scene_bg));

            } else {
                ImageView ivBg = helper.getView(R.id.iv_item_scene_bg);
                // Clearing cancels any load still bound to this recycled view, so an earlier URL
                // cannot overwrite the default image.
                Glide.with(context).clear(ivBg);
                ivBg.setImageResource(R.mipmap.home_bg_first);
            }

            boolean selStatus = item.isSel();
            ImageView ivSel = helper.getView(R.id.ic_item_scene_sel_status);
            ivSel.setSelected(selStatus);
            // The mark is selected and visible only for the chosen item, and every other row hides
            // it.
            ivSel.setVisibility(selStatus?View.VISIBLE:View.GONE);


            helper.addOnClickListener(R.id.iv_item_scene_bg);
        }
    }
}
