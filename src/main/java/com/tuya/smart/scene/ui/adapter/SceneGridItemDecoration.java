/*
 * Spaces the items of a grid list so that adjacent items are separated by a full gap and the list
 * edges get a full gap too. Full-width items get only vertical spacing, and grid cells also get
 * horizontal half-gaps on their inner sides. The layout manager must be a GridLayoutManager,
 * because it is cast without a check.
 */
package com.tuya.smart.scene.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.utils.DensityUtil;

/**
 * 网格布局间隔
 */

public class SceneGridItemDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;
    private int mSpace;

    public SceneGridItemDecoration(Context context) {
        mContext = context;
        // Base gap: 10 dp converted to pixels.
        mSpace = DensityUtil.dip2px(context, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        int pos = parent.getChildAdapterPosition(view);
        int count = gridLayoutManager.getItemCount();
        int span = gridLayoutManager.getSpanCount();
        int spanIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(pos, span);
        int spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(pos);
        // Neighbouring items each contribute half, so two adjacent items sum to one full gap, for
        // example 5 + 5 = 10 dp.
        int middleSpace = mSpace / 2;
        // A full-width item gets a full gap above only if it is first and below only if it is
        // last.
        if (spanSize == span) {
            outRect.top = pos == 0 ? mSpace : middleSpace;
            outRect.bottom = pos == count - 1 ? mSpace : middleSpace;
        } else {
            // Number of items in the first row, assuming all items share item 0's span size: with
            // 3 spans and size 1, items 0 to 2 get the full top gap.
            int firstRow = span / gridLayoutManager.getSpanSizeLookup().getSpanSize(0);
            int lastRow = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(count - 1, span);
            int topSpace = pos < firstRow ? mSpace : middleSpace;
            // Every item in the same row as the last item gets the full bottom space.
            int bottomSpace = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(pos, span) == lastRow ? mSpace : middleSpace;
            // The first column gets a half gap on its right and none on its left, so it lines up
            // with the list edge; the last column mirrors this.
            if (spanIndex == 0) {
                outRect.top = topSpace;
                outRect.bottom = bottomSpace;
                outRect.right = middleSpace;
            } else if (spanIndex == span - 1) {
                outRect.top = topSpace;
                outRect.bottom = bottomSpace;
                outRect.left = middleSpace;
            } else {
                outRect.top = topSpace;
                outRect.bottom = bottomSpace;
                outRect.left = middleSpace;
                outRect.right = middleSpace;
            }
        }

    }
}
