/*
 * Maps the scene-log beans returned by the home SDK onto this module's own domain beans, copying
 * them field by field. dataSceneDetailToDomain passes each bean's nested detail list through
 * sceneLogDetailToExecExceptionDetail, so an action's exception details are converted along with
 * it. Every method builds and returns a fresh list, possibly empty but never null, so callers can
 * iterate over it without checks.
 */
package com.tuya.smart.scene.logs.data.convert;

import com.tuya.smart.home.sdk.bean.scene.SceneLogDetailBean;
import com.tuya.smart.home.sdk.bean.scene.SceneLogResBean;
import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;

import java.util.ArrayList;
import java.util.List;

public class ConvertUtils {

    /**
     * Builds one SceneLog per entry of the response's data list, keeping their order, and a null
     * or empty data list gives an empty result. The response object itself is dereferenced, so it
     * must not be null.
     */
    public static List<SceneLog> dataSceneLogToDomain(SceneLogResBean data){
        List<SceneLog> list = new ArrayList<>();
        List<SceneLogResBean.SceneLog> sceneLogs = data.getDatas();
        if(sceneLogs!=null && sceneLogs.size()>0){
            for (SceneLogResBean.SceneLog log:sceneLogs){
                SceneLog sceneLog = new SceneLog();
                sceneLog.setEventId(log.getEventId());
                sceneLog.setExecResult(log.getExecResult());
                // The domain execMessage is filled from the rule name, not from a message field;
                // the result message goes to execResultMsg further down.
                sceneLog.setExecMessage(log.getRuleName());
                sceneLog.setFailureCause(log.getFailureCause());
                sceneLog.setRuleId(log.getRuleId());
                sceneLog.setExecTime(log.getExecTime());
                sceneLog.setUid(log.getUid());
                sceneLog.setExecResultMsg(log.getExecResultMsg());
                list.add(sceneLog);
            }
        }
        return list;
    }

    /**
     * Converts each action detail bean in order, and a null or empty input yields an empty list.
     */
    public static List<SceneLogDetail> dataSceneDetailToDomain(List<SceneLogDetailBean> list){
        List<SceneLogDetail> result = new ArrayList<>();
        if(list!=null && list.size()>0){
            for(SceneLogDetailBean bean:list){
                SceneLogDetail detail = new SceneLogDetail();
                detail.setActionId(bean.getActionId());
                detail.setActionEntityId(bean.getActionEntityId());
                detail.setActionEntityName(bean.getActionEntityName());
                detail.setExecuteTime(bean.getExecuteTime());
                detail.setExecStatus(bean.getExecStatus());
                detail.setErrorCode(bean.getErrorCode());
                detail.setErrorMsg(bean.getErrorMsg());
                // The SDK's entity URL is stored under the domain's actionUrl name.
                detail.setActionUrl(bean.getActionEntityUrl());
                detail.setActionExecutor(bean.getActionExecutor());
                // Each action's nested detail list becomes its exception detail list, and a null
                // nested list becomes an empty one.
                detail.setExecExceptionDetailList(sceneLogDetailToExecExceptionDetail(bean.getDetail()));
                result.add(detail);
            }
        }
        return result;
    }

    /**
     * The repository also calls this on details it restores from its cache; id and name are taken
     * from detailId and detailName.
     */
    public static List<ExecExceptionDetail> sceneLogDetailToExecExceptionDetail(List<SceneLogDetailBean.Detail> list){
        List<ExecExceptionDetail> result = new ArrayList<>();
        if(list!=null && list.size()>0){
            for(SceneLogDetailBean.Detail detail:list){
                ExecExceptionDetail exceptionDetail = new ExecExceptionDetail();
                exceptionDetail.setId(detail.getDetailId());
                exceptionDetail.setName(detail.getDetailName());
                exceptionDetail.setMsg(detail.getMsg());
                exceptionDetail.setStatus(detail.getStatus());
                exceptionDetail.setIcon(detail.getIcon());
                result.add(exceptionDetail);
            }
        }
        return result;
    }
}
