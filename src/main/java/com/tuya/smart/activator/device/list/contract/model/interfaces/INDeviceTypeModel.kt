/*
 * Declares three requests: level 1, level 2 by level-1 code and type, and level-3 detail by
 * business type and value. Next to them are pairs of cache getters, one plain and one prefixed
 * Memory, for the cable and Wi-Fi gateway beans, the level-2 lists and the level-3 details.
 * cleanMemoryCache matches the Memory getters by name.
 */
package com.tuya.smart.activator.device.list.contract.model.interfaces

import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.bean.CategoryLevelTwoBean

/**
 * The device-category model: requests answer through the handler, cache getters at once.
 */
interface INDeviceTypeModel {
    fun requestCategoryLevel1Data()

    fun requestCategoryLevel2Data(level1Code: String, type: Int)

    fun requestCategoryLevel3DataDetail(levelThirdBean: CategoryLevelThirdBean, bizType: Int, bizValue: String)

    fun getCacheCableGatewayBean(): CategoryLevelThirdBean?

    fun getMemoryCacheCableGatewayBean(): CategoryLevelThirdBean?

    fun getCacheWifiGatewayBean(): CategoryLevelThirdBean?

    fun getMemoryCacheWifiGatewayBean(): CategoryLevelThirdBean?

    fun cleanMemoryCache()

    /**
     * Takes the same level-1 code and type as requestCategoryLevel2Data.
     */
    fun getCacheCategoryLevel2Data(level1Code: String, type: Int): List<CategoryLevelTwoBean>?

    fun getMemoryCacheCategoryLevel2Data(level1Code: String, type: Int): List<CategoryLevelTwoBean>?

    fun getCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean?

    fun getMemoryCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean?

    fun judgeConfigGuideSecond()
}
