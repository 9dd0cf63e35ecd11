/*
 * Lets the user set a curtain position for a scene task. The seek bar and open/close buttons
 * change a 0–100 progress, which is shown as a percent label and as two curtain images scaled
 * toward the screen edges. The presenter's opt value selects the mode: opt 0 seeds a new task's
 * property "2", and otherwise the stored property restores the position. Dragging writes property
 * "2"; open, close and stop send property "1" commands. An RxBus subscription renames the title or
 * closes the screen on device messages. "Next" caches the task and returns RESULT_OK, back on a
 * new task removes it, and onDestroy disposes the subscription and the presenter.
 */
package com.norrovel.smarthome.activity.scene.device;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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
import com.norrovel.smarthome.android.demo.device.DpLogBean;
import com.norrovel.smarthome.android.demo.device.ICommonDeviceDebugView;
import com.norrovel.smarthome.android.demo.device.common.CommonDeviceDebugPresenter;
import com.norrovel.smarthome.bean.DeviceSchemaBean;
import com.norrovel.smarthome.rx.msg.bean.DeviceMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.norrovel.smarthome.rxbus.RxJavaHelper;
import com.norrovel.smarthome.utils.LogUtils;
import com.norrovel.smarthome.utils.ResHelper;
import com.norrovel.smarthome.utils.ScreenSizeHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

