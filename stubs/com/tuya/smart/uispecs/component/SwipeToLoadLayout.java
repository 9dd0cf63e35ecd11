// Stand-in for the vendor uispecs pull-to-refresh / pull-up-to-load-more layout around one list: a pull
// down at the list's top refreshes, a pull up at its end loads more. No spinner is drawn.
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.tuya.smart.uispecs.component.swipetoloadlayout.OnLoadMoreListener;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;

public class SwipeToLoadLayout extends FrameLayout {
    private View target;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loadingMore;
    private float downY;
    private final int slop;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setTargetView(View target) {
        this.target = target;
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        refreshListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        loadMoreListener = l;
    }

    /** How long a finished refresh stays shown: nothing is drawn here, so nothing stays. */
    public void setRefreshCompleteDelayDuration(int ms) {
    }

    public void setLoadMoreCompleteDelayDuration(int ms) {
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() != MotionEvent.ACTION_UP || target == null || refreshing || loadingMore) {
            return false;
        }
        float dy = ev.getY() - downY;
        if (dy > slop && !target.canScrollVertically(-1) && refreshListener != null) {
            refreshing = true;
            refreshListener.onRefresh();
        } else if (dy < -slop && !target.canScrollVertically(1) && loadMoreListener != null) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
        return false;
    }
}
