/*
 * Lets the user type an invite code and submit it to join a home. The submit tap calls sumbitCode,
 * which passes a non-empty code with this activity to HomePresenter.sumbitInviteCode and otherwise
 * shows a toast. The activity implements IHomeManagerView only to serve as the presenter's view,
 * and all of its callbacks are empty.
 */
package com.norrovel.smarthome.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;

import java.util.List;

public class JoinHomeActivity extends BaseActivity implements IHomeManagerView {

    @BindView(R.id.tv_titlebar_title) TextView tvTitle;
    @BindView(R.id.et_join_home_code) EditText etCode;

    private HomePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_home);
        ButterKnife.bind(this);
        // Both arguments are this activity, as in the home settings screen.
        mPresenter = new HomePresenter(this, this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.str_enjoy_home));
    }

    @OnClick({
            R.id.ly_titlebar_back,
            R.id.tv_sumbit_join_home_code
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_titlebar_back: finish(); break;
            case R.id.tv_sumbit_join_home_code: sumbitCode(); break;
            default: break;
        }
    }

    /**
     * 提交邀请码
     */
    private void sumbitCode() {
        if (etCode != null) {
            // The text is sent unchanged, so a code made only of spaces still passes; only an
            // empty field is rejected.
            String code = etCode.getText().toString();
            if (!TextUtils.isEmpty(code)) {
                if (mPresenter != null) {
                    mPresenter.sumbitInviteCode(this, code);
                }
            } else {
                ToastUtil.shortToast(this, getResources().getString(R.string.str_input_invite_code));
            }
        }
    }

    //========================b 接口返回结果 b=====================
    @Override
    public void mofityNameSucc(String name) {

    }

    /**
     * Each callback is left empty, so results reaching this screen change nothing on it.
     */
    @Override
    public void queryHomeDetail(HomeBean bean) {

    }

    @Override
    public void homeMemberQueryResult(List<MemberBean> memberBeans) {

    }

    @Override
    public void inviteUserSucc() {

    }

    @Override
    public void homeInfoStatusChanged(int action) {

    }
}