//手动创建场景窗帘设备
public class SceneCurtainActivity extends BaseActivity implements ICommonDeviceDebugView {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.skb_curtain_progress)
    SeekBar seekBar;
    @BindView(R.id.ly_scene_curtain_bottom_button)
    LinearLayout lyBottomButton;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRightTxt;
    @BindView(R.id.ly_title_bar_right_txt)
    LinearLayout lyTitleTitltTxt;
    @BindView(R.id.ly_curtain_progress)
    LinearLayout lyProgressTxt;
    @BindView(R.id.iv_curtain_left)
    ImageView ivLeft;
    @BindView(R.id.iv_curtain_right)
    ImageView ivRight;
    @BindView(R.id.tv_curtain_progress_txt)
    TextView tvProgressTxt;

    private CommonDeviceDebugPresenter mPresenter;
    private DeviceBean deviceBean;
    /**
     * Target position in percent, 0 to 100, as last set by the seek bar, a button or the restored
     * task.
     */
    private int progress;
    /**
     * Smallest horizontal scale a curtain image may reach: 40dp divided by half the screen width.
     */
    private float leftStart;
    private int halfWidth;
    /**
     * Position the last animation ended at; the next animation starts from here.
     */
    private int mCurProgress;
    private float rightMax;
    /**
     * Half the screen width minus 40dp. Because it appears in both numerator and denominator of
     * startAnimationAlt's scale, it cancels out there.
     */
    private float animationWidth;
    private Disposable mPushDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain);
        ButterKnife.bind(this);
        mPresenter = new CommonDeviceDebugPresenter(this, this);
        // Opt 0 is a new task: property "2" is seeded with progress, which is still 0 here.
        // Otherwise property "2" of the existing task restores progress and must be an Integer.
        if (mPresenter.getOpt() == 0) {
            mPresenter.updateCurtainProperty("2", progress);
        } else {
            SceneTask task = mPresenter.getSceneTask();
            if (task != null && task.getExecutorProperty() != null) {
                Map<String, Object> properties = task.getExecutorProperty();
                if (properties.get("2") != null) {
                    progress = (int) properties.get("2");
                }
            }
        }
        initViews();
        // The subscription is made after initViews, so tvTitle and deviceBean are set before any
        // message is handled.
        initPushListener();
    }

    private void initViews() {
        lyTitleTitltTxt.setVisibility(View.VISIBLE);
        tvTitleRightTxt.setText(getResources().getString(R.string.go_next));
        lyBottomButton.setVisibility(View.GONE);
        int sreenWidthPx = ScreenSizeHelper.getScreenWidth();
        int width = ResHelper.dp2Px(40);
        halfWidth = sreenWidthPx / 2;
        // For example, a 1080px screen at density 3 gives width 120 and halfWidth 540, so
        // leftStart is about 0.222 and animationWidth is 420.
        leftStart = width / (halfWidth * 1.0f);
        animationWidth = halfWidth - width;
        rightMax = sreenWidthPx - leftStart;
        deviceBean = mPresenter != null ? mPresenter.getDevBean() : CacherManager.getInstance().getDeviceBean();
        tvTitle.setText(deviceBean.getName());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean fromUser) {
                // setProgress calls from code also reach here, so the label follows both dragging
                // and button presses.
                progress = p;
                updateProgressTxt();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                PahoLogUtil.e("", "onStopTrackingTouch progress： " + progress);
                if (mPresenter != null) {
                    // The task property is written only when the finger lifts, not on every change
                    // during a drag.
                    mPresenter.updateCurtainProperty("2", progress);
                }
                startAnimationAlt(false, progress, mCurProgress);
            }
        });
        // In edit mode the curtains animate from mCurProgress, still 0, to the restored value. A
        // new task is reset to 0 and shows closed curtains without movement, since start and
        // target scales are equal.
        if (mPresenter != null && mPresenter.getOpt() == 1) {
            LogUtils.e(" progress: " + progress);
            startAnimationAlt(false, progress, mCurProgress);
            tvProgressTxt.setText(progress + "%");
            delayToMeasureSbWidth();
            seekBar.setProgress(progress);
        } else {
            progress = 0;
            tvProgressTxt.setText(0 + "%");
            startAnimationAlt(false, 0, 0);
            delayToMeasureSbWidth();
            seekBar.setProgress(0);
        }
    }

    // 初始化RxPush监听
    private void initPushListener() {
        mPushDisposable = RxJavaHelper.with(RxBus.getInstance().toObservable(DeviceMsgBean.class))
                .toMain()
                .subscribe(new Consumer<DeviceMsgBean>() {
                    @Override
                    public void accept(DeviceMsgBean deviceMsgBean) {
                        // Action 4 updates the title only for this presenter's device and only
                        // with a non-empty name. Action 2 is handled below, and every other action
                        // is ignored.
                        PahoLogUtil.e("HomeActivity", "设备列表 DeviceMsgBean ：" + deviceMsgBean.getAction());
                        switch (deviceMsgBean.getAction()) {
                            case 4:
                                if (mPresenter != null) {
                                    final String devId = deviceMsgBean.getDevId();
                                    final String name = deviceMsgBean.getName();
                                    if (mPresenter.isCurDevice(devId) && !TextUtils.isEmpty(name)) {
                                        tvTitle.setText(name);
                                    }
                                }
                                break;
                            case 2:
                                // Removal events carry no devId, so the screen closes only when its own
                                // device is gone.
                                if (deviceBean == null
                                        || TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getDevId()) == null) {
                                    finish();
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
     * Runs once, 500 ms after setup, so the label is placed again after the seek bar has been laid
     * out and its thumb bounds are set. Removing all callbacks afterwards clears anything else
     * left on this handler.
     */
    private void delayToMeasureSbWidth() {
        final Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                int sbWidth = seekBar.getMeasuredWidth();
                updateProgressTxt();
                mHandler.removeCallbacksAndMessages(null);
                writePercentTxt();
            }
        }, 500);
    }

    private void writePercentTxt() {
    }

    // 更新进度条bar 上百分比的位置 和 显示的数值
    private void updateProgressTxt() {
        // The label's start margin follows the thumb's left bound plus the seek bar's own left
        // offset; a new LayoutParams is applied on every call.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int mThumbWidth = seekBar.getThumb().getBounds().width();
        float thumbLeft = seekBar.getThumb().getBounds().left;
        int currentX = (int) (seekBar.getLeft() + thumbLeft - layoutParams.width / 2);
        layoutParams.setMarginStart(currentX);
        tvProgressTxt.setLayoutParams(layoutParams);
        tvProgressTxt.setText(progress + "%");
    }

    @OnClick({R.id.ly_curtain_timer, R.id.ly_titlebar_back, R.id.tv_curtain_open, R.id.tv_curtain_close,
            R.id.tv_curtain_stop, R.id.ly_title_bar_right_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_titlebar_back:
                // Only a task created on this screen (opt 0) is removed on back; an edited task is
                // left unchanged.
                if (mPresenter != null && mPresenter.getOpt() == 0) {
                    mPresenter.removeTask();
                }
                finish();
                break;
            case R.id.tv_curtain_open:
                mPresenter.sendCommand("1", "open");
                // Open means 100%, which turns into the narrowest curtain scale. setProgress then
                // fires onProgressChanged, but not onStopTrackingTouch, so property "2" is not
                // rewritten here.
                progress = 100;
                startAnimationAlt(false, 100, mCurProgress);
                updateProgressTxt();
                seekBar.setProgress(progress);
                break;
            case R.id.tv_curtain_close:
                mPresenter.sendCommand("1", "close");
                progress = 0;
                startAnimationAlt(false, 0, mCurProgress);
                seekBar.setProgress(progress);
                updateProgressTxt();
                break;
            case R.id.tv_curtain_stop:
                // Stop sends its command only; progress, the label and the animation stay where
                // they are.
                mPresenter.sendCommand("1", "stop");
                break;
            case R.id.ly_title_bar_right_txt:
                if (mPresenter != null) {
                    // RESULT_OK is the value that SceneDevSelectActivity's onActivityResult checks
                    // for before it closes as well.
                    CacherManager.getInstance().updateSceneTask(mPresenter.getSceneTask());
                }
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Both scales reduce to (100 - progress) / 100, clamped below at leftStart. For example, going
     * from 0 to 60 scales from 1.0 to 0.4 over round(0.6 × 3500) = 2100 ms. Going to 100 clamps
     * the target to about 0.222, which takes about 2722 ms.
     */
    private void startAnimationAlt(boolean isLeft, int tProgress, int cProgress) {
        float curProgress = animationWidth * ((100 - cProgress) / 100.0f);
        float tagetProgress = animationWidth * ((100 - tProgress) / 100.0f);
        LogUtils.e("动画进度 tProcess: " + tProgress + ",cProgress: " + cProgress + ",curProgress: " + curProgress + ",tagetProgress: " + tagetProgress);
        float startValueX = curProgress / animationWidth;
        if (startValueX < leftStart) {
            startValueX = leftStart;
        }
        float tagetValueX = tagetProgress / animationWidth;
        if (tagetValueX < leftStart) {
            tagetValueX = leftStart;
        }
        LogUtils.e("坐标 startValueX ： " + startValueX + "  ,tagetValueX: " + tagetValueX);
        // 动画绘制时间
        int duration = Math.round(Math.abs(startValueX - tagetValueX) * 3500);
        // The left image pivots on its left edge and the right image on its right edge, so both
        // shrink toward the outer sides. With fill-after they keep their final scale.
        ScaleAnimation leftAnmation = new ScaleAnimation(startValueX, tagetValueX, 1, 1,
                Animation.RELATIVE_TO_SELF, 0,//X轴的开始位置
                Animation.RELATIVE_TO_SELF, 0.5f);//Y轴开始位置
        leftAnmation.setDuration(duration);// 设置动画持续时间
        leftAnmation.setFillAfter(true);
        leftAnmation.setRepeatCount(0);
        ivLeft.startAnimation(leftAnmation);
        ScaleAnimation rightAnimation = new ScaleAnimation(startValueX, tagetValueX, 1, 1,
                Animation.RELATIVE_TO_SELF, 1,//X轴的开始位置
                Animation.RELATIVE_TO_SELF, 0.5f);//Y轴开始位置
        rightAnimation.setDuration(duration);// 设置动画持续时间
        rightAnimation.setFillAfter(true);
        rightAnimation.setRepeatCount(0);
        ivRight.startAnimation(rightAnimation);
        // Stored so the next animation starts from this target rather than from the value it began
        // at.
        mCurProgress = Math.round(tProgress);
        tvProgressTxt.setVisibility(View.VISIBLE);
    }

    private TextView TextView(String txt) {
        TextView textView = new TextView(this);
        textView.setText(txt);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(11);
        return textView;
    }

    /**
     * The ICommonDeviceDebugView callbacks below do nothing; this screen reacts to device changes
     * only through the RxBus subscription.
     */
    @Override
    public void dpNameInit(List<DeviceSchemaBean> beanList) {

    }

    @Override
    public void devInfoUpdate() {

    }

    @Override
    public void deviceOnlineStatusChanged(boolean online) {

    }

    @Override
    public void deviceRemoved() {

    }

    @Override
    public void dpStatusChhanged(JSONObject objectdps) {

    }

    @Override
    public void logDpReport(String value) {

    }

    @Override
    public void logSuccess(String msg) {

    }

    @Override
    public void logSuccess(DpLogBean dpLogBean) {

    }

    @Override
    public void logError(String msg) {

    }

    @Override
    public void logError(DpLogBean dpLogBean) {

    }

    @Override
    public void updateView(String msg) {

    }

    @Override
    public void updateTitle(String msg) {

    }

    @Override
    public void onNetworkStatusChanged(boolean connect) {

    }

    @Override
    public void dpRenameSucc(String dpId, String newName) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The subscription is disposed before the presenter is destroyed, and the superclass runs
        // last.
        if (mPushDisposable != null && !mPushDisposable.isDisposed()) {
            mPushDisposable.dispose();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
