/*
 * Drives the vendor's family, home-page and scene modules under Robolectric as a host app would.
 * Each test signs up a fresh account, makes a home and prints what the modules answer. The static
 * helpers share one pattern: start an asynchronous SDK call, capture its callback result in a
 * one-element array or list, then idle the main looper so the answer is delivered before the value
 * is read. setUp re-registers the host services and clears CALLS before every test, and the
 * printing proxies append to CALLS. Most helpers return null or an empty list when a callback
 * reports an error or never fires.
 */
package com.tuya.smart;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.domain.api.AbsSceneDomainService;
import com.tuya.smart.domain.api.callback.ITuyaSceneListDataCallback;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.domain.FamilyUseCase;
import com.tuya.smart.family.domainapi.bean.CreateFamilyRequestBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.family.member.domain.MemberUseCase;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.homepage.presenter.HomePagePresenter;
import com.tuya.smart.homepage.view.api.IHomeListView;
import com.tuya.smart.list.ui.api.AbsSceneListUiService;
import com.tuya.smart.list.ui.view.ISceneListListener;
import com.tuya.smart.list.ui.view.SceneListController;
import com.tuya.smart.scene.action.api.AbsSceneActionService;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.api.AbsSceneConditionService;
import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;
import com.tuya.smart.scene.logs.presenter.SceneLogsPresenter;
import com.tuya.smart.scene.logs.presenter.bean.LogStatusBean;
import com.tuya.smart.scene.logs.view.SceneLogsView;
import com.tuya.smart.scene.recommend.presenter.RecommendPresenter;
import com.tuya.smart.scene.recommend.view.IRecommendView;
import com.tuya.smart.scene.ui.widget.HouseSceneManager;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The vendor family, home-page and scene modules, driven as their host app would: one test per job, each
 * printing what comes back. Run: mvn -B test -Dtest=VendorScenesExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class VendorScenesExample {

    // ---- the host's part ----

    /** The calls the printing views got, in order ("name[args]"). */
    public static final List<String> CALLS = new ArrayList<>();

    /**
     * Runs before every test, so each one starts with an empty CALLS list and newly created
     * service objects.
     */
    @Before
    public void setUp() {
        registerHostServices();
    }

    /** The services the app shell registers for these modules (a fresh set for each run). */
    public static void registerHostServices() {
        // CALLS is static and so outlives a test; clearing it here keeps one test's recorded view
        // calls out of the next.
        CALLS.clear();
        MicroServiceManager services = MicroServiceManager.getInstance();
        // Each service is registered under its abstract class's name, which is the key
        // findServiceByInterface later looks up. The empty anonymous subclasses add nothing to
        // their abstract bases.
        services.registerService(AbsFamilyService.class.getName(), new AbsFamilyService() {
        });
        services.registerService(AbsFamilyBusinessService.class.getName(), new AbsFamilyBusinessService() {
        });
        services.registerService(AbsSceneDomainService.class.getName(), new AbsSceneDomainService() {
        });
        services.registerService(AbsSceneListUiService.class.getName(), new AbsSceneListUiService() {
        });
        services.registerService(AbsSceneConditionService.class.getName(), new AbsSceneConditionService() {
        });
        services.registerService(AbsSceneActionService.class.getName(), new AbsSceneActionService() {
        });
    }

    /** Lets the main thread run what was posted to it (the cloud's answers among it). */
    public static void idle() {
        // Runs the tasks queued on the main looper, which is where SDK callbacks are delivered; it
        // does not wait for work still running on other threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until the condition holds (work done on a background thread), at most 5 s. */
    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with a 10 ms sleep, about 5 s in all. It returns quietly if the
        // condition never holds, so the caller must check the outcome itself.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        // A last idle delivers anything posted after the final check.
        idle();
    }

    /** Registers the account with the stand-in cloud (reading the texted code from its log) and signs in. */
    public static User signUp(String account) {
        // PRINT_RESULT only prints a refusal; the code itself does not come back through the
        // callback but is read from the log below.
        TuyaHomeSdk.getUserInstance().sendVerifyCode(account, 0, PRINT_RESULT);
        idle();
        String code = null;
        // A digits-only account such as 13800000001 matches literally inside the pattern, and the
        // group captures exactly six digits.
        Pattern sms = Pattern.compile("SMS to " + account + ": verification code (\\d{6})");
        // Every log line for the tag is scanned, and a later match overwrites an earlier one, so
        // the newest code for the account wins. With no match, code stays null and registration is
        // tried with null.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TuyaCloud")) {
            Matcher m = sms.matcher(item.msg);
            if (m.find()) code = m.group(1);
        }
        // A one-element array lets the anonymous callback hand a result back to the enclosing
        // method.
        User[] user = new User[1];
        TuyaHomeSdk.getUserInstance().registerAccount(account, "secret1", code, new ILoginCallback() {
            @Override
            public void onSuccess(User u) {
                user[0] = u;
            }

            @Override
            public void onError(String code, String error) {
                System.out.println("  sign-up refused: " + code + " " + error);
            }
        });
        // Without this idle the callback would not have run yet, and the method would return null
        // even on success.
        idle();
        return user[0];
    }

    /** Signs the current user out. */
    public static void signOut() {
        // Both outcomes are ignored; the idle below only lets the logout finish before the next
        // sign-up.
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        idle();
    }

    /**
     * Shared callback for calls whose success carries no data: success is silent, and a refusal
     * prints its code and message.
     */
    public static final IResultCallback PRINT_RESULT = new IResultCallback() {
        @Override
        public void onError(String code, String error) {
            System.out.println("  refused: " + code + " " + error);
        }

        @Override
        public void onSuccess() {
        }
    };

    /** Runs a family use-case call; answers its result, or "error <code>: <message>". */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> T family(Consumer<IFamilyDataCallback> job) {
        // Stays null if neither callback fires before idle returns, and the caller then gets null.
        Object[] box = new Object[1];
        job.accept(new IFamilyDataCallback<BizResponseData<?>>() {
            @Override
            public void onSuccess(BizResponseData<?> result) {
                // Success with null data becomes the string "ok", and an error also becomes a
                // String. The value's type therefore depends on the outcome, and callers that
                // assign it to a bean type, as newHome does, rely on success.
                box[0] = result.data == null ? "ok" : result.data;
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                box[0] = "error " + errorCode + ": " + errorMsg;
            }
        });
        idle();
        return (T) box[0];
    }

    /** A signed-in user's new home with two rooms, made current in the family service. */
    public static long newHome(String name) {
        // Creates the home with fixed coordinates, a city and two room names. family's result is
        // cast to FamilyBean here, so a refused creation fails at this line.
        FamilyBean home = family(cb -> new FamilyUseCase().createFamily(
                new CreateFamilyRequestBean(name, 121.47, 31.23, "上海", Arrays.asList("客厅", "卧室")), cb));
        // Switches the family service's current home to the one just made, so every call to
        // newHome changes the current home.
        familyService().shiftCurrentFamily(home.getHomeId(), home.getFamilyName());
        return home.getHomeId();
    }

    public static AbsFamilyService familyService() {
        // Returns the instance registered in registerHostServices; the generic return takes the
        // declared AbsFamilyService type.
        return MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
    }

    /** Pairs the next simulated Wi-Fi device in range (the curtain first) into the home. */
    public static DeviceBean pairWifiDevice(long homeId) {
        DeviceBean[] device = new DeviceBean[1];
        // Pairing takes two nested asynchronous steps: the token arrives first, and only inside
        // its success callback is the activator built and started with that token.
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                // The SSID, password and timeout of 100 are fixed. The device lands in device[0]
                // only through onActiveSuccess; progress steps are ignored.
                TuyaHomeSdk.getActivatorInstance().newActivator(new ActivatorBuilder().setToken(token).setSsid("home-wifi")
                        .setPassword("wifi-secret").setTimeOut(100).setListener(new ITuyaSmartActivatorListener() {
                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                System.out.println("  pairing failed: " + errorMsg);
                            }

                            @Override
                            public void onActiveSuccess(DeviceBean devResp) {
                                device[0] = devResp;
                            }

                            @Override
                            public void onStep(String step, Object data) {
                            }
                        })).start();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                System.out.println("  no token: " + errorMsg);
            }
        });
        // A single idle covers both the token answer and the pairing it starts; the method returns
        // null if onActiveSuccess has not run by then.
        idle();
        return device[0];
    }

    /** A manual scene setting one data point of the device. */
    public static SceneBean newScene(long homeId, String name, boolean pinned, DeviceBean device, String dpId, Object value) {
        // The task targets the device by id and uses the "dpIssue" executor with one data-point
        // entry, for example "1" mapped to "open".
        SceneTask task = new SceneTask();
        task.setEntityId(device.getDevId());
        task.setActionExecutor("dpIssue");
        // The entry is copied into a mutable HashMap, since singletonMap itself rejects changes.
        task.setExecutorProperty(new HashMap<>(Collections.singletonMap(dpId, value)));
        SceneBean[] scene = new SceneBean[1];
        // With an empty condition list and one task the scene has no trigger of its own. The name
        // and pinned flag come from the caller, and null and 1 are passed as given.
        TuyaHomeSdk.getSceneManagerInstance().createScene(homeId, name, pinned, null, Collections.<SceneCondition>emptyList(),
                Collections.singletonList(task), 1, new ITuyaResultCallback<SceneBean>() {
                    @Override
                    public void onSuccess(SceneBean result) {
                        scene[0] = result;
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        System.out.println("  scene refused: " + errorMessage);
                    }
                });
        idle();
        return scene[0];
    }

    /** What the cloud recommends for the home, through the scene domain: manual scenes, then automations. */
    public static List<SmartSceneBean> recommendations(long homeId) {
        // Only onSceneRecommendSuccess fills this list; the other callbacks, errors included,
        // leave it empty.
        List<SmartSceneBean> list = new ArrayList<>();
        MicroServiceManager.getInstance().<AbsSceneDomainService>findServiceByInterface(AbsSceneDomainService.class.getName())
                .getSceneListUseCase().getRecommendSceneListData(homeId, new ITuyaSceneListDataCallback() {
                    @Override
                    public void onSceneListSuccess(List<SmartSceneBean> manual, List<SmartSceneBean> smart) {
                    }

                    @Override
                    public void onSceneRecommendSuccess(List<SmartSceneBean> manual, List<SmartSceneBean> smart) {
                        // Manual recommendations come before smart ones, so index 0 is a manual
                        // scene whenever the cloud returns any.
                        list.addAll(manual);
                        list.addAll(smart);
                    }

                    @Override
                    public void onSceneCollectionSuccess(List<SmartSceneBean> collections) {
                    }

                    @Override
                    public void onError(String errorCode, String error) {
                    }
                });
        idle();
        return list;
    }

    /** The home's scenes, from the home SDK. */
    public static List<SceneBean> scenes(long homeId) {
        // An error leaves the list empty, which a caller cannot tell apart from a home with no
        // scenes.
        List<SceneBean> list = new ArrayList<>();
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(homeId, new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                list.addAll(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
        idle();
        return list;
    }

    /** A view of the given interface that prints every call it gets (and answers true / nothing). */
    @SuppressWarnings("unchecked")
    public static <T> T printing(Class<T> view) {
        // Each proxy implements only the given interface. Every interface call is logged both to
        // CALLS and to stdout.
        return (T) Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, (proxy, method, args) -> {
            // equals, hashCode and toString are answered locally and not recorded, so printing or
            // storing the proxy adds nothing to CALLS.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "printing " + view.getSimpleName();
            }
            // A call is recorded as its name plus deepToString of its arguments: setTitle("Home")
            // becomes setTitle[Home], and a call with no arguments becomes name[].
            String call = method.getName() + (args == null ? "[]" : Arrays.deepToString(args));
            CALLS.add(call);
            System.out.println("  view." + call);
            // Methods returning boolean get true and all others get null, so the interfaces passed
            // here must not declare methods returning any other primitive.
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
    }

    public static String lastRoute() {
        // getNextStartedActivity consumes the intent, so each call reports only an activity
        // started since the previous call.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Reports the intent's data URI and its extras bundle, or "none" when nothing was started.
        return intent == null ? "none" : intent.getDataString() + " " + intent.getExtras();
    }

    // ---- the jobs ----

    @Test
    public void family() {
        System.out.println("== family: create, list, join, members, dismiss, add and change a member, complete (FamilyUseCase)");
        FamilyUseCase families = new FamilyUseCase();
        // Each test uses its own account number, and signUp leaves that user signed in for the
        // steps that follow.
        signUp("13800000001");
        long homeA = newHome("家庭A");
        String[] text = new String[1];
        TuyaHomeSdk.getMemberInstance().getInvitationMessage(homeA, new com.tuya.smart.sdk.api.ITuyaDataCallback<com.tuya.sdk.home.bean.InviteMessageBean>() {
            @Override
            public void onSuccess(com.tuya.sdk.home.bean.InviteMessageBean result) {
                text[0] = result.getInvitationMsgContent();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
        idle();
        // The invite code is whatever follows the last full-width colon in the invitation text. If
        // the callback never fired, text[0] is null and this line throws.
        String code = text[0].substring(text[0].lastIndexOf('：') + 1);
        System.out.println("owner made 家庭A and invites with code " + code);
        // Signing out before the second sign-up makes the second account, not the owner, the one
        // that creates, lists and joins below.
        signOut();

        signUp("13800000002");
        Object created = family(cb -> families.createFamily(new CreateFamilyRequestBean("家庭B", 0, 0, null,
                Collections.singletonList("厨房")), cb));
        System.out.println("second user created: " + created);
        System.out.println("list: " + family(families::getFamilyList));
        // Joins the owner's home with the code, so the second user's list then holds both 家庭A and
        // the user's own 家庭B.
        System.out.println("join 家庭A: " + family(cb -> families.joinFamily(code, cb)));
        List<FamilyBean> list = family(families::getFamilyList);
        System.out.println("list: " + list);
        System.out.println("members of 家庭A: " + family(cb -> families.getFamilyMemberList(homeA, cb)));
        // Under that ordering 家庭A, made first by the owner, is at index 0 and 家庭B at index 1.
        long homeB = list.get(1).getHomeId();  // the homes come in the order they were made
        System.out.println("dismiss 家庭B: " + family(cb -> families.dismissFamily(homeB, cb)));
        System.out.println("list: " + family(families::getFamilyList));

        // The second user is still signed in, so 家庭C belongs to that user and becomes the current
        // home.
        long homeC = newHome("家庭C");
        MemberWrapperBean add = new MemberWrapperBean();  // what the host's add-member page fills
        add.setHomeId(homeC);
        add.setAccount("13800000001");
        add.setNickName("爷爷");
        MemberBean[] added = new MemberBean[1];
        // The add succeeds or fails only through this callback; added[0] is read after the idle
        // below.
        MemberUseCase.newInstance().addMember(add, new IFamilyMemberDataCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean result) {
                added[0] = result;
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                System.out.println("  add refused: " + errorMsg);
            }
        });
        idle();
        MemberWrapperBean change = new MemberWrapperBean();  // and its member page, to rename and make an admin
        // The update is keyed by the member id returned from the add; added[0] is still null if
        // the add was refused.
        change.setMemberId(added[0].getMemberId());
        change.setNickName("李爷爷");
        change.setRole(1);
        MemberUseCase.newInstance().updateMember(change, new IFamilyMemberResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                System.out.println("  change refused: " + errorMsg);
            }
        });
        idle();
        // Listing 家庭C's members after the idle shows whether both the add and the rename took
        // effect.
        System.out.println("members of 家庭C: " + family(cb -> families.getFamilyMemberList(homeC, cb)));
        CreateFamilyRequestBean details = new CreateFamilyRequestBean("家庭C", 116.40, 39.90, "北京",
                Arrays.asList("书房", "卧室"));
        details.setForComplete(true);  // the page that completes a new home's details
        System.out.println("家庭C's details completed: " + family(cb -> families.updateFamily(homeC, details, cb)));
        System.out.println("家庭C now: " + family(cb -> families.getFamilyDetail(homeC, cb)));
        // Called last, after every call on this use case has been idled through.
        families.onDestroy();
    }

    @Test
    public void homePage() {
        System.out.println("== home page: HomePagePresenter in an attached fragment");
        signUp("13800000003");
        long homeId = newHome("我的家");
        pairWifiDevice(homeId);
        // The presenter needs an attached fragment; commitNow adds it synchronously, so it is
        // attached before the presenter is built.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "home").commitNow();
        // The view is a printing proxy, so every callback the presenter makes appears in the
        // output and in CALLS.
        HomePagePresenter presenter = new HomePagePresenter(fragment, printing(IHomeListView.class));
        System.out.println("config and device limit from the cloud:");
        presenter.requestConfig();
        presenter.queryDeviceAllowMaxNum();
        // One idle delivers the answers to both requests above.
        idle();
        System.out.println("device limit: " + presenter.getDeviceAllowMaxNum());
        System.out.println("the shell shifts to another home, then back:");
        // Making a second home moves the current home away; the next line switches back by id and
        // name.
        newHome("第二个家");
        familyService().shiftCurrentFamily(homeId, "我的家");
        idle();
        System.out.println("admin of the current home: " + presenter.isInCurrentFamilyAdmin());
        presenter.updateData(null, null);
        System.out.println("available homes asked again:");
        presenter.requestAvailableFamilies();
        idle();
        System.out.println("resume, then the network goes:");
        presenter.onResume();
        // Posted after onResume and before the taps, so the taps happen with the offline event
        // already sent.
        TuyaSdk.getEventBus().post(new NetWorkStatusEventModel(false));
        presenter.onHeaderClicked();
        // lastRoute consumes the started intent, so the speech tap's route below is not mixed up
        // with the header's.
        System.out.println("header tapped, route: " + lastRoute());
        presenter.onSpeechClick();
        System.out.println("speech tapped, route: " + lastRoute());
        presenter.onDestroy();
    }

    @Test
    public void manualScenes() throws InterruptedException {
        System.out.println("== manual scenes: SceneListController");
        signUp("13800000004");
        long homeId = newHome("我的家");
        DeviceBean curtain = pairWifiDevice(homeId);
        // Two scenes on data point 1, one unpinned and one pinned.
        newScene(homeId, "打开窗帘", false, curtain, "1", "open");
        newScene(homeId, "关闭窗帘", true, curtain, "1", "close");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<List<SmartSceneBeanWrapper>> loaded = new ArrayList<>();
        SceneListController controller = new SceneListController(activity, new ISceneListListener() {
            @Override
            public void onSceneDataLoadSuccess() {
                System.out.println("scenes shown");
            }

            @Override
            public void onDataLoaded(List<SmartSceneBeanWrapper> data) {
                loaded.add(data);
            }
        }, 1);
        controller.initSceneData();
        // idleUntil is used instead of idle so that onDataLoaded has delivered a list before
        // loaded.get(0) is read; after about 5 s without data, get(0) throws.
        idleUntil(() -> !loaded.isEmpty());
        System.out.println("rows (type:name): " + loaded.get(0));
        // The row count is read from the controller's RecyclerView adapter, separately from the
        // list the listener received.
        System.out.println("list view holds " + controller.getRecyclerView().getAdapter().getItemCount() + " rows");
        controller.onDestroy();
    }

    @Test
    public void sceneLogs() {
        System.out.println("== scene logs: two pages and one log's detail (SceneLogsPresenter)");
        signUp("13800000005");
        long homeId = newHome("我的家");
        DeviceBean curtain = pairWifiDevice(homeId);
        SceneBean open = newScene(homeId, "打开窗帘", false, curtain, "1", "open");
        // Seventeen executions of the same scene give enough log entries for the two pages this
        // test reads.
        for (int i = 0; i < 17; i++) {
            TuyaHomeSdk.newSceneInstance(open.getId()).executeScene(PRINT_RESULT);
        }
        // One idle delivers all seventeen answers.
        idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<LogStatusBean> shown = new ArrayList<>();
        List<SceneLogDetail> details = new ArrayList<>();
        // Every view callback prints. The success callbacks also collect rows into shown and
        // details for the steps after them.
        SceneLogsPresenter presenter = new SceneLogsPresenter(new SceneLogsView() {
            @Override
            public void refreshDataSuccess(List<LogStatusBean> data) {
                System.out.println("first page: " + data.size() + " logs, newest " + data.get(0));
                shown.addAll(data);
            }

            @Override
            public void refreshDataFailure() {
                System.out.println("refresh failed");
            }

            @Override
            public void loadMoreData(List<LogStatusBean> data) {
                System.out.println("next page: " + data.size() + " logs");
                shown.addAll(data);
            }

            @Override
            public void loadMoreDataFailure() {
                System.out.println("load more failed");
            }

            @Override
            public void getSceneAndAutoDetailSuccess(SmartSceneBean bean) {
                System.out.println("the log's scene: " + bean);
            }

            @Override
            public void getSceneAndAutoDetailFailure(int code) {
                System.out.println("the log's scene is gone: " + code);
            }

            @Override
            public void onGetSceneLogDetailSuccess(List<SceneLogDetail> list) {
                System.out.println("detail of the newest log: " + list);
                details.addAll(list);
            }

            @Override
            public void onGetSceneLogDetailFailure() {
                System.out.println("detail failed");
            }
        }, activity);
        presenter.refreshSceneLogs(homeId);
        idle();
        // Passes the rows shown so far; loadMoreData then appends the next page to the same list.
        presenter.loadMoreSceneLogs(homeId, shown);
        idle();
        // shown.get(0) is the first row of the first page, the one the refresh output labels
        // newest.
        presenter.getSceneLogDetail(homeId, shown.get(0).getEventId());
        idle();
        presenter.checkSceneAndAutoDetail(shown.get(0).getRuleId());
        idle();
        // A second presenter is built with a one-method lambda for exception details. It uses the
        // action id of the first log detail, so details must be non-empty by now.
        new SceneLogsPresenter((List<ExecExceptionDetail> list) -> System.out.println("data points of its action: " + list), activity)
                .getExceptionDetail(details.get(0).getActionId());
        // Only the first presenter is destroyed.
        presenter.onDestroy();
    }

    @Test
    public void recommendedScene() {
        System.out.println("== recommended scene: check and save (RecommendPresenter); calls and SMS need a package");
        signUp("13800000006");
        long homeId = newHome("我的家");
        pairWifiDevice(homeId);
        // The list holds manual recommendations first, then smart ones; get(0) below needs at
        // least one.
        List<SmartSceneBean> recommended = recommendations(homeId);
        System.out.println("the cloud recommends: " + recommended);
        // The keys are used exactly as written, spelling included, to hand the scene, the
        // manual-type constant and a source tag to the activity the presenter is built on.
        Intent intent = new Intent().putExtra("recommand_data", recommended.get(0))
                .putExtra("recommand_type", RecommendPresenter.SCENE_TYPE_MAUNAL)
                .putExtra("recommend_source", "example");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        RecommendPresenter presenter = new RecommendPresenter(activity, printing(IRecommendView.class));
        // Lets anything posted while the presenter was being built run before its state is read.
        idle();
        System.out.println("paid service status: " + presenter.judgeServiceStatus() + " (0 none needed, 1 bought, 2 not bought)");
        presenter.validateScene();
        idle();
        // The outcome of the save is read from the latest toast rather than from a callback.
        System.out.println("save tapped: " + ShadowToast.getTextOfLatestToast());
        // Counting the home's scenes afterwards shows whether validateScene stored one; scenes
        // returns an empty list on error as well.
        System.out.println("scenes of the home: " + scenes(homeId).size());
        presenter.onDestroy();
    }

    @Test
    public void sceneStrip() {
        System.out.println("== scene strip of the home page (HouseSceneManager)");
        signUp("13800000007");
        long homeId = newHome("我的家");
        DeviceBean curtain = pairWifiDevice(homeId);
        // Three pinned scenes on data point 1 and one unpinned scene on data point 2, so the card
        // count shows which scenes the strip keeps.
        for (String value : new String[]{"open", "close", "stop"}) {
            newScene(homeId, "Curtain: " + value, true, curtain, "1", value);
        }
        newScene(homeId, "Curtain halfway (not pinned)", false, curtain, "2", 50);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HouseSceneManager strip = HouseSceneManager.getInstance(activity);
        // The strip is inflated against a new FrameLayout without being attached to it (false), so
        // it is never laid out on screen.
        View view = strip.getView(LayoutInflater.from(activity), new FrameLayout(activity), false);
        // The list is requested after the view exists, and the idle delivers it into the strip's
        // RecyclerView.
        strip.getSceneList();
        idle();
        RecyclerView cards = view.findViewById(R.id.rv_home_recommend);
        // The cast lets createViewHolder and bindViewHolder be called with a plain ViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) cards.getAdapter();
        System.out.println("strip shown: " + (view.getVisibility() == View.VISIBLE) + ", " + adapter.getItemCount() + " cards");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Cards are built and bound by hand because the RecyclerView is not laid out. Each
            // card is expected to be a LinearLayout whose children are all TextViews.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(cards, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            List<String> texts = new ArrayList<>();
            ViewGroup card = (LinearLayout) holder.itemView;
            for (int j = 0; j < card.getChildCount(); j++) texts.add(((TextView) card.getChildAt(j)).getText().toString());
            System.out.println("  card " + i + ": " + texts);
        }
        // A fresh holder bound at position 0 gives a card whose first child can be clicked.
        RecyclerView.ViewHolder first = adapter.createViewHolder(cards, adapter.getItemViewType(0));
        adapter.bindViewHolder(first, 0);
        ((ViewGroup) first.itemView).getChildAt(0).performClick();
        // Lets the click's work run; lastRoute then reports the activity it started, if any.
        idle();
        System.out.println("recommendation tapped, route: " + lastRoute());
        strip.onDestroy();
    }
}
