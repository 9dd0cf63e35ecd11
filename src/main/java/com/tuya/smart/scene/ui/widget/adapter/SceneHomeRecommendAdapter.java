/*
 * Builds each card in code as a horizontal LinearLayout and clears and refills its children on
 * every bind. Each scene becomes a text view, followed by a close mark only on recommendation
 * cards. Clicks go to the listener with the scene and an index counted across the whole strip, so
 * the receiver can work out both the card and the slot.
 */
package com.tuya.smart.scene.ui.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of the home page's scene strip: each scene is a tappable name; a recommendation card also has a
 * close mark (not interested / don't show again).
 */
public class SceneHomeRecommendAdapter extends RecyclerView.Adapter<SceneHomeRecommendAdapter.CardHolder> {
    public interface HomeRecommendClickListener {
        void onItemClick(SmartSceneBean sceneBean, int index);

        void onDeleteClick(SmartSceneBean sceneBean, int index);
    }

    private final Context mContext;
    /**
     * setRecommendData and resetRecommendData may store null; getItemCount then reports 0, so no
     * bind runs.
     */
    private List<HomeRecommendBean> mData = new ArrayList<>();
    private HomeRecommendClickListener mListener;

    public SceneHomeRecommendAdapter(Context context) {
        mContext = context;
    }

    public void setListener(HomeRecommendClickListener listener) {
        mListener = listener;
    }

    /** Takes the cards; the caller tells of the change itself. */
    public void setRecommendData(List<HomeRecommendBean> data) {
        // Nothing is redrawn until the caller calls a notify method. Until then, the list shows
        // stale rows.
        mData = data;
    }

    public void resetRecommendData(List<HomeRecommendBean> data) {
        mData = data;
        // Redraws every card. This suits whole-list replacements, not single removals.
        notifyDataSetChanged();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout card = new LinearLayout(mContext);
        card.setOrientation(LinearLayout.HORIZONTAL);
        int pad = DensityUtil.dip2px(mContext, 8);
        card.setPadding(pad, pad, pad, pad);
        // The width wraps the card's scenes, and the height fills the strip.
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new CardHolder(card);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        LinearLayout card = (LinearLayout) holder.itemView;
        // Holders are reused, so without this, a recycled card would keep the previous card's
        // views and add more.
        card.removeAllViews();
        HomeRecommendBean bean = mData.get(position);
        List<SmartSceneBean> scenes = bean.getSceneBeans();
        for (int i = 0; i < scenes.size(); i++) {
            SmartSceneBean scene = scenes.get(i);
            // The index is position * 2 + i; for example, card 3, slot 1 gives 7. It stays unique
            // only while each card holds at most two scenes.
            int index = position * 2 + i;
            card.addView(text(scene.getName(), v -> {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (mListener != null) mListener.onItemClick(scene, index);
            }));
            // The close mark follows each scene on recommendation cards. Manual cards show names
            // only.
            if (bean.getSmartType() == HomeRecommendBean.TYPE_RECOMMEND) {
                card.addView(text("\u00d7", v -> {
                    if (mListener != null) mListener.onDeleteClick(scene, index);
                }));
            }
        }
    }

    /**
     * Every view, whether a name or a close mark, gets the same centred text and 8 dp side
     * padding, and no vertical padding.
     */
    private TextView text(String text, View.OnClickListener click) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = DensityUtil.dip2px(mContext, 8);
        view.setPadding(pad, 0, pad, 0);
        view.setOnClickListener(click);
        return view;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        CardHolder(View itemView) {
            super(itemView);
        }
    }
}
