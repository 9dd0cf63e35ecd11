/*
 * Scene-editing screen for a three-channel switch. The user ticks which of the channels "1", "2"
 * and "3" belong to a scene task and sets each ticked channel on or off, and the presenter records
 * those choices as executor properties keyed by channel id. onCreate binds the views and builds
 * the presenter. When the presenter's opt is 1 it restores ticks and states from the existing
 * task, then it sets up the views, subscribes to device messages on the RxBus and asks the
 * presenter for data-point info, whose names come back through dpNameInit. Save writes the task to
 * CacherManager and returns RESULT_OK, back calls removeTask only when opt is 0, and onDestroy
 * releases the subscription and the presenter.
 */
package com.norrovel.smarthome.activity.scene.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.mqttclient.mqttv3.logging.PahoLogUtil;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.android.demo.device.DpLogBean;
import com.norrovel.smarthome.android.demo.device.ICommonDeviceDebugView;
import com.norrovel.smarthome.android.demo.device.common.CommonDeviceDebugPresenter;
import com.norrovel.smarthome.bean.DeviceSchemaBean;
import com.norrovel.smarthome.rx.msg.bean.DeviceMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.norrovel.smarthome.rxbus.RxJavaHelper;
import com.norrovel.smarthome.utils.LogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * 情景界面 -- 多路开关 -- 3路开关
 */
