/*
 * Hosts the add-device screen, whose two tabs, manual and automatic, are fragments in one
 * container. onCreate binds the views, then builds or recovers the manual fragment and shows it.
 * Tab taps go through onClick to showTab, which shows one fragment, hides the other and updates
 * the tab styling. The scan button opens the QR scan screen for a result, and a RESULT_OK under
 * one of three request codes closes this screen.
 */
package com.norrovel.smarthome.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tuya.smart.mqttclient.mqttv3.logging.PahoLogUtil;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.fragment.AutoAddDeviceFragment;
import com.norrovel.smarthome.activity.fragment.ManualAddDeviceFragment;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;

public class AddDeviceActivity extends BaseActivity {

    @BindView(R.id.tv_add_dev_manual)
    TextView tvAddManual;
    @BindView(R.id.tv_add_dev_automation)
    TextView tvAddAutoomation;
    @BindView(R.id.iv_line_manual_find_dev)
    ImageView ivManualLine;
    @BindView(R.id.iv_line_automation_find_dev)
    ImageView ivAutomationLine;
    @BindView(R.id.ly_add_dev_content)
    LinearLayout lyContent;

    /**
     * Null until created or recovered from the fragment manager; the automatic page stays null
     * until the user first picks its tab.
     */
    private ManualAddDeviceFragment manualAddDeviceFragment;
    private AutoAddDeviceFragment autoAddDeviceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dev);
        setStrictMode();
        // Binding must follow setContentView so the annotated ids resolve. initFragment uses
        // the bound tabs and must follow it.
        ButterKnife.bind(this);
        initFragment();
    }

    private void initFragment() {
        // After recreation the fragment manager already holds the earlier fragments, so they are
        // reused here instead of adding a second copy to the container.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof ManualAddDeviceFragment) manualAddDeviceFragment = (ManualAddDeviceFragment) f;
            if (f instanceof AutoAddDeviceFragment) autoAddDeviceFragment = (AutoAddDeviceFragment) f;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (manualAddDeviceFragment == null) {
            manualAddDeviceFragment = new ManualAddDeviceFragment();
            transaction.add(R.id.ly_add_dev_content, manualAddDeviceFragment);
        }
        // Committed before showTab(false), which opens its own transaction, shows the manual page
        // again and hides a recovered automatic page.
        transaction.show(manualAddDeviceFragment).commit();
        showTab(false);
    }

    /**
     * Shows the automatic (LAN search) or the manual page and marks its tab; the automatic page is
     * made on its first show.
     */
    private void showTab(boolean auto) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (auto && autoAddDeviceFragment == null) {
            autoAddDeviceFragment = new AutoAddDeviceFragment();
            transaction.add(R.id.ly_add_dev_content, autoAddDeviceFragment);
        }
        // Skipped while the automatic page has never been made, so the manual tab can be shown
        // without creating it.
        if (autoAddDeviceFragment != null) {
            if (auto) transaction.show(autoAddDeviceFragment); else transaction.hide(autoAddDeviceFragment);
        }
        // Relies on initFragment having set manualAddDeviceFragment beforehand.
        if (auto) transaction.hide(manualAddDeviceFragment); else transaction.show(manualAddDeviceFragment);
        transaction.commit();
        tvAddAutoomation.setSelected(auto);
        tvAddManual.setSelected(!auto);
        // INVISIBLE rather than GONE keeps both underline images taking space, so the tab row does
        // not shift.
        ivAutomationLine.setVisibility(auto ? View.VISIBLE : View.INVISIBLE);
        ivManualLine.setVisibility(auto ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick({R.id.tv_add_dev_manual, R.id.tv_add_dev_automation,R.id.iv_add_scan,R.id.ly_add_dev_back})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_add_dev_manual:
            case R.id.tv_add_dev_automation:
                // For example, tapping the automatic tab calls showTab(true), and tapping the
                // manual tab calls showTab(false).
                showTab(id == R.id.tv_add_dev_automation);
                break;
            case R.id.iv_add_scan: // 扫码配网
                Intent intent = new Intent(this, AddDeviceByScanActivity.class);
                // onActivityResult matches request code 100.
                startActivityForResult(intent, 100);
                break;
            case R.id.ly_add_dev_back:
                finishActivity();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PahoLogUtil.e("AddDevice","onActivityResult resultCode: "+resultCode +",requestCode: "+requestCode);
        // Only a RESULT_OK result closes the screen, and only under request codes 100, 102 or 103.
        // Other codes and cancelled results leave it open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                case 102:
                case 103:
                    finish();
                    break;
            }
        }
    }

}
