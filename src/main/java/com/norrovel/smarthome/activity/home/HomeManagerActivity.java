/*
 * Shows the user's homes from the CacherManager cache and keeps that list current by reacting to
 * HomeMsgBean events posted on RxBus. Creating a home posts action 2, which this screen turns into
 * HomePresenter.queryHomeDetailByStatus(id, 0); the presenter adds the home to the cache and calls
 * back homeInfoStatusChanged(0), which reloads the adapter. Joining posts action 5, which leads to
 * queryHomeList(5) and then action 6, which also reloads from the cache. Tapping a row stores that
 * home as the cache's edit home before HomeSetActivity opens. onDestroy clears the edit home,
 * unregisters the SDK home listener and disposes the bus subscription.
 */
package com.norrovel.smarthome.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.adapter.HomeListAdapter;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.message.bean.HomeMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.norrovel.smarthome.rxbus.RxJavaHelper;
import com.norrovel.smarthome.utils.LogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * @des 家庭管理
 */
public class HomeManagerActivity extends BaseActivity implements IHomeManagerView {
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.rv_room_choose)
    RecyclerView recyclerView;
    @BindView(R.id.ly_bottom_button)
    LinearLayout linearLayout;
    @BindView(R.id.tv_button_hundred)
    TextView tvAddFamiyName;
    @BindView(R.id.tv_button_hundred_bg_border)
    TextView tvJoinNewHome;

    /**
     * Created in initViews and filled from the cached home list; the event handlers null-check it
     * before reloading.
     */
    private HomeListAdapter adapter;

    /**
     * Built with this activity as both context and view, so the presenter's results come back
     * through the IHomeManagerView methods below.
     */
    private HomePresenter mPresenter;
    //关闭页面时取消订阅，否则旧页面也会响应创建家庭的消息
    private Disposable homeMsgDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_room);
        // Binding has to happen before initViews, which dereferences tvTitle, the two button views
        // and recyclerView.
        ButterKnife.bind(this);
        initViews();
        mPresenter=new HomePresenter(this,this);
        //监听推送
        initPushListener();
        initHomeStatusListener();
    }

    @Override
    public void queryHomeDetail(HomeBean homeBean) {

    }

    @Override
    public void homeMemberQueryResult(List<MemberBean> list) {

    }

    @Override
    public void mofityNameSucc(String homeName) {

    }

    @Override
    public void inviteUserSucc() {

    }

    /**
     * Paired with unRegisterTuyaHomeChangeListener in onDestroy, which needs the same listener
     * instance.
     */
    private void initHomeStatusListener(){
        TuyaHomeSdk.getHomeManagerInstance().registerTuyaHomeChangeListener(listener);
    }

    /**
     * Kept in a field so onDestroy can unregister it; its callbacks only log and never touch the
     * list, which is refreshed only through RxBus events.
     */
    ITuyaHomeChangeListener listener=new ITuyaHomeChangeListener() {
        @Override
        public void onHomeInfoChanged(long homeId) {
            //修改家庭信息
            LogUtils.e("监听家庭信息变化。。。。");
        }

        @Override
        public void onHomeAdded(long homeId) {
            LogUtils.e("监听家庭添加。。。。");
        }

        @Override
        public void onHomeInvite(long homeId, String homeName) {
            LogUtils.e("监听家庭邀请。。。。");
        }

        @Override
        public void onHomeRemoved(long homeId) {
            LogUtils.e("监听家庭删除。。。。");
        }

        @Override
        public void onSharedDeviceList(List<DeviceBean> sharedDeviceList) {

        }

        @Override
        public void onSharedGroupList(List<GroupBean> sharedGroupList) {

        }

        @Override
        public void onServerConnectSuccess() {
            LogUtils.e("注册家庭信息回调成功。。。。。。");
        }
    };

    private void initPushListener() {
        // toMain delivers events on the main thread, so the handler below can update the adapter
        // directly.
        homeMsgDisposable = RxJavaHelper.with(RxBus.getInstance().toObservable(HomeMsgBean.class))
                .toMain()
                .subscribe(new Consumer<HomeMsgBean>() {
                    @Override
                    public void accept(HomeMsgBean homeMsgBean) {
                        switch (homeMsgBean.getAction()){
                            // Actions 0, 1 and 4 only reload from the cache, so the poster must
                            // change the cache first; for example, delHome removes the home from
                            // the cache before it posts action 4.
                            case 0:
                            case 1:
                            case 4://删除家庭
                                if(adapter!=null) {
                                    adapter.setNewData(CacherManager.getInstance().getHomeBeans());
                                }
                                break;
                            // Posted by sumbitInviteCode. The cache does not yet hold the joined
                            // home, so the whole list is queried; queryHomeList(5) stores it and
                            // posts action 6.
                            case 5://加入家庭后更新家庭列表
                                if (mPresenter!=null){
                                    mPresenter.queryHomeList(homeMsgBean.getAction());
                                }
                                break;
                            // Posted by addHome. A homeId of 0 (the SDK returned no bean) is
                            // skipped; changeStatus 0 makes the presenter append the home to the
                            // cache and call homeInfoStatusChanged(0).
                            case 2:  //创建家庭后查询家庭详情
                                long homeId = homeMsgBean.getHomeId();
                                if (homeId!=0 &&mPresenter!=null){
                                   mPresenter.queryHomeDetailByStatus(homeId,0);
                                }
                                break;
                            // Posted by queryHomeList after it replaced the cached list; a null
                            // cache list leaves the adapter as it is.
                            case 6: //根据缓存数据刷新adapter
                                List<HomeBean> homeBeans = CacherManager.getInstance().getHomeBeans();
                                if (homeBeans!=null){
                                    if (adapter!=null){
                                        adapter.setNewData(homeBeans);
                                    }
                                }
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }).getDisposable();
    }

    /**
     * Uses only the cached home list; this screen sends no network query at startup.
     */
    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.family_index_title));
        tvAddFamiyName.setText(getResources().getString(R.string.str_create_family));
        tvJoinNewHome.setText(getResources().getString(R.string.str_enjoy_new_home));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeListAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setNewData(CacherManager.getInstance().getHomeBeans());

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the list from the activity's adapter field, and the bounds check ignores a
                // click whose position is outside the current data.
                if(HomeManagerActivity.this.adapter!=null){
                    List<HomeBean> list = HomeManagerActivity.this.adapter.getData();
                    if (list != null && position < list.size()) {
                        // The shared edit home is how HomeSetActivity learns which home was
                        // tapped; it is cleared again in onDestroy.
                        CacherManager.getInstance().setEditHomeBean(list.get(position));
                        startActivity(new Intent(HomeManagerActivity.this, HomeSetActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Each of the three ids gets its click listener in HomeManagerActivity_ViewBinding, which
     * forwards the click here.
     */
    @OnClick({R.id.ly_titlebar_back, R.id.ly_bottom_button,R.id.tv_button_hundred_bg_border})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_titlebar_back:
                finish();
                break;
            case R.id.ly_bottom_button://添加家庭
                startActivity(new Intent(this, CreateHomeAvtivity.class));
                break;
            case R.id.tv_button_hundred_bg_border://加入家庭
                startActivity(new Intent(this, JoinHomeActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the edit home so it does not carry over after this screen closes.
        CacherManager.getInstance().setEditHomeBean(null);
        TuyaHomeSdk.getHomeManagerInstance().unRegisterTuyaHomeChangeListener(listener);
        homeMsgDisposable.dispose();
    }

    /**
     * Only action 0, the create-home path, reloads the adapter. For example,
     * queryHomeDetailByStatus(id, 1) updates the cached detail but leaves this list unchanged
     * until another event arrives.
     */
    @Override
    public void homeInfoStatusChanged(int action) {
        if (action==0){
            List<HomeBean> homeBeans = CacherManager.getInstance().getHomeBeans();
            if (homeBeans!=null){
               if (adapter!=null){
                   adapter.setNewData(homeBeans);
               }
            }
        }

    }
}
