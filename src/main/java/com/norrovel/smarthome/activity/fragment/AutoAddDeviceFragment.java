/*
 * Lists gateways reported by the Tuya gateway searcher and plays a timed search display when the
 * search area is tapped. onCreateView inflates or reuses the root view, binds the widgets and
 * registers the searcher listener; onDestroyView unregisters it. A start or retry tap starts a
 * frame animation, a timer that starts five pulsing rings 600 ms apart, and a one-second progress
 * timer. After five ticks, the progress timer clears the rings and swaps the search panel for the
 * failure panel. The ring timer posts its work to the view, and resetSearchResult uses
 * runOnUiThread.
 */
package com.norrovel.smarthome.activity.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.IGwSearchListener;
import com.tuya.smart.home.sdk.api.ITuyaGwSearcher;
import com.tuya.smart.mqttclient.mqttv3.logging.PahoLogUtil;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.adapter.AutoFindDevicesAdapter;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.test.widget.ZzHorizontalProgressBar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自动添加设备
 */

public class AutoAddDeviceFragment extends Fragment{
    private TextView tvSearchDev;
    private ImageView ivInside, ivBig, ivBiger, ivBigest, ivOutside, ivSearchDev;
    private FrameLayout flSearchContent;
    private TextView tvGateWayName;
    private ZzHorizontalProgressBar zzHorizontalProgressBar;
    private LinearLayout lySearchFailed;
    private RecyclerView rvDevices;
    private AutoFindDevicesAdapter foundAdapter;
    private ITuyaGwSearcher mGwSearcher;
    protected View mView;

    private Timer timer;
    /**
     * Position in the ring sequence, 0 to 4; startProgressTimer also resets it to 0, so both
     * timers share it.
     */
    private int index;
    private AnimationDrawable animationDrawable;

