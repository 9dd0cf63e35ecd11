/*
 * About screen that sets its title, shows a fixed version label, and offers back navigation and a
 * link to the bundled privacy page.
 */
package com.norrovel.smarthome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_cur_version)
    TextView tvCurVersion;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_alter);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.about));
        // The version text is a literal here, not read from the installed package, so it has to be
        // edited by hand for each release.
        tvCurVersion.setText("V1.0.30");
    }

    @OnClick({R.id.ly_titlebar_back, R.id.rl_about_privacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_titlebar_back:
                finish();
                break;
            case R.id.rl_about_privacy:
                // Opens the same viewer and asset page that the login screen's privacy link uses.
                Intent intent = new Intent(this, PolicyPrivacyActivity.class);
                intent.putExtra("p_url", "file:///android_asset/policy_privacy_.htm");
                startActivity(new Intent(intent));
                break;
        }
    }
}
