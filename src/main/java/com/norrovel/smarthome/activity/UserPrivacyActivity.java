/*
 * First-launch screen for the privacy agreement, whose acceptance is recorded as a flag in
 * SPUtils. When the flag is already true, onCreate goes straight to ALoginActivity. Otherwise, the
 * two links open PolicyPrivacyActivity with a bundled asset page, and both answer buttons go to
 * ALoginActivity. Only the agree button sets the flag, so this screen is skipped on later
 * launches.
 */
package com.norrovel.smarthome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.ActivityUtils;
import com.norrovel.smarthome.utils.SPUtils;

/**
 * @Description :首次进入用户隐私协议页面
 */

public class UserPrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_privacy);
        ButterKnife.bind(this);

        //判断是否同意用户隐私协议
        boolean get = SPUtils.get("user_yx_privacy_status", false);
        // The flag defaults to false when it has never been stored, so the screen stays until an
        // agree tap has saved it.
        if (get){
            ActivityUtils.gotoActivity(this, ALoginActivity.class, 0, true);
        }
    }


    @OnClick({R.id.tv_first_privacy_policy, R.id.tv_first_user_interface,R.id.tv_agree_none,R.id.tv_agree})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_first_privacy_policy: //隐私政策
                Intent intent0 = new Intent(this, PolicyPrivacyActivity.class);
                intent0.putExtra("p_url", "file:///android_asset/policy_privacy_.htm");
                // A copy of the prepared intent is started, and it carries the same p_url extra.
                startActivity(new Intent(intent0));
                break;
            case R.id.tv_first_user_interface: //用户协议
                Intent intent1 = new Intent(this, PolicyPrivacyActivity.class);
                intent1.putExtra("p_url", "file:///android_asset/user_protol.htm");
                startActivity(new Intent(intent1));
                break;
            case R.id.tv_agree_none://不同意
                // Declining leaves the flag unset, so this screen appears again on the next
                // launch.
                ActivityUtils.gotoActivity(this, ALoginActivity.class, 0, true);
                break;
            case R.id.tv_agree://同意
                ActivityUtils.gotoActivity(this, ALoginActivity.class, 0, true);
                // The flag is stored only here, after the navigation call.
                SPUtils.put("user_yx_privacy_status", true);
                break;
        }
    }
}
