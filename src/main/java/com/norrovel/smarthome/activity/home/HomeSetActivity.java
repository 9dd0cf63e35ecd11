/*
 * Shows and edits one home's settings: its name, room count and member list, with actions to
 * delete the home, rename it, invite members, transfer ownership and open room management.
 * onCreate reads the home being edited from CacherManager, builds HomePresenter with this
 * activity, fills the views, subscribes to RxBus room, member and home messages, and then queries
 * the members. The IHomeManagerView callbacks update the name, the room count and the member list.
 * Tapping a member stores it in the memberBean field and in CacherManager before
 * SubUserDetailActivity opens with request code 100. onActivityResult then renames or removes that
 * same stored member, depending on the result code.
 */
package com.norrovel.smarthome.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.home.member.InviteWaySelectActivity;
import com.norrovel.smarthome.activity.home.member.SubUserDetailActivity;
import com.norrovel.smarthome.activity.home.member.TransferHomOwnerActivity;
import com.norrovel.smarthome.activity.room.RoomManagerActivity;
import com.norrovel.smarthome.adapter.SubUserAdapter;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.dialog.DefInputPopup;
import com.norrovel.smarthome.dialog.DialogHelper;
import com.norrovel.smarthome.message.bean.HomeMsgBean;
import com.norrovel.smarthome.message.bean.MemberMsgBean;
import com.norrovel.smarthome.message.bean.RoomMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.norrovel.smarthome.rxbus.RxJavaHelper;
import com.norrovel.smarthome.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 家庭设置
 */
public class HomeSetActivity extends BaseActivity implements IHomeManagerView {

    @BindView(R.id.tv_titlebar_title) TextView tvTitle;
    @BindView(R.id.tv_title_right) TextView tvTitleRight;
    @BindView(R.id.ly_title_bar_right_txt) LinearLayout lyTitleRight;
    @BindView(R.id.tv_home_set_room_count) TextView tvRoomCount;
    @BindView(R.id.tv_home_set_name) TextView tvHomeName;

    @BindView(R.id.rv_homeset_sub_user) RecyclerView rvMember;
    @BindView(R.id.tv_button_hundred) TextView tvInviteUser;

    @BindView(R.id.ly_home_member_account_info) LinearLayout lyMemberInfo;
    @BindView(R.id.tv_home_member_count) TextView tvMemberCount;

    @BindView(R.id.ly_sub_user_bottom_buttons) LinearLayout lyBottomBottons;
    @BindView(R.id.tv_button_hundred_bg_border) TextView tvTransferPermission;
    @BindView(R.id.ly_bottom_button_bg_border) LinearLayout lyBtnBorder;

    @BindView(R.id.tv_home_location_value) TextView tvLocation;

    /**
     * Created in onCreate before initViews, because initViews may already ask it for home details;
     * every use is guarded by a null check.
     */
    private HomePresenter presenter;

    private SubUserAdapter subUseradapter;

    /**
     * Home being edited, taken from CacherManager in onCreate and read again when a room message
     * arrives; while it is null, deletion, member queries and the room count text are all skipped.
     */
    private HomeBean homeBean;
    /**
     * Member last tapped in the list; onActivityResult and updateMemberList act on it, so it must
     * be set before SubUserDetailActivity returns.
     */
    private MemberBean memberBean;

