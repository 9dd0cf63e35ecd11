/*
 * Checks that WifiChooseActivity saves the target category held in ActivatorContext and restores
 * it when the page is rebuilt from the saved Bundle.
 */
package com.tuya.smart.activator.ui;

import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.ui.body.ui.activity.WifiChooseActivity;
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class KeepInstanceStateTest {
    @Test
    public void pairingPageGetsItsContextBackAfterRecreation() {
        CategoryLevelThirdBean target = new CategoryLevelThirdBean();
        target.setDisplay("智能插座");
        target.setLinkModes("1,2");
        ActivatorContext.setTargetActivatorCategory(target);
        ActivityController<WifiChooseActivity> page = Robolectric.buildActivity(WifiChooseActivity.class, new Intent()).setup();
        Bundle saved = new Bundle();
        // State is saved before the page is torn down, in the same order the framework uses when
        // recreating an activity.
        page.saveInstanceState(saved).pause().stop().destroy();

        // Clearing the static target means only the Bundle can bring the category back.
        ActivatorContext.setTargetActivatorCategory(null);
        Robolectric.buildActivity(WifiChooseActivity.class, new Intent()).setup(saved);
        assertEquals("智能插座", ActivatorContext.getTargetActivatorCategory().getDisplay());
        // The link-mode string "1,2" comes back as two link mode types.
        assertEquals(2, ActivatorContext.getTargetActivatorCategory().getLinkModeTypes().size());
    }
}
