/*
 * Builds a one-key scene from a name, a background image and a list of device actions, then hands
 * them to ManualScenePresenter.addKeyScene. The action list lives in the CacherManager scene-task
 * cache, and the adapter only mirrors it. Returning from the device picker (request 101) reloads
 * the adapter from that cache, and deleting a row writes the trimmed list back to it. The
 * background URL comes either from the first entry of the presenter's getSceneBgs result or from
 * SceneBgStyleActivity (request 100). Saving needs a name entered through the input dialog and at
 * least one cached task.
 */
package com.norrovel.smarthome.activity.scene;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.adapter.SceneSelDeviceAdater;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.bean.SceneBean;
import com.norrovel.smarthome.dialog.DialogHelper;

import java.util.List;

/**
 * 创建scene
 */
public class AddKeySceneActivity extends BaseActivity implements ISceneManagerView {
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;//标题
    @BindView(R.id.rv_add_scene_task)
    RecyclerView recyclerView;
    @BindView(R.id.iv_add_scene_task_item_dev_type)
    ImageView ivAdd;
    @BindView(R.id.tv_add_scene_task_name)
    TextView rvAddScene;
    @BindView(R.id.iv_scene_style_bg)
    ImageView ivSceneBg;
    @BindView(R.id.tv_add_scene_name_value)
    TextView tvName;  //场景名字
    @BindView(R.id.tv_title_right)
    TextView tvRight;  //右侧保存按钮
    @BindView(R.id.iv_add_scene_to_index)
    ImageView ivAddSceneToIndex;
    @BindView(R.id.ly_title_bar_right_txt)
    LinearLayout lyRightTxt;
    /**
     * Adapter whose data list is the same object written back to the cache on delete, so both stay
     * in step.
     */
    private SceneSelDeviceAdater adater;
    /**
     * This holds the background picked in SceneBgStyleActivity, or the default shown by
     * querySceneBgsScucc, and is passed to addKeyScene.
     */
    private String scceneUrl;
    /**
     * Set only when the input dialog returns non-empty text; checkViewStatus tests this flag, not
     * the text in tvName.
     */
    private boolean sceneNameInputed;  //scene名字已经输入过了
    private ManualScenePresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_scene);
        // Must follow setContentView, since the bindings are looked up in the inflated layout.
        ButterKnife.bind(this);
        // A new scene starts with no actions: EditSceneActivity leaves the scene it edited in the cache.
        CacherManager.getInstance().clearSceneTasks();
        // Views and the adapter are set up before the presenter exists, so its callbacks find
        // ivSceneBg already bound.
        initViews();
        presenter = new ManualScenePresenter(this, this);
        presenter.getSceneBgs();
    }

    //初始化
    private void initViews() {
        lyRightTxt.setVisibility(View.VISIBLE);  //右侧按钮
        tvRight.setText(getResources().getString(R.string.save));
        // Starts grey because there is no name and no task yet; the colour is only a hint, and
        // clicks still reach checkViewStatus.
        tvRight.setTextColor(getResources().getColor(R.color.color_grey));//设置为灰色
        tvTitle.setText(getResources().getString(R.string.str_one_key_task));
        ivAdd.setImageResource(R.mipmap.ic_scene_onekey_add);
        ivAddSceneToIndex.setSelected(true);  //默认添加到首页
        rvAddScene.setText(getResources().getString(R.string.str_add_action));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adater = new SceneSelDeviceAdater(this);
        recyclerView.setAdapter(adater);
        adater.setOnItemChildClickListener(itemChildClickListener);
    }

    /**
     * Counts adapter rows, treating a null adapter or list as 0, and turns the save text white
     * only when the name is non-empty and at least one task exists. For example, name set and 0
     * tasks gives grey; name set and 2 tasks gives white.
     */
    private void updateSaveTxtStatus() {
        int adaterSize = 0;
        if (adater != null) {
            List<SceneTask> tasks = adater.getData();
            if (tasks != null) {
                adaterSize = tasks.size();
            }
        }
        //这两个条件都满足的情况,可以保存
        if (!TextUtils.isEmpty(tvName.getText().toString()) && adaterSize > 0) {
            tvRight.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvRight.setTextColor(getResources().getColor(R.color.color_grey));
        }
    }

    /**
     * Dispatches the clicks routed here by the view binding; request codes 100 and 101 must match
     * those checked in onActivityResult.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_scene_style_bg, R.id.ly_add_scene_task_item, R.id.iv_scene_style_right, R.id.ly_add_scene_to_index,
            R.id.ly_title_bar_right_txt, R.id.ly_titlebar_back, R.id.tv_add_scene_name_value})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scene_style_bg:// 设置文字点击跟设置背景一样
            case R.id.iv_scene_style_right:
                //设置背景
                startActivityForResult(new Intent(this, SceneBgStyleActivity.class), 100);
                break;
            case R.id.ly_add_scene_task_item:// 增加一键任务，跳转到新界面
                // On return, onActivityResult reloads the list from the cache instead of reading
                // an extra from the result.
                startActivityForResult(new Intent(this, SceneDevSelectActivity.class), 101);
                break;
            case R.id.ly_add_scene_to_index://checkBox
                // The selected state is the flag passed to addKeyScene on save.
                ivAddSceneToIndex.setSelected(!ivAddSceneToIndex.isSelected());
                break;
            case R.id.ly_title_bar_right_txt:// 保存
                checkViewStatus();
                break;
            case R.id.ly_titlebar_back:
                finish();
                break;
            case R.id.tv_add_scene_name_value:
                // Empty input shows a toast and leaves both the name and the flag unchanged; the
                // name is capped at 6 characters by the dialog.
                DialogHelper.showInput(this)
                        .setInputMaxLength(6)  //名字最多6个字
                        .setContentHint(getResources().getString(R.string.str_pls_input_scene_name))
                        .setOnCheckListener((popup, view1, str) -> {
                            if (!TextUtils.isEmpty(str)) {
                                tvName.setText(str);
                                sceneNameInputed = true;
                                updateSaveTxtStatus();
                            } else {
                                ToastUtil.showToast(AddKeySceneActivity.this, getResources().getString(R.string.str_input_none));
                            }
                            return false;
                        })
                        .show();
                break;
        }
    }

    /**
     * Checks the name first, then the cached tasks, so with neither set only the name toast
     * appears. The cached list, not the adapter's, is what gets saved.
     */
    private void checkViewStatus() {
        if (!sceneNameInputed) {
            ToastUtil.showToast(this, getResources().getString(R.string.str_pls_input_scene_name));
            return;
        }
        List<SceneTask> tasks = CacherManager.getInstance().getSceneTasks();
        if (null == tasks || tasks.isEmpty()) {
            ToastUtil.showToast(this, getResources().getString(R.string.str_dev_sel_at_least_one));
            return;
        }
        String sName = tvName.getText().toString();
        // scceneUrl stays null if the background query failed and no style was picked.
        presenter.addKeyScene(sName, scceneUrl, tasks, ivAddSceneToIndex.isSelected());
    }

    /**
     * adapter
     */
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {

        // Both cases bounds-check position against the current data, so a stale position after a
        // delete is ignored.
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                //跳转到具体设备的控制界面
                case R.id.ly_add_scene_task_item:
                    if (adater != null) {
                        List<SceneTask> datas = adater.getData();
                        if (datas != null && datas.size() > position) {
                            SceneTask sceneTask = datas.get(position);
                            Intent intent = new Intent();
                            // The target screen receives opt 1, the task and its entity id as the
                            // device id.
                            intent.putExtra("opt", 1);
                            intent.putExtra("scene_task", sceneTask);
                            intent.putExtra("intent_devId", sceneTask.getEntityId());
                            //各种设备类型具体
                            Class aClass = presenter.getTargetClass(sceneTask.getProductId());
                            // A product without a mapped class gets no screen, and the tap does
                            // nothing.
                            if (aClass != null) {
                                //跳转到具体设备的控制界面
                                intent.setClass(AddKeySceneActivity.this, aClass);
                                startActivity(intent);
                            }
                        }
                    }
                    break;

                case R.id.ly_add_scene_right://每个item右侧的删除
                    if (adater != null) {
                        List<SceneTask> datas = adater.getData();
                        if (datas != null && position < datas.size()) {
                            // The row is removed in place; writing the same list back keeps the
                            // cache, which save reads, equal to what is shown.
                            datas.remove(position);
                            CacherManager.getInstance().setSceneTasks(datas);
                            adater.setNewData(datas);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves both the background and the task list untouched.
        if (resultCode == RESULT_OK) {    //resultCode=-1=RESULT_OK才处理，不然忽略
            if (requestCode == 100) { //设置场景图片，这里只是临时更新一下
                if (data != null) {
                    SceneBean scene = (SceneBean) data.getSerializableExtra("scene_bg");
                    if (scene != null) {
                        // An empty URL is still stored but not drawn, so the previous image stays
                        // visible.
                        scceneUrl = scene.getUrl();   //获取到图片地址
                        if (!TextUtils.isEmpty(scceneUrl)) {
                            updateBgView(scceneUrl);
                        }
                    }
                }
            } else if (requestCode == 101) {
                if (adater != null) {
                    // Replaces the rows with the cache contents, then refreshes the save colour.
                    adater.setNewData(CacherManager.getInstance().getSceneTasks());
                }
                updateSaveTxtStatus();
            }
        }
    }

    /**
     * 更新scneview
     */
    private void updateBgView(String url) {
        RequestOptions requestOptions = new RequestOptions();
        // Centre-crops first, then rounds the corners with a 12 px radius.
        requestOptions.transforms(new CenterCrop(), new RoundedCorners(12));
        Glide.with(this).load(url).apply(requestOptions).into(ivSceneBg);
    }


    /**
     * 背景列表获取成功
     */
    @Override
    public void querySceneBgsScucc(List<SceneBean> scenes) {
        // A null or empty list leaves scceneUrl unchanged; otherwise the first entry becomes the
        // default.
        if (scenes != null && !scenes.isEmpty()) {
            //获取默认的第一项，赋值
            scceneUrl = scenes.get(0).getUrl();
            updateBgView(scceneUrl);
        }
    }

    @Override
    public void querySceneBgsFailed(String code, String error) {

    }

    @Override
    public void querySceneListSucc(List<com.tuya.smart.home.sdk.bean.scene.SceneBean> scenes) {

    }

    @Override
    public void querySceneDetailSucc(com.tuya.smart.home.sdk.bean.scene.SceneBean bean) {

    }

    @Override
    public void sceneTaskRunSucc() {

    }

    @Override
    public void sceneTaskRunFailed() {

    }

    @Override
    public void querySupportDevFailed(String code, String error) {

    }

    @Override
    public void querySupportDevSucc(List<DeviceBean> deviceBeans) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清楚缓存
        CacherManager.getInstance().clearSceneTasks();
    }
}
