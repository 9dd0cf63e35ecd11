/*
 * Supplies the rows of a small popup list, with a sort entry as its only row. Row titles and icons
 * come from two parallel resource arrays indexed by adapter position, and the row count is the
 * length of the title array. Each row view carries its position as a tag, so the single shared
 * click listener can tell which entry was tapped. A nested item decoration adds a thin grey
 * separator below rows.
 */
package com.tuya.smart.scene.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.utils.DensityUtil;

public class HomePopAdapter extends RecyclerView.Adapter<HomePopAdapter.ViewHolder> {
    /**
     * Position of the sort row, and of the row the divider decoration sets a bottom offset on.
     */
    public static final int INDEX_SORT = 0;


    /**
     * Titles and icons are matched by index, so both arrays need the same length and order;
     * getItemCount reads only the title array.
     */
    private static final int[] RES_FUNC_NAME_STYLE_MULTI = {R.string.scene_ui_sort};
    private static final int[] RES_FUNC_ICON_STYLE_MULTI = {R.drawable.scene_ui_sort};

    private LayoutInflater mInflater;
    private View.OnClickListener mOnClickListener;

    public HomePopAdapter(Context context, View.OnClickListener onClickListener) {
        mInflater = LayoutInflater.from(context);
        mOnClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.scene_list_item_home_popupwindow;
        View view = mInflater.inflate(layout, parent, false);
        ViewHolder vh = new ViewHolder(view);
        if (mOnClickListener != null) {
            // All rows share one listener; they are told apart by the position tag set in update.
            vh.itemView.setOnClickListener(mOnClickListener);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.update(position);
    }

    @Override
    public int getItemCount() {
        return RES_FUNC_NAME_STYLE_MULTI.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvIcon;
        private TextView mTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_func_title);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_func_icon);
        }

        public void update(int position) {
            // The position tag is what the click listener reads to identify the row.
            itemView.setTag(position);
            mTvTitle.setText(RES_FUNC_NAME_STYLE_MULTI[position]);
            mIvIcon.setImageResource(RES_FUNC_ICON_STYLE_MULTI[position]);
        }
    }

    public static class DividerItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Divider thickness: 0.5 dp converted to pixels using the application context.
         */
        private static final int HEIGHT = DensityUtil.dip2px(MicroContext.getApplication(), 0.5f);
        private Paint mPaint = new Paint();

        public DividerItemDecoration() {
            // Opaque light grey.
            mPaint.setColor(0xFFF2F2F2);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Space below a row is reserved only for the sort row; other rows get no offset, so
            // their lines overlap the next row.
            if (parent.getChildAdapterPosition(view) == INDEX_SORT) {
                outRect.set(0, 0, 0, HEIGHT);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            final int count = parent.getChildCount();
            // Stops one short of the child count, so no line is drawn under the last visible
            // child.
            for (int index = 0; index < count - 1; index++) {
                final View child = parent.getChildAt(index);
                final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = parent.getPaddingLeft();
                // Adding translationY makes the line follow a row while it animates.
                final int top = child.getBottom() + lp.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                final int right = parent.getWidth() - parent.getPaddingRight();
                c.drawRect(left, top, right, top + HEIGHT, mPaint);
            }
        }
    }

}
