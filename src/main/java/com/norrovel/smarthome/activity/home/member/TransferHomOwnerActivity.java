/*
 * Moves the role-2 status, which the list filter treats as the current owner, to another home
 * member. It lists the members cached in CacherManager without the role-2 member. Tapping a row's
 * child view opens a confirm dialog that names that member. On confirm the member's role is set to
 * 2 and passed to HomePresenter.updateMemberInfo with true. The IHomeManagerView callbacks here
 * are empty.
 */
package com.norrovel.smarthome.activity.home.member;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.home.HomePresenter;
import com.norrovel.smarthome.activity.home.IHomeManagerView;
import com.norrovel.smarthome.adapter.HomeMembersAdapter;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class TransferHomOwnerActivity extends BaseActivity implements IHomeManagerView {

    @BindView(R.id.rv_home_members)
    RecyclerView recyclerView;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    private HomePresenter mPresenter;
    private HomeMembersAdapter adapter;
    /**
     * Id of the last member with role 2 found in initViews; members with this id are left out of
     * the list. Stays 0 if no member has role 2.
     */
    private long curOwnerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_home_owner);
        ButterKnife.bind(this);
        mPresenter = new HomePresenter(this, this, this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.str_transfer_home_owner));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeMembersAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the activity's adapter field, not the callback parameter. The position is
                // checked against the list size, so an index past the end is ignored and does not
                // throw.
                if (TransferHomOwnerActivity.this.adapter != null) {
                    List<MemberBean> data = TransferHomOwnerActivity.this.adapter.getData();
                    if (data != null && position < data.size()) {
                        MemberBean bean = data.get(position);
                        showConfirmDialog(bean);
                    }
                }
            }
        });

        /**
         * 排除当前户主的其他成员
         */
        List<MemberBean> memberBeans = CacherManager.getInstance().getMemberBeans();
        List<MemberBean> mList = new ArrayList<>();
        if (memberBeans != null) {
            // The first pass finds the owner id and the second keeps everyone else. Example: A
            // (role 2, id 5), B (id 7) and C (id 9) give curOwnerId 5, so the list shows B and C.
            // If several members have role 2, only the last one's id is excluded.
            int memberSize = memberBeans.size();
            for (int i = 0; i < memberSize; i++) {
                if (memberBeans.get(i).getRole() == 2) {
                    curOwnerId = memberBeans.get(i).getMemberId();
                }
            }
            for (int i = 0; i < memberSize; i++) {
                long memberId = memberBeans.get(i).getMemberId();
                if (memberId != curOwnerId) {
                    mList.add(memberBeans.get(i));
                }
            }
            // A null cached list leaves the adapter with no data.
            if (adapter != null) {
                adapter.setNewData(mList);
            }
        }
    }

    private void showConfirmDialog(MemberBean bean) {
        if (bean != null) {
            DialogHelper.getChoseDialog(this,
                    getResources().getString(R.string.str_transfer_home_owner),
                    String.format(getResources().getString(R.string.str_transfer_home_owner_confirm), bean.getNickName()),
                    getResources().getString(R.string.str_confirm),
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            transferMember(bean);
                        }
                    }).show();
        }
    }

    private void transferMember(MemberBean bean) {
        if (mPresenter != null && bean != null) {
            // Edits in place the bean taken from the adapter's data, before the presenter is
            // called.
            bean.setRole(2);
            mPresenter.updateMemberInfo(bean, true);
        }
    }

    @Override
    public void homeMemberQueryResult(List<MemberBean> memberBeans) {

    }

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
}
