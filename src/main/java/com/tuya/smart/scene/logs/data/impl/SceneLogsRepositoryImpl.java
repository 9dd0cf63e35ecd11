/*
 * Implements the scene-log repository on top of the home SDK's scene manager, turning the SDK's
 * callbacks into asynchronous results that are delivered on the UI thread. Each remote query wraps
 * the SDK call in a promise whose Result holds either the response or the error message. The
 * response is then converted with ConvertUtils before the caller's callback runs. Fetching a log's
 * details also caches each action's exception details in a preferences store, and
 * getSceneExceptionDetailList reads only from that store, so it finds an action's data only after
 * getSceneLogDetail has succeeded for that action.
 */
package com.tuya.smart.scene.logs.data.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.asynclib.Async;
import com.tuya.smart.asynclib.rx.Attaches.Promise;
import com.tuya.smart.asynclib.rx.Observer;
import com.tuya.smart.asynclib.rx.data.Result;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneLogDetailBean;
import com.tuya.smart.home.sdk.bean.scene.SceneLogResBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.logs.data.convert.ConvertUtils;
import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;
import com.tuya.smart.scene.logs.interactor.repository.SceneLogsRepository;
import com.tuyasmart.stencil.utils.SecuritySharePreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class SceneLogsRepositoryImpl implements SceneLogsRepository {

    /**
     * Context used to open the preferences store on every cache write and read.
     */
    private final Context mContext;
    /**
     * Name of the preferences file that the detail cache writer and reader both use.
     */
    private static final String SP_NAME_SCENE_LOG = "SCENE_LOG";

    public SceneLogsRepositoryImpl(Context context){
        this.mContext = context;
    }

    /**
     * The paging arguments lastId and lastRecordTime are passed to the SDK unchanged, and the
     * outcome reaches the callback on the UI thread.
     */
    @Override
    public void getSceneLogs(final long homeId, final long startTime, final long endTime, final int size, final String lastId,
                             final long lastRecordTime, final GetSceneLogsCallback getSceneLogsCallback) {
        Async.action(new Promise<Result<SceneLogResBean, String>>() {
            @Override
            public void call(final Resolve<Result<SceneLogResBean, String>> resolve) {
                TuyaHomeSdk.getSceneManagerInstance().getSceneLogs(homeId, startTime, endTime, size, lastId, lastRecordTime, new ITuyaResultCallback<SceneLogResBean>() {
                    @Override
                    public void onSuccess(SceneLogResBean sceneLogResBean) {
                        // A success is a Result with no failure value, and push below tells the
                        // two cases apart by this alone.
                        resolve.resolve(new Result<SceneLogResBean, String>(sceneLogResBean, null));
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // Only the message is kept and the error code is dropped, since the
                        // callback's failure method takes no arguments.
                        resolve.resolve(new Result<SceneLogResBean, String>(null, errorMessage));
                    }
                });
            }
        }).nextOn(ThreadEnv.ui()).finish(new Observer<Result<SceneLogResBean, String>>() {
            @Override
            public void push(Result<SceneLogResBean, String> sceneLogDetailBeanStringResult) {
                // The request has already been made, so a null callback just discards its result.
                if(getSceneLogsCallback==null){
                    return;
                }
                if(sceneLogDetailBeanStringResult.failure==null){
                    // The SDK response is converted on the UI thread right before delivery.
                    List<SceneLog> list = ConvertUtils.dataSceneLogToDomain(sceneLogDetailBeanStringResult.success);
                    getSceneLogsCallback.onGetSceneLogsSuccess(list);
                }else{
                    getSceneLogsCallback.onGetSceneLogsFailure();
                }
            }
        });
    }

    @Override
    public void getSceneLogDetail(final long homeId, final String eventId, final long startTime, final long endTime, final int type, final GetSceneLogDetailsCallback getSceneLogDetailsCallback) {
        // Uses the same promise pattern as getSceneLogs, with type forwarded to the SDK; on
        // success the caller is notified before the cache is written.
        Async.action(new Promise<Result<ArrayList<SceneLogDetailBean>, String>>() {
            @Override
            public void call(final Resolve<Result<ArrayList<SceneLogDetailBean>, String>> resolve) {
                TuyaHomeSdk.getSceneManagerInstance().getSceneLogDetail(homeId, eventId, startTime, endTime, type, new ITuyaResultCallback<ArrayList<SceneLogDetailBean>>() {
                    @Override
                    public void onSuccess(ArrayList<SceneLogDetailBean> sceneLogDetailBeans) {
                        resolve.resolve(new Result<ArrayList<SceneLogDetailBean>, String>(sceneLogDetailBeans, null));
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        resolve.resolve(new Result<ArrayList<SceneLogDetailBean>, String>(null, errorMessage));
                    }
                });

            }
        }).nextOn(ThreadEnv.ui()).finish(new Observer<Result<ArrayList<SceneLogDetailBean>, String>>() {
            @Override
            public void push(Result<ArrayList<SceneLogDetailBean>, String> arrayListStringResult) {
                if(getSceneLogDetailsCallback==null){
                    return;
                }
                if(arrayListStringResult.failure==null){
                    final List<SceneLogDetail> list = ConvertUtils.dataSceneDetailToDomain(arrayListStringResult.success);
                    getSceneLogDetailsCallback.onGetDetailSuccess(list);

                    // Cache each action's exception details as JSON, keyed by action id
                    if(arrayListStringResult.success!=null && arrayListStringResult.success.size()>0){
                        for (SceneLogDetailBean bean : arrayListStringResult.success) {
                            final List<SceneLogDetailBean.Detail> detail = bean.getDetail();
                            final String actionId = bean.getActionId();
                            // The raw SDK detail list is serialized, not the converted domain
                            // beans, which is why the reader parses it back into
                            // SceneLogDetailBean.Detail.
                            String logsJSONObjectJsonText = JSON.toJSONString(detail);
                            // A new preferences wrapper is created for each action, and when
                            // action ids repeat, the later entry's JSON overwrites the earlier one
                            // under the same key.
                            SecuritySharePreferencesUtil sharedPreferences=new SecuritySharePreferencesUtil(mContext, SP_NAME_SCENE_LOG);
                            sharedPreferences.putStringValue(actionId,logsJSONObjectJsonText);
                        }
                    }
                }else{
                    // A failed detail fetch leaves any cached entries from earlier calls
                    // untouched.
                    getSceneLogDetailsCallback.onGetDetailFailure();
                }
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread with no network call, and reports success even
     * when nothing was cached for the action id.
     */
    @Override
    public void getSceneExceptionDetailList(String actionId, GetSceneExceptionDetailCallback getSceneExceptionDetailCallback) {
        SecuritySharePreferencesUtil sharedPreferences = new SecuritySharePreferencesUtil(mContext, SP_NAME_SCENE_LOG);
        // An absent key yields the empty default, which is passed to the JSON parser as it is.
        String detailTest = sharedPreferences.getStringValue(actionId, "");
        List<SceneLogDetailBean.Detail> list = JSON.parseArray(detailTest, SceneLogDetailBean.Detail.class);
        // If parsing yields null, the conversion still gives an empty list, so the callback always
        // receives a list.
        List<ExecExceptionDetail> exceptionDetails = ConvertUtils.sceneLogDetailToExecExceptionDetail(list);

        if(getSceneExceptionDetailCallback!=null){
            getSceneExceptionDetailCallback.onGetDetailSuccess(exceptionDetails);
        }
    }
}
