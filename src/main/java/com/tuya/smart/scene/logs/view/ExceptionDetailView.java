package com.tuya.smart.scene.logs.view;

import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;

import java.util.List;

/**
 * The page of one action's data points.
 */
public interface ExceptionDetailView {
    void onGetException(List<ExecExceptionDetail> list);
}
