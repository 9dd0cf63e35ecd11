/*
 * Keeps a member's scene and room rights in the cloud as id lists through
 * FamilyMemberRemoteDataSource, keyed by kind AUTH_SCENE or AUTH_ROOM. Saving sends the chosen ids
 * and reduces the cloud's Boolean through InviteMemberUseCase.done. Reading takes two calls in
 * order: withAuthIds first fetches the allowed ids, then the scene list or home detail comes from
 * the home SDK, and each entry is matched against those ids. A failure at either step ends the
 * call with that step's error.
 */
package com.tuya.smart.family.member.domain.usecase.impl;

import com.tuya.smart.family.base.api.bean.RoomAuthBean;
import com.tuya.smart.family.base.api.bean.SceneAuthBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.family.member.domain.data.source.remote.FamilyMemberRemoteDataSource;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Which scenes and rooms of a home a member may use: every scene or room, marked with the member's right.
 */
public class RightSettingUseCase {
    private final FamilyMemberRemoteDataSource remote = new FamilyMemberRemoteDataSource();

    public static RightSettingUseCase newInstance() {
        return new RightSettingUseCase();
    }

    public void saveAuthSceneList(long homeId, long memberId, List<String> idList, IFamilyMemberResultCallback callback) {
        save(homeId, memberId, FamilyMemberRemoteDataSource.AUTH_SCENE, idList, callback);
    }

    /**
     * Room ids go out as Longs, while reads compare them as strings (see getAuthRoomList).
     */
    public void saveAuthRoomList(long homeId, long memberId, List<Long> idList, IFamilyMemberResultCallback callback) {
        save(homeId, memberId, FamilyMemberRemoteDataSource.AUTH_ROOM, idList, callback);
    }

    /**
     * The ids are sent as given, an empty list included, and the outcome goes through done, so a
     * false answer arrives as error code "false".
     */
    private void save(long homeId, long memberId, String kind, List<?> ids, IFamilyMemberResultCallback callback) {
        remote.saveAuthIds(homeId, memberId, kind, ids, InviteMemberUseCase.done(callback));
    }

    public void getAuthSceneList(long homeId, long memberId, IFamilyMemberDataCallback<List<SceneAuthBean>> callback) {
        // The SDK's scene query starts only once the allowed ids have arrived.
        withAuthIds(homeId, memberId, FamilyMemberRemoteDataSource.AUTH_SCENE, callback, ids ->
                TuyaHomeSdk.getSceneManagerInstance().getSceneList(homeId, new ITuyaResultCallback<List<SceneBean>>() {
                    @Override
                    public void onSuccess(List<SceneBean> scenes) {
                        List<SceneAuthBean> list = new ArrayList<>();
                        for (SceneBean s : scenes) {
                            SceneAuthBean bean = new SceneAuthBean();
                            bean.setSceneId(s.getId());
                            bean.setName(s.getName());
                            // Scene ids are compared as strings with the saved ids; a scene
                            // missing from them is still listed, with auth false.
                            bean.setAuth(ids.contains(s.getId()));
                            list.add(bean);
                        }
                        callback.onSuccess(list);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        callback.onError(errorCode, errorMessage);
                    }
                }));
    }

    public void getAuthRoomList(long homeId, long memberId, IFamilyMemberDataCallback<List<RoomAuthBean>> callback) {
        withAuthIds(homeId, memberId, FamilyMemberRemoteDataSource.AUTH_ROOM, callback, ids ->
                TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean home) {
                        List<RoomAuthBean> list = new ArrayList<>();
                        for (RoomBean r : home.getRooms()) {
                            RoomAuthBean bean = new RoomAuthBean();
                            bean.setRoomId(r.getRoomId());
                            bean.setName(r.getName());
                            // Saved room ids come back as strings, so the numeric room id is
                            // turned into one first: room 42 is allowed only if "42" is in the
                            // list.
                            bean.setAuth(ids.contains(String.valueOf(r.getRoomId())));
                            list.add(bean);
                        }
                        callback.onSuccess(list);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                }));
    }

    /**
     * next runs only on success; on failure the caller's callback gets the error and next never
     * runs. Only onError of the callback is used, which is why its type is a wildcard.
     */
    private void withAuthIds(long homeId, long memberId, String kind, IFamilyMemberDataCallback<?> callback,
                             java.util.function.Consumer<List<String>> next) {
        remote.getAuthIds(homeId, memberId, kind, new IFamilyMemberDataCallback<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> ids) {
                next.accept(ids);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }
}
