/*
 * Robolectric tests drive HomePagePresenter, attached to a fragment committed into a
 * FragmentActivity, and check the view calls that the printing view records in CALLS. Each test
 * signs up a new account, creates homes through the shared helpers or FamilyUseCase, and runs the
 * main looper with idle() before it checks anything. setUp re-registers the host services and
 * clears the static repository field by reflection before it builds the presenter. tearDown calls
 * onDestroy after every test.
 */
package com.tuya.smart.homepage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.family.domain.FamilyUseCase;
import com.tuya.smart.family.domainapi.bean.CreateFamilyRequestBean;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.presenter.HomePagePresenter;
import com.tuya.smart.homepage.repo.api.IDevListRepo;
import com.tuya.smart.homepage.repo.api.impl.HomeDevListRepo;
import com.tuya.smart.homepage.repo.provider.RepoFactory;
import com.tuya.smart.homepage.view.api.IHomeListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

import static com.tuya.smart.VendorScenesExample.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HomePagePresenterTest {
    private HomePagePresenter presenter;

    @Before
    public void setUp() throws Exception {
        registerHostServices();
        // The repository keeps the family service it first found; each test starts with its own.
        Field repo = HomeDevListRepo.class.getDeclaredField("sRepo");
        repo.setAccessible(true);
        // Passing null as the target works only because sRepo is static.
        repo.set(null, null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow commits at once, so the fragment is already attached when the presenter is
        // built with it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "home").commitNow();
        // The printing view records each call as name[args] in CALLS, which is what every
        // assertion below compares against.
        presenter = new HomePagePresenter(fragment, printing(IHomeListView.class));
    }

    @After
    public void tearDown() {
        presenter.onDestroy();
    }

    @Test
    public void aShiftToAHomeShowsItsNameAndTheOwnersMenus() {
        signUp("13700000001");
        long home = newHome("Home");
        // Without idling, the callbacks from creating the home would not have reached the
        // presenter yet, and CALLS would be incomplete.
        idle();
        // A home that the signed-up user created yields exactly these three calls in this order,
        // and its owner counts as admin.
        assertEquals(Arrays.asList("updateFamilyName[Home]", "updateToolbar[true]", "updateDashboard[true]"), CALLS);
        assertTrue(presenter.isInCurrentFamilyAdmin());
        CALLS.clear();
        // This shift is to the same home id the presenter already shows.
        familyService().shiftCurrentFamily(home, "Home");
        idle();
        assertTrue("a shift to the shown home is ignored", CALLS.isEmpty());
    }

    @Test
    public void theCloudsConfigIsStoredAndAHomeWithoutCamerasHidesThePreview() {
        signUp("13700000002");
        newHome("Home");
        // requestConfig stores the config it fetches in StorageHelper, and idle lets that store
        // happen before it is read.
        presenter.requestConfig();
        idle();
        assertTrue(StorageHelper.getBooleanValue("ipc_switch"));
        assertEquals(1, StorageHelper.getIntValue("ipc_threshold", 0));
        CALLS.clear();
        // With no camera devices in the home, updateData reports the name again and hides the
        // preview.
        presenter.updateData(null, null);
        assertEquals(Arrays.asList("updateFamilyName[Home]", "setIpcPreviewVisible[false]"), CALLS);
    }

    @Test
    public void aDefaultHomeWithoutAPlaceAsksForItsDetails() {
        signUp("13700000003");
        // family(...) gives the callback to the use case and returns the FamilyBean it delivers.
        FamilyBean home = family(cb -> new FamilyUseCase().createDefaultFamily("My home", cb));
        CALLS.clear();
        presenter.requestAvailableFamilies();
        idle();
        assertTrue(CALLS.toString(), CALLS.contains("updateFamilyName[My home]"));
        // This home ends with updateDashboard[false], whereas the home created with newHome at 58
        // ended with true.
        assertEquals("updateDashboard[false]", CALLS.get(CALLS.size() - 1));
        assertEquals(home.getHomeId(), familyService().getCurrentHomeId());
    }

    @Test
    public void aDeviceListAskedBeforeAnyHomeLoadsTheFirstHomeThatComes() {
        signUp("13700000004");
        HomeBean[] loaded = new HomeBean[1];
        // The list is requested before any home exists, so the callback is held and nothing is
        // delivered by 106.
        RepoFactory.factory(RepoFactory.BUSINESS_LINE_HOME).fetchDevList(new IDevListRepo.IDevDataCallback() {
            @Override
            public void onSuccess(HomeBean homeBean, boolean isLoadFromLocalCache) {
                loaded[0] = homeBean;
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        }, false);
        idle();
        assertNull(loaded[0]);
        // This home is created with a location and one room name.
        FamilyBean home = family(cb -> new FamilyUseCase().createFamily(
                new CreateFamilyRequestBean("Home", 121.47, 31.23, "上海", Arrays.asList("客厅")), cb));
        presenter.requestAvailableFamilies();
        idle();
        // The earlier pending request is answered with the home that requestAvailableFamilies made
        // current.
        assertEquals(home.getHomeId(), loaded[0].getHomeId());
    }
}
