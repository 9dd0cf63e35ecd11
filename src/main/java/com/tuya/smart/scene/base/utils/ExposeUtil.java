package com.tuya.smart.scene.base.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Exposure statistics: which rows of a list came into full view, and the parameters of a scene's event.
 */
public class ExposeUtil {
    private final Set<Integer> visible = new HashSet<>();

    /** Tells the listener of each row that came fully into view since the last check (after layout or scroll). */
    public void setRecyclerItemExposeListener(RecyclerView list, OnItemExposeListener listener) {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                check(recyclerView, listener);
            }
        });
        list.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> check(list, listener));
    }

    private void check(RecyclerView list, OnItemExposeListener listener) {
        if (!(list.getLayoutManager() instanceof LinearLayoutManager)) return;
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        int first = lm.findFirstCompletelyVisibleItemPosition();
        int last = lm.findLastCompletelyVisibleItemPosition();
        Set<Integer> now = new HashSet<>();
        for (int i = first; i >= 0 && i <= last; i++) {
            now.add(i);
            if (!visible.contains(i)) listener.onItemViewVisible(true, i);
        }
        visible.clear();
        visible.addAll(now);
    }

    public static Map<String, String> getRecommendSceneExposureParam(String source, String status, SmartSceneBean bean) {
        Map<String, String> params = getSceneExposureParam(source, status, bean);
        params.put("recommendId", bean.getId());
        return params;
    }

    /** status: "0" no paid service needed, "1" one bought, "2" none bought, "3" refused for that. */
    public static Map<String, String> getSceneExposureParam(String source, String status, SmartSceneBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("status", status);
        params.put("sceneId", bean.getId());
        params.put("sceneName", bean.getName());
        return params;
    }
}
