package com.norrovel.smarthome.android.demo.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.ALoginActivity;
import com.norrovel.smarthome.activity.PolicyPrivacyActivity;
import com.norrovel.smarthome.activity.UserPrivacyActivity;
import com.norrovel.smarthome.android.demo.base.app.Constant;
import com.norrovel.smarthome.android.demo.login.IAccountConfirmView;
import com.norrovel.smarthome.android.demo.login.ILoginView;

/**
 * Base of the app's screens: the login gate, the shared title bar, StrictMode, keyboard hiding.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!needLogin()) {
            // Account screens stay listed until destroyed, so the flow can close them together.
            Constant.addActivity(this);
        } else if (!TuyaHomeSdk.getUserInstance().isLogin()) {
            // No signed-in user: start over at the login screen, with nothing left behind it.
            Intent intent = new Intent(this, ALoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        Constant.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Whether this screen needs a signed-in user. The login, SMS-code, password and consent
     * screens work without one; every other screen does.
     */
    public boolean needLogin() {
        return !(this instanceof ILoginView || this instanceof IAccountConfirmView
                || this instanceof UserPrivacyActivity || this instanceof PolicyPrivacyActivity);
    }

    /**
     * Sets up the shared title bar when the layout has one: the back button closes the screen
     * unless it already has a click handler, and the title shows the screen's title unless it
     * already has text. Layouts without a title bar are left alone.
     */
    protected void initToolbar() {
        View back = findViewById(R.id.ly_titlebar_back);
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishActivity();
                }
            });
        }
        View title = findViewById(R.id.tv_titlebar_title);
        if (title instanceof TextView && TextUtils.isEmpty(((TextView) title).getText())) {
            ((TextView) title).setText(getTitle());
        }
    }

    /**
     * Reports disk and network access on the main thread, and leaked resources, to the log.
     */
    protected void setStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedClosableObjects()
                .detectActivityLeaks().penaltyLog().build());
    }

    /**
     * Hides the soft keyboard.
     */
    protected void hideIMM() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        View view = focus != null ? focus : getWindow().getDecorView();
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Closes this screen (the back button of the title bar).
     */
    protected void finishActivity() {
        finish();
    }
}
