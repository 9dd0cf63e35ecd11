/*
 * Connects DeviceManagerActivity's annotated fields and its click handler to the layout. Each
 * field gets the view with its id, cast to the field's type, and five views get debouncing click
 * listeners that all forward to target.onClick. Views are looked up from the given root, so
 * construction must follow setContentView. unbind reverses this once: it clears the fields and
 * listeners, and it throws if called a second time.
 */
package com.norrovel.smarthome.activity.device.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class DeviceManagerActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private DeviceManagerActivity target;

    /**
     * Views with click listeners are kept so that unbind can detach them.
     */
    private View lyRightView;
    private View lyRightIconView;
    private View backView;
    private View completeView;
    private View delView;

    public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target) {
        // Uses the window's decor view as the root, so it finds views only after the content view
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceManagerActivity_ViewBinding(final DeviceManagerActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvRight'", TextView.class);
        // A required lookup throws when the id is missing from the layout, and the description
        // string names the field and method in that error.
        View lyRightnView = Utils.findRequiredView(source, R.id.ly_title_bar_right_txt, "field 'lyRight' and method 'onClick'");
        target.lyRight = Utils.castView(lyRightnView, R.id.ly_title_bar_right_txt, "field 'lyRight'", LinearLayout.class);
        lyRightView = lyRightnView;
        // Ignores a second click delivered before it re-enables itself on the main thread, so a
        // quick double tap runs onClick once.
        lyRightnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivTitleRight'", ImageView.class);
        View lyrightIconView = Utils.findRequiredView(source, R.id.ly_right_icon, "field 'lyRightIcon' and method 'onClick'");
        target.lyRightIcon = Utils.castView(lyrightIconView, R.id.ly_right_icon, "field 'lyRightIcon'", LinearLayout.class);
        lyRightIconView = lyrightIconView;
        lyrightIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_scene_sel_dev_room, "field 'rvRoom'", RecyclerView.class);
        target.rvDev = Utils.findRequiredViewAsType(source, R.id.rv_scene_sel_dev, "field 'rvDev'", RecyclerView.class);

        target.lyLeftToRight = Utils.findRequiredViewAsType(source, R.id.ly_title_bar_left_to_right, "field 'lyLeftToRight'", LinearLayout.class);
        target.tvLeftToRight = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_left_to_right, "field 'tvLeftToRight'", TextView.class);

        target.lyBtnGroup = Utils.findRequiredViewAsType(source, R.id.ly_title_bar_right_btn_group, "field 'lyBtnGroup'", LinearLayout.class);

        // Back, complete and delete are bound for clicks only; the activity has no fields for
        // them.
        backView = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        completeView = Utils.findRequiredView(source, R.id.tv_complete_title_bar, "method 'onClick'");
        completeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        delView = Utils.findRequiredView(source, R.id.ly_btn_group_del, "method 'onClick'");
        delView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceManagerActivity t = this.target;
        // A second unbind fails at once instead of clearing twice.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        t.tvTitle = null;
        t.tvRight = null;
        t.lyRight = null;
        t.ivTitleRight = null;
        t.lyRightIcon = null;

        t.rvRoom = null;
        t.rvDev = null;

        t.lyLeftToRight = null;
        t.tvLeftToRight = null;

        t.lyBtnGroup = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back at the activity.
        lyRightView.setOnClickListener(null);
        lyRightView = null;
        lyRightIconView.setOnClickListener(null);
        lyRightIconView = null;
        backView.setOnClickListener(null);
        backView = null;
        completeView.setOnClickListener(null);
        completeView = null;
        delView.setOnClickListener(null);
        delView = null;
    }
}
