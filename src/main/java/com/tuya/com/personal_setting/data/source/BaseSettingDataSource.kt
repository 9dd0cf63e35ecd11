/*
 * Builds the individual settings menu entries as MenuBean objects from app resources, stored
 * preferences, pack config and the current user; subclasses arrange them into a list. Each entry
 * getter builds a fresh MenuBean on every access, sets its title and tag, then calls makeMockData
 * so the entry carries an IMenuBean copy of those fields before any click flag is set. Some
 * getters return null to hide their entry. The state shared across getters is the language list
 * filled at construction and the cache directory list built on first use, which also feeds the
 * size shown in the cache entry.
 */
package com.tuya.com.personal_setting.data.source

import android.os.Environment
import android.text.SpannableString
import com.tuya.com.personal_setting.SettingRouterConstants
import com.tuya.smart.android.base.database.StorageHelper
import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.loginapi.LoginUserService
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.personal.R
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.tuyapackconfig.PackConfig
import com.tuyasmart.stencil.app.ApiConfig
import com.tuyasmart.stencil.app.Wgine
import com.tuyasmart.stencil.bean.IMenuBean
import com.tuyasmart.stencil.bean.MenuBean
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil
import com.tuyasmart.stencil.utils.PreferencesUtil
import com.tuyasmart.stencil.utils.StorageUtil

open class BaseSettingDataSource : ISettingDataSource {
    /**
     * Fixed index into mLangList that picks the language entry's subtitle.
     */
    val langIndex = 0
    /**
     * Filled by cacheDir on first access and reused afterwards.
     */
    private var mCacheDirList: List<String>? = null
    /**
     * Declared above init so the empty list exists before the init block appends to it; if it were
     * declared below, its initializer would run after init and discard those entries.
     */
    var mLangList: MutableList<String> = ArrayList()

    /**
     * The base implementation has no list; subclasses override this to assemble the entries.
     */
    override fun getSettingMenuList(): List<MenuBean>? {
        return null
    }

    /**
     * Recomputed on every read from the directories in cacheDir and formatted by StorageUtil.
     */
    override val cacheSize: String
        get() = StorageUtil.getStorageSizeForM(cacheDir)

    init {
        val langItems =  MicroContext.getApplication().resources.getStringArray(R.array.setting_lang_list)

        // Reads the theme boolean is_spain_support, defaulting to false, then recycles the
        // TypedArray as Android requires.
        val typedArray = MicroContext.getApplication().obtainStyledAttributes(intArrayOf(com.tuya.smart.base.R.attr.is_spain_support))
        val support = typedArray.getBoolean(0, false)
        typedArray.recycle()
        val span = MicroContext.getApplication().getString(R.string.lang_span)
        // Every language item is kept except the one equal to lang_span, which is kept only when
        // support is true; for example, with support false, a four-item array containing it yields
        // three entries.
        for (langItem in langItems) {
            if (span == langItem) {
                if (support) {
                    this.mLangList.add(langItem)
                }
            } else {
                this.mLangList.add(langItem)
            }
        }
    }


    /**
     * Entry that opens the personal info route; its click flag is set on the data attached by
     * makeMockData, so that call has to come first.
     */
    val accountMenu: MenuBean
        get() {
            val accountMenu = MenuBean()
            accountMenu.setTitle(MicroContext.getApplication().getString(R.string.account))
            accountMenu.setTag("account")
            makeMockData(accountMenu) //伪造数据
            accountMenu.setUri(SettingRouterConstants.getUri("personal_info"))
            accountMenu.getData().setClick("1")
            accountMenu.itemContentDesc = MicroContext.getApplication().getString(R.string.auto_test_center_account)
            return accountMenu
        }

    val soundMenu: MenuBean?
        get() {
            val voiceMenu = MenuBean()
            voiceMenu.setTitle(MicroContext.getApplication().getString(R.string.setting_voice))
            val openVoiceSetting = PreferencesUtil.getBoolean("setting_voice_state", false)
            // Switch mode 1 means the stored voice setting is on and 2 means off; the preference
            // defaults to false, so an unset value shows 2.
            voiceMenu.switchMode = if (openVoiceSetting) 1 else 2
            voiceMenu.tag = "sound"
            makeMockData(voiceMenu)
            return voiceMenu
        }

