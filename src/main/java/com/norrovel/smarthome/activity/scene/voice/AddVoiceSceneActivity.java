/*
 * Screen for creating a voice scene. On creation it sets the layout, binds views, reads the
 * current device from CacherManager, builds a VoiceControlPresenter, and at once asks it to query
 * the user's scene list. Tapping the create button hands the presenter a fixed name, a list of at
 * most one matching device and the cached device id. The back control closes the screen. Views
 * must be bound before initViews runs, because it writes to the bound text views.
 */
package com.norrovel.smarthome.activity.scene.voice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;

import java.util.ArrayList;
import java.util.List;

public class AddVoiceSceneActivity extends BaseActivity {

    private VoiceControlPresenter voiceControlPresenter;

    //title
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    //场景基本信息
    @BindView(R.id.tv_voice_scene_name_value)
    TextView tvName;

    //创建场景按钮
    @BindView(R.id.tv_button_hundred)
    TextView tvAdd;

    private DeviceBean deviceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_voice_scene);
        ButterKnife.bind(this);
        // The cached device can be null, in which case onClick passes an empty id and
        // addTTSCommand returns without sending anything.
        deviceBean = CacherManager.getInstance().getDeviceBean();
        voiceControlPresenter = new VoiceControlPresenter(AddVoiceSceneActivity.this);
        initViews();
        // 首次进入时 查询该用户场景列表
        voiceControlPresenter.queryScenesData();
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.str_create_scene));
        tvAdd.setText(getResources().getString(R.string.str_create_scene));
    }

    @OnClick({R.id.ly_titlebar_back,
            R.id.rl_add_voice_scene_tts,
            R.id.rl_add_voice_scene_actions,
            R.id.tv_button_hundred
    })
    public void onClick(View view) {
        // The TTS and actions rows also reach this handler but match no case, so tapping them has
        // no effect.
        switch (view.getId()) {
            case R.id.ly_titlebar_back:
                finish();
                break;

            case R.id.tv_button_hundred:
                // The presenter is set in onCreate, so this check only matters if a click arrives
                // before that.
                if (voiceControlPresenter != null) {
                    voiceControlPresenter.addTTSCommand("123333",
                            getMultiSwitch(),
                            deviceBean != null ? deviceBean.getDevId() : "");
                }
                break;
        }
    }

    /**
     * 获取多路开关（只取第一个匹配的设备）
     *
     * @return
     */
    private List<DeviceBean> getMultiSwitch() {
        // Walks the cached devices in order and stops at the first whose product id equals the
        // fixed value, so the result has zero or one element; a null cached list gives an empty,
        // non-null list.
        List<DeviceBean> deviceBeans = CacherManager.getInstance().getMyDevices();
        List<DeviceBean> multiSwitchs = new ArrayList<>();
        if (deviceBeans != null) {
            for (DeviceBean bean : deviceBeans) {
                String productId = bean.getProductId();
                if (!TextUtils.isEmpty(productId) && productId.equals("retggam2")) {
                    multiSwitchs.add(bean);
                    break;
                }
            }
        }
        return multiSwitchs;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
