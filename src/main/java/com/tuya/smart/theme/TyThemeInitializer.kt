package com.tuya.smart.theme

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

object TyThemeInitializer {
    /** Loads the palette and puts back the day/night mode chosen last time. */
    fun init(context: Context) {
        TyTheme.load(context)
        AppCompatDelegate.setDefaultNightMode(TyTheme.getAppUiMode())
    }
}
