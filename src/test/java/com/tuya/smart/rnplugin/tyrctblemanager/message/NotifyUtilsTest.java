/*
 * Robolectric tests check NotifyUtils against the shadow package manager and secure settings, and
 * check the lookups of AppPackage's companion object. The supported list depends on the telephony
 * feature and on which known packages are installed. Notification access depends on the
 * colon-separated list of enabled listener components.
 */
package com.tuya.smart.rnplugin.tyrctblemanager.message;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotifyUtilsTest {

    @Test
    public void supportedAppsAreThePhoneTheMessagesAndTheInstalledKnownApps() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager phone = shadowOf(app.getPackageManager());
        // With telephony on, the phone and messages entries head the supported list.
        phone.setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        // The last package is unknown and adds nothing to the list.
        for (String name : new String[]{"com.samsung.android.messaging", "com.tencent.mobileqq", "com.tencent.tim",
                "com.whatsapp", "org.unknown.app"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            phone.installPackage(info);
        }
        // PHONE, MMS, QQ and TIM (both type 3), WhatsApp, and Order, which is always there.
        assertEquals(Arrays.asList(1, 2, 3, 3, 8, 15), NotifyUtils.getLocalSupportAppList(app));
    }

    @Test
    public void accessIsGrantedWhenAListenerOfThisAppIsEnabled() {
        Application app = RuntimeEnvironment.getApplication();
        // flattenToString yields "package/class", and the second name carries this app's own
        // package.
        String other = new ComponentName("org.other", "org.other.Listener").flattenToString();
        String own = new ComponentName(app, "x.Listener").flattenToString();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", other);
        // A list naming only another app's listener does not grant access.
        assertFalse(NotifyUtils.isNotificationGranted(app));
        // Adding a listener from this app, joined with a colon, grants access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", other + ":" + own);
        assertTrue(NotifyUtils.isNotificationGranted(app));
    }

    @Test
    public void appPackageLookUps() {
        // The Kotlin companion object is reached from Java through its Companion field.
        AppPackage.Companion lookUp = AppPackage.Companion;
        assertEquals(AppPackage.WhatsApp, lookUp.getAppPackage("com.whatsapp"));
        // An unknown or empty package name maps to NONE rather than null.
        assertEquals(AppPackage.NONE, lookUp.getAppPackage("org.unknown.app"));
        assertEquals(AppPackage.NONE, lookUp.getAppPackage(""));
        assertEquals(AppPackage.QQ, lookUp.getAppPackage(3));
        assertEquals(AppPackage.Volume, lookUp.getAppPackage(10001));
        // An unknown numeric type gives null, unlike unknown names.
        assertNull(lookUp.getAppPackage(99));
        assertTrue(lookUp.containsKey("com.tencent.tim"));
        // The empty name counts as a known key, while the unknown package does not.
        assertTrue(lookUp.containsKey(""));
        assertFalse(lookUp.containsKey("org.unknown.app"));
    }
}