    /**
     * Holds the three RxBus subscriptions made in initPushListener until onDestroy clears them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_set);
        ButterKnife.bind(this);

        // Both arguments are this activity, which implements IHomeManagerView.
        presenter = new HomePresenter(this, this);

        // homeBean has to be set before initViews and queryHomeMember run, since both read it and
        // skip their work when it is null.
        homeBean = CacherManager.getInstance().getEditHomeBean();
        initViews();
        initPushListener();
        queryHomeMember();
    }

    /**
     * 查询家庭成员(家人或用户)
     */
    private void queryHomeMember() {
        if (presenter != null && homeBean != null) {
            presenter.querySubUserList(homeBean.getHomeId());
        }
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.str_home_set));

        tvTitleRight.setText(getResources().getString(R.string.str_del_home));
        lyTitleRight.setVisibility(View.VISIBLE);

        lyBtnBorder.setVisibility(View.VISIBLE);
        tvInviteUser.setText(getResources().getString(R.string.str_inviter_sub_user));
        tvTransferPermission.setText(getResources().getString(R.string.str_transfer_home_permission));
        lyBottomBottons.setVisibility(View.VISIBLE);

        if (homeBean != null) {
            tvHomeName.setText(homeBean.getName());

            List<RoomBean> roomBeans = homeBean.getRooms();
            // A null room list counts as zero: getRooms() returning null shows "0" followed by the
            // unit string and triggers the detail query below.
            int size = roomBeans != null ? roomBeans.size() : 0;
            tvRoomCount.setText(size + getResources().getString(R.string.str_base_unit));

            if (size == 0 && presenter != null) {
                presenter.queryHomeDetai(homeBean.getHomeId()); //房间为空时重新查询家庭详情
            }
        }

        //设置家庭成员(家人或用户)
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        subUseradapter = new SubUserAdapter(this);
        rvMember.setAdapter(subUseradapter);
        subUseradapter.setOnItemChildClickListener(itemChildClickListener);
    }

    //子用户点击监听事件
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener =
            new BaseQuickAdapter.OnItemChildClickListener() {

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The listener is a field initialized with the activity, before onCreate assigns
            // subUseradapter, hence the null check; the position is also bounds-checked against
            // the adapter's current data.
            if (subUseradapter != null) {
                List<MemberBean> memberBeans = subUseradapter.getData();
                if (memberBeans != null && position < memberBeans.size()) {
                    // The tapped member is kept both here and in CacherManager, and request code
                    // 100 is what onActivityResult matches to act on it afterwards.
                    memberBean = memberBeans.get(position);
                    CacherManager.getInstance().setMemberBean(memberBean);
                    startActivityForResult(new Intent(HomeSetActivity.this, SubUserDetailActivity.class), 100);
                }
            }
        }
    };

    /**
     * 注册相关推送监听
     */
    private void initPushListener() {
        //房间数量变化
        disposables.add(RxJavaHelper.with(RxBus.getInstance().toObservable(RoomMsgBean.class))
                .toMain().subscribe(new Consumer<RoomMsgBean>() {
            @Override
            public void accept(RoomMsgBean roomMsgBean) {
                // Only actions 0 and 1 are handled; the home is re-read from CacherManager rather
                // than from the message, and the count uses the same null-as-zero rule as
                // initViews.
                int action = roomMsgBean.getAction();
                if (action == 0 || action == 1) {
                    homeBean = CacherManager.getInstance().getEditHomeBean();
                    if (homeBean != null) {
                        List<RoomBean> roomBeans = homeBean.getRooms();
                        int size = roomBeans != null ? roomBeans.size() : 0;
                        tvRoomCount.setText(size + getResources().getString(R.string.str_base_unit));
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // Errors are swallowed, and by RxJava rules an error ends the subscription, so this
            // screen stops receiving room messages without any notice.
            @Override
            public void accept(Throwable throwable) throws Exception {
                // nothing
            }
        }).getDisposable());

        //家人列表变化
        disposables.add(RxJavaHelper.with(RxBus.getInstance().toObservable(MemberMsgBean.class))
                .toMain().subscribe(new Consumer<MemberMsgBean>() {
            @Override
            public void accept(MemberMsgBean memberMsgBean) {
                // Only action 1 replaces the list, using the list carried by the message; unlike
                // homeMemberQueryResult, it leaves the member count text and the info block
                // unchanged.
                if (memberMsgBean.getAction() == 1) {
                    List<MemberBean> memberBeans = memberMsgBean.getList();
                    if (memberBeans != null && subUseradapter != null) {
                        subUseradapter.setNewData(memberBeans);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // nothing
            }
        }).getDisposable());

        //家庭变化
        disposables.add(RxJavaHelper.with(RxBus.getInstance().toObservable(HomeMsgBean.class))
                .toMain().subscribe(new Consumer<HomeMsgBean>() {
            @Override
            public void accept(HomeMsgBean homeMsgBean) {
                int action = homeMsgBean.getAction();
                // Action 5 starts a fresh member query for the current home id instead of using
                // data from the message.
                if (action == 5) { //重新查询成员列表
                    if (presenter != null && homeBean != null) {
                        presenter.querySubUserList(homeBean.getHomeId());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // nothing
            }
        }).getDisposable());
    }

    @OnClick({R.id.ly_title_bar_right_txt,
            R.id.ly_titlebar_back,
            R.id.tv_button_hundred,         //邀请子用户
            R.id.tv_button_hundred_bg_border,   //转移权限
            R.id.tv_home_set_name,
            R.id.rl_roomset_in_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_titlebar_back: finish(); break;
            case R.id.ly_title_bar_right_txt: //删除家庭
                if (homeBean == null) {
                    break;
                }

                // The message is str_del_home_confirm formatted with the home name; homeBean is
                // read again at confirm time, so the id sent is that of whatever home is current
                // then.
                DialogHelper.getChoseDialog(this,
                        getResources().getString(R.string.str_del_home),
                        String.format(getResources().getString(R.string.str_del_home_confirm), homeBean.getName()),
                        getResources().getString(R.string.confirm),
                        new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (presenter != null) {
                            presenter.delHome(HomeSetActivity.this, homeBean.getHomeId());
                        }
                    }
                }).show();

                break;

            case R.id.rl_roomset_in_home :
                startActivity(new Intent(this, RoomManagerActivity.class));
                break;

            case R.id.tv_button_hundred: //邀请子用户
                startActivity(new Intent(this, InviteWaySelectActivity.class));
                break;

            case R.id.tv_button_hundred_bg_border: //转移家庭主权限
                startActivity(new Intent(this, TransferHomOwnerActivity.class));
                break;

            case R.id.tv_home_set_name:
                // Names are limited to 6 characters; an empty entry only shows a toast, a
                // non-empty one goes to presenter.updateHomeName, and the label changes later in
                // mofityNameSucc, not here.
                DialogHelper.showInput(this)
                        .setInputMaxLength(6)
                        .setContentHint(getResources().getString(R.string.str_input_family_name))
                        .setOnCheckListener(new DefInputPopup.OnCheckListener() {
                            @Override
                            public boolean check(DefInputPopup v, TextView tvInput, String content) {
                                if (!TextUtils.isEmpty(content)) {
                                    if (presenter != null) {
                                        presenter.updateHomeName(content);
                                    }
                                } else {
                                    ToastUtil.showToast(HomeSetActivity.this
                                            , getResources().getString(R.string.str_input_none));
                                }

                                return false;
                            }
                        })
                        .show();
                break;
            default: break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Disposing the subscriptions before super stops RxBus events from reaching the views of a
        // destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    //====================b 业务回调 b====================
    @Override
    public void mofityNameSucc(String name) {
        // Only the label changes; the homeBean field is not updated with the new name.
        tvHomeName.setText(name);
    }

    @Override
    public void queryHomeDetail(HomeBean bean) {
        // Only the room count text is refreshed from the returned bean; homeBean still refers to
        // the cached object.
        List<RoomBean> roomBeans = bean.getRooms();
        int size = roomBeans != null ? roomBeans.size() : 0;
        LogUtils.e("房间数量 queryHomeDetail： " + size);
        tvRoomCount.setText(size + getResources().getString(R.string.str_base_unit));
    }

    @Override
    public void homeMemberQueryResult(List<MemberBean> memberBeans) {
        // A null list leaves the screen as it was; otherwise the info block becomes visible and
        // the count is formatted, e.g. 4 members puts "4" into str_sub_user_count.
        if (subUseradapter != null && memberBeans != null) {
            lyMemberInfo.setVisibility(View.VISIBLE);
            tvMemberCount.setText(String.format(getResources()
                    .getString(R.string.str_sub_user_count), "" + memberBeans.size()));
            subUseradapter.setNewData(memberBeans);
        }
    }

    @Override
    public void inviteUserSucc() {
        // After a successful invite, the whole member list is queried again rather than updated
        // locally.
        if (homeBean != null && presenter != null) {
            presenter.querySubUserList(homeBean.getHomeId());
        }
    }

    /**
     * Left empty, so home status changes have no effect on this screen.
     */
    @Override
    public void homeInfoStatusChanged(int action) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK (-1) from the member detail screen leads to renaming that member and result
        // code 1 to removing it; any other code, including RESULT_CANCELED (0), does nothing.
        if (resultCode == RESULT_OK) { //确定
            if (requestCode == 100) { //子用户详情
                if (memberBean != null) {
                    DialogHelper.showInput(this)
                            .setInputMaxLength(6)
                            .setContentHint(getResources().getString(R.string.str_pls_input_name))
                            .setTitle(getResources().getString(R.string.str_sub_user_name))
                            .setOnCheckListener(new DefInputPopup.OnCheckListener() {
                                @Override
                                public boolean check(DefInputPopup v, TextView tvInput, final String content) {

                                    startActivityForResult(new Intent(HomeSetActivity.this, SubUserDetailActivity.class), 100);
                                    // On confirm, the detail screen opens again and the rename
                                    // runs 1000 ms later; memberBean is read when the runnable
                                    // runs, so the member stored at that moment is the one
                                    // renamed.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!TextUtils.isEmpty(content)) {
                                                if (presenter != null && memberBean != null) {
                                                    // The nickname is written onto the stored MemberBean
                                                    // itself, which is then passed with false to
                                                    // presenter.updateMemberInfo.
                                                    memberBean.setNickName(content);
                                                    presenter.updateMemberInfo(memberBean, false);
                                                }
                                            } else {
                                                ToastUtil.shortToast(HomeSetActivity.this
                                                        , getResources().getString(R.string.str_input_none));
                                            }
                                        }
                                    }, 1000);
                                    return false;
                                }
                            }).show();
                }
            }

        } else if (resultCode == 1) { //删除家人
            if (requestCode == 100) { //子用户详情
                //删除家人
                if (memberBean != null) {
                    // Copied to a final local, so the dialog and SDK callbacks use this id even if
                    // memberBean changes before the user confirms.
                    final long memberId = memberBean.getMemberId();
                    if (memberId == 0) { //非法的家人id
                        return;
                    }

                    DialogHelper.getChoseDialog(HomeSetActivity.this
                            , getResources().getString(R.string.str_del_member)
                            , getResources().getString(R.string.str_del_member_confirm)
                            , getResources().getString(R.string.str_confirm)
                            , new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Removal goes straight to the Tuya member API rather than the
                                    // presenter; on success the list is trimmed locally instead of
                                    // being queried again, and on error only a failure toast is
                                    // shown.
                                    TuyaHomeSdk.getMemberInstance().removeMember(memberId, new IResultCallback() {
                                        @Override
                                        public void onSuccess() {
                                            ToastUtil.showToast(HomeSetActivity.this
                                                    , getResources().getString(R.string.success));

                                            //家人列表更新成员
                                            updateMemberList();
                                        }

                                        @Override
                                        public void onError(String errorCode, String errorMessage) {
                                            ToastUtil.shortToast(HomeSetActivity.this
                                                    , getResources().getString(R.string.fail));
                                        }
                                    });
                                }
                    }).show();
                }
            }
        }
    }

    /**
     * 更新家庭成员(家人列表)
     */
    private void updateMemberList() {
        if (subUseradapter != null) {
            // Works on the list returned by getData and passes that same list back to setNewData,
            // so the adapter redraws without the removed member.
            List<MemberBean> memberBeans = subUseradapter.getData();
            if (memberBeans == null) {
                return;
            }

            // indexOf and remove(Object) use equals, so only the first equal entry is removed. The
            // member count text is updated too.
            if (memberBeans.indexOf(memberBean) != -1) {
                memberBeans.remove(memberBean);
                subUseradapter.setNewData(memberBeans);
                tvMemberCount.setText(String.format(getResources()
                        .getString(R.string.str_sub_user_count), "" + memberBeans.size()));
            }
        }
    }
}
