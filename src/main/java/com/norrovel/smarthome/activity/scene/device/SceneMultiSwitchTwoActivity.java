/*
 * Lets a user set the on/off state of each channel of a two-way switch as a scene action, using a
 * CommonDeviceDebugPresenter that holds the SceneTask being edited. onCreate restores saved
 * channel states when the presenter reports an edit (opt 1), then initViews fills in the title and
 * layout. In OnClick, each row toggle turns a channel on or off for the task: enabling writes a
 * false value, disabling deletes the property. The switch images flip the value only while their
 * row is enabled. Saving copies the task into CacherManager and returns RESULT_OK, while backing
 * out of a new task (opt 0) removes that task first.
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
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.android.demo.device.DpLogBean;
import com.norrovel.smarthome.android.demo.device.ICommonDeviceDebugView;
import com.norrovel.smarthome.android.demo.device.common.CommonDeviceDebugPresenter;
import com.norrovel.smarthome.bean.DeviceSchemaBean;
import com.norrovel.smarthome.utils.LogUtils;

import java.util.List;
import java.util.Map;

/**
 * @Description: 开关  二路 开关
 */
public class SceneMultiSwitchTwoActivity extends BaseActivity implements ICommonDeviceDebugView, ISceneDeviceView {

  @BindView(R.id.tv_titlebar_title)
  TextView tvTitle;

  @BindView(R.id.iv_switch_two_first)
  ImageView ivFirst;

  @BindView(R.id.iv_switch_two_second)
  ImageView ivSecond;

  @BindView(R.id.tv_title_right)
  TextView tvTitleRight;

  @BindView(R.id.tv_room_two_first)
  TextView tvFirstRoomName;   //第一路的右边标签

  @BindView(R.id.tv_room_two_second)
  TextView tvSecondRoomName;   //第二路的右边标签

  @BindView(R.id.ly_title_bar_right_txt)
  LinearLayout lyTitleRight;

  @BindView(R.id.ly_multiswitch_btm)
  LinearLayout lyBottomButton;

  /**
   * Shows whether row one is enabled; onCreate and OnClick set it together with lyOneEdit.
   */
  @BindView(R.id.iv_scene_multich_two_one)
  ImageView ivSwitchOneSelStatus;

  @BindView(R.id.iv_scene_multich_two_two)
  ImageView ivSwitchTwoSelStatus;

  /**
   * Its selected state marks channel 1 as part of the task: OnClick lets ivFirst toggle only while
   * it is set, and updateTitleRight reads it.
   */
  @BindView(R.id.ly_multiswch_two_one_scene_sel)
  LinearLayout lyOneEdit;

  @BindView(R.id.ly_multiswch_two_two_scene_sel)
  LinearLayout lyTwoEdit;

  @BindView(R.id.tv_scene_multich_two_tip)
  TextView tvTip;

  @BindView(R.id.fl_multiswitch_two_btn)
  FrameLayout flCtrl;





  /**
   * Null until initViews assigns it, so the first getDpInfo call in onCreate receives null.
   */
  private DeviceBean deviceBean;

  private CommonDeviceDebugPresenter mPresenter;

