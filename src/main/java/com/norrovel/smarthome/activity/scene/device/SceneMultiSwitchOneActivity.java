/*
 * Lets the user pick a boolean state for data point "1" of a device and save it into the scene
 * task the presenter holds. onCreate builds a CommonDeviceDebugPresenter holding the device and
 * SceneTask, and clicks edit the task's executor property through modifyPropertyValue and
 * delTaskProperty. On save the task goes to CacherManager.updateSceneTask. getOpt() picks the
 * flow: 1 restores a stored value, and 0 removes the task when the user backs out. An RxBus
 * subscription closes or retitles the screen on device removal or rename, and onDestroy disposes
 * it.
 */
package com.norrovel.smarthome.activity.scene.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * 修改联动执行的设备属性
 */
public class SceneMultiSwitchOneActivity extends BaseActivity implements ICommonDeviceDebugView,
		ISceneDeviceView {
	@BindView(R.id.tv_titlebar_title)
	TextView tvTitle;
	@BindView(R.id.iv_left_to_right_icon)
	ImageView ivLeftToRightIcon;
	@BindView(R.id.iv_right_icon)
	ImageView ivRightIcon;
	@BindView(R.id.ly_left_to_right_icon)
	LinearLayout lyLeftToRight;
	@BindView(R.id.iv_multiswitch_one)
	ImageView ivSwitchOne;
	@BindView(R.id.tv_one_switch_dev_name)
	TextView tvRoomName;
	@BindView(R.id.fl_multiswitch_one)
	FrameLayout flCtrl;
	@BindView(R.id.tv_title_right)
	TextView tvTitleRight;
	@BindView(R.id.ly_title_bar_right_txt)
	LinearLayout lyTitleRightTxt;
	@BindView(R.id.iv_scene_multich_one)
	ImageView ivSwitchSel;
	@BindView(R.id.ly_multiswch_one_scene_sel)
	LinearLayout lySceneSel;
	@BindView(R.id.ly_switch_one_timer)
	LinearLayout lyTimer;
	/**
	 * Taken from the presenter in initViews, and checked against the SDK's device cache when a
	 * removal event arrives.
	 */
	private DeviceBean deviceBean;
	private CommonDeviceDebugPresenter mPresenter;
	/**
	 * Disposed in onDestroy so the bus handlers stop calling finish() or setText on a destroyed
	 * activity.
	 */
	private Disposable mPushDisposable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multiswitch_one);
		ButterKnife.bind(this);
		setStrictMode();
		// The presenter must exist before initViews, which reads the device from it, and before
		// the restore below, which reads the scene task.
		mPresenter = new CommonDeviceDebugPresenter(this, this, this);
		// initViews runs before the restore below and sets the right title to the grey "next" text.
		initViews();

		// A stored true selects the switch icon, and either stored value ticks the selection box
		// and shows "save". If key "1" is missing, the initViews defaults remain.
		if (mPresenter.getOpt() == 1) {
			SceneTask sceneTask = mPresenter.getSceneTask();
			if (sceneTask != null && sceneTask.getExecutorProperty() != null) {
				Map<String, Object> propertyMap = sceneTask.getExecutorProperty();
				if (propertyMap.get("1") != null) {
					// The stored value must be a Boolean; another type under key "1" throws
					// ClassCastException here.
					boolean state = (boolean) propertyMap.get("1");
					ivSwitchOne.setSelected(state);
					ivSwitchSel.setSelected(true);
					updateTitleRight(true);
				}
			}
		} else {
			// For any other opt the task is seeded with "1" = false, matching the unselected
			// switch icon.
			mPresenter.modifyPropertyValue("1", false);
		}
		initPushListener();
	}

	private void initPushListener() {
		Consumer<DeviceMsgBean> consumer = new Consumer<DeviceMsgBean>() {
			@Override
			public void accept(DeviceMsgBean devMsgBean) throws Exception {
				PahoLogUtil.e("HomeActivity", "设备列表 DeviceMsgBean ：" + devMsgBean.getAction());
				switch (devMsgBean.getAction()) {
					// device removed
					case 2:
						// Removal events carry no devId, so the screen closes only when its own
						// device is gone.
						if (deviceBean == null
								|| TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getDevId()) == null) {
							finish();
						}
						break;

					// device renamed
					case 4:
						if (mPresenter != null) {
							String devName = devMsgBean.getName();
							if (mPresenter.isCurDevice(devMsgBean.getDevId()) && !TextUtils.isEmpty(devName)) {
								tvTitle.setText(devName);
							}
						}
						break;
					default:
						break;
				}
			}
		};
		// An error ends the bus stream. This handler swallows it, so the screen stays open but
		// stops reacting to device messages.
		Consumer<Throwable> onError = new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
			}
		};
		mPushDisposable = RxJavaHelper.with(RxBus.getInstance().toObservable(DeviceMsgBean.class)).toMain()
				.subscribe(consumer, onError).getDisposable();
	}

	private void initViews() {
		// In onCreate the presenter is assigned before this call, so the CacherManager fallback is
		// not taken there.
		deviceBean = mPresenter != null ? mPresenter.getDevBean() : CacherManager.getInstance().getDeviceBean();

		updateTitleRight(false);
		lyTitleRightTxt.setVisibility(View.VISIBLE);
		lySceneSel.setVisibility(View.VISIBLE);
		lyTimer.setVisibility(View.GONE);

		if (deviceBean != null) {
			String mName = deviceBean.getName();
			tvTitle.setText(mName);
			tvRoomName.setText(mName);
		}

		// Replaces flCtrl's layout params with wrap-content RelativeLayout params centred in the
		// parent, overriding what the layout file set.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams
				.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		flCtrl.setLayoutParams(lp);

	}

	/**
	 * false shows the grey "next" label and true the white "save" label, following whether key "1"
	 * is selected.
	 */
	private void updateTitleRight(boolean isDateSet) {
		if (!isDateSet) {
			tvTitleRight.setText(getResources().getString(R.string.next));
			tvTitleRight.setTextColor(getResources().getColor(R.color.color_grey));
		} else {
			tvTitleRight.setText(getResources().getString(R.string.save));
			tvTitleRight.setTextColor(getResources().getColor(R.color.white));
		}
	}

	@OnClick({R.id.iv_multiswitch_one, R.id.rl_titlebar_right, R.id.ly_titlebar_back, R.id.ly_multiswch_one_scene_sel, R
			.id
			.ly_left_to_right_icon, R.id.ly_title_bar_right_txt, R.id.ly_switch_one_timer})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.ly_left_to_right_icon:
				break;
			// Example: unchecked to checked stores "1" = false and shows "save"; checked to
			// unchecked deletes the key, resets the icon to off and shows "next".
			case R.id.ly_multiswch_one_scene_sel:
				if (ivSwitchSel != null) {
					boolean isDataSelected = !ivSwitchSel.isSelected();
					ivSwitchSel.setSelected(isDataSelected);
					if (isDataSelected) {
						mPresenter.modifyPropertyValue("1", false);
					} else {
						mPresenter.delTaskProperty("1");
						ivSwitchOne.setSelected(false);
					}
					updateTitleRight(isDataSelected);
				}
				break;
			case R.id.ly_switch_one_timer:

				break;
			case R.id.iv_multiswitch_one:
				// The icon reacts only while the selection box is checked. Example: icon off, tap,
				// icon on and modifyPropertyValue("1", true).
				if (ivSwitchSel.isSelected()) {
					boolean selected = ivSwitchOne.isSelected();
					ivSwitchOne.setSelected(!selected);
					if (mPresenter != null) {
						mPresenter.modifyPropertyValue("1", !selected);
					}
				}
				break;
			case R.id.ly_title_bar_right_txt:
			case R.id.rl_titlebar_right:
				if (mPresenter != null) {
					SceneTask sceneTask = mPresenter.getSceneTask();
					// Saving needs a non-empty executor property; otherwise a toast asks for a
					// status first and the screen stays open.
					if (sceneTask == null || sceneTask.getExecutorProperty() == null || (sceneTask != null &&
							sceneTask.getExecutorProperty() == null) || (sceneTask != null && sceneTask
							.getExecutorProperty().size() == 0)) {
						ToastUtil.showToast(this, getResources().getString(R.string.str_set_status_first));
						return;
					}
					CacherManager.getInstance().updateSceneTask(mPresenter
							.getSceneTask());
				}
				// Also reached when mPresenter is null, in which case nothing is written to the
				// cache.
				setResult(RESULT_OK);
				finish();
				break;
			case R.id.ly_titlebar_back:
				// With opt 0 the presenter's task is removed before leaving, so backing out
				// discards it.
				if (mPresenter != null && mPresenter.getOpt() == 0) {
					mPresenter.removeTask();
				}
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mPushDisposable != null) {
			mPushDisposable.dispose();
		}
		if (mPresenter != null) {
			mPresenter.onDestroy();
		}
	}

	@Override
	public void updateView(String code) {
	}

	@Override
	public void updateTitle(String title) {

	}

	@Override
	public void dpNameInit(List<DeviceSchemaBean> dpNameList) {
	}

	@Override
	public void dpRenameSucc(String id, String name) {
	}

	@Override
	public void dpStatusChhanged(JSONObject data) {

	}

	@Override
	public void devInfoUpdate() {
	}

	@Override
	public void deviceRemoved() {
	}

	@Override
	public void deviceOnlineStatusChanged(boolean online) {
	}

	@Override
	public void onNetworkStatusChanged(boolean status) {
	}

	@Override
	public void resetViewsStatus() {
		// Called through ISceneDeviceView; only switches the title to the white "save" label and
		// leaves the icons as they are.
		updateTitleRight(true);
	}

	@Override
	public void logDpReport(String log) {

	}

	@Override
	public void logSuccess(String log) {

	}

	@Override
	public void logSuccess(DpLogBean dp) {

	}

	@Override
	public void logError(DpLogBean dp) {

	}

	@Override
	public void logError(String log) {

	}
}
