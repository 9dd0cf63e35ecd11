/*
 * Builds the flat list of wrapper items for the scene list from three sections: main scenes,
 * collected scenes and recommended scenes. Each public do*TaskFuture call cancels the previous
 * task of its kind, then submits a background task. That task replaces one section's stored beans
 * and rebuilds the whole list from all three sections while holding a lock on this object. It then
 * calls loadFinish and refreshData on the given listener on the UI thread, so every update carries
 * the latest content of the other two sections too. onDestroy cancels all three tasks.
 */
package com.tuya.smart.list.ui.data;

import android.content.Context;

import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.list.ui.listener.ISceneListView;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.uispecs.component.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Scene list data disposing.
 */
public class DisposeSceneBeanWrapper {
    /**
     * Used only to look up the header and empty-tip strings.
     */
    private Context mContext;
    /**
     * Internal section tags, only compared with each other; constructAdapterItemType turns them
     * into adapter item types.
     */
    private static final int SCENE_DATA_NORMAL_TYPE = 256;
    private static final int SCENE_DATA_COLLECTIONS_TYPE = SCENE_DATA_NORMAL_TYPE + 1;
    private static final int SCENE_DATA_RECOMMEND_TYPE = SCENE_DATA_COLLECTIONS_TYPE + 1;
    /**
     * Latest beans per section, written and read only inside synchronized (this) blocks, so a
     * rebuild never sees a section halfway through being replaced.
     */
    private final List<SmartSceneBean> mData = new ArrayList<>();
    private final List<SmartSceneBean> mRecomandData = new ArrayList<>();
    private final List<SmartSceneBean> mRecomandCollections = new ArrayList<>();
    /**
     * Last submitted task per section, kept so the next call of the same kind, or onDestroy, can
     * cancel it.
     */
    private Future mSceneTaskFuture;
    private Future mCollectionsTaskFuture;
    private Future mRecommendTaskFuture;

    public DisposeSceneBeanWrapper(Context context) {
        mContext = context;
    }

    /**
     * Main scene section; this is the only path that passes true as refreshData's second argument.
     */
    public void doSceneTaskFuture(List<SmartSceneBean> dataList, ISceneListView listener, boolean isManualScene) {
        cancelFutureTask(mSceneTaskFuture);
        doSceneFutureTask(dataList, listener, isManualScene);
    }

    public void doCollectionsTaskFuture(List<SmartSceneBean> dataList, ISceneListView listener, boolean isManualScene) {
        cancelFutureTask(mCollectionsTaskFuture);
        doCollectionsFutureTask(dataList, listener, isManualScene);
    }

    public void doRecommendTaskFuture(List<SmartSceneBean> datas, ISceneListView listener, boolean isManualScene) {
        cancelFutureTask(mRecommendTaskFuture);
        doRecommendFutureTask(datas, listener, isManualScene);
    }

