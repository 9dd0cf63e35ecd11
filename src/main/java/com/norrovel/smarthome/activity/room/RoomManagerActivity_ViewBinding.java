/*
 * Binds RoomManagerActivity's four annotated view fields and routes clicks on the title-bar right
 * area, the back area and the bottom button to its onClick; unbind reverses this. Each click
 * passes through a DebouncingOnClickListener, and onClick's switch on the view id then picks the
 * action.
 */
package com.norrovel.smarthome.activity.room;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class RoomManagerActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; a null value marks the bindings as released.
	 */
	private RoomManagerActivity target;

	private View view7f0a0524;
	private View view7f0a0525;
	private View view7f0a08cc;

	@UiThread
	public RoomManagerActivity_ViewBinding(RoomManagerActivity target) {
		// Views are looked up from the window's decor view, so the content view must already be
		// set, as onCreate does before ButterKnife.bind.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RoomManagerActivity_ViewBinding(final RoomManagerActivity target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
		target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvRight'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_room_manager, "field 'recyclerView'", RecyclerView.class);
		// lyTitbarRight is both a field and a click source, so one lookup feeds both the cast and
		// the listener.
		view = Utils.findRequiredView(source, R.id.ly_title_bar_right_txt, "field 'lyTitbarRight' and method 'onClick'");
		target.lyTitbarRight = Utils.castView(view, R.id.ly_title_bar_right_txt, "field 'lyTitbarRight'", LinearLayout.class);
		view7f0a0524 = view;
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
		// The bottom button is only a click source here; the activity has no field for it.
		view = Utils.findRequiredView(source, R.id.tv_button_hundred, "method 'onClick'");
		view7f0a08cc = view;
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
		RoomManagerActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.tvRight = null;
		target.recyclerView = null;
		target.lyTitbarRight = null;

		// Each stored view has its listener removed before the reference is dropped, so the views
		// no longer call into the activity.
		view7f0a0524.setOnClickListener(null);
		view7f0a0524 = null;
		view7f0a0525.setOnClickListener(null);
		view7f0a0525 = null;
		view7f0a08cc.setOnClickListener(null);
		view7f0a08cc = null;
	}
}
