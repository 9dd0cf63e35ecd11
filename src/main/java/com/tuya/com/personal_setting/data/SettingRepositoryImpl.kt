/*
 * Supplies the settings menu list by delegating to a single data source, which is picked once at
 * construction from whether the bundled config parses.
 */
package com.tuya.com.personal_setting.data

import com.tuya.com.personal_setting.data.source.ISettingDataSource
import com.tuya.com.personal_setting.data.source.SettingLocalDataSource
import com.tuya.com.personal_setting.data.source.SettingRemoteDataSource
import com.tuya.com.personal_setting.utils.PersonalMenuJsonFileParser
import com.tuyasmart.stencil.bean.MenuBean

public class SettingRepositoryImpl : ISettingRepository {

    var settingDataSource: ISettingDataSource


    init {
        // If the "setting" entry of configList.json parses to null, the local fixed menu is used;
        // any non-null result selects the remote source.
        settingDataSource = if (PersonalMenuJsonFileParser.readJsonFileAndParse("configList.json", "setting") == null) {
            SettingLocalDataSource()
        } else {
            SettingRemoteDataSource()
        }
    }

    override fun getSettingMenuList(): List<MenuBean>? {
        return settingDataSource.getSettingMenuList()
    }

    fun getCacheDir() {
    }

}
