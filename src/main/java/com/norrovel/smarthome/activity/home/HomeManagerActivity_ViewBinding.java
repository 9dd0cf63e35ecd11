/*
 * Binds HomeManagerActivity's fields to views by id, then routes clicks on the add, join and back
 * views to target.onClick through debouncing listeners. It keeps the three clickable views so
 * unbind can detach their listeners. unbind nulls the target's fields, and the binding can be
 * cleared only once.
 */
package com.norrovel.smarthome.activity.home;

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

public class HomeManagerActivity_ViewBinding implements Unbinder {
    private HomeManagerActivity target;

    /**
     * The three view fields hold the clickable views so unbind can remove their listeners.
     */
    private View view7f0a04d3;

    private View view7f0a08cd;

    private View view7f0a0525;

    @UiThread
    public HomeManagerActivity_ViewBinding(HomeManagerActivity target) {
        // Looks views up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeManagerActivity_ViewBinding(final HomeManagerActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_room_choose, "field 'recyclerView'", RecyclerView.class);
        // This view is both a field and a click target, so it is found as a plain View and then
        // cast; a required lookup fails with an exception naming the field if the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.ly_bottom_button, "field 'linearLayout' and method 'onClick'");
        target.linearLayout = Utils.castView(view, R.id.ly_bottom_button, "field 'linearLayout'", LinearLayout.class);
        view7f0a04d3 = view;
        // DebouncingOnClickListener suppresses quick repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAddFamiyName = Utils.findRequiredViewAsType(source, R.id.tv_button_hundred, "field 'tvAddFamiyName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_button_hundred_bg_border, "field 'tvJoinNewHome' and method 'onClick'");
        target.tvJoinNewHome = Utils.castView(view, R.id.tv_button_hundred_bg_border, "field 'tvJoinNewHome'", TextView.class);
        view7f0a08cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button is bound only for clicks, with no field on the target.
        view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
        view7f0a0525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeManagerActivity target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.linearLayout = null;
        target.tvAddFamiyName = null;
        target.tvJoinNewHome = null;

        // Clearing the listeners removes the click callbacks that reference the activity.
        view7f0a04d3.setOnClickListener(null);
        view7f0a04d3 = null;
        view7f0a08cd.setOnClickListener(null);
        view7f0a08cd = null;
        view7f0a0525.setOnClickListener(null);
        view7f0a0525 = null;
    }
}
