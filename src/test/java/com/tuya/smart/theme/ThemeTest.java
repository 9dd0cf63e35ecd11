/*
 * Checks that TYThemeManager, once init has the application, takes its theme and list cell
 * background colours from the app's colour resources and gives fixed ARGB values for headline,
 * theme text and alert mask.
 */
package com.tuya.smart.theme;

import android.app.Application;

import com.tuya.smart.personal.R;
import com.tuya.smart.theme.open.TYThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void coloursComeFromTheAppPaletteWithReadableTextOnThem() {
        TYThemeManager theme = new TYThemeManager();
        theme.init(app);
        assertEquals(app.getColor(R.color.ty_theme_color_m1), theme.getThemeColor());
        assertEquals(app.getColor(R.color.ty_theme_color_b6), theme.getListCellBgColor());
        assertEquals(0xE6000000, theme.getHeadLineColor());      // dark text on the light background
        assertEquals(0xE6FFFFFF, theme.getThemeTextColor());     // light text on the orange theme colour
        // Alpha 0x80 over black: a half-transparent dark mask.
        assertEquals(0x80000000, theme.getAlertMaskColor());
    }
}
