/*
 * Connects the scene screens to the home SDK's scene manager. Each public method sends one
 * asynchronous request, and its callback updates the shared CacherManager cache, reports to the
 * ISceneManagerView, shows a toast, posts a SceneMsgBean on RxBus or finishes the activity. The
 * constructor reads the scene id from the launching intent and fills homeId from the cached
 * current home, so the detail, delete and modify calls act on that scene. querySceneDetail stores
 * the fetched SceneBean, which modifyScene then edits and sends back, so a detail query must
 * succeed before a modify has any effect. getSceneBgs goes on to querySupportDevices whether it
 * succeeds or fails.
 */
package com.norrovel.smarthome.activity.scene;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.scene.device.SceneCurtainActivity;
import com.norrovel.smarthome.activity.scene.device.SceneMultiSwitchOneActivity;
import com.norrovel.smarthome.activity.scene.device.SceneMultiSwitchThreeActivity;
import com.norrovel.smarthome.activity.scene.device.SceneMultiSwitchTwoActivity;
import com.norrovel.smarthome.activity.scene.device.SceneSofaActivity;
import com.norrovel.smarthome.android.demo.base.bean.IndexSceneOptBean;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.message.bean.SceneMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.norrovel.smarthome.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ManualScenePresenter extends BasePresenter {
    /**
     * Receives the query results; every callback checks it for null before calling it.
     */
    private ISceneManagerView mView;
    private Activity activity;
    /**
     * Built lazily by getOptArray and reused after that.
     */
    private List<IndexSceneOptBean> optList;
    /**
     * Read once from the "scene_id" intent extra and stays null when the extra is absent;
     * querySceneDetail, delSceneById and modifyScene all use it.
     */
    private String sceneId;
    /**
     * Zero means no home is known yet; getHomeId refills it from the cache and leaves it unchanged
     * when there is no current home.
     */
    private long homeId;
    /**
     * Set only by a successful querySceneDetail; while it is null, modifyScene validates its input
     * but sends nothing.
     */
    private SceneBean sceneBean;

    public ManualScenePresenter(Activity act, ISceneManagerView mView) {
        this.activity = act;
        this.mView = mView;
        // The scene id is optional, so a screen that only creates or lists scenes works without
        // it.
        if (activity.getIntent() != null) {
            sceneId = activity.getIntent().getStringExtra("scene_id");
        }
        // Called for its side effect of filling the homeId field; the return value is not used
        // here.
        getHomeId();
    }

    public void queryScenes(long homeId) {
        if (homeId == 0) {
            // A zero argument falls back to the cached home; if that is also zero, no request is
            // sent and the view hears nothing.
            homeId = getHomeId();
        }
        if (homeId != 0) {
            TuyaHomeSdk.getSceneManagerInstance().getSceneList(homeId, new ITuyaResultCallback<List<SceneBean>>() {
                @Override
                public void onSuccess(List<SceneBean> sceneBeans) {
                    LogUtils.e("查询场景列表 onSuccess ");
                    // The list is cached before the null check, so a null result also replaces the
                    // cached list.
                    CacherManager.getInstance().setSceneBeanList(sceneBeans);
                    if (sceneBeans != null && mView != null) {
                        mView.querySceneListSucc(sceneBeans);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    // Failures are only logged; the view gets no failure callback for the scene
                    // list.
                    LogUtils.e("查询场景列表 onError errorCode: " + errorCode + ",errorMessage: " + errorMessage);
                }
            });
        }
    }

    /**
     * 获取跳转的详情Class
     */
    public Class getTargetClass(String productId) {
        // Maps a device product id to the activity that edits that device's scene action. The
        // result is null for an empty id, for an unlisted id and for "6sbj6z03", whose case breaks
        // without choosing a class, so callers must handle null.
        Class clz = null;
        if (!TextUtils.isEmpty(productId)) {
            switch (productId) {
                case "retggam2":
                    clz = SceneMultiSwitchThreeActivity.class;
                    break;
                case "ywhqfbr4":
                    clz = SceneMultiSwitchTwoActivity.class;
                    break;
                case "t0wsasu3":
                    clz = SceneMultiSwitchOneActivity.class;
                    break;
                case "550grkojy40jodv0":
                    //窗帘
                    clz = SceneCurtainActivity.class;
                    break;
                case "6sbj6z03":
                    break;
                case "f3epwxqwfifo5cm5":
                    clz = SceneSofaActivity.class;
                    break;
            }
        }
        return clz;
    }

    /**
     * Updates the field as a side effect; with no current home it returns the previous field
     * value, which is 0 until a home has been seen.
     */
    private long getHomeId() {
        HomeBean homeBean = CacherManager.getInstance().getCurHome();
        if (homeBean != null) {
            homeId = homeBean.getHomeId();
        }
        return homeId;
    }

    public void getSceneBgs() {
        if (TuyaHomeSdk.getSceneManagerInstance() != null) {
            TuyaHomeSdk.getSceneManagerInstance().getSceneBgs(new ITuyaResultCallback<ArrayList<String>>() {
                @Override
                public void onSuccess(ArrayList<String> result) {
                    if (result != null) {
                        LogUtils.e("getSceneBgs: " + result.toString());
                        // Wraps each URL in the app's own SceneBean and marks only the first as
                        // selected; for example, three URLs give sel values true, false, false.
                        int len = result.size();
                        List<com.norrovel.smarthome.bean.SceneBean> sceneBgs = new ArrayList<>(len);
                        com.norrovel.smarthome.bean.SceneBean bean;
                        for (int i = 0; i < len; i++) {
                            bean = new com.norrovel.smarthome.bean.SceneBean();
                            bean.setUrl(result.get(i));
                            bean.setSel(i == 0);
                            sceneBgs.add(bean);
                        }
                        if (mView != null) {
                            mView.querySceneBgsScucc(sceneBgs);
                        }
                        // Caching the list lets SceneBgStyleActivity fill its grid without a new
                        // request next time.
                        CacherManager.getInstance().setSceneBeans(sceneBgs);
                        // Supported devices are queried only after the background request
                        // finishes, on either path.
                        querySupportDevices();
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (mView != null) {
                        mView.querySceneBgsFailed(errorCode, errorMessage);
                    }
                    querySupportDevices();
                }
            });
        }
    }

    public void querySupportDevices() {
        // A local variable that shadows the field, read fresh from the cache on each call.
        long homeId = 0;
        if (CacherManager.getInstance().getCurHome() != null) {
            homeId = CacherManager.getInstance().getCurHome().getHomeId();
        }
        if (homeId != 0 && TuyaHomeSdk.getSceneManagerInstance() != null) {
            TuyaHomeSdk.getSceneManagerInstance().getTaskDevList(homeId, new ITuyaResultCallback<List<DeviceBean>>() {
                @Override
                public void onSuccess(List<DeviceBean> result) {
                    // An empty list is neither cached nor reported, so the view receives no
                    // callback at all in that case.
                    if (result != null && !result.isEmpty()) {
                        CacherManager.getInstance().setSupportSceneDevices(result);
                        if (mView != null) {
                            mView.querySupportDevSucc(result);
                        }
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (mView != null) {
                        mView.querySupportDevFailed(errorCode, errorMessage);
                    }
                }
            });
        }
    }

    /**
     * 新增智能
     */
    public void addKeyScene(String sceneName, String sceneBg, List<SceneTask> sceneTasks, boolean pinned) {
        // Does nothing without a current home whose id is nonzero.
        HomeBean homeBean = CacherManager.getInstance().getCurHome();
        if (homeBean != null && homeBean.getHomeId() != 0 && TuyaHomeSdk.getSceneManagerInstance() != null) {
            // The name, pinned flag, background and task list are passed through as given; the
            // null argument and the constant 1 are passed unchanged.
            TuyaHomeSdk.getSceneManagerInstance().createScene(homeBean.getHomeId()
                    , sceneName, pinned, sceneBg, null, sceneTasks, 1, new ITuyaResultCallback<SceneBean>() {
                        @Override
                        public void onSuccess(SceneBean result) {
                            LogUtils.e("添加成功");
                            // Listeners are told to refresh; unlike delete (action 1) and modify
                            // (action 2), this message keeps its default action.
                            RxBus.getInstance().post(new SceneMsgBean());
                            if (activity != null) {
                                ToastUtil.showToast(activity, activity.getResources()
                                        .getString(R.string.ty_ez_status_success));
                                // On success the creating screen closes; on failure it stays open
                                // so the user can retry.
                                activity.finish();
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            LogUtils.e("添加失败: errorCode: " + errorCode + ",errorMessage: " + errorMessage);
                            ToastUtil.showToast(activity, activity.getResources()
                                    .getString(R.string.ty_ez_status_failed_android));
                        }
                    });
        }
    }

    public List<IndexSceneOptBean> getOptArray() {
        // Built once from the string array, with one IndexSceneOptBean per name. If there is no
        // activity or the array is empty, the list stays null and the next call tries again.
        if (optList == null) {
            if (activity != null) {
                String[] arrays = activity.getResources().getStringArray(R.array.array_index_scene_opt);
                if (arrays != null && arrays.length > 0) {
                    int len = arrays.length;
                    optList = new ArrayList<>(len);
                    IndexSceneOptBean optBean;
                    for (int i = 0; i < len; i++) {
                        optBean = new IndexSceneOptBean();
                        optBean.setName(arrays[i]);
                        optList.add(optBean);
                    }
                }
            }
        }
        return optList;
    }

    /**
     * 查询场景详情
     */
    public void querySceneDetail() {
        // Refreshes homeId from the cache first, but the request is sent even if homeId is still 0
        // or sceneId is null.
        if (homeId == 0) {
            getHomeId();
        }
        TuyaHomeSdk.getSceneManagerInstance().getSceneDetail(homeId, sceneId, new ITuyaResultCallback<SceneBean>() {
            @Override
            public void onSuccess(SceneBean result) {
                if (result != null && mView != null) {
                    mView.querySceneDetailSucc(result);
                    // The result is stored only when a view is attached, so modifyScene stays
                    // inert if mView is null.
                    sceneBean = result;
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (activity != null) {
                    ToastUtil.showToast(activity, activity.getResources().getString(R.string.str_scene_detail_query_failed));
                }
            }
        });
    }

    /**
     * 删除当前场景
     */
    public void delSceneById() {
        // With no scene id, no request is made and no toast is shown.
        if (TextUtils.isEmpty(sceneId)) {
            return;
        }
        TuyaHomeSdk.newSceneInstance(sceneId).deleteScene(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (activity != null) {
                    ToastUtil.showToast(activity, activity.getResources().getString(R.string.str_del_scene_failed));
                }
            }

            @Override
            public void onSuccess() {
                // The cached entry is removed before the screen closes, so other screens no longer
                // see the deleted scene.
                CacherManager.getInstance().removeSceneById(sceneId);
                if (activity != null) {
                    ToastUtil.showToast(activity, activity.getResources().getString(R.string.str_del_scene_succ));
                    activity.finish();
                }
                SceneMsgBean bean = new SceneMsgBean();
                // Action 1 tells RxBus subscribers that a scene was removed.
                bean.setAction(1);
                RxBus.getInstance().post(bean);

            }
        });
    }

    /**
     * 修改场景参数
     */
    public void modifyScene(String sceneName, boolean sticky, String sceneBg) {
        // The name is checked first, then the tasks; each failure shows its own toast and stops.
        if (TextUtils.isEmpty(sceneName)) {
            ToastUtil.showToast(activity, activity.getResources().getString(R.string.str_pls_input_scene_name));
            return;
        }
        //获取场景的任务
        List<SceneTask> actions = CacherManager.getInstance().getSceneTasks();
        // The actions come from the shared cache rather than from parameters, so they must be
        // stored there before saving.
        if (actions.isEmpty()) {
            ToastUtil.showToast(activity, activity.getResources().getString(R.string.str_dev_sel_at_least_one));
            return;
        }
        if (sceneBean != null) {
            // The stored detail object is edited in place, so it keeps the new values even if the
            // request fails.
            sceneBean.setName(sceneName);
            sceneBean.setActions(actions);
            sceneBean.setBackground(sceneBg);
            sceneBean.setStickyOnTop(sticky);
            TuyaHomeSdk.newSceneInstance(sceneId).modifyScene(sceneBean, new ITuyaResultCallback<SceneBean>() {
                @Override
                public void onSuccess(SceneBean result) {
                    SceneMsgBean bean = new SceneMsgBean();
                    // Action 2 tells RxBus subscribers that a scene was modified.
                    bean.setAction(2);
                    RxBus.getInstance().post(bean);
                    if (activity != null) {
                        ToastUtil.showToast(activity, activity.getResources().getString(R.string.str_modify_success));
                        activity.finish();
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (activity != null) {
                        ToastUtil.showToast(activity, activity.getResources().getString(R.string.str_modify_failed));
                    }
                }
            });
        }
    }

    /**
     * 执行当前场景的任务
     */
    public void runSceneTask(String sceneId) {
        // Uses its parameter rather than the sceneId field, so it can run any scene.
        if (TextUtils.isEmpty(sceneId)) {
            return;
        }
        TuyaHomeSdk.newSceneInstance(sceneId).executeScene(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtils.e("执行失败.......code： " + code + " ,error: " + error);
                if (mView != null) {
                    mView.sceneTaskRunFailed();
                }
            }

            @Override
            public void onSuccess() {
                LogUtils.e("执行成功.......");
                if (mView != null) {
                    mView.sceneTaskRunSucc();
                }
            }
        });
    }

    /**
     * 开始属性动画
     */
    public void startAnimator(final ImageView target, final int id) {
        // Fades the view out over 3000 ms. The end step depends on id (the scene tab's or the
        // dashboard's card); any other id leaves the view at alpha 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
        animator.setDuration(3000);
        animator.start();
        // The listener is attached right after start(); the end callback still arrives because the
        // fade finishes 3000 ms later.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                switch (id) {
                    case R.id.iv_index_scene_result_tip:
                    case R.id.iv_home_scene_result_tip:
                        // Result tips are hidden with GONE so they no longer take up layout space.
                        target.setVisibility(View.GONE);
                        break;
                    case R.id.iv_scene_index_line:
                    case R.id.iv_home_scene_line:
                        // Line images switch to the selector drawable in the unselected state and
                        // then fade back in, so they end up visible again.
                        target.setImageResource(R.drawable.selector_index_scene_line);
                        target.setSelected(false);
                        startAnimatorAlpha(target);
                        break;
                }
            }
        });
    }

    /**
     * Fades the view from 0 to 1 over 800 ms and has no end action.
     */
    private void startAnimatorAlpha(ImageView target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
        animator.setDuration(800);
        animator.start();
    }
}
