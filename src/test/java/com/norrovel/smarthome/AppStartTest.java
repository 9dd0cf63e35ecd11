/*
 * Robolectric test of the first launch: the launcher opens the consent screen. Each of its two
 * links starts the policy viewer on a bundled asset page, and its agree button starts the login
 * screen and closes consent. The test reads the started intents straight from the shadow rather
 * than through AppDriver.follow, so the started screens are never built.
 */
package com.norrovel.smarthome;

import android.app.Activity;
import android.content.Intent;

import com.norrovel.smarthome.activity.ALoginActivity;
import com.norrovel.smarthome.activity.PolicyPrivacyActivity;
import com.norrovel.smarthome.activity.UserPrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void freshProcess() throws Exception {
        AppDriver.freshProcess();
    }


    @Test
    public void launcherShowsConsentWhoseLinksOpenThePoliciesAndAgreeingOpensLogin() throws Exception {
        Activity consent = AppStartExample.startLauncher();
        assertTrue(consent instanceof UserPrivacyActivity);
        assertTrue(Screen.texts(consent).contains("同意"));

        // Only the intent is checked; the policy screen is never built, so consent is still the
        // screen that takes the next tap.
        consent.findViewById(R.id.tv_first_privacy_policy).performClick();
        Intent policy = shadowOf(consent).getNextStartedActivity();
        assertEquals(PolicyPrivacyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("file:///android_asset/policy_privacy_.htm", policy.getStringExtra("p_url"));
        AppDriver.idle(); // ButterKnife lets one click through a frame
        consent.findViewById(R.id.tv_first_user_interface).performClick();
        assertEquals("file:///android_asset/user_protol.htm",
                shadowOf(consent).getNextStartedActivity().getStringExtra("p_url"));

        AppDriver.idle();
        consent.findViewById(R.id.tv_agree).performClick();
        assertEquals(ALoginActivity.class.getName(),
                shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
        // Consent finishes itself once the user agrees.
        assertTrue(consent.isFinishing());
    }
}
