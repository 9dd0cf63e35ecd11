/*
 * Builds the scene list screen: a swipe layout holding a two-column grid RecyclerView. A
 * SceneNormalListPresenter loads the data and calls back through the ISceneListView methods here,
 * while item clicks go to SceneClickExecuteManager. The constructor's init order matters:
 * initAdapter needs mRecyclerView from initView, and initListener needs mSceneListAdapter.
 * mAtomicInteger counts refreshData calls since the last loadStart; when the count equals the
 * presenter's expected count, onDataLoaded is reported once. The object joins the SDK event bus in
 * the constructor and leaves it in onDestroy.
 */
package com.tuya.smart.list.ui.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.list.ui.adapter.SceneListAdapter;
import com.tuya.smart.list.ui.listener.ISceneListView;
import com.tuya.smart.list.ui.weight.SceneGridItemDecoration;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;
import com.tuya.smart.scene.base.event.SceneListUiRefreshEvent;
import com.tuya.smart.scene.base.event.model.SceneUIListRefreshEventModel;
import com.tuya.smart.scene.base.manager.SceneClickExecuteManager;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.uispecs.component.SwipeToLoadLayout;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnLoadMoreListener;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SceneListController implements ISceneListView, SceneListUiRefreshEvent {

    private Context mContext;
    private View mRootView;
    private RecyclerView mRecyclerView;
    private SceneListAdapter mSceneListAdapter;
    private boolean isManualScene;
    private SceneNormalListPresenter mSceneNormalListPresenter;
    private ISceneListListener mISceneListListener;
    private SwipeToLoadLayout mSwipeRefreshLayout;
    private boolean isRefresh = false;
    private boolean isNeedRecommend;
    private boolean isFirstRecommand = true;
    /**
     * Number of refreshData calls since loadStart or since the last onDataLoaded report.
     */
    private volatile AtomicInteger mAtomicInteger = new AtomicInteger();

    private int sceneType;


    public SceneListController(Context context, ISceneListListener iSceneListListener, int sceneType) {
        this(context, iSceneListListener, sceneType, false);
    }

    public SceneListController(Context context, ISceneListListener iSceneListListener, int sceneType, boolean isNeedRecommend) {
        this.mContext = context;
        this.mISceneListListener = iSceneListListener;
        this.isNeedRecommend = isNeedRecommend;
        // Only sceneType 1 counts as manual; every other value takes the non-manual path.
        this.isManualScene = sceneType == 1;
        this.sceneType = sceneType;
        mAtomicInteger.set(0);
        // Registered before the adapter exists, which is why onEvent checks mSceneListAdapter for
        // null.
        TuyaSmartSdk.getEventBus().register(this);
        initPresenter();
        initView();
        initAdapter();
        initListener();
    }


    private void initListener() {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mSceneNormalListPresenter.setStart(true);
            }
        };

        // Built with no Looper argument, so it binds to the thread running the constructor, which
        // must have a Looper.
        final Handler handler = new Handler();

        mSceneListAdapter.setListener(new SceneListAdapter.ManualAndSmartClickListener() {
            @Override
            public void onItemClick(SmartSceneBean bean, int position, int presetPosition) {
                SceneClickExecuteManager.getInstance().onItemClick(mContext, bean, position, isManualScene, presetPosition, "smart");
            }

            @Override
            public void onEditClick(SmartSceneBean bean, int position) {
                SceneClickExecuteManager.getInstance().onEditClick(mContext, bean, position, isManualScene);
            }

            @Override
            public void onAddEditClick(SmartSceneBean bean, int position) {
                SceneClickExecuteManager.getInstance().onAddEditClick(mContext, bean, position, isManualScene);
            }

            // Debounce: each toggle pauses the presenter and restarts a one-second timer, so
            // setStart(true) runs only 1000 ms after the last toggle. Example: toggles at 0 ms and
            // 600 ms lead to setStart(true) at 1600 ms.
            @Override
            public void onSmartSwitchClick(SmartSceneBean bean, int position) {
                handler.removeCallbacks(runnable);
                mSceneNormalListPresenter.setStart(false);
                handler.postDelayed(runnable, 1000);
                SceneClickExecuteManager.getInstance().onSmartSwitchClick(mContext, bean, position, isManualScene);
            }

        });
    }

    private void initPresenter() {
        mSceneNormalListPresenter = new SceneNormalListPresenter(mContext, this, isNeedRecommend, isManualScene);
    }

    private void initAdapter() {
        mSceneListAdapter = new SceneListAdapter(mContext);
        // Two columns; the adapter's span lookup decides how many columns each item spans.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        mLayoutManager.setSpanSizeLookup(mSceneListAdapter.getSpanSizeLookup());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new SceneGridItemDecoration(mContext));
        mRecyclerView.setAdapter(mSceneListAdapter);
    }

    private void initView() {
        // Inflated with no parent; the caller attaches it through getView.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_controller_rv, null);
        mSwipeRefreshLayout = (SwipeToLoadLayout) mRootView.findViewById(R.id.swipe_layout_container);
        mRecyclerView = (RecyclerView) View.inflate(mContext, R.layout.recycler_view_only, null);
        mSwipeRefreshLayout.addView(mRecyclerView);
        mSwipeRefreshLayout.setTargetView(mRecyclerView);
        mSwipeRefreshLayout.setRefreshCompleteDelayDuration(1000);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loadStart resets the load counter, so the refresh's callbacks are counted from
                // zero.
                loadStart();
                mSceneNormalListPresenter.reFreshList();
            }
        });

        mSwipeRefreshLayout.setLoadingMore(false);
        mSwipeRefreshLayout.setLoadMoreCompleteDelayDuration(1000);
        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The load-more spinner ends at once. Recommendations are fetched only while
                // isFirstRecommand is true, until the presenter sets it back through
                // setFirstRecommand.
                mSwipeRefreshLayout.setLoadingMore(false);
                if (isFirstRecommand) {
                    mSceneNormalListPresenter.getMoreRecommand();
                    isFirstRecommand = false;
                }
            }
        });
    }

    public void initSceneData() {
        mSceneNormalListPresenter.getSceneData();
    }

    public View getView() {
        return mRootView;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void loadStart() {
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setRefreshing(true);
            isRefresh = true;
        }
        // Reset here even when the swipe layout is null, so counting always starts over.
        mAtomicInteger.set(0);
    }

    @Override
    public void loadFinish() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setLoadingMore(false);
            isRefresh = false;
        }
    }

    @Override
    public void refreshData(List<SmartSceneBeanWrapper> data, boolean isSceneData) {
        // The adapter is always replaced with the full rebuilt list; only main scene data also
        // notifies the listener and scrolls back to the top.
        mSceneListAdapter.setData(data);
        if (isSceneData) {
            mISceneListListener.onSceneDataLoadSuccess();
            mRecyclerView.smoothScrollToPosition(0);
        }
        //last check adapter data source changed
        mAtomicInteger.incrementAndGet();
        isSatisfyTheLastLoad(data);
    }

    @Override
    public void setFirstRecommand(boolean isFirstRecommand) {
        this.isFirstRecommand = isFirstRecommand;
    }

    /**
     * Example: if the presenter expects 2 loads, the first refreshData makes the counter 1 and
     * reports nothing; the second makes it 2, reports data and resets the counter to 0.
     */
    public void isSatisfyTheLastLoad(List<SmartSceneBeanWrapper> data) {
        if (mAtomicInteger.get() == mSceneNormalListPresenter.isSatisfyTheLastLoadCount()) {
            mISceneListListener.onDataLoaded(data);
            mAtomicInteger.set(0);
        }
    }

    public void onDestroy() {
        // Cancels presenter work first, then unregisters, so event-bus callbacks stop reaching
        // this object.
        mSceneNormalListPresenter.onDestroy();
        TuyaSmartSdk.getEventBus().unregister( this);
    }

    public boolean isManualScene() {
        return isManualScene;
    }

    @Override
    public void onEvent(SceneUIListRefreshEventModel mEvent) {
        if (mSceneListAdapter != null) {
            // Redraws only the item at the event's position instead of rebinding the whole list.
            mSceneListAdapter.notifyItemChanged(mEvent.getPosition());
        }
    }
}