    val pushMenu: MenuBean?
        get() {
            val pushMenu = MenuBean()
            pushMenu.setTitle(TuyaSdk.getApplication().getString(R.string.set_news))
            makeMockData(pushMenu)
            pushMenu.setUri(SettingRouterConstants.getUri("push_setting"))
            pushMenu.getData().setClick("1")
            pushMenu.setTag("push")
            return pushMenu
        }


    /**
     * The about entry carries both a drawable resource id and an icon name alongside its route.
     */
    val aboutMenu: MenuBean
        get() {
            val aboutMenu = MenuBean()
            aboutMenu.setTitle(MicroContext.getApplication().getString(R.string.menu_title_about))
            aboutMenu.setTag("about")
            makeMockData(aboutMenu)
            aboutMenu.setIconResId(R.drawable.personal_about_about)
            aboutMenu.setIcon("ty_about_icon")
            aboutMenu.setUri(SettingRouterConstants.getUri("about"))
            aboutMenu.getData().setClick("1")
            aboutMenu.itemContentDesc = MicroContext.getApplication().getString(R.string.auto_test_setting_about)
            return aboutMenu
        }

    val diagnosisMenu: MenuBean?
        get() {
            val diagnosisMenu = MenuBean()
            diagnosisMenu.setTitle(MicroContext.getApplication().getString(R.string.network_diagnosis))
            diagnosisMenu.setTag("network")
            diagnosisMenu.setUri(SettingRouterConstants.getUri("netdiagnosis_home"))
            makeMockData(diagnosisMenu)
            diagnosisMenu.getData().setClick("1")
            return diagnosisMenu
        }

    val cacheMenu: MenuBean
        get() {
            val cacheMenu = MenuBean()
            cacheMenu.setTitle(MicroContext.getApplication().getString(R.string.ty_cache_cleaner))
            // The subtitle reads cacheSize, so the size is recomputed each time this entry is
            // built.
            cacheMenu.setSubTitle(SpannableString(cacheSize))
            cacheMenu.setTag("cache")
            // makeMockData runs after the subtitle is set, so the attached data also carries the
            // size text.
            makeMockData(cacheMenu)
            cacheMenu.itemContentDesc = MicroContext.getApplication().getString(R.string.auto_test_setting_clear)
            cacheMenu.getData().setClick("1")
            return cacheMenu
        }

    val languageMenu: MenuBean?
        get() {
            // The entry is hidden entirely in the ONLINE environment.
            if (Wgine.getEnv() == ApiConfig.EnvConfig.ONLINE) return null
            val languageMenu = MenuBean()
            languageMenu.setTitle(MicroContext.getApplication().getString(R.string.setting_lang_title))
            languageMenu.setSubTitle(SpannableString(mLangList[langIndex]))
            languageMenu.setTag("language-debug")
            makeMockData(languageMenu)
            languageMenu.getData().setClick("1")
            return languageMenu
        }

