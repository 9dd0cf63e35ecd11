/*
 * Drives the personal-settings module through the host helpers imported from PersonalHost. Each
 * menu test first calls start with an account string and flags, then uses meta and userExtra to
 * set pack and user values. tags turns a menu into its row tags, so whole menus can be compared as
 * lists. The menu is read from the use case, from each data source and from the repository's
 * chosen source. The last two tests bind a switch row through the list adapter and toggle the
 * dark-mode model.
 */
package com.tuya.com.personal_setting;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.com.personal_setting.data.SettingRepositoryImpl;
import com.tuya.com.personal_setting.data.TuyaSettingManage;
import com.tuya.com.personal_setting.data.source.SettingLocalDataSource;
import com.tuya.com.personal_setting.data.source.SettingRemoteDataSource;
import com.tuya.com.personal_setting.model.DarkColorModeModel;
import com.tuya.com.personal_setting.plug.SwitchMultiTextBean;
import com.tuya.com.personal_setting.plug.SwitchMultiTextUIDelegate;
import com.tuya.com.personal_setting.plug.SwitchMultiTextViewHolder;
import com.tuya.com.personal_setting.utils.PersonalMenuJsonFileParser;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.personalsdk.usecase.ITuyaSettingUseCase;
import com.tuya.smart.uispec.list.adapter.UIDelegateAdapter;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuyasmart.stencil.bean.MenuBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.tuya.smart.personal.PersonalHost.find;
import static com.tuya.smart.personal.PersonalHost.meta;
import static com.tuya.smart.personal.PersonalHost.opened;
import static com.tuya.smart.personal.PersonalHost.start;
import static com.tuya.smart.personal.PersonalHost.tags;
import static com.tuya.smart.personal.PersonalHost.userExtra;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonalSettingTest {
    /**
     * One Robolectric application, shared within a test by the settings use case, the switch
     * delegate and the dark-mode model.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theMenuFollowsConfigListAndAClickOpensItsRoute() {
        start("13800000001", false, "86");
        // The use case comes from the TuyaSettingManage singleton, and its menu is read after
        // start, so the rows reflect the state that start set up.
        ITuyaSettingUseCase settings = TuyaSettingManage.INSTANCE.getTuyaSettingUseCase(app);
        List<MenuBean> menu = settings.getSettingMenuLit();
        // online, no developer, not temporary: no language rows and the spacer bound to them is dropped
        assertEquals(Arrays.asList("empty", "account", "empty", "sound", "push", "scan", "empty", "about", "empty",
                "network", "cache", "empty", "logout"), tags(menu));
        // find picks the row tagged about; executing it must pass its route to the host, and
        // opened() returns that route.
        settings.executeMenuBean(find(menu, "about"));
        assertEquals("tuyaSmart://about", opened());
    }

    @Test
    public void rowsHideByUserEnvironmentAndPackConfig() throws Exception {
        // Compared with the first test's menu, the expected list here has no scan or logout row
        // and gains language-debug and language; the calls below set the user, environment,
        // discover flag and developer value behind that difference.
        start("13800000001", true, "86");
        meta("env", "DAILY");
        meta("is_open_home_device_discover", false);
        userExtra("developer", 1);
        List<String> expected = Arrays.asList("empty", "account", "empty", "sound", "push", "empty", "about", "empty",
                "network", "cache", "language-debug", "empty", "language");
        // The remote and local sources must filter the same way, so both are checked against one
        // expected list.
        assertEquals(expected, tags(new SettingRemoteDataSource().getSettingMenuList()));
        assertEquals(expected, tags(new SettingLocalDataSource().getSettingMenuList()));
    }

    @Test
    public void theConfiguredSourceIsTakenWhenConfigListHasASettingArray() {
        start("13800000001", false, "86");
        // Because configList has a setting array, the repository must return the remote source.
        assertTrue(new SettingRepositoryImpl().getSettingDataSource() instanceof SettingRemoteDataSource);
        // A missing key and a missing asset file both give null rather than an empty list.
        assertNull(PersonalMenuJsonFileParser.INSTANCE.readJsonFileAndParse("configList.json", "missing"));
        assertNull(PersonalMenuJsonFileParser.INSTANCE.readJsonFileAndParse("missing.json", "setting"));
        // the asset lists the local source's rows, so both give the same menu
        assertEquals(tags(new SettingLocalDataSource().getSettingMenuList()),
                tags(new SettingRemoteDataSource().getSettingMenuList()));
    }

    @Test
    public void aSwitchRowReportsItsNewState() {
        List<SwitchMultiTextBean> changed = new ArrayList<>();
        SwitchMultiTextUIDelegate delegate = new SwitchMultiTextUIDelegate(app);
        // The listener only collects the beans it receives, so the later singleton-list check also
        // proves that one click reports exactly once.
        delegate.setOnSwitchListener(changed::add);
        UIDelegateAdapter adapter = new UIDelegateAdapter(Collections.<BaseUIDelegate>singletonList(delegate));
        SwitchMultiTextBean bean = new SwitchMultiTextBean("Sound", "Plays a tone on taps", false);
        adapter.setData(Collections.singletonList(bean));
        // The view type for position 0 selects the switch delegate, the only one registered; the
        // FrameLayout only serves as the parent for inflation.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), adapter.getItemViewType(0));
        // Binding wires the switch to the bean, so the click that follows must flip the bean from
        // closed (false) to open.
        adapter.onBindViewHolder(holder, 0);
        ((SwitchMultiTextViewHolder) holder).getsSb().performClick();
        assertEquals(Collections.singletonList(bean), changed);
        assertTrue(bean.isOpen());
        // The bean holds the exact button bound to it, which is why the check is by identity.
        assertSame(((SwitchMultiTextViewHolder) holder).getsSb(), bean.getmButton());
    }

    @Test
    public void theDarkModeChoiceIsKept() {
        DarkColorModeModel model = new DarkColorModeModel(app, new SafeHandler());
        // Turning dark mode on must update both the model's stored mode and AppCompat's
        // process-wide default.
        model.enableDarkMode();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, model.getAppUiMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Leaving follow-system gives MODE_NIGHT_NO, not the MODE_NIGHT_YES chosen earlier, and
        // the model stores that value.
        model.enableFollowSystem();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, model.disableFollowSystem());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, model.getAppUiMode());
    }
}
