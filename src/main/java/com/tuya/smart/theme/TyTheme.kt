package com.tuya.smart.theme

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.ColorUtils
import com.tuya.smart.api.MicroContext

/**
 * The app palette: main colours M1-M5 and background colours B1-B6, read from the app's
 * `ty_theme_color_*` colour resources. `M1()`, `B1()` etc. give the text and line colours drawn on
 * that colour. Also keeps the chosen day/night mode.
 */
object TyTheme {
    private val NAMES = arrayOf("m1", "m2", "m3", "m4", "m5", "b1", "b2", "b3", "b4", "b5", "b6")
    private const val PREFS = "ty_theme"
    private const val KEY_UI_MODE = "ui_mode"
    private var palette: IntArray? = null

    /** Text and line colours on [base]: black on light colours, white on dark ones, fading n1 to n6; n8 is a mask. */
    class ColorSet(base: Int) {
        private val on = if (ColorUtils.calculateLuminance(base) > 0.5) Color.BLACK else Color.WHITE
        val n1 = colorWithAlpha(on, 0.9f)
        val n2 = colorWithAlpha(on, 0.7f)
        val n3 = colorWithAlpha(on, 0.5f)
        val n4 = colorWithAlpha(on, 0.3f)
        val n6 = colorWithAlpha(on, 0.1f)
        val n8 = colorWithAlpha(Color.BLACK, 0.5f)
    }

    /** Reads the palette from [context]'s resources. */
    fun load(context: Context) {
        val res = context.resources
        palette = IntArray(NAMES.size) {
            res.getColor(res.getIdentifier("ty_theme_color_" + NAMES[it], "color", context.packageName), null)
        }
    }

    private fun color(i: Int): Int {
        if (palette == null) load(MicroContext.getApplication())
        return palette!![i]
    }

    val M1 get() = color(0)
    val M2 get() = color(1)
    val M3 get() = color(2)
    val M4 get() = color(3)
    val M5 get() = color(4)
    val B1 get() = color(5)
    val B2 get() = color(6)
    val B3 get() = color(7)
    val B4 get() = color(8)
    val B5 get() = color(9)
    val B6 get() = color(10)

    fun M1() = ColorSet(M1)
    fun M2() = ColorSet(M2)
    fun M3() = ColorSet(M3)
    fun M4() = ColorSet(M4)
    fun B1() = ColorSet(B1)
    fun B2() = ColorSet(B2)
    fun B4() = ColorSet(B4)
    fun B6() = ColorSet(B6)

    fun colorWithAlpha(color: Int, alpha: Float): Int =
        ColorUtils.setAlphaComponent(color, Math.round(alpha * 255))

    fun enableFollowSystem() = setUiMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /** Stops following the system and keeps the mode it shows now; returns that mode. */
    fun disableFollowSystem(): Int {
        val night = MicroContext.getApplication().resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val mode = if (night) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        setUiMode(mode)
        return mode
    }

    fun enableNormalMode() = setUiMode(AppCompatDelegate.MODE_NIGHT_NO)

    fun enableDarkMode() = setUiMode(AppCompatDelegate.MODE_NIGHT_YES)

    /** One of AppCompatDelegate's MODE_NIGHT_* values; following the system until chosen. */
    fun getAppUiMode(): Int = prefs().getInt(KEY_UI_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /** The system has a dark setting to follow from Android 10 on. */
    fun isSupportDarkMode(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    private fun setUiMode(mode: Int) {
        prefs().edit().putInt(KEY_UI_MODE, mode).apply()
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    private fun prefs() = MicroContext.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
