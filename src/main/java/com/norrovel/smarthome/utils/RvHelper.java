/*
 * Builds item decorations for vertical lists: the library's stock divider line, or an offset-only
 * decoration that leaves blank space under every item.
 */
package com.norrovel.smarthome.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decorations for RecyclerViews.
 */
public class RvHelper {

    /**
     * A divider line under each item.
     */
    public static RecyclerView.ItemDecoration getLineItemDecoration(Context context) {
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }

    /**
     * An 8dp blank row under each item.
     */
    public static RecyclerView.ItemDecoration getHLineItemDecorationEightDp(Context context) {
        // Converted once, when the decoration is built, e.g. 24px at density 3, and reused for
        // every item.
        final int gap = ResHelper.dp2Px(8);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Only the bottom offset is set and nothing is drawn into it, so the parent's
                // background shows through, and the last item gets the gap too.
                outRect.set(0, 0, 0, gap);
            }
        };
    }
}
