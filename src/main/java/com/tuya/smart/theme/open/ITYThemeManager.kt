/*
 * Interface with one no-argument getter per colour role, covering accent roles, the backgrounds of
 * screens, bars, cards, alerts and list cells, and text colours; implementations supply the
 * values, so callers ask for a role rather than a fixed colour.
 */
package com.tuya.smart.theme.open

/** The app's theme colours, as ARGB ints. */
interface ITYThemeManager {
    fun getThemeColor(): Int
    fun getWarningColor(): Int
    fun getTipsColor(): Int
    fun getGuideColor(): Int
    fun getTabBarSelectedColor(): Int
    fun getBackgroundColor(): Int
    fun getNavigatorBgColor(): Int
    fun getBottomTabBarBgColor(): Int
    fun getCardBgColor(): Int
    fun getAlertBgColor(): Int
    fun getAlertMaskColor(): Int
    fun getListCellBgColor(): Int
    fun getHeadLineColor(): Int
    fun getSubHeadColor(): Int
    fun getAuxiLibiaryColor(): Int
    fun getDisableColor(): Int
    fun getThemeTextColor(): Int
    fun getWarningTextColor(): Int
    fun getTipsTextColor(): Int
    fun getGuideTextColor(): Int
    fun getNavigatorTextColor(): Int
}
