// Stand-in for the vendor uispecs pull-up-to-load-more listener.
package com.tuya.smart.uispecs.component.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
