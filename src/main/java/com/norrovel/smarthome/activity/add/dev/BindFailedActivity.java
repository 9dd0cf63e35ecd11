/*
 * Shown when binding a device fails, and offers back, retry and a problem-solving option. Each
 * option closes the screen. Back and retry set no result, while the problem-solving option returns
 * result code 10.
 */
package com.norrovel.smarthome.activity.add.dev;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;

public class BindFailedActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_failed);
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getString(R.string.ty_ez_search_device));
    }

    @OnClick({R.id.ly_titlebar_back, R.id.tv_search_retry, R.id.tv_slving_problem})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_titlebar_back:
                finish();
                break;
            // Retry behaves like back, closing this screen without a result.
            case R.id.tv_search_retry:
                finish();
                break;
            case R.id.tv_slving_problem:
                // Code 10 lets the caller tell this choice apart from back or retry.
                setResult(10);
                finish();
                break;
        }
    }
}
