// Stand-in for the vendor uispecs pull-to-refresh listener.
package com.tuya.smart.uispecs.component.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