    private void doRecommendFutureTask(final List<SmartSceneBean> datas, final ISceneListView listener, final boolean isManualScene) {
        // The Future is stored so a later doRecommendTaskFuture call can cancel this task.
        mRecommendTaskFuture = runAsyncTask(new Runnable() {
            @Override
            public void run() {
                final List<SmartSceneBeanWrapper> wrapperList;
                // Replacing the section and rebuilding happen under one lock, because the other
                // two tasks may run at the same time on the executor and read this section.
                synchronized (DisposeSceneBeanWrapper.this) {
                    mRecomandData.clear();
                    mRecomandData.addAll(datas);
                    wrapperList = reConstructAdapterList(isManualScene);
                }
                // wrapperList is a new list built inside the lock, so later section updates do not
                // change what this callback hands to the listener.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.loadFinish();
                        listener.refreshData(wrapperList, false);
                    }
                });
            }
        });
    }

    private void doSceneFutureTask(final List<SmartSceneBean> datas, final ISceneListView listener, final boolean isManualScene) {
        mSceneTaskFuture = runAsyncTask(new Runnable() {
            @Override
            public void run() {
                final List<SmartSceneBeanWrapper> wrapperList;
                // Same locking as the recommend task: the copy into mData and the rebuild must not
                // interleave with another section's task.
                synchronized (DisposeSceneBeanWrapper.this) {
                    mData.clear();
                    mData.addAll(datas);
                    wrapperList = reConstructAdapterList(isManualScene);
                }
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.loadFinish();
                        // true marks main scene data, which the listener treats differently from
                        // the collection and recommend updates.
                        listener.refreshData(wrapperList, true);
                    }
                });
            }
        });
    }

    private void doCollectionsFutureTask(final List<SmartSceneBean> datas, final ISceneListView listener, final boolean isManualScene) {
        cancelFutureTask(mCollectionsTaskFuture);
        mCollectionsTaskFuture = runAsyncTask(new Runnable() {
            @Override
            public void run() {
                final List<SmartSceneBeanWrapper> wrapperList;
                // Same lock as the other two tasks, since all three rebuilds read
                // mRecomandCollections.
                synchronized (DisposeSceneBeanWrapper.this) {
                    mRecomandCollections.clear();
                    mRecomandCollections.addAll(datas);
                    wrapperList = reConstructAdapterList(isManualScene);
                }
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.loadFinish();
                        listener.refreshData(wrapperList, false);
                    }
                });
            }
        });
    }

    /**
     * Order is fixed: main scenes first, then collected, then recommended, each with its own
     * header or empty tip.
     */
    private List<SmartSceneBeanWrapper> reConstructAdapterList(boolean isManualScene) {
        List<SmartSceneBeanWrapper> allDataList = new ArrayList<>();
        allDataList.addAll(constructSceneAdapterList(mData, SCENE_DATA_NORMAL_TYPE, isManualScene));
        allDataList.addAll(constructSceneAdapterList(mRecomandCollections, SCENE_DATA_COLLECTIONS_TYPE, isManualScene));
        allDataList.addAll(constructSceneAdapterList(mRecomandData, SCENE_DATA_RECOMMEND_TYPE, isManualScene));
        return allDataList;
    }

    /**
     * Example: a collections section with 3 beans and isManualScene true gives a header wrapper
     * (collected title, 50), then three bean wrappers at indexes 0 to 2 with item type 3. An empty
     * collections or recommend section gives nothing. An empty main section gives one empty-tip
     * wrapper with a drawable and 32 (manual) or 33.
     */
    private List<SmartSceneBeanWrapper> constructSceneAdapterList(List<SmartSceneBean> sectionData, int type, boolean isManualScene) {
        List<SmartSceneBeanWrapper> dataList = new ArrayList<>();
        if (!sectionData.isEmpty()) {
            // collection data
            if (type == SCENE_DATA_COLLECTIONS_TYPE) {
                if (isManualScene) {
                    dataList.add(new SmartSceneBeanWrapper(mContext.getString(R.string.scene_collected), 50));
                } else {
                    dataList.add(new SmartSceneBeanWrapper(mContext.getString(R.string.scene_collected), 52));
                }
            } else if (type == SCENE_DATA_RECOMMEND_TYPE) {
                if (isManualScene) {
                    dataList.add(new SmartSceneBeanWrapper(mContext.getString(R.string.ty_recommend_scene), 49));
                } else {
                    dataList.add(new SmartSceneBeanWrapper(mContext.getString(R.string.ty_recommend_scene), 51));
                }
            }
        }

        int adapterItemType = constructAdapterItemType(type, isManualScene);

        // i is the position within this section, not within the combined list.
        for (int i = 0; i < sectionData.size(); i++) {
            dataList.add(new SmartSceneBeanWrapper(sectionData.get(i), i, adapterItemType));
        }

        if (type == SCENE_DATA_NORMAL_TYPE && sectionData.isEmpty()) {
            if (isManualScene) {
                dataList.add(new SmartSceneBeanWrapper(mContext.getString(R.string.ty_scene_empty_tip), R.drawable.scene_manual_empty,
                        32));
            } else {
                dataList.add(new SmartSceneBeanWrapper(mContext.getString(R.string.ty_auto_empty_tip), R.drawable.scene_smart_empty,
                        33));
            }
        }
        return dataList;
    }

    /**
     * Runs the task on the shared executor; a null task is accepted and simply does nothing.
     */
    private Future runAsyncTask(final Runnable task) {
        return TuyaExecutor.getInstance().getTuyaExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                if (task != null) {
                    task.run();
                }
            }
        });
    }

    /**
     * cancel(true) also requests an interrupt if the task is already running; a task that has not
     * started will not run at all.
     */
    private void cancelFutureTask(Future futureTask) {
        if (null != futureTask) {
            if (!futureTask.isCancelled() || !futureTask.isDone()) {
                futureTask.cancel(true);
            }
        }
    }

    public void onDestroy() {
        cancelFutureTask(mCollectionsTaskFuture);
        cancelFutureTask(mRecommendTaskFuture);
        cancelFutureTask(mSceneTaskFuture);
    }

    /**
     * Example: the recommend section with isManualScene false maps to 17; the main section falls
     * to the default, which is 1 or 16.
     */
    private int constructAdapterItemType(int type, boolean isManualScene) {
        int adapterItemType;
        if (isManualScene) {
            switch (type) {
                case SCENE_DATA_COLLECTIONS_TYPE: {
                    adapterItemType = 3;
                    break;
                }
                case SCENE_DATA_RECOMMEND_TYPE: {
                    adapterItemType = 2;
                    break;
                }
                default: {
                    adapterItemType = 1;
                }
            }
        } else {
            switch (type) {
                case SCENE_DATA_COLLECTIONS_TYPE: {
                    adapterItemType = 18;
                    break;
                }
                case SCENE_DATA_RECOMMEND_TYPE: {
                    adapterItemType = 17;
                    break;
                }
                default: {
                    adapterItemType = 16;
                }
            }
        }

        return adapterItemType;
    }

}
