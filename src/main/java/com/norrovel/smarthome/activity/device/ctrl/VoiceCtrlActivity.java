/*
 * Voice device control screen. onCreate inflates activity_voice_ctrl, binds views with
 * ButterKnife, and then calls initViews to show the title bar's right-hand add icon. Clicks on the
 * back bar and the listed text and icon views all reach onClick through the binding, where the
 * back bar finishes the activity.
 */
package com.norrovel.smarthome.activity.device.ctrl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;

/**
 * 语音设备控制
 */
public class VoiceCtrlActivity extends BaseActivity {

    @BindView(R.id.ly_right_icon)
    LinearLayout lyTitleRightIcon;
    @BindView(R.id.iv_right_icon)
    ImageView ivTitleRightIcon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_ctrl);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Must run after ButterKnife.bind, because both fields are null until the binding assigns
     * them.
     */
    private void initViews(){
        lyTitleRightIcon.setVisibility(View.VISIBLE);
        ivTitleRightIcon.setImageResource(R.mipmap.ic_scene_voice_add_white);
    }

    @OnClick({R.id.ly_titlebar_back,R.id.tv_add_voice,R.id.tv_deices,R.id.tv_scene,R.id.ly_right_icon})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ly_titlebar_back:
                VoiceCtrlActivity.this.finish();
                break;
        }
    }
}
