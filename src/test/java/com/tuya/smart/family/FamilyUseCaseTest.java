/*
 * Runs FamilyUseCase and MemberUseCase through the VendorScenesExample helpers. signUp and signOut
 * switch the acting account, and newHome makes a home. family runs a FamilyUseCase call and
 * returns its answer: a failure comes back as a string starting with "error", and a call that
 * never answers gives null. member does the same for member callbacks but fails the test on any
 * error. The tests cover joining by invitation and by home code, creating and updating homes, a
 * host managing a member, and dismiss with no family service.
 */
package com.tuya.smart.family;

import com.tuya.sdk.home.bean.InviteFamilyInfoBean;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.base.api.bean.InvitationMessageBean;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.domain.FamilyUseCase;
import com.tuya.smart.family.domainapi.bean.CreateFamilyRequestBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.family.member.domain.MemberUseCase;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.tuya.smart.VendorScenesExample.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FamilyUseCaseTest {
    private final FamilyUseCase families = new FamilyUseCase();

    @Before
    public void setUp() {
        // Host services are registered before each test, ahead of any sign-up.
        registerHostServices();
    }

    private static <T> T member(java.util.function.Consumer<IFamilyMemberDataCallback<T>> job) {
        // The callback may fire after accept returns, so its value is kept in a one-slot array and
        // read only after idle().
        Object[] box = new Object[1];
        job.accept(new IFamilyMemberDataCallback<T>() {
            @Override
            public void onSuccess(T result) {
                box[0] = result;
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // An error fails the test at once, so a null return means the call never answered.
                fail(errorCode + " " + errorMsg);
            }
        });
        idle();
        @SuppressWarnings("unchecked") T result = (T) box[0];
        return result;
    }

    @Test
    public void joinsAHomeByInvitationAndListsItsMembers() {
        signUp("13900000001");
        long home = newHome("Home A");
        InvitationMessageBean invitation = member(cb -> MemberUseCase.newInstance().getInvitationMessage(home, cb));
        List<MemberBean> members = family(cb -> families.getFamilyMemberList(home, cb));
        assertEquals("the owner, then the waiting invitation", 2, members.size());
        // Status 2 is the owner's value here and the joined member's value later; the test treats
        // it as joined.
        assertEquals(2, members.get(0).getMemberStatus());
        // The second row is the pending invitation, matched by its code.
        assertEquals(invitation.getInvitationCode(), members.get(1).getInvitationCode());
        assertEquals(1, ((List<?>) family(cb -> families.getInvitationMemberList(home, cb))).size());
        // The invitee acts under a second account, so the first account signs out.
        signOut();

        signUp("13900000002");
        InviteFamilyInfoBean info = member(cb -> MemberUseCase.newInstance().getInvitationFamilyInfo(invitation.getInvitationCode(), cb));
        assertEquals("Home A", info.getHomeName());
        // Accepts by invitation id; the code was only used to look that id up.
        MemberUseCase.newInstance().processInvitation(info.getInvitationId(), true, new IFamilyMemberResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                fail(errorMsg);
            }
        });
        idle();
        List<FamilyBean> list = family(families::getFamilyList);
        assertEquals("Home A", list.get(0).getFamilyName());
        members = family(cb -> families.getFamilyMemberList(home, cb));
        assertEquals("two joined members, no invitation left", 2, members.size());
        assertEquals(2, members.get(1).getMemberStatus());
        // The dismiss is called by the second account, the one that joined.
        assertEquals("Leaving ends with no home", "ok", family(cb -> families.dismissFamily(home, cb)));
        assertTrue(((List<?>) family(families::getFamilyList)).isEmpty());
    }

    @Test
    public void joinsByTheHomeCodeAndTheOwnerDismisses() {
        signUp("13900000003");
        long home = newHome("Home");
        // Gets the invitation text straight from the SDK member instance and passes success or
        // error on to member's callback.
        String text = member(cb -> TuyaHomeSdk.getMemberInstance().getInvitationMessage(home,
                new com.tuya.smart.sdk.api.ITuyaDataCallback<com.tuya.sdk.home.bean.InviteMessageBean>() {
                    @Override
                    public void onSuccess(com.tuya.sdk.home.bean.InviteMessageBean result) {
                        cb.onSuccess(result.getInvitationMsgContent());
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        cb.onError(errorCode, errorMessage);
                    }
                }));
        signOut();
        signUp("13900000004");
        // The home code is the text after the last full-width colon; if there is no such colon,
        // lastIndexOf gives -1, the start index becomes 0, and the whole text is used.
        assertEquals("ok", family(cb -> families.joinFamily(text.substring(text.lastIndexOf('：') + 1), cb)));
        // The (Object) cast makes this call String.valueOf(Object); left generic, the result type
        // could be inferred as char[]. A wrong code comes back as an error string, not as a test
        // failure.
        assertTrue(String.valueOf((Object) family(cb -> families.joinFamily("WRONG1", cb))).startsWith("error INVITE_CODE_INVALID"));
        // The owner plus the joined account make two members.
        assertEquals(2, ((List<?>) family(cb -> families.getFamilyMemberList(home, cb))).size());
    }

    @Test
    public void aDefaultFamilyIsMadeFromTheRequestWithTheCloudsId() {
        signUp("13900000005");
        // The created bean has the requested name, no rooms, and the same home id that the list
        // reports later.
        FamilyBean home = family(cb -> families.createDefaultFamily("My home", cb));
        assertEquals("My home", home.getFamilyName());
        assertTrue(home.getRooms().isEmpty());
        assertEquals(home.getHomeId(), ((List<FamilyBean>) family(families::getFamilyList)).get(0).getHomeId());
    }

    @Test
    public void anUpdateRenamesTheHomeAndSetsItsRooms() {
        signUp("13900000007");
        long home = newHome("Home");
        // Without setForComplete, an update answers with "ok".
        assertEquals("ok", family(cb -> families.updateFamily(home,
                new CreateFamilyRequestBean("Flat", 0, 0, null, Arrays.asList("Kitchen", "Bedroom")), cb)));
        FamilyBean flat = family(cb -> families.getFamilyDetail(home, cb));
        assertEquals("Flat", flat.getFamilyName());
        // Rooms follow the request's order, and each starts with no devices.
        assertEquals("[Kitchen 0 devices, Bedroom 0 devices]", flat.getRooms().toString());
        // A single empty room name makes the whole update fail with ROOM_NAME_EMPTY.
        assertTrue(String.valueOf((Object) family(cb -> families.updateFamily(home,
                new CreateFamilyRequestBean("Flat", 0, 0, null, Arrays.asList("")), cb))).startsWith("error ROOM_NAME_EMPTY"));
    }

    @Test
    public void aHostAddsAndChangesAMemberAndCompletesTheHomesDetails() {
        // The account to be added must exist first, so it signs up and then out before the host
        // signs up.
        signUp("13900000008");
        signOut();
        signUp("13900000009");
        long home = newHome("Home");
        MemberWrapperBean add = new MemberWrapperBean();
        add.setHomeId(home);
        add.setAccount("13900000008");
        add.setNickName("Grandpa");
        MemberBean added = member(cb -> MemberUseCase.newInstance().addMember(add, cb));
        MemberWrapperBean change = new MemberWrapperBean();
        change.setMemberId(added.getMemberId());
        change.setNickName("Grandpa Li");
        // Role 1 and the new nickname both appear in the member list read below.
        change.setRole(1);
        MemberUseCase.newInstance().updateMember(change, new IFamilyMemberResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                fail(errorMsg);
            }
        });
        idle();
        MemberBean changed = ((List<MemberBean>) family(cb -> families.getFamilyMemberList(home, cb))).get(1);
        assertEquals("Grandpa Li 1", changed.getMemberName() + " " + changed.getRole());
        CreateFamilyRequestBean details = new CreateFamilyRequestBean("Home", 116.4, 39.9, "Beijing", Arrays.asList("Study"));
        // With setForComplete(true), the update answers with the whole FamilyBean, carrying
        // address and rooms, instead of "ok".
        details.setForComplete(true);
        FamilyBean done = family(cb -> families.updateFamily(home, details, cb));
        assertEquals("FamilyBean{id=" + home + ", name=Home, address=Beijing, rooms=[Study]}", done.toString());
    }

    @Test
    public void withoutTheFamilyServiceDismissNeverAnswers() {
        signUp("13900000006");
        long home = newHome("Home");
        // With null registered for AbsFamilyService, dismiss never calls back, so family returns
        // null and the home stays listed.
        MicroServiceManager.getInstance().registerService(AbsFamilyService.class.getName(), null);
        assertNull(family(cb -> new FamilyUseCase().dismissFamily(home, cb)));
        assertEquals(1, ((List<?>) family(families::getFamilyList)).size());
    }
}
