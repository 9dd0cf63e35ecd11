/*
 * Caps the height a RecyclerView measures to. setMaxHeight converts dp to pixels and asks for a
 * new layout, and onMeasure then rewrites the height spec before the normal measuring runs.
 */
package com.norrovel.smarthome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovel.smarthome.utils.ResHelper;

/**
 * A RecyclerView that grows with its items up to a maximum height, then scrolls.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeightPx;

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param maxHeightDp the cap in dp; 0 or less removes it
     */
    public void setMaxHeight(int maxHeightDp) {
        maxHeightPx = ResHelper.dp2Px(maxHeightDp);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeightPx > 0) {
            int mode = View.MeasureSpec.getMode(heightSpec);
            int size = View.MeasureSpec.getSize(heightSpec);
            // An unspecified height, or a parent limit above the cap, becomes a limit of
            // maxHeightPx. An EXACTLY spec keeps its mode, so a 500 px exact spec with a 300 px
            // cap measures at exactly 300 px; AT_MOST and UNSPECIFIED both become AT_MOST.
            if (mode == View.MeasureSpec.UNSPECIFIED || size > maxHeightPx) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeightPx,
                        mode == View.MeasureSpec.EXACTLY ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