    /**
     * Progress ticks since the last reset; the search ends when it reaches 5, and
     * cancleProgressTimer sets it back to 0.
     */
    private int percent;
    private Timer progressTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation; when it is reused it is first detached
        // from its old parent, since a view that still has a parent can't be attached again.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.fragment_add_dev_automation, container, false);
        }
        tvSearchDev = mView.findViewById(R.id.tv_start_to_search_dev);

        mView.findViewById(R.id.fl_auto_find_dev).setOnClickListener(clickListener);
        //搜索图片对象
        ivInside = mView.findViewById(R.id.iv_inside_circle);
        ivBig = mView.findViewById(R.id.iv_inside_circle_big);
        ivBiger = mView.findViewById(R.id.iv_inside_circle_biger);
        ivBigest = mView.findViewById(R.id.iv_inside_circle_bigest);
        ivOutside = mView.findViewById(R.id.iv_inside_circle_outside);
        flSearchContent = mView.findViewById(R.id.fl_search_content);
        //网关部分对象
        tvGateWayName = mView.findViewById(R.id.tv_gateway_name);
        zzHorizontalProgressBar = mView.findViewById(R.id.zhp_search_dev_progress);
        // With a max of 20 and the progress timer stopping at 5, the bar is at most a quarter full
        // (5 of 20) before it is hidden.
        zzHorizontalProgressBar.setMax(20);//最大进度值
        //搜索失败的一部分对象
        lySearchFailed = mView.findViewById(R.id.ly_search_failed);
        rvDevices = mView.findViewById(R.id.rv_auto_find_devs);
        rvDevices.setLayoutManager(new LinearLayoutManager(getContext()));
        // This adapter's data list receives every gateway found by startSearchDev; a new adapter
        // is made on each onCreateView, so earlier results are not carried over.
        rvDevices.setAdapter(foundAdapter = new AutoFindDevicesAdapter(android.R.layout.simple_list_item_1));

        mView.findViewById(R.id.tv_retry_search).setOnClickListener(clickListener);
        mView.findViewById(R.id.ly_select_gateway).setOnClickListener(clickListener);

        // The name comes from the cached gateway device if one is cached; otherwise the label
        // keeps its layout text.
        DeviceBean gateWayDevice = CacherManager.getInstance().getGateWayDevice();
        if (gateWayDevice != null) {
            tvGateWayName.setText(gateWayDevice.getName());
        }

        // Searching starts with the view, not on tap; taps only drive the animations and timers.
        startSearchDev();
        return mView;
    }

    /**
     * 开始监听搜索子设备
     */
    private void startSearchDev() {
        PahoLogUtil.e("AutoAddDeviceFragment", "******** startSearchDev *********** ");
        // Each gateway found is listed.
        mGwSearcher = TuyaHomeSdk.getActivatorInstance().newTuyaGwActivator().newSearcher();
        mGwSearcher.registerGwSearchListener(new IGwSearchListener() {
            @Override
            public void onDevFind(HgwBean hgwBean) {
                PahoLogUtil.e("AutoAddDeviceFragment", "******** hgwBean: " + hgwBean.toString());
                // Appends without a duplicate check, so a gateway reported twice is listed twice;
                // notifyDataSetChanged redraws the whole list.
                foundAdapter.getData().add(hgwBean);
                foundAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 开始动画
     */
    private void startAnimation() {
        //首先获取到资源图片
        PahoLogUtil.e("", "开启动画。。。。。");
        // The background must be a frame-animation drawable, as the cast below assumes; stopping a
        // running one first makes start begin it again.
        tvSearchDev.setBackgroundResource(R.drawable.automation_find_device);
        //强转成帧动画
        animationDrawable = (AnimationDrawable) tvSearchDev
                .getBackground();
        //设置一次跑完还是一直循环播放
        animationDrawable.setOneShot(false);
        //判断是否正在跑动
        if (animationDrawable.isRunning()) {
            //如果正在跑动，就结束
            animationDrawable.stop();
        }
        //启动播放方法
        animationDrawable.start();
    }

    /**
     * 开启定时器，依次启动圆圈动画
     */
    private void startCircleAnimationTimer() {
        // Cancels any earlier ring timer so that a retry doesn't run two sequences at once.
        stopTimer();
        index = 0;
        timer = new Timer();
        // Fires at 0, 600, 1200, 1800 and 2400 ms; each tick posts to the view so that the ring is
        // started on its UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        startCircleAnimation();
                    }
                });
            }
        }, 0, 600);
    }

    /**
     * 取消定时器
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startCircleAnimation() {
        // Each tick starts the next ring, from the inner ring at index 0 to the outer at 4, so
        // they pulse 600 ms apart. A ring that still has an animation attached is left alone, so
        // only rings cleared by stopAnimation restart on retry.
        switch (index) {
            case 0:
                if (ivInside.getAnimation() == null) {
                    ivInside.startAnimation(getAnimation());
                }
                break;
            case 1:
                if (ivBig.getAnimation() == null) {
                    ivBig.startAnimation(getAnimation());
                }
                break;
            case 2:
                if (ivBiger.getAnimation() == null) {
                    ivBiger.startAnimation(getAnimation());
                }
                break;
            case 3:
                if (ivBigest.getAnimation() == null) {
                    ivBigest.startAnimation(getAnimation());
                }
                break;
            // The last ring also cancels the timer, ending the sequence after five ticks.
            case 4:
                if (ivOutside.getAnimation() == null) {
                    ivOutside.startAnimation(getAnimation());
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                break;
            // Any index past 4 only makes sure the timer is cancelled.
            default:
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                break;
        }
        index++;
    }

    /**
     * 获取放大渐隐动画
     *
     * @return
     */
    private AnimationSet getAnimation() {
        // Each call builds a new set so every ring runs its own copy; true makes both parts share
        // one interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        //放大缩小区间
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.00F, 10.00F, 1.00F, 10.00F, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        //透明度区间
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.00F, 0.00F);
        //时长3s
        scaleAnimation.setDuration(3000);
        //无限重复
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        // Both parts repeat without end over 3000 ms each, so a ring grows to ten times its size
        // around its center while fading out, again and again, until stopAnimation clears it.
        alphaAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        //时长
        alphaAnimation.setDuration(3000);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        return animationSet;
    }

    //点击事件
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            //开始搜索、重新搜索
            if (id == R.id.fl_auto_find_dev || id == R.id.tv_retry_search) {
                // Start and retry share this path; any other clicked id does nothing here.
                startAnimation();//开始动画
                startCircleAnimationTimer();
                startProgressTimer();
                // true shows the search panel and progress bar and hides the failure panel.
                resetSearchResult(true);
            }
        }
    };

    /**
     * 开始计时
     */
    private void startProgressTimer() {
        // Clears any earlier progress timer and resets percent to 0 before starting.
        cancleProgressTimer();
        index = 0;

        progressTimer = new Timer();
        // The first tick is immediate, so percent is 1 at 0 s and 5 at about 4 s. At that point
        // the timer cancels itself, the rings are cleared and the failure panel is shown.
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                percent++;
                zzHorizontalProgressBar.setProgress(percent);
                if (percent >= 5) {
                    cancleProgressTimer();
                    stopAnimation();//停止动画
                    resetSearchResult(false);
                }
            }
        }, 0, 1000);
    }

    /**
     * 重置界面状态
     *
     * @param isStart
     */
    private void resetSearchResult(boolean isStart) {
        // This is called from the progress timer's thread, so the visibility change is posted to
        // the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                flSearchContent.setVisibility(isStart ? View.VISIBLE : View.GONE);
                lySearchFailed.setVisibility(isStart ? View.GONE : View.VISIBLE);
                zzHorizontalProgressBar.setVisibility(isStart ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 取消进度条
     */
    private void cancleProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        // percent is reset even when no timer exists, so the next start always counts up from 1.
        percent = 0;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the listener registered in each onCreateView.
        mGwSearcher.unRegisterGwSearchListener();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Both timers are cancelled only when the fragment itself is destroyed.
        stopTimer();
        cancleProgressTimer();
        super.onDestroy();
    }

    /**
     * 停止动画
     */
    private void stopAnimation() {
        //动画清除
        ivInside.setAnimation(null);
        // Clearing each ring's animation lets startCircleAnimation start it again on the next
        // retry, since it skips rings that still have one.
        ivBig.setAnimation(null);
        ivBiger.setAnimation(null);
        ivBigest.setAnimation(null);
        ivOutside.setAnimation(null);
    }
}
