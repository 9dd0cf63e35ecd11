/*
 * Lists the device tasks chosen for a scene. Each row shows the task's entity name, a device-type
 * icon looked up by product id in CacherManager, and a delete icon on the right. Taps on the
 * delete area and on the whole row are reported through the child-click callback, and the host
 * tells them apart by view id.
 */
package com.norrovel.smarthome.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;

public class SceneSelDeviceAdater extends BaseQuickAdapter<SceneTask, BaseViewHolder> {

    private Context context;

    public SceneSelDeviceAdater(Context context) {
        this(R.layout.lyout_add_scene_task_item);
        this.context = context;
    }

    public SceneSelDeviceAdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneTask item) {

        ImageView ivRight = helper.getView(R.id.iv_add_scene_right);
        // The right-hand icon is set in code on every bind, replacing whatever the layout
        // declares.
        ivRight.setImageResource(R.mipmap.ic_scene_onekey_del);
        TextView tvName = helper.getView(R.id.tv_add_scene_task_name);
        tvName.setText(item.getEntityName());

        String productId = item.getProductId();

        // The returned value is a drawable resource id, passed straight to setImageResource.
        int iconIndex = CacherManager.getInstance().getIconByProductId(productId);

        ImageView iv = helper.getView(R.id.iv_add_scene_task_item_dev_type);
        iv.setImageResource(iconIndex);

        helper.addOnClickListener(R.id.ly_add_scene_right, R.id.ly_add_scene_task_item);

    }
}
