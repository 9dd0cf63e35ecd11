/*
 * Shows a camera QR scanner. onCreate binds the title, finds the ZXingView and makes this activity
 * its delegate. onStart opens the camera and begins spotting, and onStop closes it. A decoded code
 * triggers onScanQRCodeSuccess, which only shows a toast.
 */
package com.norrovel.smarthome.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;

public class AddDeviceByScanActivity extends Activity implements QRCodeView.Delegate {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    private ZXingView zXingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dev_by_scan);
        ButterKnife.bind(this);
        // The scanner view is looked up directly rather than through a binding field.
        zXingView = findViewById(R.id.zxing_view);
        zXingView.setDelegate(this);
    }

    @OnClick({R.id.ly_titlebar_back})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ly_titlebar_back:
                finish();
                break;
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        ToastUtil.showToast(this, "扫描成功");
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Started in onStart and stopped in onStop, so the camera is held only while the screen is
        // visible.
        zXingView.startCamera();
        zXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        zXingView.stopCamera();
    }
}
