/*
 * Shows the voice-control screen for the device held by CacherManager. onCreate inflates the
 * layout, binds views through ButterKnife, reads the cached DeviceBean, and then calls initViews
 * to fill the title bar, so the bean must be read before initViews runs. Clicks reach onClick
 * through the binding: the back bar closes the screen and the edit icon opens VoiceScenesActivity.
 */
package com.norrovel.smarthome.activity.device.ctrl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.scene.voice.VoiceScenesActivity;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;

public class VoiceControlActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.ly_left_to_right_icon)
    LinearLayout lyTitleRight;

    /**
     * Read once in onCreate. It is null when CacherManager holds no device, and initViews handles
     * that case.
     */
    private DeviceBean deviceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_control);
        ButterKnife.bind(this);
        deviceBean= CacherManager.getInstance().getDeviceBean();
        initViews();
    }

    /**
     * Titles the bar with the device name. With no cached device (deviceBean null) it falls back
     * to the str_voice_discern string. It then sets the settings image on the right icon and makes
     * its container visible.
     */
    private void initViews(){
        if (deviceBean!=null){
            tvTitle.setText(deviceBean.getName());
        }else {
            tvTitle.setText(getResources().getString(R.string.str_voice_discern));
        }
        ivRightIcon.setImageResource(R.mipmap.switch_icon_set);
        lyTitleRight.setVisibility(View.VISIBLE);
    }

    /**
     * One handler serves all three listed ids. The binding class routes each click here, and the
     * view id picks the action.
     */
    @OnClick({R.id.ly_titlebar_back,R.id.iv_voice_ctrl_edit,R.id.ly_left_to_right_icon})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ly_titlebar_back:
                finish();
                break;
            case R.id.iv_voice_ctrl_edit:
                // Starts VoiceScenesActivity without calling finish, so this screen stays on the
                // back stack underneath it.
                startActivity(new Intent(this, VoiceScenesActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
