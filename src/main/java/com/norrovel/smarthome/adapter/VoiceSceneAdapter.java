/*
 * Adapts SDK scene beans to the item_voice_ctrl row layout; convert binds no per-item data, so
 * each row shows the layout as inflated.
 */
package com.norrovel.smarthome.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.norrovel.smarthome.R;

public class VoiceSceneAdapter extends BaseQuickAdapter<SceneBean, BaseViewHolder> {

    private Context context;

    public VoiceSceneAdapter(Context context) {
        this(R.layout.item_voice_ctrl);
        this.context = context;
    }

    public VoiceSceneAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneBean bean) {
    }
}
