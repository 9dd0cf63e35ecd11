/*
 * Shows the account page, with the user's nickname and phone number and links to the account
 * security, home management, device management and about screens. The names come from the user
 * cached in CacherManager. When no user is cached, they come from IAccountPresenter, which reports
 * back through queryUserInfoSucc on the IAccountView interface. An RxBus subscription opened in
 * onViewCreated keeps the nickname current while the view lives and is disposed in onDestroyView.
 */
package com.norrovel.smarthome.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tuya.smart.android.user.bean.User;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.AboutActivity;
import com.norrovel.smarthome.activity.AccountAndSecurityActivity;
import com.norrovel.smarthome.activity.device.set.DeviceManagerActivity;
import com.norrovel.smarthome.activity.home.HomeManagerActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.rx.msg.bean.UserMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.norrovel.smarthome.rxbus.RxJavaHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MineFragment extends Fragment implements IAccountView {
    protected View mView;
    private IAccountPresenter presenter;
    private TextView tvAcc, tvPhone;
    private Disposable mUserMsgDisposable;
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ly_mine_account:
                    //账号与安全
                    startActivity(new Intent(getContext(), AccountAndSecurityActivity.class));
                    break;
                case R.id.rl_family_manager: //家庭管理
                    startActivity(new Intent(getContext(), HomeManagerActivity.class));
                    break;
                case R.id.rl_dev_manager_mine://设备管理
                    startActivity(new Intent(getContext(), DeviceManagerActivity.class));
                    break;
                case R.id.rl_mine_about:  //关于
                    startActivity(new Intent(getContext(), AboutActivity.class));
                    break;

            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused; it is first detached from its previous parent,
        // because a View can have only one parent.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }

        } else {
            mView = inflater.inflate(R.layout.fragment_mine_alter, container, false);
        }
        tvAcc = (TextView) mView.findViewById(R.id.tv_index_mine_nick);
        tvPhone = (TextView) mView.findViewById(R.id.tv_index_mine_phone);

        // The presenter must exist before initViews, which falls back to it when no user is
        // cached. A new presenter is made each time the view is created.
        presenter = new IAccountPresenter(getContext(), this);
        initViews();
        mView.findViewById(R.id.rl_family_manager).setOnClickListener(onClickListener);

        mView.findViewById(R.id.ly_mine_account).setOnClickListener(onClickListener);

        mView.findViewById(R.id.rl_dev_manager_mine).setOnClickListener(onClickListener);
        mView.findViewById(R.id.rl_mine_about).setOnClickListener(onClickListener);

        return mView;
    }

    private void initViews() {

        User user = CacherManager.getInstance().getUser();
        if (user != null) {
            String account = getMobile();
            String nick = user.getNickName();

            // With an empty nickname the phone number fills both text views; for example, mobile
            // 86-1234 with no nickname shows 1234 twice.
            if (TextUtils.isEmpty(nick)) {
                tvAcc.setText(account);
            } else {
                tvAcc.setText(nick);
            }
            tvPhone.setText(account);

        } else {
            //缓存中没有用户，查询用户信息
            if (presenter != null) {
                // Asynchronous: the text views keep their layout values until queryUserInfoSucc is
                // called.
                presenter.queryUserInfo();
            }
        }
    }

    /**
     * 获取手机号码
     */
    private String getMobile() {
        // Empty when no user is cached; a null mobile on a cached user is returned as is.
        String mobile = "";
        User user = CacherManager.getInstance().getUser();
        if (user != null) {
            mobile = user.getMobile();
            // Strips a leading 86- country prefix, so 86-1234 becomes 1234; any other prefix is
            // left untouched.
            if (!TextUtils.isEmpty(mobile) && mobile.startsWith("86-")) {
                mobile = mobile.substring(3);
            }
        }
        return mobile;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribed here and disposed in onDestroyView, so the subscription lives only as long as
        // the view whose tvAcc it writes.
        initPushListenr();
    }

    @Override
    public void onDestroyView() {
        // Disposing stops nickname events from reaching a torn-down view; nulling the field keeps
        // a later call from disposing it twice.
        if (mUserMsgDisposable != null) {
            mUserMsgDisposable.dispose();
            mUserMsgDisposable = null;
        }
        super.onDestroyView();
    }

    private void initPushListenr() {
        mUserMsgDisposable = RxJavaHelper.with(RxBus.getInstance().toObservable(UserMsgBean.class))
                .toMain().subscribe(new Consumer<UserMsgBean>() {
            @Override
            public void accept(UserMsgBean userMsgBean) {
                // Only action 0, a nickname change, is handled; every other action is ignored.
                if (userMsgBean.getAction() == 0) {
                    //修改昵称
                    String nick = userMsgBean.getNick();
                    tvAcc.setText(nick);

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }).getDisposable();
    }

    @Override
    public void queryUserInfoSucc(User user) {
        // Applies the same display rules as initViews, but to the user the presenter returned. The
        // 86- prefix is stripped inline because getMobile reads the cached user, not this one.
        if (user != null) {
            String phone = user.getMobile();
            String nick = user.getNickName();

            if (!TextUtils.isEmpty(phone) && phone.startsWith("86-")) {
                phone = phone.substring(3);
            }

            if (TextUtils.isEmpty(nick)) {
                tvAcc.setText(phone);
            } else {
                tvAcc.setText(nick);
            }
            tvPhone.setText(phone);
        }
    }

    @Override
    public void loginOutSucc() {

    }

    @Override
    public void modifyNickSUcc(String nick) {

    }
}
