/*
 * Scroll listener for a RecyclerView with a LinearLayoutManager that starts loadMore when the user
 * scrolls down and stops with the last item visible. setLoading guards against repeat triggers. It
 * shows a page progress view and calls loadMore, and the subclass must later call
 * setLoading(false) to hide the view and allow the next load.
 */
package com.tuya.smart.scene.logs.listener;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.uispecs.component.ProgressUtils;

import java.lang.ref.WeakReference;

public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {

    private boolean isLoading = false;
    /**
     * When false, reaching the end of the list starts no load.
     */
    private boolean isEnable = true;
    /**
     * Last vertical scroll delta from onScrolled. A positive value means the list moved toward its
     * end.
     */
    private int scrollDirection = 0;
    private WeakReference<Context> context;

    public LoadMoreListener(WeakReference<Context> context) {
        this.context = context;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        final Context ctx = context.get();
        // A call that changes nothing, or a load request after the context has been collected,
        // returns early. This way loadMore runs at most once per loading cycle.
        if (loading == isLoading || (loading && ctx == null)) {
            return;
        }
        isLoading = loading;
        if (loading) {
            ProgressUtils.showLoadViewInPage(ctx);
            loadMore();
        } else {
            ProgressUtils.hideLoadingViewInPage();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only a downward scroll that has come to rest is checked, so an upward scroll ending at
        // the bottom does not load.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollDirection > 0) {
            if (isEnable) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Requires a LinearLayoutManager. With 15 items, a last visible index of 14 equals
                // 15 - 1 and starts a load.
                int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();

                if (lastVisibleItem == (totalItemCount - 1) && !isLoading) {
                    setLoading(true);
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.scrollDirection = dy;
    }

    public abstract void loadMore();
}
