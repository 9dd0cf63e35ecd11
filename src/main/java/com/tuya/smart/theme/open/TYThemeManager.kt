/*
 * Registered as the ITYThemeManager service; it answers theme colour requests by returning values
 * from TyTheme, and its init forwards a context to TyThemeInitializer. Background, accent and
 * other fill colours come straight from the TyTheme constants. Text and related shades come from
 * the n1…n8 fields of the matching TyTheme objects.
 */
package com.tuya.smart.theme.open

import android.content.Context
import com.tuya.smart.optimus.annotation.TuyaOptimusService
import com.tuya.smart.optimus.sdk.AbstractOptimusManager
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.TyThemeInitializer

/**
 *
 * @Description:    theme 代理类
 */
@TuyaOptimusService(ITYThemeManager :: class)
class TYThemeManager : AbstractOptimusManager(), ITYThemeManager {

    companion object {
        private const val TAG = "TYThemeManager"
    }

    /**
     * init calls this only when it has a non-null context.
     */
    fun initialize(context: Context) {
        TyThemeInitializer.init(context)
    }

    override fun getThemeColor(): Int {
        return TyTheme.M1
    }

    override fun getWarningColor(): Int {
        return TyTheme.M2
    }

    override fun getTipsColor(): Int {
        return TyTheme.M3
    }

    override fun getGuideColor(): Int {

        return TyTheme.M4
    }

    override fun getTabBarSelectedColor(): Int {

        return TyTheme.M5
    }

    override fun getBackgroundColor(): Int {
        return TyTheme.B1
    }

    override fun getNavigatorBgColor(): Int {
        return TyTheme.B2
    }

    override fun getBottomTabBarBgColor(): Int {
        return TyTheme.B5
    }

    override fun getCardBgColor(): Int {
        return TyTheme.B3
    }

    override fun getAlertBgColor(): Int {
        return TyTheme.B4
    }

    /**
     * The mask uses the n8 value of B4(), whereas getAlertBgColor returns B4 itself.
     */
    override fun getAlertMaskColor(): Int {
        return TyTheme.B4().n8
    }


    override fun getListCellBgColor(): Int {
        return TyTheme.B6
    }

    /**
     * The four general text colours take n1, n2, n3 and n4 of B1() in turn: headline, subhead,
     * auxiliary and disabled.
     */
    override fun getHeadLineColor(): Int {

        return TyTheme.B1().n1
    }

    override fun getSubHeadColor(): Int {
        return TyTheme.B1().n2
    }

    override fun getAuxiLibiaryColor(): Int {
        return TyTheme.B1().n3
    }

    override fun getDisableColor(): Int {
        return TyTheme.B1().n4
    }

    /**
     * Each of these text colours is n1 of M1, M2, M3 or M4, matching the order of the fill colours
     * in getThemeColor through getGuideColor.
     */
    override fun getThemeTextColor(): Int {
        return TyTheme.M1().n1
    }

    override fun getWarningTextColor(): Int {
        return TyTheme.M2().n1
    }

    override fun getTipsTextColor(): Int {
        return TyTheme.M3().n1
    }

    override fun getGuideTextColor(): Int {
        return TyTheme.M4().n1
    }

    override fun getNavigatorTextColor(): Int {
        return TyTheme.B2().n1
    }

    /**
     * A null context is ignored, and nothing is initialized.
     */
    override fun init(context: Context?) {
        if (context != null) {
            initialize(context)
        }
    }

    /**
     * identifier and version return fixed values, 100 and "1.1.0".
     */
    override fun identifier(): Long {
        return 100
    }

    override fun version(): String {
        return "1.1.0"
    }
}