public class SceneMultiSwitchThreeActivity extends BaseActivity
        implements ICommonDeviceDebugView, ISceneDeviceView {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    /**
     * The selected state of this icon is the on/off value sent for channel "1"; ivSecond and
     * ivThird do the same for "2" and "3".
     */
    @BindView(R.id.iv_three_switch_first)
    ImageView ivFirst;
    @BindView(R.id.iv_three_switch_second)
    ImageView ivSecond;
    @BindView(R.id.iv_three_switch_third)
    ImageView ivThird;

    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_left_to_right_icon)
    ImageView ivLeftToRightIcon;
    @BindView(R.id.ly_title_bar_right_txt)
    LinearLayout lyTitleRightTxt;

    @BindView(R.id.tv_room_three_second)
    TextView tvSecondRoomName;
    @BindView(R.id.tv_room_three_first)
    TextView tvFirstRoomName;
    @BindView(R.id.tv_room_three_third)
    TextView tvThirdRoomName;

    @BindView(R.id.ly_multiswitch_three_btm)
    LinearLayout lyBottomButton; // 底部面板

    /**
     * The selected state of this row is the flag that channel "1" is part of the scene. Channel
     * clicks, updateTitleRight and onCreate's restore all read or write it.
     */
    @BindView(R.id.ly_multiswch_three_one_scene_sel)
    LinearLayout lyOneSel;
    @BindView(R.id.ly_multiswch_three_two_scene_sel)
    LinearLayout lyTwoSel;
    @BindView(R.id.ly_multiswch_three_three_scene_sel)
    LinearLayout lyThreeSel;

    @BindView(R.id.iv_scene_multich_three_one)
    ImageView ivOneSel;
    @BindView(R.id.iv_scene_multich_three_two)
    ImageView ivTwoSel;
    @BindView(R.id.iv_scene_multich_three_three)
    ImageView ivThreeSel;

    @BindView(R.id.tv_scene_multich_three_tip)
    TextView tvTip;

    @BindView(R.id.fl_multiswitch_three_btn)
    FrameLayout flCtrl;

    private DeviceBean deviceBean;

    private CommonDeviceDebugPresenter mPresenter;

    /**
     * Set only by updateTitleRight: true while at least one channel row is ticked.
     */
    private boolean canSave;

    /**
     * Holds the RxBus subscription made in initPushListener so onDestroy can dispose it.
     */
    private Disposable mPushDisposable;

    @OnClick({R.id.iv_three_multiswtich_timer, R.id.fl_multiswitch_three_second, R.id.ly_titlebar_back,
            R.id.fl_multiswitch_three_first, R.id.fl_multiswitch_three_third,
            R.id.ly_title_bar_right_txt,
            R.id.ly_multiswch_three_one_scene_sel, R.id.ly_multiswch_three_three_scene_sel, R.id.ly_multiswch_three_two_scene_sel})
    public void OnClick(View v) {
        // Every click listener installed by the binding class routes here and is dispatched by
        // view id. Ids without a case end at default and change nothing.
        switch (v.getId()) {
            case R.id.fl_multiswitch_three_first: {
                // A channel toggles only while its row is ticked, so an unticked channel never
                // gets a property. Example: if the row is ticked and the icon is off, the icon
                // becomes selected and modifyPropertyValue("1", true) is sent.
                if (lyOneSel.isSelected()) {
                    ivFirst.setSelected(!(ivFirst.isSelected()));

                    if (mPresenter != null) {
                        mPresenter.modifyPropertyValue("1", ivFirst.isSelected());
                    }
                }
            }
            break;
            case R.id.fl_multiswitch_three_second: {
                if (lyTwoSel.isSelected()) {
                    ivSecond.setSelected(!(ivSecond.isSelected()));

                    if (mPresenter != null) {
                        mPresenter.modifyPropertyValue("2", ivSecond.isSelected());
                    }
                }
            }
            break;
            case R.id.fl_multiswitch_three_third: {
                if (lyThreeSel.isSelected()) {
                    ivThird.setSelected(!(ivThird.isSelected()));

                    if (mPresenter != null) {
                        mPresenter.modifyPropertyValue("3", ivThird.isSelected());
                    }
                }
            }
            break;
            // 保存
            case R.id.ly_title_bar_right_txt: {
                    if (mPresenter != null) {
                        SceneTask sceneTask = mPresenter.getSceneTask();
                        // Save is refused with a toast when there is no task or its executor
                        // property map is null or empty, so a scene is never stored without at
                        // least one channel value.
                        if (sceneTask == null || sceneTask.getExecutorProperty() == null
                                || (sceneTask != null && sceneTask.getExecutorProperty() == null)
                                || (sceneTask != null && sceneTask.getExecutorProperty().size() == 0)) {
                            ToastUtil.showToast(this, getResources().getString(R.string.str_set_status_first));
                            return;
                        }
                        // The presenter's task goes into the shared cache before RESULT_OK, so the
                        // calling screen can read it after this one finishes.
                        CacherManager.getInstance().updateSceneTask(mPresenter.getSceneTask());
                    }
                    // With a null presenter the screen still returns RESULT_OK, but nothing is
                    // cached.
                    setResult(RESULT_OK);
                    finish();
            }
            break;
            // 返回
            case R.id.ly_titlebar_back: {
                // The task is removed on back only when opt is 0. With opt 1 the task is left as
                // onCreate loaded it, including any edits already sent to the presenter.
                if (mPresenter != null && mPresenter.getOpt() == 0) {
                    mPresenter.removeTask();
                }
                finish();
            }
            break;
            // 选择第一路开关
            case R.id.ly_multiswch_three_one_scene_sel: {
                LogUtils.e("点击。。。。1111111111 ： " + lyOneSel.isSelected());
                // Ticking a row resets its icon to off and records false at once, so a newly
                // included channel defaults to "off". Unticking calls delTaskProperty("1") so the
                // channel drops out of the task. The same pattern repeats for rows two and three.
                boolean isSel = !lyOneSel.isSelected();
                lyOneSel.setSelected(isSel);
                ivOneSel.setSelected(isSel);
                if (isSel) {
                    ivFirst.setSelected(false);
                    mPresenter.modifyPropertyValue("1", false);
                } else {
                    mPresenter.delTaskProperty("1");
                }

                // The title button is refreshed after every tick change so its label tracks the
                // rows.
                updateTitleRight();
            }
            break;
            case R.id.ly_multiswch_three_two_scene_sel: {
                LogUtils.e("\u70b9\u51fb\u3002\u3002\u3002\u300222222222222222 \uff1a " + lyTwoSel.isSelected());
                boolean isSel = !lyTwoSel.isSelected();
                lyTwoSel.setSelected(isSel);
                ivTwoSel.setSelected(isSel);
                if (isSel) {
                    ivSecond.setSelected(false);
                    mPresenter.modifyPropertyValue("2", false);
                } else {
                    mPresenter.delTaskProperty("2");
                }

                updateTitleRight();
            }
            break;
            case R.id.ly_multiswch_three_three_scene_sel: {
                LogUtils.e("\u70b9\u51fb\u3002\u3002\u3002\u300233333333333 \uff1a " + lyThreeSel.isSelected());
                boolean isSel = !lyThreeSel.isSelected();
                lyThreeSel.setSelected(isSel);
                ivThreeSel.setSelected(isSel);
                if (isSel) {
                    ivThird.setSelected(false);
                    mPresenter.modifyPropertyValue("3", false);
                } else {
                    mPresenter.delTaskProperty("3");
                }

                updateTitleRight();
            }
            break;
            default:
                break;
        }
    }


    /**
     * 根据当前状态更改标题：保存 或 下一步
     */
    private void updateTitleRight() {
        // Any ticked row gives "save" in white; no ticked rows give "next" in grey. Only text and
        // colour change, and a click still goes to the save branch, where the empty-task check
        // applies.
        if (lyOneSel.isSelected() || lyTwoSel.isSelected() || lyThreeSel.isSelected()) {
            canSave = true;
            tvTitleRight.setText(getResources().getString(R.string.save));
            tvTitleRight.setTextColor(getResources().getColor(R.color.white));
        } else {
            canSave = false;
            tvTitleRight.setText(getResources().getString(R.string.next));
            tvTitleRight.setTextColor(getResources().getColor(R.color.color_grey));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiswitch_three);
        ButterKnife.bind(this);
        // The presenter must exist before opt and the task are read below, and everything after
        // depends on it.
        mPresenter = new CommonDeviceDebugPresenter(this, this);

        // With opt 1 the UI is rebuilt from the existing task. Each key "1" to "3" present in the
        // map ticks its row and sets its icon to the stored value. Example: {"1": true, "3":
        // false} ticks rows one and three, turns icon one on and icon three off, and leaves row
        // two unticked. The (boolean) cast requires the stored value to be a Boolean.
        if (mPresenter.getOpt() == 1) {
            SceneTask sceneTask = mPresenter.getSceneTask();
            if (sceneTask != null && sceneTask.getExecutorProperty() != null) {
                Map<String, Object> property = sceneTask.getExecutorProperty();
                if (property.get("1") != null) {
                    ivFirst.setSelected((boolean) property.get("1"));
                    lyOneSel.setSelected(true);
                    ivOneSel.setSelected(true);
                }
                if (property.get("2") != null) {
                    ivSecond.setSelected((boolean) property.get("2"));
                    lyTwoSel.setSelected(true);
                    ivTwoSel.setSelected(true);
                }
                if (property.get("3") != null) {
                    ivThird.setSelected((boolean) property.get("3"));
                    lyThreeSel.setSelected(true);
                    ivThreeSel.setSelected(true);
                }
            }
        }

        // initViews runs after the restore so updateTitleRight sees the restored ticks. It also
        // assigns deviceBean, which getDpInfo below needs, so this order must stay.
        initViews();
        initPushListener();
        if (mPresenter != null) {
            mPresenter.getDpInfo(deviceBean);
        }
    }

    private void initViews() {
        // The bottom control panel is hidden and the scene-selection rows, the tip and the title's
        // right button are shown instead.
        lyBottomButton.setVisibility(View.GONE);

        lyTitleRightTxt.setVisibility(View.VISIBLE);
        lyOneSel.setVisibility(View.VISIBLE);
        lyTwoSel.setVisibility(View.VISIBLE);
        lyThreeSel.setVisibility(View.VISIBLE);
        tvTip.setVisibility(View.VISIBLE);

        updateTitleRight();

        // The device comes from the presenter, and the cache is used only when there is no
        // presenter.
        deviceBean = mPresenter != null ? mPresenter.getDevBean() : CacherManager.getInstance().getDeviceBean();
        if (deviceBean != null) {
            tvTitle.setText(deviceBean.getName());
        }

        // flCtrl gets fresh wrap-content params centred in its parent. The CENTER_IN_PARENT rule
        // only takes effect when the parent is a RelativeLayout.
        RelativeLayout.LayoutParams btnLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        flCtrl.setLayoutParams(btnLp);

    }

    /**
     * 修改设备名称
     * 设备移除
     */
    private void initPushListener() {
        // toMain delivers events on the main thread, so the handler can touch views directly.
        mPushDisposable = RxJavaHelper.with(RxBus.getInstance().toObservable(DeviceMsgBean.class)).toMain().subscribe(new Consumer<DeviceMsgBean>() {
            @Override
            public void accept(DeviceMsgBean bean) {
                PahoLogUtil.e("HomeActivity", "设备列表 DeviceMsgBean ：" + bean.getAction());
                switch (bean.getAction()) {
                    // 设备移除
                    case 2:
                        // Removal events carry no devId, so the screen closes only when its own
                        // device is gone.
                        if (deviceBean == null
                                || TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getDevId()) == null) {
                            // The screen closes when deviceBean is null or the SDK's data cache no
                            // longer returns a device for its devId.
                            finish();
                        }
                        break;
                    // 设备名称修改
                    case 4:
                        if (mPresenter != null) {
                            String newName = bean.getName();
                            // A rename is applied only when the event's devId is this device and
                            // the new name is non-empty.
                            if (mPresenter.isCurDevice(bean.getDevId()) && !TextUtils.isEmpty(newName)) {
                                tvTitle.setText(newName);
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        }, new Consumer<Throwable>() {
            // Stream errors are swallowed, so a failure ends the subscription without any visible
            // effect.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }).getDisposable();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is disposed so events arriving after destroy no longer reach finish or
        // tvTitle.
        if (mPushDisposable != null && !mPushDisposable.isDisposed()) {
            mPushDisposable.dispose();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }


    @Override
    public void onNetworkStatusChanged(boolean status) {

    }

    @Override
    public void devInfoUpdate() {

    }

    @Override
    public void deviceRemoved() {

    }

    @Override
    public void dpNameInit(List<DeviceSchemaBean> schemaMap) {
        // Each schema entry labels the channel whose dpId matches. Entries with an empty dpId or
        // any other id are skipped, and a null or empty list changes nothing.
        if (schemaMap != null && !schemaMap.isEmpty()) {
            for (DeviceSchemaBean schemaBean : schemaMap) {
                String dpId = schemaBean.getDpId();
                if (!TextUtils.isEmpty(dpId)) {
                    switch (dpId) {
                        case "1":
                            tvFirstRoomName.setText(schemaBean.getName());
                            break;
                        case "2":
                            tvSecondRoomName.setText(schemaBean.getName());
                            break;
                        case "3":
                            tvThirdRoomName.setText(schemaBean.getName());
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void dpStatusChhanged(JSONObject dpData) {

    }

    @Override
    public void dpRenameSucc(String dpId, String name) {

    }

    @Override
    public void deviceOnlineStatusChanged(boolean online) {

    }

    @Override
    public void logDpReport(String content) {

    }

    @Override
    public void logError(DpLogBean errorLog) {

    }

    @Override
    public void logSuccess(DpLogBean successLog) {

    }

    @Override
    public void logSuccess(String successLog) {

    }

    @Override
    public void logError(String errorLog) {

    }

    @Override
    public void updateTitle(String name) {

    }

    @Override
    public void updateView(String name) {

    }

    @Override
    public void resetViewsStatus() {
        // Only the on/off icons are cleared; the tick rows and the presenter's task are left
        // untouched.
        ivFirst.setSelected(false);
        ivSecond.setSelected(false);
        ivThird.setSelected(false);
    }

}
