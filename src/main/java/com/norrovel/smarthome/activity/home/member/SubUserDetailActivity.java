/*
 * Shows one home member's nickname, account and role, starting from the member bean cached in
 * CacherManager. A RxBus subscription to home messages re-queries the member list through
 * HomePresenter on action 7. homeMemberQueryResult then swaps in the entry with the same member id
 * and redraws. Each click closes the screen with a result code that tells the caller which view
 * was tapped.
 */
package com.norrovel.smarthome.activity.home.member;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.home.HomePresenter;
import com.norrovel.smarthome.activity.home.IHomeManagerView;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.message.bean.HomeMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.norrovel.smarthome.rxbus.RxJavaHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SubUserDetailActivity extends Activity implements IHomeManagerView {

    private HomePresenter mPresenter;

    @BindView(R.id.tv_member_name)
    TextView tvUserName;
    @BindView(R.id.tv_member_mobile)
    TextView tvUserMobile;
    @BindView(R.id.tv_member_role_txt)
    TextView tvUserRole;


    /**
     * Read from CacherManager in onCreate, then replaced when a re-query returns an entry with the
     * same member id.
     */
    private MemberBean memberBean;

    /**
     * Kept so onDestroy can end the bus subscription; otherwise the subscription would stay live
     * after the screen is gone.
     */
    private Disposable mPushDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_detail);
        ButterKnife.bind(this);
        // Must come before initViews, which reads this field and leaves the views empty when it is
        // null.
        memberBean = CacherManager.getInstance().getMemberBean();
        mPresenter = new HomePresenter(this, this);
        initViews();
        initPushListener();
    }

    private void initPushListener() {
        mPushDisposable = RxJavaHelper.with(RxBus.getInstance().toObservable(HomeMsgBean.class)).toMain().subscribe(new Consumer<HomeMsgBean>() {
            @Override
            public void accept(HomeMsgBean msg) {
                // Only action 7 starts a refresh. The event is also dropped unless both a
                // presenter and a cached edit home exist.
                if (msg.getAction() == 7) {
                    HomeBean homeBean = CacherManager.getInstance().getEditHomeBean();
                    if (mPresenter != null && homeBean != null) {
                        mPresenter.querySubUserList(homeBean.getHomeId());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }).getDisposable();
    }

    private void initViews() {
        if (memberBean != null) {
            String userName = memberBean.getNickName();
            tvUserName.setText(userName);
            String mobile = memberBean.getAccount();
            // replace removes every "86-" in the account, not only a leading one: "86-123" shows
            // as "123".
            String txt = mobile.replace("86-", "");
            tvUserMobile.setText(txt);
            tvUserRole.setText(getResources().getString(memberBean.isAdmin() ? R.string.family_info_member_admin_txt : R.string.family_info_member_normal_txt));
        }
    }

    @OnClick({R.id.tv_member_name, R.id.tv_member_detail_ok, R.id.tv_del_member})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_member_name) {
            // The caller can tell the actions apart by result. Tapping the name returns RESULT_OK
            // (-1) and delete returns 1. The OK button sets no result, so the caller gets the
            // default RESULT_CANCELED.
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.tv_member_detail_ok) {
            finish();
        } else if (id == R.id.tv_del_member) {
            setResult(1);
            finish();
        }
    }

    @Override
    public void homeMemberQueryResult(List<MemberBean> memberBeans) {
        // 判断是不是当前选中的进入了
        if (memberBeans != null && memberBean != null) {
            // Linear search by member id: the first match replaces the shown member and redraws
            // the views. No match leaves the screen unchanged.
            long memberId = memberBean.getMemberId();
            int size = memberBeans.size();
            for (int i = 0; i < size; i++) {
                long curMemberId = memberBeans.get(i).getMemberId();
                if (memberId == curMemberId) {
                    memberBean = memberBeans.get(i);
                    initViews();
                    break;
                }
            }
        }
    }

    /**
     * The remaining view callbacks do nothing; only member query results affect this screen.
     */
    @Override
    public void queryHomeDetail(HomeBean bean) {

    }

    @Override
    public void mofityNameSucc(String result) {

    }

    @Override
    public void inviteUserSucc() {

    }

    @Override
    public void homeInfoStatusChanged(int resultCode) {

    }

    @Override
    protected void onDestroy() {
        // The checks keep a missing or already disposed subscription from being disposed again.
        if (mPushDisposable != null && !mPushDisposable.isDisposed()) {
            mPushDisposable.dispose();
        }
        super.onDestroy();
    }
}
