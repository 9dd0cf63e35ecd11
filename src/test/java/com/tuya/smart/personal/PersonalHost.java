/*
 * Helpers for the personal-module tests register login, country and statistics services with
 * MicroContext's service manager, sign up an account through VendorScenesExample, and collect what
 * those services are asked in the static calls list. cloudState rewrites the JSON file in the
 * app's files directory that holds the saved cloud state and then calls TuyaHomeSdk.init again;
 * userExtra uses it to edit the first account's extras. meta sets manifest meta-data flags, and
 * the remaining helpers run the looper, build a failing callback, read menu rows and fetch the
 * route an activity was started with. start clears calls, so a test calls it first.
 */
package com.tuya.smart.personal;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tuya.smart.android.base.bean.CountryBean;
import com.tuya.smart.VendorScenesExample;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.country.api.service.LoginCountryService;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.statapi.StatService;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.utils.CountryUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The app shell's part for the personal-module tests: its services, a signed-up user, manifest flags. */
public final class PersonalHost {
    /** What the shell's services were asked: statistics events and "complete your profile" requests. */
    public static final List<String> calls = new ArrayList<>();

    /**
     * Only static helpers are offered, so no instance is made.
     */
    private PersonalHost() {
    }

    /** Registers the login service (temporary user or not) and the country service (phone codes), signs up. */
    public static void start(String account, boolean temporaryUser, String countryConfig) {
        // calls is static and outlives each test, so it is emptied here before new services start
        // adding to it.
        calls.clear();
        Application app = RuntimeEnvironment.getApplication();
        MicroContext.getServiceManager().registerService(LoginUserService.class.getName(), new LoginUserService() {
            @Override
            public boolean isTemporaryUser() {
                return temporaryUser;
            }

            @Override
            public void gotoCompleteUserInfoViewController(Context context) {
                calls.add("complete profile");
            }
        });
        MicroContext.getServiceManager().registerService(LoginCountryService.class.getName(), new LoginCountryService() {
            @Override
            public String getCountryConfig(Context context) {
                return countryConfig;
            }

            @Override
            public List<CountryBean> getCountryBeans() {
                // The country list comes from the app's resources through CountryUtils.
                return CountryUtils.getCountriesData(app);
            }
        });
        MicroContext.getServiceManager().registerService(StatService.class.getName(), new StatService() {
            @Override
            public void event(String eventId) {
                calls.add("event " + eventId);
            }

            @Override
            public void event(String eventId, Map<String, String> params) {
                // Both overloads record the same entry, so params are dropped and tests see only
                // the event id.
                calls.add("event " + eventId);
            }
        });
        // signUp returns null when the sign-up is refused, which fails the test with this message.
        assertNotNull("sign-up refused", VendorScenesExample.signUp(account));
    }

    /** The vendor's back office or shop edits the cloud's saved state, which is then reloaded. */
    public static void cloudState(Consumer<JsonObject> edit) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "standin-cloud.json");
        // The whole file is read as UTF-8 and must hold a JSON object; a missing file or any other
        // JSON value throws.
        JsonObject state = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(state);
        // The edited object replaces the whole file.
        Files.write(file.toPath(), state.toString().getBytes(StandardCharsets.UTF_8));
        // init runs after the write, so it starts from the edited state.
        TuyaHomeSdk.init(app);
    }

    /** A back-office flag on the one signed-up user (e.g. "developer" = 1). */
    public static void userExtra(String key, Object value) throws Exception {
        // Edits accounts[0].extras, and Gson turns the value into JSON (for example, 1 becomes the
        // number 1). add replaces any existing key, and an absent extras object throws a
        // NullPointerException.
        cloudState(s -> s.getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonObject("extras").add(key, new Gson().toJsonTree(value)));
    }

    /** A flag of the manifest's application meta-data (environment, pack config). */
    public static void meta(String key, Object value) {
        Application app = RuntimeEnvironment.getApplication();
        // metaData is null when the manifest declares none, so an empty Bundle is created first.
        if (app.getApplicationInfo().metaData == null) app.getApplicationInfo().metaData = new Bundle();
        Bundle meta = app.getApplicationInfo().metaData;
        // Booleans are stored as booleans, and anything else as its string form, so 1 is stored as
        // "1" and null as "null".
        if (value instanceof Boolean) meta.putBoolean(key, (Boolean) value);
        else meta.putString(key, String.valueOf(value));
    }

    public static void idle() {
        // Runs every task already queued on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Any error fails the test with its message, and success does nothing.
     */
    public static IResultCallback failOnError() {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                fail(error);
            }

            @Override
            public void onSuccess() {
            }
        };
    }

    /**
     * The tags come back in menu order.
     */
    public static List<String> tags(List<? extends MenuBean> menu) {
        List<String> tags = new ArrayList<>();
        for (MenuBean m : menu) tags.add(m.getTag());
        return tags;
    }

    /**
     * Returns the first row with the tag; otherwise it throws with every tag present so the
     * failure shows what the menu held.
     */
    public static MenuBean find(List<? extends MenuBean> menu, String tag) {
        for (MenuBean m : menu) if (tag.equals(m.getTag())) return m;
        throw new AssertionError("no row " + tag + " in " + tags(menu));
    }

    /** The route the last click opened, or null. */
    public static String opened() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started activity's data URI, or null once none are left.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }
}
