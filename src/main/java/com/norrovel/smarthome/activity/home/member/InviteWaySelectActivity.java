/*
 * Lets the user pick how to share a home invitation. A click on the copy option asks the Tuya
 * member service for the invitation message of the edit home cached in CacherManager. On success
 * the message text goes to the system clipboard, a toast confirms it and the screen closes. On
 * error the SDK's message is shown in a toast.
 */
package com.norrovel.smarthome.activity.home.member;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tuya.sdk.home.bean.InviteMessageBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.utils.LogUtils;

public class InviteWaySelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_way);
        ButterKnife.bind(this);
    }

    /**
     * Both option views send their clicks here, and the view id picks the action.
     */
    @OnClick({R.id.ly_home_invite_copy, R.id.ly_home_invite_wechat})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ly_home_invite_copy) {
            getInviteCode();
        }
    }

    /**
     * 获取邀请码
     */
    private void getInviteCode() {
        // When no edit home is cached, or its id is 0, nothing is requested and the user sees no
        // message.
        HomeBean editHomeBean = CacherManager.getInstance().getEditHomeBean();
        if (editHomeBean!=null){
            long homeId = editHomeBean.getHomeId();
            if(homeId!=0){
                TuyaHomeSdk.getMemberInstance().getInvitationMessage(homeId, new ITuyaDataCallback<InviteMessageBean>() {
                    @Override
                    public void onSuccess(InviteMessageBean result) {
                        // A null result on success is ignored, so the screen stays open and no
                        // toast appears.
                        if (result != null) {
                            LogUtils.e("获取邀请码成功");
                            clipeTxt(result.getInvitationMsgContent());
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // On failure a log line is written and the error message is shown. The
                        // screen stays open.
                        LogUtils.e("获取邀请码 失败onError errorMessage: "+ errorMessage+",errorCode: "+ errorCode);
                        ToastUtil.shortToast(InviteWaySelectActivity.this, errorMessage);
                    }
                });
            }
        }
    }

    /**
     * copy invite content to system clipboard
     */
    private void clipeTxt(String txt) {
        // finish() comes last, so the user returns to the previous screen with the message already
        // on the clipboard and the toast shown.
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", txt);
        cmb.setPrimaryClip(clipData);
        ToastUtil.shortToast(this, getResources().getString(R.string.str_copy_system_clipboard));
        this.finish();
    }
}