    val developerDebugMenu: MenuBean?
        get() {
            // The entry exists only when the user's extras map holds "developer" equal to Int 1; a
            // missing user, missing extras or any other value yields null.
            val mUser = TuyaHomeSdk.getUserInstance().user
            try {
                if (mUser != null && mUser.extras != null) {
                    val extras = mUser.extras
                    if (extras.containsKey("developer")) {
                        // A non-Int value makes the cast throw, and the catch below turns that
                        // into a null return.
                        if (extras["developer"] != null && extras["developer"] as Int == 1) {
                            val developerStatusMenu = MenuBean()
                            developerStatusMenu.setTitle(MicroContext.getApplication().getString(R.string.ty_debug_language_mode))
                            val keyIsOpened = StorageHelper.getBooleanValue("debug_key_is_open", false)
                            val resourceIsDownloaded = StorageHelper.getBooleanValue("debug_resource_is_download", false)
                            val languageIsAuto = StorageHelper.getBooleanValue("saved_language_is_auto", true)

                            // The subtitle reads off only in the default state: debug key closed,
                            // no debug resource downloaded and language auto; for example, a
                            // downloaded resource alone flips it to on.
                            if (!keyIsOpened && !resourceIsDownloaded && languageIsAuto) {
                                developerStatusMenu.setSubTitle(SpannableString(MicroContext.getApplication().getString(R.string.ty_debug_language_off)))
                            } else {
                                developerStatusMenu.setSubTitle(SpannableString(MicroContext.getApplication().getString(R.string.ty_debug_language_on)))
                            }
                            developerStatusMenu.setTag("language")
                            makeMockData(developerStatusMenu)
                            developerStatusMenu.setUri(SettingRouterConstants.getUri("multilingual_debug"))
                            developerStatusMenu.getData().setClick("1")
                            return developerStatusMenu
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

    val deviceScanMenu: MenuBean?
        get() {
            // The resource boolean is passed as the fallback for the pack config lookup, and a
            // false result hides the entry.
            if (!PackConfig.getBoolean("is_open_home_device_discover", MicroContext.getApplication().getResources().getBoolean(R.bool.is_open_home_device_discover))) {
                return null
            }
            val scanMenu = MenuBean()

            scanMenu.setTitle(TuyaSdk.getApplication().getString(R.string.ty_open_home_device_discover))
            val hasClosed = PreferencesGlobalUtil.getBoolean("home_device_discover_close")
            // Inverted relative to the stored flag: closed gives 2 (off) and anything else gives 1
            // (on), matching the sound entry's encoding.
            scanMenu.setSwitchMode(if (hasClosed) 2 else 1)
            scanMenu.setTag("scan")
            makeMockData(scanMenu)
            return scanMenu
        }

    val logOutMenu : MenuBean?
        get() {
            // Temporary users get no logout entry.
            if(!isTemporaryUser()) {
                val logOutMenu = MenuBean()
                logOutMenu.setTitle(MicroContext.getApplication().getString(R.string.logout))
                logOutMenu.setTag("logout")
                makeMockData(logOutMenu)
                logOutMenu.getData().setClick("1")
                return logOutMenu
            }
            return null
        }
    /**
     * Tag-only entry with no data attached; the list builders place it between groups of entries.
     */
    val emptyMenu: MenuBean
        get() {
            val empty = MenuBean()
            empty.setTag("empty")
            return empty
        }

    /**
     * Open so subclasses can supply other directories; the base list of five paths is built once
     * and returned on every later read.
     */
    open val cacheDir: List<String>?
        get() {
            if (mCacheDirList == null) {
                // Holds two subfolders of the Tuya cache directory, the deletable cache, the
                // internal splash cache and the external camera cache.
                mCacheDirList = ArrayList<String>()
                (mCacheDirList as ArrayList<String>).add(StorageUtil.getTuyaCacheDirectory() + "/h5")
                (mCacheDirList as ArrayList<String>).add(StorageUtil.getTuyaCacheDirectory() + "/i18n")
                (mCacheDirList as ArrayList<String>).add(StorageUtil.getTuyaDeletableCacheDirectory())

                // splash cache path
                (mCacheDirList as ArrayList<String>).add(StorageUtil.getInternalCacheDirectory(MicroContext.getApplication(), null).absolutePath + "/" + "splash")

                // camera cache path
                (mCacheDirList as ArrayList<String>).add(Environment.getExternalStorageDirectory().absolutePath + "/Camera/" + "Cache/")
            }
            return mCacheDirList
        }

    /**
     * Copies tag, title and subtitle (as plain text, or an empty string when absent) into a new
     * IMenuBean and attaches it, replacing any earlier data; fields set on menuBean afterwards are
     * not copied.
     */
    fun makeMockData(menuBean: MenuBean) {
        val item = IMenuBean()
        item.setTag(menuBean.getTag())
        item.setTitle(menuBean.getTitle())
        item.setSubTitle(if (menuBean.getSubTitle() != null) menuBean.getSubTitle().toString() else "")
        menuBean.setData(item)
    }

    fun isTemporaryUser(): Boolean {
        // Falls back to false when no LoginUserService is registered, in which case the logout
        // entry is shown.
        val userService = MicroContext.getServiceManager().findServiceByInterface(LoginUserService::class.java.getName()) as LoginUserService?
        return if (userService != null) {
            userService.isTemporaryUser()
        } else false
    }
}
