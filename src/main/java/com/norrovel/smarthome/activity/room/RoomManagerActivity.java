/*
 * Lists the rooms of a home so the user can add, delete and open them. The intent's opt value
 * picks the source home (1 for the cached current home, otherwise the home being edited) and is
 * also passed to RoomManagerPresenter. initData copies that home's rooms into the adapter on
 * create and again on every resume. Add and delete go through the presenter, whose addRoomSucc and
 * delRoomSucc callbacks edit the adapter's list in place. An RxBus subscription rewrites the name
 * on a visible row when a rename message arrives, and it is disposed in onDestroy.
 */
package com.norrovel.smarthome.activity.room;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.adapter.RoomsManagerAdapter;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.dialog.DefInputPopup;
import com.norrovel.smarthome.dialog.DialogHelper;
import com.norrovel.smarthome.message.bean.RoomMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.norrovel.smarthome.rxbus.RxJavaHelper;
import com.norrovel.smarthome.utils.LogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间管理
 */
public class RoomManagerActivity extends BaseActivity implements IRoomManagerView {

	@BindView(R.id.tv_titlebar_title)
	TextView tvTitle;
	@BindView(R.id.tv_title_right)
	TextView tvRight;
	@BindView(R.id.rv_room_manager)
	RecyclerView recyclerView;
	@BindView(R.id.ly_title_bar_right_txt)
	LinearLayout lyTitbarRight;
	private RoomsManagerAdapter adapter;
	/**
	 * Edit-mode flag passed to the adapter. It is toggled by the title-bar right button, whose
	 * label shows the done text while the flag is true.
	 */
	private boolean editStatus;
	private RoomManagerPresenter roomManagerPresenter;
	/**
	 * Adapter position of the first visible row, refreshed only in onScrolled. It stays 0 until
	 * the list scrolls, and updateRoomName uses it to map positions to child views.
	 */
	private int viewFirstPosition;
	/**
	 * Defaults to 0 when absent; only the value 1 changes which home initData reads.
	 */
	private int opt;
	private Disposable roomMsgDisposable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_room_manager);
		ButterKnife.bind(this);
		roomManagerPresenter = new RoomManagerPresenter(this, this);
		if (getIntent() != null) {
			opt = getIntent().getIntExtra("opt", 0);
		}
		// Set before initViews, so the presenter already has opt before any user action can reach
		// it.
		roomManagerPresenter.setOpt(opt);
		initViews();
		initPushListener();
	}

	private void initPushListener() {
		// toMain delivers events on the main thread, so the handler can touch views directly. The
		// error consumer does nothing, and the disposable is kept for onDestroy.
		roomMsgDisposable = RxJavaHelper.with(RxBus.getInstance().toObservable(RoomMsgBean.class))
				.toMain().subscribe(new Consumer<RoomMsgBean>() {
			@Override
			public void accept(RoomMsgBean roomMsgBean) {
				// action 2: room renamed
				if (roomMsgBean.getAction() == 2) {
					updateRoomName(roomMsgBean.getRoomId(), roomMsgBean.getName());
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {

			}
		}).getDisposable();

	}

	/**
	 * Only the row currently attached to the RecyclerView is changed; the RoomBean in the
	 * adapter's list is not updated here.
	 */
	private void updateRoomName(long roomId, String roomName) {
		if (adapter != null) {
			List<RoomBean> list = adapter.getData();
			if (list != null && !list.isEmpty()) {
				int len = list.size();
				int pos = -1;
				for (int i = 0; i < len; i++) {
					if (list.get(i).getRoomId() == roomId) {
						pos = i;
						break;
					}
				}
				// Child views are indexed from the first visible row, so the adapter position is
				// shifted by viewFirstPosition: with row 3 first on screen, a room at position 5
				// is child 2. A room not in the list leaves pos at -1, and a row off screen gives
				// an index outside the children. In either case getChildAt returns null and
				// nothing changes.
				View view = null;
				if (viewFirstPosition == 0) {
					view = recyclerView.getChildAt(pos);
				} else {
					view = recyclerView.getChildAt(pos - viewFirstPosition);
				}
				if (view != null) {
					TextView itemTvName = view.findViewById(R.id.tv_room_manager_name);
					if (itemTvName != null) {
						itemTvName.setText(roomName);
					}
				}
			}
		}
	}

	private void initViews() {
		lyTitbarRight.setVisibility(View.VISIBLE);
		updateTitleRightTxt();
		tvTitle.setText(getResources().getString(R.string.str_room_manager));
		adapter = new RoomsManagerAdapter(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		initData();
		adapter.setOnItemChildClickListener(childClickListener);
		// Tracks the first visible position for updateRoomName; the scroll-state override only
		// defers to the superclass.
		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
					LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
					viewFirstPosition = manager.findFirstVisibleItemPosition();
				}
			}
		});
	}

	private void initData() {
		if (adapter != null) {
			HomeBean homeBean;
			if (opt == 1) {
				homeBean = CacherManager.getInstance().getCurHome();
			} else {
				homeBean = CacherManager.getInstance().getEditHomeBean();
			}
			if (homeBean != null) {
				List<RoomBean> list = homeBean.getRooms();
				// A copy, so removing the leading entry does not alter the cached home's room
				// list.
				List<RoomBean> tmpList = new ArrayList<>();
				if (list != null && !list.isEmpty()) {
					tmpList.addAll(list);
					String name = tmpList.get(0).getName();
					// A first room whose name equals the localized all-devices string is dropped
					// from the list. Only index 0 is checked, against the current locale's text.
					if (!TextUtils.isEmpty(name) && name.equals(getResources().getString(R.string.str_all_devices))) {
						tmpList.remove(0);
					}
				}
				adapter.setNewData(tmpList);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the list from the cache each time the screen returns, for example from
		// RoomSetActivity. On first start this repeats the load already done in onCreate.
		initData();
	}

	@Override
	protected void onDestroy() {
		// Disposing before super.onDestroy stops rename events from reaching the views of a
		// finished activity.
		if (roomMsgDisposable != null && !roomMsgDisposable.isDisposed()) {
			roomMsgDisposable.dispose();
		}
		super.onDestroy();
	}

	private BaseQuickAdapter.OnItemChildClickListener childClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
		@Override
		public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
			switch (view.getId()) {
				case R.id.ly_room_manager_del:
					showDevDelConfirm(position);
					break;
				case R.id.rl_item_room_set:
					if (RoomManagerActivity.this.adapter != null) {
						List<RoomBean> list = RoomManagerActivity.this.adapter.getData();
						if (list != null && position < list.size()) {
							// The chosen room reaches RoomSetActivity through CacherManager rather
							// than the intent, so it must be stored before startActivity.
							CacherManager.getInstance().setRoomBean(list.get(position));
							startActivity(new Intent(RoomManagerActivity.this, RoomSetActivity.class));
						}
					}
					break;
			}
		}
	};

	/**
	 * The room name is read for the message only when the position is valid; otherwise the dialog
	 * shows an empty name. The position is captured and checked again in doDelRoom on confirm,
	 * because the list may change while the dialog is open.
	 */
	private void showDevDelConfirm(final int position) {
		String nickName = "";
		List<RoomBean> list;
		if (adapter != null && null != (list = adapter.getData()) && position < list.size()) {
			nickName = list.get(position).getName();
		}
		DialogHelper.getDelDialog(this, getResources().getString(R.string.str_room_delete),
				String.format(getResources().getString(R.string.str_delete_dev_confirm), nickName), true, R.drawable.bg_dialog_confirm, getResources().getString(R.string.str_delete_confirm),
				new OnConfirmListener() {
					@Override
					public void onConfirm() {
						doDelRoom(position);
					}
				}).show();
	}

	private void doDelRoom(int position) {
		LogUtils.e("doDelRoom position: " + position);
		if (adapter != null) {
			List<RoomBean> list = adapter.getData();
			if (null != list && position < list.size()) {
				RoomBean roomBean = list.get(position);
				if (roomManagerPresenter != null) {
					roomManagerPresenter.delRoom(roomBean.getRoomId());
				}
			}
		}
	}

	@OnClick({R.id.ly_titlebar_back, R.id.tv_button_hundred, R.id.ly_title_bar_right_txt})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ly_titlebar_back:
				finish();
				break;
			case R.id.tv_button_hundred:
				showAddRoomDialog();
				break;
			case R.id.ly_title_bar_right_txt:
				updateEidtStatus();
				break;
		}
	}

	private void updateEidtStatus() {
		if (adapter != null) {
			// Flips the flag, then redraws every row and the title label so both show the new
			// mode.
			editStatus = !editStatus;
			adapter.setEditStatus(editStatus);
			adapter.notifyDataSetChanged();
			updateTitleRightTxt();
		}
	}

	private void updateTitleRightTxt() {
		tvRight.setText(getResources().getString(editStatus ? R.string.action_done : R.string.str_manager));
	}

	private void showAddRoomDialog() {
		DialogHelper.showInput(this)
				.setTitle(getResources().getString(R.string.str_create_room))
				.setContentHint(getResources().getString(R.string.str_pls_input_room_name))
				.setInputMaxLength(6)
				.setOnCheckListener(new DefInputPopup.OnCheckListener() {
					@Override
					public boolean check(DefInputPopup popup, TextView textView, String text) {
						if (!TextUtils.isEmpty(text)) {
							doAddRoom(text);
						}
						return false;
					}
				}).show();
	}

	private void doAddRoom(String roomName) {
		if (roomManagerPresenter != null) {
			roomManagerPresenter.addRoom(roomName);
		}
	}

	@Override
	public void addRoomSucc(RoomBean roomBean) {
		// Appends the presenter's new room to the end of the adapter's own list, then resets the
		// adapter with that list to redraw.
		if (adapter != null) {
			List<RoomBean> list = adapter.getData();
			if (list != null) {
				list.add(roomBean);
			}
			adapter.setNewData(list);
		}
	}

	@Override
	public void delRoomSucc(long roomId) {
		if (adapter != null) {
			List<RoomBean> list = adapter.getData();
			if (list != null) {
				int len = list.size();
				// Only the first room with a matching id is removed. Breaking right after the
				// removal keeps the loop from reading past the shortened list.
				for (int i = 0; i < len; i++) {
					if (list.get(i).getRoomId() == roomId) {
						list.remove(i);
						break;
					}
				}
			}
			adapter.setNewData(list);
		}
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

	}

	@Override
	public void removeDeviceSucc(long roomId, String devId) {

	}
}