  /**
   * Set true by updateTitleRight whenever at least one channel row is enabled.
   */
  private boolean canSave;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_multiswitch_two);
    ButterKnife.bind(this);
    setStrictMode();

    // The presenter is given this activity for both constructor arguments.
    mPresenter = new CommonDeviceDebugPresenter(this,this);
    if(mPresenter !=null){
      mPresenter.getDpInfo(deviceBean);

      // 1: editing an existing task, restore its saved switch states
      if(mPresenter.getOpt() == 1){
        SceneTask sceneTask = mPresenter.getSceneTask();
        if(sceneTask != null && sceneTask.getExecutorProperty() != null) {
          Map<String, Object> properties = sceneTask.getExecutorProperty();
          // Keys "1" and "2" are the channel dp ids, and a missing key leaves that row disabled.
          // The value is cast to Boolean, so any other type throws ClassCastException. For
          // example, {"1": true} turns ivFirst on and enables row one, while row two stays off.
          if(properties.get("1") != null){
            ivFirst.setSelected((Boolean) properties.get("1"));
            lyOneEdit.setSelected(true);
            ivSwitchOneSelStatus.setSelected(true);
          }

          if(properties.get("2") != null){
            ivSecond.setSelected((Boolean) properties.get("2"));
            lyTwoEdit.setSelected(true);
            ivSwitchTwoSelStatus.setSelected(true);
          }
        }
      }
    }

    // Must run after the restore above, because initViews calls updateTitleRight, which reads the
    // row selections to choose Save or Next.
    initViews();
    if(mPresenter !=null) mPresenter.getDpInfo(deviceBean);
  }



  private void initViews() {

    // The bottom button bar is hidden; on this screen the title-bar text acts as the save control.
    lyBottomButton.setVisibility(View.GONE);

    lyTitleRight.setVisibility(View.VISIBLE);
    updateTitleRight();
    lyOneEdit.setVisibility(View.VISIBLE);
    lyTwoEdit.setVisibility(View.VISIBLE);
    //获取 待编辑的 设备
    deviceBean = mPresenter != null ? mPresenter.getDevBean() : CacherManager.getInstance().getSceneEditDev();
    tvTip.setVisibility(View.VISIBLE);
    if (deviceBean != null) {
      tvTitle.setText(deviceBean.getName());
    }

    // Replaces flCtrl's layout params with wrap-content ones centered in the parent, which drops
    // any size or position rules from the layout file.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.CENTER_IN_PARENT);
    flCtrl.setLayoutParams(params);
  }


  @OnClick({R.id.ly_titlebar_back, R.id.rl_titlebar_right, R.id.ly_multiswch_two_one_scene_sel
      , R.id.fl_multiswitch_two_first, R.id.fl_multiswitch_two_second
      , R.id.ly_multiswch_two_two_scene_sel, R.id.ly_title_bar_right_txt})
  public void OnClick(View view) {
    // No case matches rl_titlebar_right, so its clicks have no effect; only ly_title_bar_right_txt
    // saves.
    switch (view.getId()) {
      case R.id.ly_titlebar_back:
        // 0: newly added task, drop it when leaving without saving
        if(mPresenter!=null && mPresenter.getOpt() == 0){
          mPresenter.removeTask();
        }
        finish();
        break;

      case R.id.fl_multiswitch_two_first:
        // Flips channel 1 only while its row is enabled, and sends the new value both to ivFirst
        // and to task property "1".
        if(lyOneEdit.isSelected()) {
          boolean isSelected = !ivFirst.isSelected();
          ivFirst.setSelected(isSelected);
          if(mPresenter !=null) mPresenter.modifyPropertyValue("1", isSelected);
        }
        break;

      case R.id.fl_multiswitch_two_second:
        if(lyTwoEdit.isSelected()) {
          boolean isSelectedTwo = !ivSecond.isSelected();
          ivSecond.setSelected(isSelectedTwo);
          if(mPresenter !=null) mPresenter.modifyPropertyValue("2", isSelectedTwo);
        }
        break;

      case R.id.ly_multiswch_two_one_scene_sel:
        //修改状态
        LogUtils.e("点击。。。。1111111111 ： " + lyOneEdit.isSelected());
        boolean isSelectedOne = !lyOneEdit.isSelected();
        lyOneEdit.setSelected(isSelectedOne);
        ivSwitchOneSelStatus.setSelected(isSelectedOne);

        // Enabling a row starts the channel at off and writes false, so the task gets the property
        // at once; disabling removes the property, which drops the channel from the task.
        if(isSelectedOne){
          ivFirst.setSelected(false);
          mPresenter.modifyPropertyValue("1", false);
        }else{
          mPresenter.delTaskProperty("1");
        }

        // Recomputes the Save/Next label after the row's enabled state changes.
        updateTitleRight();
        break;

      case R.id.ly_multiswch_two_two_scene_sel:
        LogUtils.e("点击。。。。222222222 ： " + lyTwoEdit.isSelected());
        boolean isSelectedTwo = !lyTwoEdit.isSelected();
        lyTwoEdit.setSelected(isSelectedTwo);
        ivSwitchTwoSelStatus.setSelected(isSelectedTwo);

        if(isSelectedTwo){
          ivSecond.setSelected(false);
          mPresenter.modifyPropertyValue("2", false);
        }else{
          mPresenter.delTaskProperty("2");
        }
        updateTitleRight();
        break;

      case R.id.ly_title_bar_right_txt:
        if(mPresenter !=null) {

          SceneTask sceneTask = mPresenter.getSceneTask();
          // Saving is refused when the task is missing or its property map is null or empty; the
          // toast shows and the screen stays open with no result set.
          if( sceneTask == null ||sceneTask.getExecutorProperty()==null
              || (sceneTask != null && sceneTask.getExecutorProperty() == null)
              || (sceneTask != null && sceneTask.getExecutorProperty().size() == 0)){
            ToastUtil.showToast(SceneMultiSwitchTwoActivity.this, getResources().getString(R.string.str_set_status_first));
            return;
          }else{
            //保存任务数据到CacherManager
            CacherManager.getInstance().updateSceneTask(mPresenter.getSceneTask());
          }
        }

        // When mPresenter is null, this point is reached without the check or the cache update.
        setResult(RESULT_OK);
        finish();
        break;
    }
  }



  private void updateTitleRight() {
    // Either enabled row is enough to show a white Save label; with neither enabled, the label
    // reads Next in grey.
    if (lyTwoEdit.isSelected() || lyOneEdit.isSelected()) {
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
  protected void onResume() {
    super.onResume();
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the presenter after the activity's own teardown.
    if (mPresenter != null) mPresenter.onDestroy();
  }


  /**
   * The device-state and log callbacks below have empty bodies; this screen responds only to dp
   * names and view resets.
   */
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
  public void deviceOnlineStatusChanged(boolean online) {

  }

  @Override
  public void updateTitle(String name) {
  }

  @Override
  public void dpNameInit(List<DeviceSchemaBean> schemaBeans) {
    // Matches schema entries to rows by dp id, "1" to the first label and "2" to the second;
    // entries with an empty or any other id are skipped.
    if (schemaBeans != null && !schemaBeans.isEmpty()) {
      for (DeviceSchemaBean bean : schemaBeans) {
        String dpId = bean.getDpId();
        if (TextUtils.isEmpty(dpId)) {
          continue;
        }
        switch (dpId) {
          case "1":
            tvFirstRoomName.setText(bean.getName());
            break;
          case "2":
            tvSecondRoomName.setText(bean.getName());
            break;
        }
      }
    }


}

@Override
  public void dpRenameSucc(String dpId, String name) {
    // Applies a rename to the matching row label and ignores ids other than "1" and "2".
    if (!TextUtils.isEmpty(dpId)) {
      if (dpId.equals("1")) {
        tvFirstRoomName.setText(name);
      }else if (dpId.equals("2")) {
        tvSecondRoomName.setText(name);
      }
    }
  }

  @Override
  public void logDpReport(String log) {

  }

  @Override
  public void logError(DpLogBean bean) {

  }

  @Override
  public void logSuccess(DpLogBean bean) {

  }

  @Override
  public void logSuccess(String text) {

  }

  @Override
  public void logError(String text) {

  }

  @Override
  public void dpStatusChhanged(JSONObject checkedStatus) {

  }

  @Override
  public void updateView(String refreshDp) {

  }


  @Override
  public void resetViewsStatus() {
    // Turns both channel images off without changing row enablement or task properties; each view
    // is null-checked first.
    if(ivFirst !=null) {
      ivFirst.setSelected(false);
    }
    if(ivSecond != null){
      ivSecond.setSelected(false);
    }
  }

}
