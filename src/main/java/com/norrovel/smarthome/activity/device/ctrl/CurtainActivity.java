/*
 * Drives a curtain device screen: the open percentage from the device's dp "3" is shown on a seek
 * bar and a floating label, dp "2" is sent with the chosen percentage when a drag ends, and dp "1"
 * gets open, stop or close from three buttons. Two curtain images are scaled horizontally from
 * their outer edges to picture the position; each animation starts from mCurProgress, the last
 * target, and stores the new one. The label is placed over the bar's thumb on every progress
 * change and once 500 ms after start. A bus subscription renames the title or closes the screen
 * until onDestroy disposes it.
 */
package com.norrovel.smarthome.activity.device.ctrl;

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
import com.tuya.smart.mqttclient.mqttv3.logging.PahoLogUtil;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.device.set.DeviceSettingActivity;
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

/*
 * 智能窗帘
 */
public class CurtainActivity extends BaseActivity implements ICommonDeviceDebugView {


    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.skb_curtain_progress)
    SeekBar seekBar;
    @BindView(R.id.tv_curtain_progress_txt)
    TextView tvProgressTxt;//百分比
    @BindView(R.id.ly_curtain_progress)
    LinearLayout lyProgressTxt;//百分比容器
    @BindView(R.id.iv_curtain_left)
    ImageView ivLeft;
    @BindView(R.id.iv_curtain_right)
    ImageView ivRight;
    @BindView(R.id.ly_left_to_right_icon)
    LinearLayout lyLeftToRight;//左滑到右滑的动画控件
    private DeviceBean deviceBean;

    private CommonDeviceDebugPresenter mPresenter;
    /**
     * Current curtain percentage, 0 to 100 on the seek bar; shared by the bar listener, the
     * buttons and the label placement.
     */
    private int progress;

    private float rightMax;//屏幕宽度减去 leftStart
    /**
     * Example: on a 1080 px screen where 40 dp is 120 px, this is 120 / 540 ≈ 0.222.
     */
    private float leftStart;//动画的最小缩放比例
    /**
     * With the same example this is 540 - 120 = 420 px; startAnimationAlt turns percentages into
     * distances along it.
     */
    private float animationWidth;//动画的总宽度

    /**
     * Held so onDestroy can end the bus subscription made in initPushListener.
     */
    private Disposable mPushDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain);
        ButterKnife.bind(this);
        // Created before initViews, which reads the device from the presenter and registers
        // listeners that send commands through it.
        mPresenter = new CommonDeviceDebugPresenter(this, this);

        initViews();

        initPushListener();
    }

    private void initViews() {
        lyLeftToRight.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.mipmap.switch_icon_set);

        int screenWidth = ScreenSizeHelper.getScreenWidth();//屏幕宽度
        int dp2Px = ResHelper.dp2Px(40);//ivLeft 的宽度
        // Integer division, so an odd screen width loses half a pixel here.
        halfWidth = screenWidth / 2;
        // The 1.0f makes this a float division; int by int would give 0 for any image narrower
        // than half the screen.
        leftStart =  (dp2Px / (halfWidth * 1.0f));//ivLeft 宽度占半屏的比例
        animationWidth = halfWidth - dp2Px;//总长度
        rightMax = screenWidth - leftStart;

        //设备信息
        DeviceBean devBean = null;
        if (mPresenter != null) {
            devBean = mPresenter.getDevBean();
        } else {
            devBean = CacherManager.getInstance().getDeviceBean();
        }
        deviceBean = devBean;
        if (devBean != null) {
            Map<String, Object> dps = devBean.getDps();
            if (dps != null) {
                for (Map.Entry<String, Object> entry : dps.entrySet()) {
                    // Only dp "3" sets the initial position, and its value must be an Integer: the
                    // cast unboxes it and throws ClassCastException for any other type.
                    if (entry.getKey().equals("3")) {
                        int process = (int) entry.getValue();
                        this.progress = process;
                        // The animation below starts from 0, which maps to scale 1, so the images
                        // shrink from full width to the reported position.
                        tvProgressTxt.setText(process + "%");
                        //更新动画
                        startAnimationAlt(false,process,0);
                        //延时计算长度
                        delayToMeasureSbWidth();

                        // The bar listener is attached only after this loop, so setting the
                        // initial value here neither re-places the label through it nor sends a
                        // command.
                        seekBar.setProgress(process);
                    }
                }
            }

            tvTitle.setText(devBean.getName());
        }

        // onProgressChanged runs for user drags and also for setProgress calls from the buttons; a
        // command is sent only when a drag is released.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CurtainActivity.this.progress = progress;
                updateProgressTxt();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                PahoLogUtil.e("", "onStopTrackingTouch progress： " + progress);
                // Sending on release means one dp "2" command per drag rather than one per step;
                // the animation then runs from the last animated target to this value.
                mPresenter.sendCommand("2", progress);

                startAnimationAlt(false, progress, mCurProgress);
            }
        });
    }

    /**
     * 消息监听
     */
    private void initPushListener() {
        // Action 4 renames the title when the message's devId is the presenter's device and the
        // name is not empty; action 2 closes the screen; other actions are ignored.
        mPushDisposable = RxJavaHelper.with(RxBus.getInstance().toObservable(DeviceMsgBean.class))
                .toMain()
                .subscribe(new Consumer<DeviceMsgBean>() {
                    @Override
                    public void accept(DeviceMsgBean deviceMsgBean) {
                        int action = deviceMsgBean.getAction();
                        PahoLogUtil.e("HomeActivity", "设备列表 DeviceMsgBean ：" + action);
                        switch (action) {
                            case 4:
                                //更新设备名称
                                if (mPresenter != null) {
                                    String name = deviceMsgBean.getName();
                                    if (mPresenter.isCurDevice(deviceMsgBean.getDevId())) {
                                        if (!TextUtils.isEmpty(name)) {
                                            tvTitle.setText(name);
                                        }
                                    }
                                }
                                break;
                            case 2:
                                finish();
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Stream errors are swallowed here, so a failing event neither crashes the
                    // screen nor is reported.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }).getDisposable();
    }


    private int halfWidth;
    /**
     * 延时500ms后再计算宽度
     */
    private void delayToMeasureSbWidth() {
        // The 500 ms delay lets the bar be laid out first; during onCreate the thumb bounds are
        // still zero and the label would sit at the bar's left edge.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                seekBar.getMeasuredWidth();

                updateProgressTxt();
                //清除重复
                mHandler.removeCallbacksAndMessages(null);

                writePercentTxt();
            }
        }, 500);
    }

    private void updateProgressTxt() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        seekBar.getThumb().getBounds().width();
        // marginStart = bar left + thumb left - params.width / 2 - half the label width. Example:
        // bar left 40, thumb left 300, label 60 px; params.width is WRAP_CONTENT (-2), halved to
        // -1, so 40 + 300 + 1 - 30 = 311.
        float thumbLeft = seekBar.getThumb().getBounds().left;//滑块距离原点的左边距
        // An UNSPECIFIED spec lets the label report its natural width for its current text.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The new value is set first, so the measured width is that of the text shown.
        tvProgressTxt.setText(progress + "%");
        tvProgressTxt.measure(makeMeasureSpec, makeMeasureSpec);
        params.setMarginStart((int) (seekBar.getLeft() + thumbLeft - params.width / 2 - tvProgressTxt.getMeasuredWidth() / 2.0f));
        tvProgressTxt.setLayoutParams(params);//设置控件的marginstart等属性
    }


    @OnClick({R.id.tv_curtain_open, R.id.tv_curtain_stop, R.id.tv_curtain_close,
            R.id.ly_titlebar_back, R.id.rl_titlebar_right,R.id.ly_curtain_timer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_titlebar_back:
                finish();
                break;
            case R.id.rl_titlebar_right:
                if (mPresenter != null) {
                    mPresenter.switchActivity(CurtainActivity.this, DeviceSettingActivity.class);
                }
                break;
            case R.id.tv_curtain_open:
                // The screen jumps to 100 at once instead of waiting for a device report;
                // setProgress also fires onProgressChanged, which places the label again.
                mPresenter.sendCommand("1", "open");
                progress = 100;

                startAnimationAlt(false, progress, mCurProgress);
                updateProgressTxt();

                seekBar.setProgress(progress);
                break;
            case R.id.tv_curtain_stop:
                // Stop sends the command only; the bar, label and images keep their last values.
                mPresenter.sendCommand("1", "stop");
                break;
            case R.id.tv_curtain_close:
                // Mirrors open with 0, which maps to scale 1, so the images animate back to full
                // width.
                mPresenter.sendCommand("1", "close");
                progress = 0;

                startAnimationAlt(false, progress, mCurProgress);
                seekBar.setProgress(progress);

                updateProgressTxt();
                break;
        }
    }

    private int mCurProgress;


    /**
     * 播放窗帘左右两侧的缩放动画
     *
     * @param immediately 未使用
     * @param tProgress 动画终点位置
     * @param cProgress 动画起点位置
     */
    private void startAnimationAlt(boolean immediately,int tProgress, int cProgress) {
        //当前progress到0的距离(当前坐标离停止坐标的距离)  (100-cP)
        float curProgress = (100 - cProgress) / 100.0f * animationWidth;//当前距离
        //目标progress对应的距离  (100-tP)
        float tagetProgress = (100 - tProgress) / 100.0f * animationWidth;//目标距离

        LogUtils.e("动画进度 tProcess: "+tProgress+",cProgress: "+cProgress+",curProgress: "+curProgress+",tagetProgress: "+tagetProgress);

        // The scale is the remaining share (100 - p) / 100, so 100 % gives 0 and 0 % gives 1;
        // values below leftStart are raised to it so an open curtain keeps the image's own width.
        // Example with leftStart 0.222: from 100 to 50, start 0 becomes 0.222 and the target is
        // 0.5.
        float startValueX = curProgress / animationWidth;
        if (startValueX < leftStart) {
            startValueX = leftStart;
        }

        float tagetValueX = tagetProgress / animationWidth;
        if (tagetValueX < leftStart) {
            tagetValueX = leftStart;
        }
        // The duration below is 3500 ms per unit of scale change: |0.222 - 0.5| × 3500 ≈ 972 ms;
        // an equal start and target give 0 ms.
        LogUtils.e("坐标 startValueX ： "+startValueX+"  ,tagetValueX: "+tagetValueX);

        /**
         * 当前进度到目标进度的时间差
         */
        int duration = Math.round(Math.abs(startValueX - tagetValueX) * 3500);

        // Pivot X 0 of its own width keeps the left image's left edge fixed; the Y scale stays 1,
        // so only width changes.
        ScaleAnimation animationLeft = new ScaleAnimation(
                startValueX,
                tagetValueX,
                1f,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        animationLeft.setDuration(duration);
        // Without fill-after the image would snap back to its layout width when the animation
        // ends.
        animationLeft.setFillAfter(true);
        animationLeft.setRepeatCount(0);
        ivLeft.startAnimation(animationLeft);

        // Pivot X 1 keeps the right image's right edge fixed, so both panels draw back toward the
        // screen sides as the percentage rises.
        ScaleAnimation animationRight = new ScaleAnimation(
                startValueX,
                tagetValueX,
                1f,
                1f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        animationRight.setDuration(duration);
        animationRight.setFillAfter(true);
        animationRight.setRepeatCount(0);
        ivRight.startAnimation(animationRight);

        // Becomes the start point of the next call, so animations chain from wherever the last one
        // was aimed.
        mCurProgress = Math.round(tProgress);
        tvProgressTxt.setVisibility(View.VISIBLE);
    }


    /**
     * The view callbacks from here on have no body, so presenter reports do not change this
     * screen; only the bus listener renames or closes it.
     */
    @Override
    public void logDpReport(String log) {

    }

    @Override
    public void logSuccess(String log) {

    }

    @Override
    public void logError(String log) {

    }

    @Override
    public void updateTitle(String org) {

    }

    @Override
    public void updateView(String log) {

    }

    @Override
    public void logSuccess(DpLogBean log) {

    }

    @Override
    public void logError(DpLogBean log) {

    }

    @Override
    public void devInfoUpdate() {

    }

    @Override
    public void dpRenameSucc(String dpId, String name) {

    }

    @Override
    public void onNetworkStatusChanged(boolean status) {

    }

    @Override
    public void dpStatusChhanged(JSONObject data) {

    }

    @Override
    public void dpNameInit(List<DeviceSchemaBean> dataList) {

    }

    @Override
    public void deviceOnlineStatusChanged(boolean online) {

    }

    @Override
    public void deviceRemoved() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposed first so no bus event reaches views of a destroyed activity.
        if (mPushDisposable != null) {
            mPushDisposable.dispose();
            mPushDisposable = null;
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a white label with the given text at size 11, in scaled pixels, the unit
     * setTextSize(float) uses.
     */
    private TextView TextView(String s) {
        TextView textView = new TextView(this);
        textView.setText(s);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(11);
        return textView;
    }

    private void writePercentTxt() {
    }
}
