/*
 * Screen for editing an existing scene. It loads the scene through ManualScenePresenter and shows
 * its name, background image, a stick-to-index toggle and its task list, then saves those values
 * back through modifyScene. The task list is shared with other screens through CacherManager's
 * scene-task cache: edits here write to it, and the list is reloaded from it when the
 * task-selection screen returns. Background and task selection run in child activities started for
 * result with request codes 100 and 101. Of the ISceneManagerView callbacks, only
 * querySceneDetailSucc does anything; the others are empty.
 */
package com.norrovel.smarthome.activity.scene;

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
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.adapter.SceneSelDeviceAdater;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.dialog.DefInputPopup;
import com.norrovel.smarthome.dialog.DialogHelper;

import java.util.List;

public class EditSceneActivity extends BaseActivity implements ISceneManagerView {
    /**
     * Created in initViews; the row-tap listener and onActivityResult check it for null before
     * use.
     */
    private SceneSelDeviceAdater adater;
    @BindView(R.id.iv_add_scene_task_item_dev_type)
    ImageView ivAdd;
    @BindView(R.id.iv_edit_key_scene_to_index)
    ImageView ivAddSceneToIndex;
    @BindView(R.id.iv_eidt_key_scene_style_bg)
    ImageView ivSceneBg;
    @BindView(R.id.ly_title_bar_right_txt)
    LinearLayout lyRightTxt;
    /**
     * Created in onCreate and used for loading, saving, deleting and for choosing the task editor
     * class.
     */
    private ManualScenePresenter presenter;
    @BindView(R.id.rv_edit_key_scene_task)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add_scene_task_name)
    TextView rvAddScene;
    /**
     * Current background URL. It is filled from the loaded scene, replaced by a pick from the
     * background screen, and sent to modifyScene on save; it stays null if neither sets it.
     */
    private String styleUrl;
    @BindView(R.id.tv_edit_key_scene_name_value)
    TextView tvName;
    @BindView(R.id.tv_title_right)
    TextView tvRight;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    /**
     * Handles taps on child views inside task rows: one id deletes the task and the other opens
     * its editor.
     */
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            switch (view.getId()) {
                case R.id.ly_add_scene_right:
                    if (EditSceneActivity.this.adater != null) {
                        List<SceneTask> data = EditSceneActivity.this.adater.getData();
                        // A stale position from a list that has since shrunk is ignored instead of
                        // causing an index error.
                        if (data == null || position >= data.size()) {
                            return;
                        }
                        // The adapter's own list is changed in place and then stored in the cache,
                        // so the reload after task selection (request 101) does not bring the
                        // removed task back.
                        data.remove(position);
                        CacherManager.getInstance().setSceneTasks(data);
                        EditSceneActivity.this.adater.setNewData(data);
                        return;
                    }
                    return;
                case R.id.ly_add_scene_task_item:
                    if (EditSceneActivity.this.adater == null) {
                        return;
                    }
                    List<SceneTask> tasks = EditSceneActivity.this.adater.getData();
                    if (tasks == null || tasks.size() <= position) {
                        return;
                    }
                    // The editor gets opt 1, the task and its entity id as extras; the screen
                    // class comes from the task's product id, which sceneTasksIntoPId filled in
                    // earlier. When no class matches, the tap does nothing.
                    SceneTask sceneTask = tasks.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("opt", 1);
                    intent.putExtra("scene_task", sceneTask);
                    intent.putExtra("intent_devId", sceneTask.getEntityId());
                    Class targetClass = EditSceneActivity.this.presenter.getTargetClass(sceneTask.getProductId());
                    if (targetClass != null) {
                        intent.setClass(EditSceneActivity.this, targetClass);
                        EditSceneActivity.this.startActivity(intent);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };

    @Override
    public void sceneTaskRunFailed() {
    }

    @Override
    public void sceneTaskRunSucc() {
    }

    @Override
    public void querySceneBgsFailed(String errorCode, String errorMsg) {
    }

    @Override
    public void querySceneBgsScucc(List<com.norrovel.smarthome.bean.SceneBean> list) {
    }

    @Override
    public void querySceneListSucc(List<SceneBean> list) {
    }

    @Override
    public void querySupportDevFailed(String errorCode, String errorMsg) {
    }

    @Override
    public void querySupportDevSucc(List<DeviceBean> list) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_key_scene);
        ButterKnife.bind(this);
        // The presenter receives this activity twice; the detail query starts here, and its result
        // arrives later through querySceneDetailSucc.
        this.presenter = new ManualScenePresenter(this, this);
        this.presenter.querySceneDetail();
        initViews();
    }

    /**
     * Sets up the title bar, the save button and the task list. The toggle starts selected, and
     * the loaded scene's isStickyOnTop value then overwrites it.
     */
    private void initViews() {
        this.lyRightTxt.setVisibility(View.VISIBLE);
        this.tvRight.setText(getResources().getString(R.string.save));
        this.tvTitle.setText(getResources().getString(R.string.str_scene_key));
        this.ivAdd.setImageResource(R.mipmap.ic_scene_onekey_add);
        this.ivAddSceneToIndex.setSelected(true);
        this.rvAddScene.setText(getResources().getString(R.string.str_add_action));
        this.adater = new SceneSelDeviceAdater(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adater);
        this.adater.setOnItemChildClickListener(this.itemChildClickListener);
    }

    @OnClick({R.id.ly_titlebar_back, R.id.ly_add_scene_task_item, R.id.iv_eidt_key_scene_style_bg, R.id.ly_add_scene_right, R.id.tv_edit_key_scene_name_value, R.id.ly_title_bar_right_txt, R.id.ly_edit_key_scene_to_index, R.id.iv_edit_key_scene_style_right, R.id.tv_del_scene})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_eidt_key_scene_style_bg:
            case R.id.iv_edit_key_scene_style_right:
                // Picks a background; the result comes back with request code 100 in
                // onActivityResult.
                startActivityForResult(new Intent(this, SceneBgStyleActivity.class), 100);
                return;
            case R.id.ly_add_scene_task_item:
                // Picks devices or tasks; request code 101 makes onActivityResult reload the list
                // from the cache.
                startActivityForResult(new Intent(this, SceneDevSelectActivity.class), 101);
                return;
            case R.id.ly_edit_key_scene_to_index:
                // The toggle only changes on screen; nothing is sent until the user saves.
                this.ivAddSceneToIndex.setSelected(!this.ivAddSceneToIndex.isSelected());
                return;
            case R.id.ly_title_bar_right_txt:
                checkViewStatus();
                return;
            case R.id.ly_titlebar_back:
                finish();
                return;
            case R.id.tv_del_scene:
                // Deletion runs only after the user confirms in the dialog.
                DialogHelper.getDelDialog(this, "", getResources().getString(R.string.str_del_scene_tip), true, getResources().getString(R.string.str_del_scene), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (EditSceneActivity.this.presenter != null) {
                            EditSceneActivity.this.presenter.delSceneById();
                        }
                    }
                }).show();
                return;
            case R.id.tv_edit_key_scene_name_value:
                // The name is limited to 6 characters. A non-empty entry replaces the displayed
                // name; an empty one, for example "", shows a toast and keeps the old name. The
                // check returns false in both cases.
                DialogHelper.showInput(this).setInputMaxLength(6).setContentHint(getResources().getString(R.string.str_pls_input_scene_name)).setOnCheckListener(new DefInputPopup.OnCheckListener() {
                    @Override
                    public boolean check(DefInputPopup defInputPopup, TextView textView, String name) {
                        if (!TextUtils.isEmpty(name)) {
                            EditSceneActivity.this.tvName.setText(name);
                            return false;
                        }
                        ToastUtil.showToast(EditSceneActivity.this, EditSceneActivity.this.getResources().getString(R.string.str_input_none));
                        return false;
                    }
                }).show();
                return;
            default:
                return;
        }
    }

    /**
     * Saves by reading the current name text, the toggle state and styleUrl at the moment of the
     * tap; the presenter does the actual update.
     */
    private void checkViewStatus() {
        ManualScenePresenter manualScenePresenter = this.presenter;
        if (manualScenePresenter != null) {
            manualScenePresenter.modifyScene(this.tvName.getText().toString(), this.ivAddSceneToIndex.isSelected(), this.styleUrl);
        }
    }

    @Override
    public void querySceneDetailSucc(com.tuya.smart.home.sdk.bean.scene.SceneBean sceneBean) {
        // Fills the views from the loaded scene; the background image loads only when the scene
        // has a non-empty URL.
        this.tvName.setText(sceneBean.getName());
        this.styleUrl = sceneBean.getBackground();
        if (!TextUtils.isEmpty(this.styleUrl)) {
            updatestyleBg();
        }
        this.ivAddSceneToIndex.setSelected(sceneBean.isStickyOnTop());
        // Product ids are added before the list is shown and cached, so later row taps can resolve
        // an editor class.
        List<SceneTask> sceneTasksIntoPId = sceneTasksIntoPId(sceneBean.getActions());
        if (sceneTasksIntoPId != null) {
            this.adater.setNewData(sceneTasksIntoPId);
            CacherManager.getInstance().setSceneTasks(sceneTasksIntoPId);
        }
    }

    // Copies the product id of each task's cached device onto the task.
    private List<SceneTask> sceneTasksIntoPId(List<SceneTask> list) {
        // Works in place and returns the same list; a null list comes back as null, and a task
        // whose device is not in the cache keeps its existing product id.
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                DeviceBean deviceById = CacherManager.getInstance().getDeviceById(list.get(i).getEntityId());
                if (deviceById != null) {
                    list.get(i).setProductId(deviceById.getProductId());
                }
            }
        }
        return list;
    }

    private void updatestyleBg() {
        // Glide refuses to start a load for a destroyed activity, so late callbacks are dropped
        // here.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Center-crops the image and then rounds its corners with a 12-pixel radius.
        Glide.with(this).load(this.styleUrl).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(12))).into(this.ivSceneBg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results change nothing.
        if (resultCode == RESULT_OK) {
            // For a background pick, styleUrl takes the returned bean's URL, and the image reloads
            // only when that URL is non-empty.
            if (requestCode == 100) {
                if (intent != null) {
                    com.norrovel.smarthome.bean.SceneBean sceneBean = (com.norrovel.smarthome.bean.SceneBean) intent.getSerializableExtra("scene_bg");
                    if (sceneBean != null && !TextUtils.isEmpty(this.styleUrl = sceneBean.getUrl())) {
                        updatestyleBg();
                        return;
                    }
                    return;
                }
                return;
            } else if (requestCode == 101 && this.adater != null) {
                // The task list is read from the CacherManager cache, not from the result intent,
                // which is not read for this request.
                this.adater.setNewData(CacherManager.getInstance().getSceneTasks());
            }
        }
    }
}
