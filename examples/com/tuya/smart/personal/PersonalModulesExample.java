/*
 * Builds each personal module the way the host shell does and drives it as a user would. Before
 * every test, setUp signs up one user through PersonalHost. Each test then fetches a menu from a
 * use case and prints it with print, taps rows chosen by tag with find, and reads the outcome from
 * Robolectric's shadow of the application: the activity started, the broadcast sent, or the dialog
 * shown. Asynchronous requests call back only after idle() is called, so each test calls idle()
 * between making a request and reading its result.
 */
package com.tuya.smart.personal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.tuya.com.personal_setting.data.TuyaSettingManage;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.cloud.VendorCloud;
import com.tuya.smart.personal.data.TuyaDefaultAccountUseCase;
import com.tuya.smart.personal.data.TuyaDefaultMyUseCase;
import com.tuya.smart.personalsdk.usecase.ITuyaSafetyUseCase;
import com.tuya.smart.personalsdk.usecase.ITuyaSettingUseCase;
import com.tuya.smart.safety.base.controller.ICloudProjectView;
import com.tuya.smart.safety.base.data.TuyaSafetyManage;
import com.tuya.smart.safety.base.presenter.CloudProjectPresenter;
import com.tuya.smart.theme.open.TYThemeManager;
import com.tuyasmart.stencil.bean.MenuBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static com.tuya.smart.personal.PersonalHost.find;
import static com.tuya.smart.personal.PersonalHost.idle;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vendor personal modules (settings, account and "me" page, account security, theme) as their host
 * app shell uses them: the shell registers its services, a user signs up, then each job runs and prints
 * what comes back. Routes the modules open are printed from the activities they start.
 * Run: mvn -B test -Dtest='*Example' -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalModulesExample {
    /**
     * Robolectric's test application, shared by every test in the class; shadowOf(app) records the
     * activities it starts and the broadcasts it sends.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The shell's part (PersonalHost): login, country and statistics services, and a signed-up user. */
    @Before
    public void setUp() {
        PersonalHost.start("13800000001", false, "86,1");
        // Reads the number back from the SDK's current user, which shows the sign-up has been
        // stored before any test runs.
        System.out.println("signed up: " + TuyaHomeSdk.getUserInstance().getUser().getMobile());
    }

    @Test
    public void settingsMenuAndAClick() {
        ITuyaSettingUseCase settings = TuyaSettingManage.INSTANCE.getTuyaSettingUseCase(app);
        List<MenuBean> menu = settings.getSettingMenuLit();
        System.out.println("settings menu:");
        print(menu);
        System.out.println("tap About:");
        // Executing a menu row starts whatever its route points at, so the result shows up on the
        // application and not in a return value.
        settings.executeMenuBean(find(menu, "about"));
        // getNextStartedActivity removes the oldest queued start, so each tap's activity has to be
        // read once, in tap order.
        System.out.println("  opened " + shadowOf(app).getNextStartedActivity().getData());
        System.out.println("tap Clear Cache:");
        settings.executeMenuBean(find(menu, "cache"));
        // Holds every broadcast sent so far; the last one is taken as the one this tap sent.
        List<Intent> events = shadowOf(app).getBroadcastIntents();
        System.out.println("  event sent: " + events.get(events.size() - 1).getAction());
    }

    @Test
    public void accountAndMeMenusAndANicknameChange() {
        TuyaDefaultAccountUseCase account = new TuyaDefaultAccountUseCase(app);
        System.out.println("account menu:");
        print(account.getAccountMenuList());
        // The rename is asynchronous, so neither callback has run when this call returns.
        account.reNickName("小罗", new IReNickNameCallback() {
            @Override
            public void onSuccess() {
                System.out.println("nickname changed");
            }

            @Override
            public void onError(String code, String error) {
                System.out.println("nickname refused: " + error);
            }
        });
        // Lets the rename's callback print before the menu is fetched again.
        idle();
        // Fetches the menu again and prints only its first row, which needs the list to have at
        // least one row.
        print(account.getAccountMenuList().subList(0, 1));
        TuyaDefaultMyUseCase me = new TuyaDefaultMyUseCase(app);
        List<MenuBean> meMenu = me.getMenuList();
        System.out.println("\"me\" menu:");
        print(meMenu);
        System.out.println("tap Phone Number:");
        me.executeMenuBean(find(meMenu, "phone"));
        System.out.println("  opened " + shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void safetyMenuAndACloudProjectUnbind() {
        ITuyaSafetyUseCase safety = TuyaSafetyManage.INSTANCE.getSafetyUseCase(app);
        System.out.println("account and security menu:");
        print(safety.getSafeMenuLit());

        // outside this app: the user lets a third-party app reach the account on that app's site
        VendorCloud.get().authorizeCloudProject("语音助手");
        // The presenter and its confirmation dialog get an Activity that Robolectric has already
        // taken through create, start and resume.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Mirrors the last list passed to updateList. It is cleared first so it never mixes two
        // lists, and the click below picks its row from it.
        List<MenuBean> shown = new ArrayList<>();
        CloudProjectPresenter presenter = new CloudProjectPresenter(page, new ICloudProjectView() {
            @Override
            public void updateList(List<? extends MenuBean> list) {
                System.out.println("cloud projects:");
                print(list);
                shown.clear();
                shown.addAll(list);
            }

            @Override
            public void finishActivityToRefresh() {
                System.out.println("no cloud project left: the page closes");
            }
        });
        presenter.getCloudProjectList();
        // Runs the pending request so updateList fills shown before the row is looked up.
        idle();
        presenter.onItemClick(page, find(shown, "cloudProject"));
        // The click shows a confirmation dialog, which is taken as the most recently shown one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog: " + shadowOf(dialog).getTitle() + " [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "]");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the unbind. It ends either in updateList with the rows left, or in
        // finishActivityToRefresh when the list comes back empty.
        idle();
    }

    @Test
    public void themeColours() {
        TYThemeManager theme = new TYThemeManager();
        // Loads the colours; the getters below are only read after init.
        theme.init(app);
        System.out.printf("theme %s, warning %s, tips %s, guide %s, tab bar selected %s%n", hex(theme.getThemeColor()),
                hex(theme.getWarningColor()), hex(theme.getTipsColor()), hex(theme.getGuideColor()), hex(theme.getTabBarSelectedColor()));
        System.out.printf("background %s, navigator %s, bottom bar %s, card %s, alert %s, alert mask %s, list cell %s%n",
                hex(theme.getBackgroundColor()), hex(theme.getNavigatorBgColor()), hex(theme.getBottomTabBarBgColor()),
                hex(theme.getCardBgColor()), hex(theme.getAlertBgColor()), hex(theme.getAlertMaskColor()), hex(theme.getListCellBgColor()));
        System.out.printf("headline %s, subhead %s, auxiliary %s, disabled %s%n", hex(theme.getHeadLineColor()),
                hex(theme.getSubHeadColor()), hex(theme.getAuxiLibiaryColor()), hex(theme.getDisableColor()));
        System.out.printf("text on theme %s, on warning %s, on tips %s, on guide %s, on navigator %s%n", hex(theme.getThemeTextColor()),
                hex(theme.getWarningTextColor()), hex(theme.getTipsTextColor()), hex(theme.getGuideTextColor()), hex(theme.getNavigatorTextColor()));
    }

    /**
     * Eight uppercase hex digits, ARGB, from the int's two's-complement bits: 0xFF4CAF50 prints
     * "#FF4CAF50", and -1 prints "#FFFFFFFF".
     */
    private static String hex(int color) {
        return String.format("#%08X", color);
    }

    /** One row a line: tag, title, subtitle, switch state, route. */
    private static void print(List<? extends MenuBean> menu) {
        // Null rows are skipped, and each other row becomes one line built from the fields it has
        // set.
        for (MenuBean m : menu) {
            if (m == null) continue;
            StringBuilder s = new StringBuilder("  ").append(m.getTag());
            if (m.getTitle() != null) s.append(" \"").append(m.getTitle()).append('"');
            if (m.getSubTitle() != null && m.getSubTitle().length() > 0) s.append(" (").append(m.getSubTitle()).append(')');
            // Switch mode 0 adds nothing, 1 adds " [on]", and any other value adds " [off]". For
            // example, mode 2 prints " [off]".
            if (m.getSwitchMode() != 0) s.append(m.getSwitchMode() == 1 ? " [on]" : " [off]");
            // A route is shown only when it is non-null and non-empty, so plain rows end after
            // their title.
            if (m.getUri() != null && !m.getUri().isEmpty()) s.append(" -> ").append(m.getUri());
            System.out.println(s);
        }
    }
}
