/*
 * Shows a policy or agreement page in a WebView, loading the URL passed in the "p_url" extra and
 * choosing the title from it. The back button in the title bar closes the screen.
 */
package com.norrovel.smarthome.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;

/**
 * @Description :用户政策、隐私、协议页面等相关H5页面
 */


public class PolicyPrivacyActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTiltle;
    @BindView(R.id.wv_policy_privacy)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_privacy);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            String purl = getIntent().getStringExtra("p_url");
            // With no URL, only the title is set and nothing loads.
            if (TextUtils.isEmpty(purl)) {
                tvTiltle.setText("隐私政策");
            } else {
                // The title is chosen by substring: a URL containing "policy", such as the
                // policy_privacy_ asset, gets "隐私政策", and any other URL gets "用户政策".
                tvTiltle.setText(purl.contains("policy") ? "隐私政策" : "用户政策");
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.loadUrl(purl);
            }
        }
    }

    @OnClick({R.id.ly_titlebar_back})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ly_titlebar_back) {
            finish();
        }
    }

}
