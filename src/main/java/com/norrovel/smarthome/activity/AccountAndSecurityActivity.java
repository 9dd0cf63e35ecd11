/*
 * Account screen that shows the cached user's phone and nickname and lets the user rename, change
 * the password or log out through IAccountPresenter, whose results come back through the
 * IAccountView callbacks. If no user is cached, it asks the presenter once and redraws in
 * queryUserInfoSucc. It listens on RxBus for UserMsgBean and closes itself for actions 1 and 2,
 * and it posts that bean itself after a rename and after logout. On logout it sets "login_out", so
 * the login screen fills in only the saved phone and does not sign in automatically.
 */
package com.norrovel.smarthome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.wrapper.api.TuyaWrapper;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.fragment.IAccountPresenter;
import com.norrovel.smarthome.activity.fragment.IAccountView;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.LoginHelper;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.dialog.DefInputPopup;
import com.norrovel.smarthome.dialog.DialogHelper;
import com.norrovel.smarthome.rx.msg.bean.UserMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.norrovel.smarthome.rxbus.RxJavaHelper;
import com.norrovel.smarthome.utils.SPUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 账号与安全
 */
public class AccountAndSecurityActivity extends BaseActivity implements IAccountView {

    private IAccountPresenter presenter;
    @BindView(R.id.iv_acc_headimg)
    ImageView ivHeadImg;
    @BindView(R.id.tv_acc_nick)
    TextView tvNick;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.tv_acc_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acc_security);
        ButterKnife.bind(this);
        // Created before initViews, which may call queryUserInfo on it when no user is cached.
        presenter = new IAccountPresenter(this, this);
        tvTitle.setText("账户与安全");
        initViews();
        initPushListener();
    }

    /**
     * Kept so onDestroy can end the RxBus subscription; without that, the subscriber would keep
     * referring to a finished activity.
     */
    private Disposable userMsgDisposable;

    private void initPushListener() {
        TuyaWrapper.onLogout(this);
        //退出登入
        userMsgDisposable = RxJavaHelper.with(RxBus.getInstance().toObservable(UserMsgBean.class)).toMain().subscribe(new Consumer<UserMsgBean>() {
            @Override
            public void accept(UserMsgBean messageBean) {
                // toMain delivers events on the main thread, where finish can be called; actions 1
                // and 2 both close the screen, and because loginOutSucc posts action 1, this
                // subscriber also receives its own logout event.
                int action = messageBean.getAction();
                switch (action) {
                    case 1:
                    case 2:
                        finish();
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
     * Makes the user query run at most once per activity instance: if the reply still leaves no
     * cached user, the second initViews call finds this true and stops instead of looping.
     */
    private boolean reGetUserInfo;

    private void initViews() {
        User user = CacherManager.getInstance().getUser();
        if (user != null) {
            String phone = user.getMobile();
            // Strips a leading "86-", so "86-12345" shows as "12345"; other values are shown as
            // stored.
            if (!TextUtils.isEmpty(phone) && phone.startsWith("86-"))
                phone = phone.substring(3);
            tvPhone.setText(phone);
            tvNick.setText(user.getNickName());
        } else {
            // 如果当前获取不到用户信息
            if (!reGetUserInfo) {
                reGetUserInfo = true;
                if (presenter != null)
                    presenter.queryUserInfo();
            }
        }
    }

    @OnClick({R.id.ly_titlebar_back, R.id.iv_acc_headimg, R.id.tv_acc_nick, R.id.rl_modify_acc_pwd, R.id.tv_login_out})
    public void onClick(View view) {

        Intent intent;
        switch (view.getId()) {
            case R.id.ly_titlebar_back:
                finish();
                break;
            case R.id.rl_modify_acc_pwd:
                intent = new Intent();
                intent.setClass(this, InputPhoneActivity.class);
                // Type 2 opens the phone-input screen for a password change; the login screen uses
                // 0 and 1.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_acc_nick:
                // The dialog limits nicknames to 6 characters; an empty entry shows a toast and
                // sends nothing to the presenter.
                DialogHelper.showInput(this).setInputMaxLength(6).setContentHint(getResources().getString(R.string.str_input_acc_nick)).setOnCheckListener(new DefInputPopup.OnCheckListener() {
                    @Override
                    public boolean check(DefInputPopup dialog, TextView view, String nick) {
                        if (!TextUtils.isEmpty(nick)) {
                            if (presenter != null) {
                                presenter.updateAccountNick(nick);
                            }
                        } else {
                            ToastUtil.showToast(AccountAndSecurityActivity.this, getResources().getString(R.string.str_input_none));
                        }
                        return false;
                    }
                }).show();
                break;
            case R.id.tv_login_out:
                // The presenter is asked to log out only after the user confirms.
                DialogHelper.getChoseDialog(this, "", getResources().getString(R.string.str_login_out_confirm), getResources().getString(R.string.str_confirm), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (presenter != null)
                            presenter.loginOut();
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void modifyNickSUcc(String nick) {
        if (tvNick != null)
            tvNick.setText(nick);
        // Broadcasts the new nick over RxBus so other subscribers can update their display.
        UserMsgBean messageBean = new UserMsgBean();
        messageBean.setNick(nick);
        RxBus.getInstance().post(messageBean);
    }

    @Override
    public void loginOutSucc() {
        // The local cache is cleared and the logout broadcast sent before "login_out" is stored
        // and the login screen opened.
        CacherManager.getInstance().loginOut();
        LoginHelper.exit(this);
        UserMsgBean messageBean = new UserMsgBean();
        messageBean.setAction(1);
        RxBus.getInstance().post(messageBean);
        // Read by ALoginActivity.initViews: when it is true, the saved phone is filled in but the
        // password is not, and no automatic login runs.
        SPUtils.put("login_out", true);
        startActivity(new Intent(this, ALoginActivity.class));
        finish();
    }

    @Override
    public void queryUserInfoSucc(User user) {
        // Redraws from CacherManager rather than from the passed user, so the screen changes only
        // if the cache now holds a user.
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, so no event reaches the activity after it is torn down.
        if (userMsgDisposable != null && !userMsgDisposable.isDisposed())
            userMsgDisposable.dispose();
        super.onDestroy();
    }


}
