/*
 * Acts as the data model for the device-type list. It fetches the level one, two and three
 * category data and the guide info from a TyGuideDeviceService obtained from TyGuideManager. Each
 * request method forwards its result to BaseModel's resultSuccess or resultError, tagged with one
 * of the MSG_ constants so the receiver can tell the results apart. The cache getters simply pass
 * the call through to the service. If the service is null, every call does nothing, and every
 * getter returns null.
 */
package com.tuya.smart.activator.device.list.contract.model

import android.content.Context
import com.tuya.smart.activator.device.list.contract.model.interfaces.INDeviceTypeModel
import com.tuya.smart.activator.guide.api.TyGuideDeviceService
import com.tuya.smart.activator.guide.api.bean.CategoryLevelOneBean
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.bean.CategoryLevelTwoBean
import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel

class NDeviceTypeModel(ctx: Context, handler: SafeHandler) : BaseModel(ctx, handler), INDeviceTypeModel {
    /**
     * Resolved on first use and nullable. The safe calls below turn a missing service into silent
     * no-ops rather than errors.
     */
    private val tyGuideDeviceServiceImpl: TyGuideDeviceService? by lazy { TyGuideManager.tyGuideDeviceServiceImpl }

    override fun onDestroy() {
    }

    companion object {
        /**
         * Every failure, from any request, shares MSG_QUERY_CATEGORY_FAIL. Only the success codes
         * differ per request.
         */
        const val MSG_QUERY_CATEGORY_FAIL = 1011111
        const val MSG_QUERY_LEVEL_1_CATEGORY_SUCC = 1021111
        const val MSG_QUERY_LEVEL_2_CATEGORY_SUCC = 1041111
        const val MSG_QUERY_LEVEL_3_DETAIL_SUCC = 1061111
        const val MSG_JUDEGE_SHOW_GUIDE_SUCC = 1081111
        /**
         * Sent as the error code when the service reports success but hands back null data.
         * Callers can use it to tell that case apart from a server error code.
         */
        private const val WHAT_API_DATA_NULL = "data_empty"

    }


    /**
     * A non-null list is forwarded even when it is empty. Only a null list is turned into a
     * failure.
     */
    override fun requestCategoryLevel1Data() {
        tyGuideDeviceServiceImpl?.getDeviceLevelFirstData(object :
            IResultResponse<List<CategoryLevelOneBean>> {
            override fun onSuccess(data: List<CategoryLevelOneBean>?) {
                if (data != null) {
                    resultSuccess(MSG_QUERY_LEVEL_1_CATEGORY_SUCC, data)
                } else {
                    resultError(MSG_QUERY_CATEGORY_FAIL, WHAT_API_DATA_NULL, "data is null")
                }
            }

            override fun onError(errorMessage: String, errorCode: String) {
                resultError(MSG_QUERY_CATEGORY_FAIL, errorCode, errorMessage)
            }
        })

    }

    override fun requestCategoryLevel2Data(level1Code: String, type: Int) {
        tyGuideDeviceServiceImpl?.getDeviceLevelSecondData(
            level1Code,
            type,
            object : IResultResponse<List<CategoryLevelTwoBean>> {
                override fun onSuccess(data: List<CategoryLevelTwoBean>?) {
                    if (data != null) {
                        resultSuccess(MSG_QUERY_LEVEL_2_CATEGORY_SUCC, data)
                    } else {
                        resultError(MSG_QUERY_CATEGORY_FAIL, WHAT_API_DATA_NULL, "data is null")
                    }
                }

                override fun onError(errorMessage: String, errorCode: String) {
                    resultError(MSG_QUERY_CATEGORY_FAIL, errorCode, errorMessage)
                }
            })
    }

    /**
     * The detail response is not forwarded as is. Its display, isEnableLead and linkModes are
     * copied onto the caller's levelThirdBean, and that same object is sent out. The caller
     * therefore sees its own bean updated in place.
     */
    override fun requestCategoryLevel3DataDetail(
            levelThirdBean: CategoryLevelThirdBean,
            bizType: Int,
            bizValue: String
    ) {

        tyGuideDeviceServiceImpl?.getDeviceLevelThirdDetailData(
            bizType,
            bizValue,
            object : IResultResponse<CategoryLevelThirdBean> {
                override fun onSuccess(data: CategoryLevelThirdBean?) {
                    if (data != null) {
                        levelThirdBean.display = data.display
                        levelThirdBean.isEnableLead = data.isEnableLead
                        levelThirdBean.linkModes = data.linkModes
                        resultSuccess(MSG_QUERY_LEVEL_3_DETAIL_SUCC, levelThirdBean)
                    } else {
                        resultError(MSG_QUERY_CATEGORY_FAIL, WHAT_API_DATA_NULL, "data is null")
                    }
                }

                override fun onError(errorMessage: String, errorCode: String) {
                    resultError(MSG_QUERY_CATEGORY_FAIL, errorCode, errorMessage)
                }
            })

    }

    /**
     * These getters return whatever the service holds, with no fallback between the plain and
     * memory variants. Callers choose which one to read.
     */
    override fun getCacheCableGatewayBean(): CategoryLevelThirdBean? {
        return tyGuideDeviceServiceImpl?.cacheCableGatewayData
    }

    override fun getMemoryCacheCableGatewayBean(): CategoryLevelThirdBean? {
        return tyGuideDeviceServiceImpl?.memoryCacheCableGatewayData
    }


    override fun getCacheWifiGatewayBean(): CategoryLevelThirdBean? {
        return tyGuideDeviceServiceImpl?.cacheWifiGatewayData
    }

    override fun getMemoryCacheWifiGatewayBean(): CategoryLevelThirdBean? {
        return tyGuideDeviceServiceImpl?.memoryCacheWifiGatewayData
    }


    override fun cleanMemoryCache() {
        tyGuideDeviceServiceImpl?.cleanMemoryCache()
    }

    /**
     * Keyed by the same level1Code and type used by requestCategoryLevel2Data.
     */
    override fun getCacheCategoryLevel2Data(level1Code: String, type: Int): List<CategoryLevelTwoBean>? {
        return tyGuideDeviceServiceImpl?.getCacheSecondData(level1Code, type)
    }

    override fun getMemoryCacheCategoryLevel2Data(level1Code: String, type: Int): List<CategoryLevelTwoBean>? {
        return tyGuideDeviceServiceImpl?.getMemoryCacheSecondData(level1Code, type)
    }

    override fun getCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean? {
        return tyGuideDeviceServiceImpl?.getCacheThirdDetailData(bizType, bizValue)
    }

    override fun getMemoryCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean? {
        return tyGuideDeviceServiceImpl?.getMemoryCacheThirdDetailData(bizType, bizValue)
    }

    /**
     * Success is reported only when the guide info is non-null and activatorLeadList has entries.
     * A null or empty result sends no message at all, so the receiver hears nothing rather than a
     * failure.
     */
    override fun judgeConfigGuideSecond() {
        tyGuideDeviceServiceImpl?.getGuideInfo(1, object : IResultResponse<TyGuideInfoBean> {
            override fun onSuccess(data: TyGuideInfoBean?) {
                if (data != null && data.activatorLeadList.isNotEmpty()) {
                    resultSuccess(MSG_JUDEGE_SHOW_GUIDE_SUCC, data)
                }
            }

            // Guide lookup errors reuse the category failure code, so the receiver cannot tell
            // them from category query failures by message code alone.
            override fun onError(errorMessage: String, errorCode: String) {
                resultError(MSG_QUERY_CATEGORY_FAIL, errorCode, errorMessage)
            }
        })
    }
}
