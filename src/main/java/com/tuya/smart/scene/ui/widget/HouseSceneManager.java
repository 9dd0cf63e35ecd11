/*
 * Shows a horizontal strip on the home page: one recommended scene card first, then the home's
 * pinned manual scenes in cards of up to two. A single shared instance keeps a weak reference to
 * the activity most recently passed to getInstance. The constructor registers the instance as a
 * scene-data observer. getView inflates the layout, sets up the list and presenter, then requests
 * recommendations. Presenter callbacks such as updateRecommendData and onDataLoaded each rebuild
 * the card list through updateRecommendAdapter, and dismissing a card goes through
 * showBottomDialog. onDestroy unregisters the observer, drops the presenter and clears the
 * singleton, so the next getInstance builds a new manager.
 */
package com.tuya.smart.scene.ui.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.domain.api.AbsSceneDomainService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.list.ui.api.AbsSceneListUiService;
import com.tuya.smart.list.ui.listener.OnSceneDataLoadedObserver;
import com.tuya.smart.scene.base.bean.BannerLeadBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneClickExecuteManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.ExposeUtil;
import com.tuya.smart.scene.base.utils.OnItemExposeListener;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.main.presenter.SceneListPresenter;
import com.tuya.smart.scene.main.view.ISceneListView;
import com.tuya.smart.scene.ui.widget.adapter.HomeRecommendBean;
import com.tuya.smart.scene.ui.widget.adapter.SceneHomeRecommendAdapter;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.uispecs.component.util.Utils;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.utils.PreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HouseSceneManager implements ISceneListView, OnSceneDataLoadedObserver {
    /**
     * Static so getInstance can swap the activity while keeping the manager, and weak so the
     * manager does not keep a finished activity in memory; UI steps check isAlive before using it.
     */
    private static WeakReference<Activity> mWeakActivity;
    /**
     * The only instance, created lazily in getInstance and reset to null in onDestroy.
     */
    private static HouseSceneManager mManager;
    private SceneListPresenter mPresenter;
    private RelativeLayout mHomeSceneLay;
    private RecyclerView mRvSceneRecommend;
    private SceneHomeRecommendAdapter mRecommendAdapter;
    /**
     * Rows given to the adapter, rebuilt in updateRecommendAdapter: at most one TYPE_RECOMMEND row
     * at index 0, followed by TYPE_MANUAL rows of one or two scenes. The exposure listener reads
     * it by adapter position.
     */
    private List<HomeRecommendBean> tops;

    private View mSceneView;
    /**
     * Recommended scenes from the presenter; only the first is shown, and deleteScene removes
     * entries from this same list.
     */
    private List<SmartSceneBean> homeRecommendBeans = new ArrayList<>();

    /**
     * Manual scenes, replaced on each onDataLoaded; the click handler checks membership here to
     * tell the home's own scenes from recommendations.
     */
    private List<SmartSceneBean> manualBeans = new ArrayList<>();
    private StatService mStatService;
    private AbsSceneListUiService absSceneListUiService;


    /**
     * Either service may be missing: stat events are then skipped, and without the list UI service
     * no onDataLoaded will arrive. Because registration happens here, onDataLoaded can run before
     * getView, in which case tops is built but the adapter and visibility are left alone.
     */
    private HouseSceneManager() {
        mStatService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        absSceneListUiService = (AbsSceneListUiService) MicroContext.getServiceManager().findServiceByInterface(
                AbsSceneListUiService.class.getName());
        if (absSceneListUiService != null) {
            absSceneListUiService.registerSceneDataLoadedObserver(this);
        }
    }

    /**
     * Each call replaces the stored activity even when the instance already exists, so dialogs and
     * toasts use the latest caller's activity.
     */
    public static HouseSceneManager getInstance(Activity activity) {
        mWeakActivity = new WeakReference<>(activity);
        if (null == mManager) {
            mManager = new HouseSceneManager();
        }
        return mManager;
    }

    /**
     * Asks the domain service to reload scenes for the current home without using any return
     * value, then re-requests recommendations, which does nothing until the presenter exists.
     */
    public void getSceneList() {
        ((AbsSceneDomainService) MicroServiceManager.getInstance().findServiceByInterface(AbsSceneDomainService.class.getName())).getSceneListUseCase().getSceneListData(SceneUtil.getHomeId(), null);
        getHomeRecommendData();
    }

    /**
     * Order matters: initView creates the adapter, initPresenter creates the presenter that
     * getHomeRecommendData needs, and the request goes out last so its reply finds the adapter
     * ready. mSceneView set here is what isShowRecommend later hides or shows.
     */
    public View getView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        mSceneView = inflater.inflate(R.layout.scene_house_home_view, root, attachToRoot);
        initView();
        initPresenter();
        getHomeRecommendData();
        return mSceneView;
    }

    /**
     * Silently skipped before initPresenter has run and after onDestroy has nulled the presenter.
     */
    private void getHomeRecommendData() {
        if (mPresenter != null) {
            mPresenter.getHomeRecommendData(SceneUtil.getHomeId());
        }
    }

    private void initView() {
        mHomeSceneLay = mSceneView.findViewById(R.id.home_scene_lay);
        mRvSceneRecommend = mSceneView.findViewById(R.id.rv_home_recommend);
        // With no live activity, the layout manager and adapter are not set, so mRecommendAdapter
        // stays null and later data updates do not touch the list.
        if (isAlive()) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mWeakActivity.get());
            mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mRvSceneRecommend.setLayoutManager(mLayoutManager);
            // Snaps cards to the leading edge, counting the list's padding.
            GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
            snapHelper.setSnapToPadding(true);
            snapHelper.attachToRecyclerView(mRvSceneRecommend);
            initAdapter(); //推荐场景列表
            ExposeUtil exposeUtil = new ExposeUtil();
            exposeUtil.setRecyclerItemExposeListener(mRvSceneRecommend, new OnItemExposeListener() {
                @Override
                public void onItemViewVisible(boolean isVisible, int index) {
                    // index is an adapter position into tops. Only the recommendation card logs,
                    // with one event per scene it holds. The empty check keeps get from running on
                    // an empty list.
                    if (isVisible && tops != null && !tops.isEmpty()) {
                        HomeRecommendBean recommendBean = tops.get(index);
                        if (recommendBean.getSmartType() == HomeRecommendBean.TYPE_RECOMMEND) {
                            List<SmartSceneBean> sceneBeans = recommendBean.getSceneBeans();
                            for (SmartSceneBean sceneBean : sceneBeans) {
                                if (null != mStatService) {
                                    mStatService.event("ty_v3SUt2AkR0ovuEVAfTiJhmSfb4e9XPoM", ExposeUtil.getSceneExposureParam("home", "1", sceneBean)
                                    );
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    private void initAdapter() {
        mRecommendAdapter = new SceneHomeRecommendAdapter(mWeakActivity.get());
        mRvSceneRecommend.setAdapter(mRecommendAdapter);
        mRvSceneRecommend.setItemAnimator(new DefaultItemAnimator());
        mRecommendAdapter.setListener(new SceneHomeRecommendAdapter.HomeRecommendClickListener() {
            @Override
            public void onItemClick(SmartSceneBean sceneBean, int index) {
                // The home's own manual scenes run; any other (a recommendation) opens its page.
                if (!sceneBean.isSmartScene() && manualBeans.contains(sceneBean)) {
                    SceneClickExecuteManager.getInstance().onItemClick(mWeakActivity.get(), sceneBean, 1, true, index, "home");
                } else {
                    gotoRecommendActivity(sceneBean);
                }
            }

            @Override
            public void onDeleteClick(SmartSceneBean sceneBean, int index) {
                // A missing home bean is treated like an admin, so both options are offered; other
                // members get only the don't-show-again option.
                Activity ctx = mWeakActivity.get();
                HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
                String[] strings = (homeBean == null || homeBean.isAdmin()) ? new String[]{ctx.getString(R.string.scene_un_interest), ctx.getString(R.string.ty_home_dont_show_again)}
                        : new String[]{ctx.getString(R.string.ty_home_dont_show_again)};

                showBottomDialog(strings, sceneBean.getId());
            }
        });
    }


    private void gotoRecommendActivity(SmartSceneBean sceneBean) {
        if (isAlive()) {
            SceneClickExecuteManager.getInstance().onItemClick(mWeakActivity.get(), sceneBean, SceneClickExecuteManager.POSITION_RECOMMEND, sceneBean.isManual(), -1, "home");
        }
    }

    /**
     * 显示不感兴趣等选择
     */
    private void showBottomDialog(String[] strings, String sceneId) {
        if (isAlive()) {
            FamilyDialogUtils.showBottomChooseDialog(mWeakActivity.get(),
                    strings,
                    new FamilyDialogUtils.SingleChooseListener() {
                        @Override
                        public void onChoose(int index) {
                            // The option count gives index its meaning. With two options, 0 is not
                            // interested and 1 is never show. With one option, any choice means
                            // never show.
                            if (strings.length == 2) {
                                if (index == 0) {
                                    unInterest(sceneId);
                                } else if (index == 1) {
                                    neverShow(sceneId);
                                }

                            } else {
                                neverShow(sceneId);
                            }
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
        }

    }

    /**
     * The preference flag is a single key, not per scene, and is set before the card is removed
     * locally.
     */
    private void neverShow(String sceneId) {
        PreferencesUtil.set("scene_never_show", true);
        deleteScene(sceneId);
    }

    /**
     * 不再显示，去掉recommend
     */
    private void deleteScene(String sceneId) {
        //删除家庭场景列表里的数据
        if (!TextUtils.isEmpty(sceneId)) {
            if (homeRecommendBeans != null && homeRecommendBeans.size() > 0) {
                for (SmartSceneBean sceneBean : homeRecommendBeans) {
                    if (sceneBean.getId().equals(sceneId)) {
                        homeRecommendBeans.remove(sceneBean);
                        // The recommendation is always the first row when present, since
                        // updateRecommendAdapter adds it before the manual rows, so index 0 is its
                        // card.
                        tops.remove(0);
                        mRecommendAdapter.setRecommendData(tops);
                        mRecommendAdapter.notifyItemRemoved(0);
                        // Leaves the loop right after removing from the list being iterated, so
                        // iteration never continues over the changed list.
                        break;
                    }
                }
            }
        }
        // Runs even when nothing matched. For example, if tops held only the recommendation, its
        // size drops to 0 and the whole view becomes GONE.
        isShowRecommend();
    }

    /**
     * 不感兴趣
     */
    private void unInterest(String sceneId) {
        // Only sends the request; the card is removed when updateRecommend is called and runs
        // deleteScene.
        if (mPresenter != null) {

            mPresenter.unlikeRecommendScene(SceneUtil.getHomeId(), sceneId);
        }
    }

    private void initPresenter() {
        // Created once per manager and only with a live activity; if the activity was finishing,
        // recommendation requests stay skipped until a later getView succeeds.
        if (mPresenter == null && isAlive()) {
            mPresenter = new SceneListPresenter(mWeakActivity.get(), this);
        }
    }

    public void onDestroy() {
        if (absSceneListUiService != null) {
            absSceneListUiService.unRegisterSceneDataLoadedObserver(this);
        }

        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        // Clearing the static reference makes isAlive false, so callbacks that arrive late skip
        // their UI work.
        if (mWeakActivity != null) {
            mWeakActivity.clear();
            mWeakActivity = null;
        }
        mManager = null;
    }

    @Override
    public void updateFamilyName(String title) {
        // A family change means a new home id, so recommendations are fetched again for it.
        getHomeRecommendData();
    }

    @Override
    public void isShowFaimlyTitle(boolean isTrue) {

    }

    @Override
    public void showEnableDialog(String devId, boolean isEnable) {

    }

    @Override
    public void switchTabByPos(int position, boolean isFromActivity) {
        // Scrolls back to the first card only when the switch came from an activity; this assumes
        // getView has already set up the list.
        if (isFromActivity) {
            mRvSceneRecommend.scrollToPosition(0);
        }
    }

    @Override
    public void updateRecommendData(List<SmartSceneBean> sceneBeans) {
        // Stores the presenter's list reference as is, so later removals in deleteScene act on
        // this same list.
        homeRecommendBeans = sceneBeans;
        updateRecommendAdapter();

    }

    @Override
    public void updateRecommend(String sceneId) {
        if (isAlive()) {
            deleteScene(sceneId);
        }
    }

    @Override
    public void updateIcon() {

    }

    @Override
    public void showNewSceneMask() {

    }

    @Override
    public void showGuideBannerLayer(List<BannerLeadBean> beans) {

    }

    /**
     * Example: three recommendations and five manual scenes, three of them pinned (M1, M2, M3),
     * give tops = [recommend(R1), manual(M1,M2), manual(M3)], three rows. If the adapter does not
     * exist yet, tops is still built but not shown.
     */
    private void updateRecommendAdapter() {
        tops = new ArrayList<>();
        if (homeRecommendBeans != null && homeRecommendBeans.size() > 0) {
            HomeRecommendBean recommendBean = new HomeRecommendBean();
            List<SmartSceneBean> sceneBeanList = new ArrayList<>();
            sceneBeanList.add(homeRecommendBeans.get(0));
            recommendBean.setSceneBeans(sceneBeanList);
            recommendBean.setSmartType(HomeRecommendBean.TYPE_RECOMMEND);
            tops.add(recommendBean);
        }
        if (manualBeans != null && manualBeans.size() > 0) {
            List<SmartSceneBean> sceneBeans = new ArrayList<>();
            for (SmartSceneBean sceneBean : manualBeans) {
                // Only pinned (isTop) manual scenes reach the strip.
                if (sceneBean.isTop() && tops.size() < 120) {
                    sceneBeans.add(sceneBean);
                }
            }
            tops.addAll(formatData(sceneBeans));
        }

        if (mRecommendAdapter != null) {
            mRecommendAdapter.resetRecommendData(tops);
            isShowRecommend();
        }
    }

    private void isShowRecommend() {
        // Hides or shows the whole inflated view, not just the list, and sets the fixed height
        // each time it becomes visible.
        if (tops.size() > 0) {
            mSceneView.setVisibility(View.VISIBLE);
            setHeight();
        } else {
            mSceneView.setVisibility(View.GONE);
        }
    }

    private void setHeight() {
        if (mHomeSceneLay != null) {
            ViewGroup.LayoutParams lay = mHomeSceneLay.getLayoutParams();
            if (isAlive()) {
                // Converts 98 dp to pixels for the current screen density.
                lay.height = Utils.convertDpToPixel(mWeakActivity.get(), 98);
                mHomeSceneLay.setLayoutParams(lay);
            }
        }

    }

    /**
     * Groups scenes two per row in order. For example, five scenes give line = 2 and rows [0,1]
     * and [2,3], then the leftover [4]. An empty input gives an empty list.
     */
    private List<HomeRecommendBean> formatData(List<SmartSceneBean> sceneBeans) {
        List<HomeRecommendBean> recommendBeans = new ArrayList<>();
        //满足一行有两个item
        int line = sceneBeans.size() / 2;
        for (int i = 0; i < line; i++) {
            HomeRecommendBean recommendBean = new HomeRecommendBean();
            List<SmartSceneBean> sceneBeanList = new ArrayList<>();
            for (int j = 0; j < 2; j++) {
                sceneBeanList.add(sceneBeans.get(i * 2 + j));
            }
            recommendBean.setSceneBeans(sceneBeanList);
            recommendBean.setSmartType(HomeRecommendBean.TYPE_MANUAL);
            recommendBeans.add(recommendBean);
        }
        //多出来的
        if (sceneBeans.size() % 2 > 0) {
            HomeRecommendBean recommendBean = new HomeRecommendBean();
            List<SmartSceneBean> sceneBeanList = new ArrayList<>();
            sceneBeanList.add(sceneBeans.get(sceneBeans.size() - 1));
            recommendBean.setSceneBeans(sceneBeanList);
            recommendBean.setSmartType(HomeRecommendBean.TYPE_MANUAL);
            recommendBeans.add(recommendBean);
        }
        return recommendBeans;

    }

    @Override
    public void showToast(String msg) {
        if (isAlive()) {
            ToastUtil.showToast(mWeakActivity.get(), msg);
        }

    }

    @Override
    public void showToast(int strId) {
        if (isAlive()) {
            ToastUtil.showToast(mWeakActivity.get(), strId);
        }
    }

    @Override
    public void showNoPermissionDialog() {
        if (isAlive()) {
            // Passes no listener, so the dialog only informs and starts no action.
            FamilyDialogUtils.showConfirmDialog(
                    mWeakActivity.get(),
                    mWeakActivity.get().getString(R.string.ty_member_not_operate),
                    mWeakActivity.get().getString(R.string.ty_contact_manager),
                    mWeakActivity.get().getString(R.string.got_it),
                    null
            );
        }
    }

    private boolean isAlive() {
        // True only while a reference is set, the activity has not been collected, and it is not
        // finishing.
        return mWeakActivity != null
                && mWeakActivity.get() != null
                && !mWeakActivity.get().isFinishing();
    }

    @Override
    public void onDataLoaded() {
        // Either data source changing rebuilds the whole strip, since the fresh manual scenes are
        // recombined with the current recommendations.
        manualBeans = SceneDataModelManager.getInstance().getManualSceneBeans();
        updateRecommendAdapter();
    }
}
