/*
 * Edits one function key of the cached switch device: the key index comes from the "index" extra,
 * and its current name is read from the schema whose id equals that index. Two fragments share one
 * container, one for linked devices and one for linked scenes. The tab buttons hide one fragment
 * and show the other in a single transaction. Renaming goes through SceneSwitchPresenter, and
 * dpRenameSucc writes the new name back into the field.
 */
package com.norrovel.smarthome.activity.scene;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.fragment.MultiFunctionDeviceFragment;
import com.norrovel.smarthome.activity.fragment.MultiFunctionSceneFragment;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.android.demo.device.DpLogBean;
import com.norrovel.smarthome.android.demo.device.ICommonDeviceDebugView;
import com.norrovel.smarthome.android.demo.device.common.SceneSwitchPresenter;
import com.norrovel.smarthome.bean.DeviceSchemaBean;

import java.util.List;
import java.util.Map;

/**
 * 开关联动 ，选择联动动作，联动的设备，联动的场景
 */
public class AddMultiFunctionActivity extends BaseActivity implements ICommonDeviceDebugView {
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.tv_complete_title_bar)
    TextView tvSave;
    @BindView(R.id.ly_title_bar_right_btn_group)
    LinearLayout lyRight;
    @BindView(R.id.et_scene_muti_function_name)
    EditText etName;
    @BindView(R.id.iv_function_relate_dev)
    ImageView ivDevice; //联动开关
    @BindView(R.id.tv_function_relate_dev)
    TextView tvDevice;
    @BindView(R.id.iv_relate_dev_sel)
    ImageView ivDeviceSel;
    @BindView(R.id.iv_function_relate_scene)
    ImageView ivScene; //联动场景
    @BindView(R.id.tv_function_relate_scene)
    TextView tvScene;
    @BindView(R.id.iv_relate_scene_sel)
    ImageView ivSceneSel;
    private SceneSwitchPresenter mPresenter;
    /**
     * Function-key index from the intent, 0 when the extra is absent.
     */
    private int index;
    /**
     * Read from the cache; when null, getIndexName leaves the name field empty.
     */
    private DeviceBean deviceBean;
    private MultiFunctionDeviceFragment deviceFragment;
    private MultiFunctionSceneFragment sceneFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_function);
        if (getIntent() != null) {
            index = getIntent().getIntExtra("index", 0);
        }
        // Created before initViews, which asks it for the title.
        mPresenter = new SceneSwitchPresenter(this, this);
        deviceBean = CacherManager.getInstance().getDeviceBean();
        ButterKnife.bind(this);
        initViews();
        initFragment();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the activity's own teardown.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * After recreation the fragment manager restores tagged fragments; reusing them when both
     * exist avoids stacking a second pair in the container.
     */
    private void initFragment() {
        FragmentManager manager = getSupportFragmentManager();
        sceneFragment = (MultiFunctionSceneFragment) manager.findFragmentByTag("multi_function_scene");
        deviceFragment = (MultiFunctionDeviceFragment) manager.findFragmentByTag("multi_function_device");
        if (sceneFragment != null && deviceFragment != null) {
            return;
        }
        sceneFragment = new MultiFunctionSceneFragment();//开关联动场景
        deviceFragment = new MultiFunctionDeviceFragment(); //开关联动设备
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.ly_multi_function_task_content, deviceFragment, "multi_function_device");
        transaction.add(R.id.ly_multi_function_task_content, sceneFragment, "multi_function_scene");
        // The device tab starts visible and the scene tab hidden.
        transaction.hide(sceneFragment).show(deviceFragment).commit();
    }

    /**
     * Walks the schema map and stops at the first entry whose numeric key equals index and whose
     * schema is non-null; for example, index 2 matches key "2". Keys must be numeric strings,
     * since parseInt throws on anything else.
     */
    private void getIndexName() {
        if (deviceBean != null) {
            Map<String, SchemaBean> schenamp = deviceBean.getSchemaMap();//设备里面的各种schema
            if (schenamp != null) {
                for (Map.Entry<String, SchemaBean> entry : schenamp.entrySet()) {
                    String key = entry.getKey();
                    if (!TextUtils.isEmpty(key)) {
                        int ikey = Integer.parseInt(key);  //功能键对应的索引
                        if (ikey == index) {
                            SchemaBean schema = entry.getValue();
                            if (schema != null) {
                                etName.setText(schema.getName());
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The fallback string is used only if the presenter is null.
     */
    private void initViews() {
        if (mPresenter != null) {
            tvTitle.setText(mPresenter.getTitle());
        } else
            tvTitle.setText(getResources().getString(R.string.str_function_key));
        lyRight.setVisibility(View.VISIBLE);
        getIndexName();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ly_titlebar_back, R.id.et_scene_muti_function_name, R.id.ly_function_relate_dev,
            R.id.ly_multi_function_run_scene, R.id.ly_title_bar_right_btn_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_titlebar_back:
                finish();
                break;
            case R.id.et_scene_muti_function_name:
                if (mPresenter != null) {
                    // The index is sent as a string, for example 2 as "2".
                    mPresenter.inputNewDevName(deviceBean, index + "");  //输入一个新的name
                }
                break;
            case R.id.ly_function_relate_dev:
                onOptPressed(true);
                break;
            case R.id.ly_multi_function_run_scene:
                onOptPressed(false);
                break;
            case R.id.ly_title_bar_right_btn_group:
                checkStatus();
                break;
        }
    }

    /**
     * true selects the device tab and false the scene tab. Icons, text colours and markers
     * change, and the matching fragment is shown.
     */
    private void onOptPressed(boolean isSelDev) {
        ivDevice.setSelected(isSelDev);
        ivScene.setSelected(!isSelDev);
        tvScene.setTextColor(getResources().getColor(isSelDev ? R.color.white : R.color.color_home_room_name_sel));
        tvDevice.setTextColor(getResources().getColor(isSelDev ? R.color.color_home_room_name_sel : R.color.white));
        ivSceneSel.setVisibility(isSelDev ? View.INVISIBLE : View.VISIBLE);
        ivDeviceSel.setVisibility(isSelDev ? View.VISIBLE : View.INVISIBLE);
        // Hiding and showing in one transaction leaves exactly one of the two fragments visible.
        getSupportFragmentManager().beginTransaction()
                .hide(isSelDev ? sceneFragment : deviceFragment)
                .show(isSelDev ? deviceFragment : sceneFragment).commit();
    }

    /**
     * 检查当前的状态
     */
    private void checkStatus() {
        // Only warns on an empty name; nothing is saved here.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.showToast(this, getResources().getString(R.string.str_all_room));
        }
    }

    /**
     * 重命名成功
     *
     * @param id
     * @param newName
     */
    @Override
    public void dpRenameSucc(String id, String newName) {
        // Guards against the callback arriving before ButterKnife.bind has set etName.
        if (etName != null)
            etName.setText(newName);
    }

    /**
     * This and the remaining view callbacks are empty, so title, status and log updates from the
     * presenter leave this screen unchanged.
     */
    @Override
    public void updateTitle(String title) {
    }

    @Override
    public void onNetworkStatusChanged(boolean status) {

    }

    @Override
    public void devInfoUpdate() {

    }

    @Override
    public void dpStatusChhanged(JSONObject object) {

    }

    @Override
    public void deviceRemoved() {

    }

    @Override
    public void deviceOnlineStatusChanged(boolean online) {

    }

    @Override
    public void dpNameInit(List<DeviceSchemaBean> list) {

    }

    @Override
    public void logSuccess(DpLogBean log) {

    }

    @Override
    public void logError(DpLogBean error) {

    }

    @Override
    public void logSuccess(String log) {

    }

    @Override
    public void logError(String error) {

    }

    @Override
    public void logDpReport(String log) {

    }

    @Override
    public void updateView(String s) {


    }
}
