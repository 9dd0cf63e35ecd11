/*
 * Binds ChangeRoomActivity's annotated fields to the views in its layout and routes clicks on the
 * confirm button and the title-bar back area to its onClick; unbind undoes all of it. Both
 * listeners are DebouncingOnClickListener wrappers, so a rapid repeat tap is filtered before it
 * reaches onClick.
 */
package com.norrovel.smarthome.activity.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class ChangeRoomActivity_ViewBinding implements Unbinder {
	private ChangeRoomActivity target;

	private View view7f0a08cc;
	private View view7f0a0525;

	@UiThread
	public ChangeRoomActivity_ViewBinding(ChangeRoomActivity target) {
		// With no explicit root view, lookups start at the window's decor view, so setContentView
		// must already have run, as onCreate does before ButterKnife.bind.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChangeRoomActivity_ViewBinding(final ChangeRoomActivity target, View source) {
		this.target = target;

		View view;
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_room_choose, "field 'recyclerView'", RecyclerView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
		// One lookup serves both the field and the click handler for the confirm button. The view
		// is kept in view7f0a08cc so unbind can detach its listener.
		view = Utils.findRequiredView(source, R.id.tv_button_hundred, "field 'tvbottombutton' and method 'onClick'");
		target.tvbottombutton = Utils.castView(view, R.id.tv_button_hundred, "field 'tvbottombutton'", TextView.class);
		view7f0a08cc = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
		view7f0a0525 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ChangeRoomActivity target = this.target;
		// A second unbind throws instead of passing silently, because the first call clears
		// target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.tvTitle = null;
		target.tvbottombutton = null;

		view7f0a08cc.setOnClickListener(null);
		view7f0a08cc = null;
		view7f0a0525.setOnClickListener(null);
		view7f0a0525 = null;
	}
}
