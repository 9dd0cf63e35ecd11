/*
 * Screen that lists voice scenes and opens AddVoiceSceneActivity from the title bar's right icon.
 * onCreate sets the layout and binds the views, then initViews sets the title, shows the right
 * icon with an add image, and gives the RecyclerView a vertical LinearLayoutManager and a
 * VoiceSceneAdapter. The back control finishes the screen. Binding must come before initViews,
 * because every view it touches is a bound field.
 */
package com.norrovel.smarthome.activity.scene.voice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrovel.smarthome.R;
import com.norrovel.smarthome.adapter.VoiceSceneAdapter;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;

public class VoiceScenesActivity extends BaseActivity {

    //title
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.ly_right_icon)
    LinearLayout lyTitleRightIcon;

    @BindView(R.id.iv_right_icon)
    ImageView ivTitleRightIcon;

    @BindView(R.id.rv_voice_scenes)
    RecyclerView rvScenes;

    @BindView(R.id.srf_voice_scenes)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in initViews with only the activity as its argument, and then handed to the
     * RecyclerView.
     */
    private VoiceSceneAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_scenes);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.str_voice_scene));
        // The right-icon container is switched to visible here so that its tap can reach onClick
        // as the add-scene action.
        lyTitleRightIcon.setVisibility(View.VISIBLE);
        ivTitleRightIcon.setImageResource(R.mipmap.ic_scene_voice_add_white);
        // A RecyclerView shows nothing until it has a layout manager, so one is set before the
        // adapter.
        rvScenes.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VoiceSceneAdapter(this);
        rvScenes.setAdapter(adapter);
    }

    @OnClick({R.id.ly_titlebar_back,
            R.id.ly_right_icon})
    public void onClick(View view) {
        // Only the two ids in the OnClick annotation reach this switch; the right icon starts the
        // add screen on top of this one instead of replacing it.
        switch (view.getId()) {
            case R.id.ly_right_icon:
                startActivity(new Intent(VoiceScenesActivity.this, AddVoiceSceneActivity.class));
                break;
            case R.id.ly_titlebar_back:
                finish();
                break;
        }
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
