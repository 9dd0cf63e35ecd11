/*
 * Lets the user move one device to another room of the current home. onCreate reads the device id
 * and its present room id from the intent. initViews fills the list from the cached current home,
 * and each row tap runs updateView, which marks one room selected and keeps it in roomBean. The
 * confirm button asks RoomManagerPresenter to add the device to that room. Its addDeviceSucc
 * callback updates the cache, posts a RoomMsgBean on RxBus and closes the screen.
 */
package com.norrovel.smarthome.activity.room;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.adapter.ChangeRoomAdapter;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.message.bean.RoomMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.norrovel.smarthome.utils.LogUtils;

import java.util.List;

/**
 * 选择房间
 */
public class ChangeRoomActivity extends BaseActivity implements IRoomManagerView {

	private String devId;
	/**
	 * Room the device is in when the screen opens, or -1 if the extra is absent. updateView never
	 * changes it, so onClick can compare the selection against it.
	 */
	private long roomId;
	@BindView(R.id.tv_button_hundred)
	TextView tvbottombutton;
	@BindView(R.id.rv_room_choose)
	RecyclerView recyclerView;
	@BindView(R.id.tv_titlebar_title)
	TextView tvTitle;
	private ChangeRoomAdapter adapter;
	private RoomManagerPresenter presenter;
	/**
	 * Room currently marked as selected; it stays null until updateView finds a room whose id
	 * matches.
	 */
	private RoomBean roomBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_room);
		if (getIntent() != null) {
			roomId = getIntent().getLongExtra("room_id", -1);
			devId = getIntent().getStringExtra("dev_id");
		}
		// If either extra is missing (room_id defaults to -1, dev_id null or empty), the screen
		// ends before views are bound, so later code may assume both are set.
		if (roomId == -1 || TextUtils.isEmpty(devId)) {
			finish();
			return;
		}
		presenter = new RoomManagerPresenter(this, this);
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews() {
		tvTitle.setText(getResources().getString(R.string.str_room_list));
		tvbottombutton.setText(getResources().getString(R.string.str_change_confirm));
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new ChangeRoomAdapter(this);
		recyclerView.setAdapter(adapter);
		HomeBean homeBean = CacherManager.getInstance().getCurHome();
		if (homeBean != null) {
			List<RoomBean> list = homeBean.getRooms();
			// Pre-selects the device's present room, so confirming without tapping a row just
			// finishes.
			updateView(roomId, list);
		}
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				if (ChangeRoomActivity.this.adapter != null) {
					List<RoomBean> list = ChangeRoomActivity.this.adapter.getData();
					if (list != null && position < list.size()) {
						updateView(list.get(position).getRoomId(), list);
					}
				}
			}
		});
	}

	/**
	 * The roomId parameter shadows the field and is the id to select, not necessarily the original
	 * room. Every room's sel flag is rewritten, so only rooms with that id end up marked. If none
	 * match, all flags are cleared while roomBean keeps its previous value. A null or empty list
	 * leaves the adapter untouched.
	 */
	private void updateView(long roomId, List<RoomBean> list) {
		LogUtils.e("************** 更新roomId : " + roomId);
		if (list != null && !list.isEmpty()) {
			for (RoomBean roomBean : list) {
				roomBean.setSel(roomBean.getRoomId() == roomId);
				if (roomBean.getRoomId() == roomId){
					this.roomBean = roomBean;
				}
			}
			adapter.setNewData(list);
		}
	}


	@Override
	public void addRoomSucc(RoomBean roomBean) {
	}

	@Override
	public void delRoomSucc(long roomId) {
	}

	@Override
	public void addDevRoomFailed() {
	}

	@Override
	public void delRoomFailed() {
	}

	@Override
	public void modifyRoomNameFailed() {
	}

	@Override
	public void modifyRoomNameSucc(long roomId, String name) {
	}

	@Override
	public void addDeviceSucc(long roomId, String devId) {
		// The cache is updated before the message is posted, so anything reacting to the message
		// and reading CacherManager sees the new room.
		CacherManager.getInstance().updateRoomBeanByDevId(devId, roomBean);
		RoomMsgBean msgBean = new RoomMsgBean();
		msgBean.setAction(5);
		// Uses the callback's roomId parameter, which shadows the field holding the original room.
		msgBean.setRoomId(roomId);
		if (roomBean != null) {
			msgBean.setName(roomBean.getName());
		}
		RxBus.getInstance().post(msgBean);
		finish();
	}

	@Override
	public void removeDeviceSucc(long roomId, String devId) {
	}

	@OnClick({R.id.ly_titlebar_back, R.id.tv_button_hundred})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ly_titlebar_back:
				finish();
				break;
			case R.id.tv_button_hundred:
				// With nothing selected the button does nothing, and choosing the original room
				// closes without a request. For a different room, say original 10 and selection
				// 12, it calls addDevice(12, devId), and the screen stays open until
				// addDeviceSucc.
				if (roomBean != null) {
					long curRoomId = roomBean.getRoomId();
					LogUtils.e("curRoomId: " + curRoomId + ",roomId: " + roomId);
					if (curRoomId != roomId) {
						if (presenter != null) {
							presenter.addDevice(curRoomId, devId);
						}
					} else {
						finish();
					}
				}
				break;
		}
	}
}
