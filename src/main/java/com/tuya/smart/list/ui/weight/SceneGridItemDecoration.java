/*
 * Gives grid items in a RecyclerView a 16dp gap at the outer edges and half of that on each inner
 * side, so neighbours together form a full gap. Items spanning the whole row get only top and
 * bottom space, full at the list's ends. Other items get top and bottom space from their row and
 * left/right space from their column.
 */
package com.tuya.smart.list.ui.weight;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.utils.DensityUtil;

public class SceneGridItemDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;
    private int mSpace;

    public SceneGridItemDecoration(Context context) {
        mContext = context;
        // Converted to pixels once; all offsets are this value or half of it.
        mSpace = DensityUtil.dip2px(mContext,16);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast means this decoration works only with a GridLayoutManager.
        GridLayoutManager manager = (GridLayoutManager)parent.getLayoutManager();
        int itemPosition = parent.getChildAdapterPosition(view);
        int lastPosition = manager.getItemCount() - 1;
        int spanCount = manager.getSpanCount();
        int columnSpanIndex = manager.getSpanSizeLookup().getSpanIndex(itemPosition, spanCount);//当前这个的占用1格的位置
        int itemSpanSize = manager.getSpanSizeLookup().getSpanSize(itemPosition);//当前这个item 的占用几个格
        // Takes item 0's span size as the row width; with spanCount 4 and item 0 spanning 2,
        // positions 0 and 1 count as the top row.
        int groupCount = spanCount / manager.getSpanSizeLookup().getSpanSize(0);//每行显示条数
        int lastGroupCount = spanCount / manager.getSpanSizeLookup().getSpanSize(lastPosition);//最后一行的显示条数


        //边缘间距为完整间距，内部间距为间距的 0.5
        if (itemSpanSize == spanCount) {//独占一行

            // Full-width items get a full top only at position 0 and a full bottom only at the
            // last position.
            if(itemPosition != 0 ) {
                outRect.top = mSpace / 2;
            } else {
                outRect.top = mSpace ;
            }

            if (itemPosition == lastPosition) {//本身是最后一个
                outRect.bottom = mSpace ;
            } else {
                outRect.bottom = mSpace / 2;
            }
        } else { //居左 或者 居右

            boolean isTop=  itemPosition < groupCount  ; //是否在顶部
            // With 6 items in two columns, positions 4 and 5 share the last row and count as bottom.
            boolean isBottom = manager.getSpanSizeLookup().getSpanGroupIndex(itemPosition, spanCount)
                    == manager.getSpanSizeLookup().getSpanGroupIndex(lastPosition, spanCount); //是否在底部
            int topRadio = isTop ? mSpace : (mSpace/2);
            int bottomRadio = isBottom? mSpace : (mSpace/2);

            // Left-column items get no left offset, right-column items no right offset. An item
            // whose span does not start in the last column falls to the middle case: spanCount 3,
            // span 2 starting at index 1 gets half on both sides.
            if (columnSpanIndex == 0) { //左边
                outRect.top = topRadio;

                outRect.bottom = bottomRadio;

                outRect.right =  mSpace/2;
            } else if (columnSpanIndex  == (spanCount-1)) { //右边
                outRect.top = topRadio;

                outRect.bottom = bottomRadio;

                outRect.left = mSpace/2;

            } else {//中间

                outRect.top = topRadio;

                outRect.bottom =bottomRadio;

                outRect.left = mSpace/2;
                outRect.right =  mSpace/2;
            }
        }
    }
}
