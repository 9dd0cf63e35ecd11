/*
 * Shows the current home's scenes in a two-column grid and keeps that list in step with scene
 * events posted on RxBus. Tapping a card runs the scene through ManualScenePresenter, and the run
 * result animates on that card. The settings part of a card opens EditSceneActivity, and the add
 * buttons open AddKeySceneActivity. onCreateView builds or reuses the view, and onViewCreated then
 * creates the presenter and subscribes to SceneMsgBean events. Actions 0 to 3 trigger queryScenes,
 * and querySceneListSucc fills the grid, switches between list and empty state, and posts action
 * 4. onDestroyView disposes the subscription, so each onViewCreated/onDestroyView pair holds one
 * subscription.
 */
package com.norrovel.smarthome.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.scene.AddKeySceneActivity;
import com.norrovel.smarthome.activity.scene.EditSceneActivity;
import com.norrovel.smarthome.activity.scene.ISceneManagerView;
import com.norrovel.smarthome.activity.scene.ManualScenePresenter;
import com.norrovel.smarthome.adapter.IndexSceneAdapter;
import com.norrovel.smarthome.android.demo.base.bean.IndexSceneOptBean;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.dialog.IndexSceneOptPopwindow;
import com.norrovel.smarthome.message.bean.SceneMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.norrovel.smarthome.rxbus.RxJavaHelper;
import com.norrovel.smarthome.utils.LogUtils;
import com.norrovel.smarthome.widget.MarginDecoration;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SceneFragment extends Fragment implements ISceneManagerView {

    private View mView;
    /**
     * Recreated on every onCreateView, so it only holds the data of the latest query.
     */
    private IndexSceneAdapter adapter;
    private LinearLayout lyScene;
    private RecyclerView recyclerView;
    private LinearLayout lyContent;
    private LinearLayout lyBottomButton;
    private ImageView ivSceneTip;
    private ManualScenePresenter presenter;
    /**
     * Subscription made in initPushListener and disposed in onDestroyView.
     */
    private Disposable sceneMsgDisposable;
    /**
     * First visible adapter position, updated by the scroll listener and used to turn an adapter
     * position into a child index of the RecyclerView.
     */
    private int viewGridPos;
    /**
     * Adapter position of the card last clicked; sceneTaskRunSucc/Failed animate this card, so it
     * must be set before runSceneTask is called.
     */
    private int curOptPos;
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener=new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Stored before the switch, so clicks on the settings part also move the card that a
            // later run result animates.
            curOptPos=position;
            switch (view.getId()){
                case R.id.rl_item_index_scene://执行场景
                    if(SceneFragment.this.adapter!=null){
                        List<SceneBean> scenes = SceneFragment.this.adapter.getData();
                        // Guards against a stale position after the data has been replaced;
                        // out-of-range clicks are ignored.
                        if(scenes==null || position>=scenes.size()){return;}
                        if(presenter!=null){
                            // The result comes back later through sceneTaskRunSucc or
                            // sceneTaskRunFailed; the presenter is null until onViewCreated has
                            // run.
                            presenter.runSceneTask(scenes.get(position).getId());
                        }
                    }
                    break;
                case R.id.ly_item_index_scene_set://编辑场景
                    if(SceneFragment.this.adapter!=null){
                        List<SceneBean> scenes = SceneFragment.this.adapter.getData();
                        if(scenes==null || position>=scenes.size()){return;}
                        Intent intent = new Intent(getActivity(), EditSceneActivity.class);
                        // The edit screen only gets the scene id under the key "scene_id" and not
                        // the whole bean.
                        intent.putExtra("scene_id", scenes.get(position).getId());
                        startActivity(intent);

                    }
                    break;
            }
        }
    };
    private BaseQuickAdapter.OnItemChildClickListener sceneItemClick=new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        }
    };
    private BaseQuickAdapter.OnItemChildClickListener optItemClick=new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        }
    };
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ly_index_scene_add://添加场景
                case R.id.tv_button_hundred://添加场景
                    // 添加场景
                    if(CacherManager.getInstance().getMyDevices().size()>0) {
                        startActivity(new Intent(getContext(), AddKeySceneActivity.class));
                    }else{
                        ToastUtil.showToast(getContext(),getContext().getResources().getString(R.string.str_pls_add_dev_first));
                    }

                    break;

            }
        }
    };
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A retained view is detached from its previous parent first, because adding a view that
        // still has a parent to the new container would throw.
        if(mView!=null){
            ViewGroup parent = (ViewGroup)mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }else{
            mView = inflater.inflate(R.layout.fragment_scene,container,false);
        }
        lyScene=(LinearLayout)mView.findViewById(R.id.ly_index_scene);
        recyclerView=(RecyclerView) mView.findViewById(R.id.rv_index_scene);
        lyContent=(LinearLayout)mView.findViewById(R.id.ly_index_scene_content);
        lyBottomButton=(LinearLayout)mView.findViewById(R.id.ly_bottom_button);
        mView.findViewById(R.id.ly_index_scene_add).setOnClickListener(clickListener);
        TextView tvAddScene=(TextView) mView.findViewById(R.id.tv_button_hundred);
        tvAddScene.setOnClickListener(clickListener);
        tvAddScene.setText(getResources().getString(R.string.str_add_scene));
        adapter=new IndexSceneAdapter(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        // The reused view keeps its decorations, so adding another one on every call would stack
        // the 10-unit margins.
        if(recyclerView.getItemDecorationCount()==0){
            recyclerView.addItemDecoration(new MarginDecoration(getContext(),10));
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(itemChildClickListener);
        // Only onScrolled does work: it records the first visible position so that child indexes
        // can be worked out later.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(recyclerView.getLayoutManager() instanceof GridLayoutManager ){
                    GridLayoutManager manager=(GridLayoutManager) recyclerView.getLayoutManager();
                    viewGridPos=manager.findFirstVisibleItemPosition();
                }
            }
        });
        // Starts in the empty state until querySceneListSucc reports at least one scene.
        updateContentView(false);
        return mView;
    }

    /**
     * 展示更多操作视图
     * @param position
     */
    private void showSetPopWindow(int position) {
        //点击更多操作时获取布局视图
        View itemView=null;
        if (viewGridPos==0){
            itemView= recyclerView.getChildAt(position);
        }else{
            itemView=recyclerView.getChildAt(viewGridPos-position);
        }
        if(itemView!=null){
            ImageView ivSet=(ImageView)itemView.findViewById(R.id.ic_index_scene_set);
            LogUtils.e("ivSet== null: "+(ivSet==null));
            if(ivSet!=null){
                showPopuWindow(ivSet);
            }
        }
    }
    //展示popwindow
    private void showPopuWindow(ImageView view) {
        IndexSceneOptPopwindow pop=new IndexSceneOptPopwindow(getContext(),presenter.getOptArray(),optItemClick);
        pop.showAsDropDown(view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here rather than in onCreateView because it needs the view already in place, and
        // a new presenter comes with each new view.
        presenter=new ManualScenePresenter(getActivity(),this);
        initPushListener();
        initOptArray();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(sceneMsgDisposable!=null){
            sceneMsgDisposable.dispose();
            sceneMsgDisposable=null;
        }
    }

    /**
     * Builds one unselected IndexSceneOptBean for each entry of array_index_scene_opt; a null
     * array gives an empty list.
     */
    private void initOptArray() {
        String[] oprs=getContext().getResources().getStringArray(R.array.array_index_scene_opt);
        int len=oprs==null?0:oprs.length;
        List<IndexSceneOptBean> datas=new ArrayList<>(len);
        for (int i=0;i<len;i++){
            IndexSceneOptBean bean=new IndexSceneOptBean();
            bean.setName(oprs[i]);
            bean.setSel(false);
            datas.add(bean);
        }
    }

    private void initPushListener() {
        sceneMsgDisposable=RxJavaHelper.with(RxBus.getInstance().toObservable(SceneMsgBean.class))
                .toMain()
                .subscribe(
                        new Consumer<SceneMsgBean>() {
                            @Override
                            public void accept(SceneMsgBean msg) {
                                // Actions 0 to 3 all re-query the current home's scenes. Any other
                                // value is ignored, including the 4 this fragment posts itself, so
                                // that post does not start another query.
                                int action=msg.getAction();
                                switch (action){
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:

                                        if(presenter!=null){
                                            presenter.queryScenes(CacherManager.getInstance().getCurHomeId());
                                        }
                                        break;
                                }
                            };
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) throws Exception {

                            }
                        }).getDisposable();
    }

    @Override
    public void querySceneListSucc(List<SceneBean> dataList) {
        // A null or empty list shows the empty state with the add button, while any scene shows
        // the grid with the add_bg background.
        if(dataList!=null && dataList.size()>0){
            updateContentView(true);
        }else{
            updateContentView(false);
        }
        if(adapter!=null){
            adapter.setNewData(dataList);
        }
        // Action 4 tells other RxBus subscribers that the scene list has been reloaded.
        SceneMsgBean bean=new SceneMsgBean();
        bean.setAction(4);
        RxBus.getInstance().post(bean);
    }

    @Override
    public void querySceneBgsScucc(List<com.norrovel.smarthome.bean.SceneBean> beans) {

    }

    @Override
    public void querySceneBgsFailed(String code, String msg) {

    }

    @Override
    public void sceneTaskRunSucc() {
        startResultAnimation(true);
    }

    @Override
    public void sceneTaskRunFailed() {
        startResultAnimation(false);
    }

    @Override
    public void querySceneDetailSucc(SceneBean scene) {

    }

    @Override
    public void querySupportDevSucc(List<DeviceBean> beans) {

    }

    @Override
    public void querySupportDevFailed(String code, String msg) {

    }

    /**
     * true shows the list area and hides the bottom add button, false does the reverse; the two
     * are never visible together.
     */
    private void updateContentView(boolean isDisplayAdapter){
        lyBottomButton.setVisibility(isDisplayAdapter?View.GONE:View.VISIBLE);
        lyContent.setVisibility(isDisplayAdapter?View.VISIBLE:View.GONE);
        lyScene.setBackgroundResource(isDisplayAdapter?R.mipmap.add_bg:R.mipmap.bg_scene_none);
    }

    private void startResultAnimation(boolean isSucc){
        if(recyclerView==null){return;}
        View childAt=null;
        // getChildAt counts only attached children, so the first visible position is subtracted;
        // for example, clicked position 5 with first visible 4 gives child 1.
        if(viewGridPos==0){
            childAt=recyclerView.getChildAt(curOptPos);
        }else{
            childAt=recyclerView.getChildAt(curOptPos-viewGridPos);
        }
        // The card may have scrolled out of view while the task ran; then no animation is shown.
        if(childAt==null){return;}
        ImageView childTip = (ImageView) childAt.findViewById(R.id.iv_index_scene_result_tip);//执行结果图
        if(childTip!=null){
            // The selected state carries the outcome, success when true and failure when false.
            childTip.setSelected(isSucc);
            childTip.setVisibility(View.VISIBLE);
            if(presenter!=null){
                presenter.startAnimator(childTip, R.id.iv_index_scene_result_tip);
            }
        }
        ImageView childBgLine = (ImageView) childAt.findViewById(R.id.iv_scene_index_line);//新的底边线
        if(childBgLine!=null){
            if(isSucc){
                childBgLine.setSelected(true);
            }else{
                childBgLine.setSelected(false);
                // On failure the line also gets the fail drawable in addition to being unselected.
                childBgLine.setImageResource(R.drawable.shape_index_scene_bg_line_fail);
            }
            if(presenter!=null){
                presenter.startAnimator(childBgLine, R.id.iv_scene_index_line);
            }
        }
    }
}
