/*
 * Lets the user pick one scene background from a two-column grid and returns it to the caller.
 * Backgrounds come from the CacherManager cache when it has them; otherwise the presenter fetches
 * them and they arrive through querySceneBgsScucc. Tapping an item child marks only that position
 * as selected, and Save returns the selected bean under "scene_bg" with RESULT_OK. Of the
 * ISceneManagerView callbacks, only querySceneBgsScucc does anything.
 */
package com.norrovel.smarthome.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.adapter.SceneBgAdapter;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.bean.SceneBean;
import com.norrovel.smarthome.utils.RvHelper;

import java.util.List;

public class SceneBgStyleActivity extends BaseActivity implements ISceneManagerView {
    private ManualScenePresenter presenter;
    @BindView(R.id.tv_title_right)
    TextView tvManager;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.rv_scene_bg)
    RecyclerView recyclerView;
    @BindView(R.id.ly_title_bar_right_txt)
    LinearLayout lyTitleRight;
    private SceneBgAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_bg_style);
        ButterKnife.bind(this);
        // This activity serves as both the presenter's activity and its view, so the presenter
        // reads this activity's intent and reports back here.
        presenter = new ManualScenePresenter(this, this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.str_scene_style));
        lyTitleRight.setVisibility(View.VISIBLE);
        adapter = new SceneBgAdapter(this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(itemChildClickListener);
        tvManager.setText(getResources().getString(R.string.save));
        recyclerView.addItemDecoration(RvHelper.getHLineItemDecorationEightDp(this));

        // A cached list skips the request; the presenter's fetch also triggers a supported-device
        // query, whose result this screen ignores.
        List<SceneBean> sceneBeans = CacherManager.getInstance().getSceneBeans();
        if (sceneBeans != null) {
            adapter.setNewData(sceneBeans);
        } else {
            if (presenter != null) {
                presenter.getSceneBgs();
            }
        }
    }

    /**
     * Keeps exactly one item selected; for example, tapping position 2 in a list of four sets sel
     * to false, false, true, false and redraws the list through setNewData.
     */
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (SceneBgStyleActivity.this.adapter != null) {
                List<SceneBean> datas = SceneBgStyleActivity.this.adapter.getData();
                if (datas != null) {
                    int len = datas.size();
                    for (int i = 0; i < len; i++) {
                        datas.get(i).setSel(i == position);
                    }
                    SceneBgStyleActivity.this.adapter.setNewData(datas);
                }
            }
        }
    };

    @OnClick({R.id.ly_title_bar_right_txt, R.id.ly_titlebar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_titlebar_back:
                finish();
                break;
            case R.id.ly_title_bar_right_txt:
                //保存
                Intent intent = new Intent();
                // If nothing is selected, getSelScene returns null and the result is still
                // RESULT_OK.
                intent.putExtra("scene_bg", getSelScene());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Returns the first selected bean in list order, or null when the adapter or its data is
     * missing or no item is selected.
     */
    private SceneBean getSelScene() {
        SceneBean sceneBean = null;
        if (adapter != null) {
            List<SceneBean> datas = adapter.getData();
            if (datas != null && !datas.isEmpty()) {
                for (SceneBean sceneBean1 : datas) {
                    if (sceneBean1.isSel()) {
                        return sceneBean1;
                    }
                }
            }
        }
        return sceneBean;
    }

    @Override
    public void querySceneListSucc(List<com.tuya.smart.home.sdk.bean.scene.SceneBean> sceneBeans) {

    }

    @Override
    public void querySceneDetailSucc(com.tuya.smart.home.sdk.bean.scene.SceneBean result) {

    }

    @Override
    public void querySceneBgsScucc(List<SceneBean> sceneBgs) {
        // Data arriving after the screen has been set up replaces whatever the grid showed before.
        if (sceneBgs != null && adapter != null) {
            adapter.setNewData(sceneBgs);
        }
    }

    @Override
    public void querySceneBgsFailed(String errorCode, String errorMessage) {

    }

    @Override
    public void querySupportDevSucc(List<DeviceBean> devices) {

    }

    @Override
    public void querySupportDevFailed(String errorCode, String errorMessage) {

    }

    @Override
    public void sceneTaskRunSucc() {

    }

    @Override
    public void sceneTaskRunFailed() {

    }
}
