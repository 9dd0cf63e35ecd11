/*
 * Callbacks through which RoomManagerPresenter reports the success or failure of room edits and
 * device-to-room moves back to the screen that created it.
 */
package com.norrovel.smarthome.activity.room;

import com.tuya.smart.home.sdk.bean.RoomBean;

public interface IRoomManagerView {

	void addRoomSucc(RoomBean roomBean);

	void delRoomSucc(long roomId);

	void addDevRoomFailed();

	void delRoomFailed();

	void modifyRoomNameFailed();

	void modifyRoomNameSucc(long roomId, String name);

	void addDeviceSucc(long roomId, String devId);

	void removeDeviceSucc(long roomId, String devId);
}
