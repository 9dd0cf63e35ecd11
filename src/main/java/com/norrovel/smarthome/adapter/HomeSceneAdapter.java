/*
 * Pages home-screen scene cards in a ViewPager, about three to a screen width. Each card is
 * inflated from item_home_scene and filled with the scene's background image and name. Its
 * clickable frame is tagged with the page position for the shared click listener. setList swaps
 * the backing list, and getItemPosition reports every existing page as gone, so all pages are
 * rebuilt.
 */
package com.norrovel.smarthome.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.utils.LogUtils;

import java.util.List;

//首页场景Adapter
public class HomeSceneAdapter extends PagerAdapter {
    /**
     * Held by reference; getList returns this same instance.
     */
    private List<SceneBean> list;
    private Context context;
    private View.OnClickListener clickListener;

    public HomeSceneAdapter(Context context, List<SceneBean> list, View.OnClickListener listener) {
        this.context = context;
        this.list = list;
        this.clickListener = listener;
    }
    /**
     * When a different list is passed, the old one is cleared first, so a caller still holding it
     * sees it emptied. Passing the same list keeps its contents. While the current list is null,
     * nothing is swapped, though the pager is still notified.
     */
    public void setList(List<SceneBean> mList){
        if (list!=null){
            if (list != mList) {
                list.clear();
            }
            list = mList;
            int size = mList.size();
            for (int i = 0; i < size; i++) {
                SceneBean bean = mList.get(i);
                LogUtils.e("更新首页场景 name：  "+ bean.getName());
            }
        }
        notifyDataSetChanged();
    }

    public List<SceneBean> getList() {
        return list;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


    @Override
    public float getPageWidth(int position) {
        // 每个item占页宽的1/3
        return 0.33f;
    }
    @Override
    public int getCount() {
        // A null list yields zero pages.
        return list != null ? list.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are the inflated views themselves, which matches the identity check in
        // isViewFromObject.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogUtils.e("更新首页场景 instantiateItem*********** " + list.get(position).getName());
        final View view = LayoutInflater.from(context).inflate(R.layout.item_home_scene, container, false);
        SceneBean bean = list.get(position);
        String id = bean.getId();
        // A scene whose id is "-1" keeps the inflated layout as is, with no image load and no
        // name.
        if (!TextUtils.isEmpty(id) && id.equals("-1")) {
            // bare layout: no image or name
        } else {
            String image = list.get(position).getBackground();
            if (!TextUtils.isEmpty(image)) {
                // The image loads asynchronously into a SimpleTarget, so the drawable is set on
                // the card's ImageView only when it is ready. It is center-cropped with 15px
                // rounded corners and cached on disk in all forms.
                Glide.with(context)
                        .load(image)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .apply(new RequestOptions()
                                .transforms(new CenterCrop(), new RoundedCorners(15))
                        )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new SimpleTarget<Drawable>() {

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                ((ImageView)view.findViewById(R.id.iv_index_scene)).setImageDrawable(resource);
                            }
                        });
            }

            TextView textView = view.findViewById(R.id.tv_item_home_scene);
            textView.setText(bean.getName());
        }
        FrameLayout lyItemScene = view.findViewById(R.id.ly_item_scene);
        // The tag holds the position as a string, which a listener can read back to find the scene
        // in getList.
        lyItemScene.setTag(String.valueOf(position));
        lyItemScene.setOnClickListener(clickListener);
        container.addView(view);
        return view;

    }

    /**
     * POSITION_NONE makes the ViewPager destroy and re-instantiate every page on
     * notifyDataSetChanged, so changed scenes are redrawn.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
