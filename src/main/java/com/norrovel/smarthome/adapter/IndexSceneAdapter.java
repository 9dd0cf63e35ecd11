/*
 * Binds scene cards for the index screen. Each row shows the scene name, a task count from its
 * action list and a background image loaded with Glide. A tap on the card plays a scale-up
 * animation. The settings area and the card are also registered as item-child click targets.
 * convert reads context for resources and image loading, so the adapter must be built through the
 * Context constructor.
 */
package com.norrovel.smarthome.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.norrovel.smarthome.R;

public class IndexSceneAdapter extends BaseQuickAdapter<SceneBean, BaseViewHolder> {

    private Context context;
    public IndexSceneAdapter(int layoutResId) {

        super(layoutResId);
    }

    /**
     * Stores the context that convert needs for string resources and Glide.
     */
    public IndexSceneAdapter(Context context) {
        this(R.layout.item_index_scene);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneBean item) {
        TextView name = helper.getView(R.id.tv_index_scecne_name);
        name.setText(item.getName());
        TextView taskCount = helper.getView(R.id.tv_index_scene_task_count);
        Resources res = context.getResources();
        // The count is formatted with the scene's number of actions as its argument.
        int count = item.getActions() == null ? 0 : item.getActions().size();
        taskCount.setText(String.format(res.getString(R.string.str_task_count), String.valueOf(count)));
        ImageView imageView = helper.getView(R.id.iv_index_scene_item_bg);
        String image = item.getBackground();
        // Glide's into on an ImageView cancels any earlier request for that view, so a recycled
        // row does not end up with a previous scene's image. The image is center-cropped with 29px
        // rounded corners.
        Glide.with(context).load(image)
                .apply(new RequestOptions()
                        .transforms(
                                new CenterCrop(),
                                new RoundedCorners(29)
                        )
                ).into(imageView);
        FrameLayout frameLayout = helper.getView(R.id.rl_item_index_scene);
        // A View holds a single OnClickListener. This animation listener and the
        // rl_item_index_scene registration below both target the same view, so whichever installs
        // its listener last decides what a tap does.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startViewAnimation(frameLayout);
            }
        });
        helper.addOnClickListener(R.id.ly_item_index_scene_set);
        helper.addOnClickListener(R.id.rl_item_index_scene);


    }

    /**
     * Both axes animate together from normal size up to the amplitude, pivoting on the view's
     * centre. Nothing scales the card back, so it keeps the enlarged size once the set finishes.
     */
    private void startViewAnimation(FrameLayout view) {
        // 动画的周期设置为2000ms
        final int CYCLE_TIME = 2000;

        // 放大/缩小的最大范围，设置为1.5
        final float SCALE_AMPLITUDE_MAX = 1.5f;

        // 存放View动画的动画集合
        AnimatorSet animatorSet = new AnimatorSet();

        // 获取View的宽/高值
        int halfWidth = view.getWidth() / 2;
        // The pivot uses the current laid-out size. A view not yet measured (width 0) would scale
        // from its top-left corner.
        int halfHeight = view.getHeight() / 2;
        // 设置x/y轴的中点
        view.setPivotX(halfWidth);
        view.setPivotY(halfHeight);

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view,
                "scaleX", 1.0f, SCALE_AMPLITUDE_MAX).setDuration(CYCLE_TIME);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view,
                "scaleY", 1.0f, SCALE_AMPLITUDE_MAX).setDuration(CYCLE_TIME);

        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.start();
    }

}
