/*
 * Walks NDeviceTypeModel through its three category levels using a recording handler. Levels one
 * and two are requested together. The first item of the first level-two group is then taken, and
 * its biz type and value fetch a detail. Payloads land in results in order, so indexes 0, 1 and 2
 * hold the level-one, level-two and detail answers.
 */
package com.tuya.smart.activator.device;

import com.tuya.smart.activator.ActivatorHost;
import com.tuya.smart.activator.device.list.contract.model.NDeviceTypeModel;
import com.tuya.smart.activator.guide.api.TyGuideDeviceService;
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.guide.api.bean.CategoryLevelTwoBean;
import com.tuya.smart.api.service.MicroServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NDeviceTypeModelTest {
    @Test
    @SuppressWarnings("unchecked")
    public void categoryLevelsAnswerThroughTheHandler() {
        // The guide service is registered under its class name before the model is built.
        MicroServiceManager.getInstance().registerService(TyGuideDeviceService.class.getName(), new TyGuideDeviceService());
        List<String> messages = new ArrayList<>();
        List<Object> results = new ArrayList<>();
        NDeviceTypeModel model = new NDeviceTypeModel(RuntimeEnvironment.getApplication(),
                ActivatorHost.recordingHandler(messages, results));
        model.requestCategoryLevel1Data();
        model.requestCategoryLevel2Data("wifi", 1);
        // One idle delivers both queued answers; the level-two list must exist before the detail
        // request can read from it.
        ActivatorHost.idle();
        CategoryLevelThirdBean chosen = new CategoryLevelThirdBean();
        CategoryLevelThirdBean listed = ((List<CategoryLevelTwoBean>) results.get(1)).get(0).getItems().get(0);
        // chosen starts empty and is filled from the detail answer.
        model.requestCategoryLevel3DataDetail(chosen, listed.getBizType(), listed.getBizValue());
        ActivatorHost.idle();

        assertTrue(messages.get(0).startsWith(NDeviceTypeModel.MSG_QUERY_LEVEL_1_CATEGORY_SUCC + ": "));
        assertTrue(messages.get(1).startsWith(NDeviceTypeModel.MSG_QUERY_LEVEL_2_CATEGORY_SUCC + ": "));
        assertSame(chosen, results.get(2));  // the detail is copied onto the caller's bean
        assertEquals("窗帘", chosen.getDisplay());
        assertEquals(2, chosen.getLinkModeTypes().size());  // EZ and AP
    }
}
