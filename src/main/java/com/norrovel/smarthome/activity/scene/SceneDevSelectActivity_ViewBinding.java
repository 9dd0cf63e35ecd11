/*
 * Connects SceneDevSelectActivity's title and two list fields, and its back-button click, to views
 * in the inflated layout, and undoes this in unbind. The one-argument constructor uses the
 * activity window's decor view as the search root. The findRequired helpers fail when a view is
 * missing or of the wrong type. Clicks pass through a DebouncingOnClickListener to the activity's
 * onClick.
 */
package com.norrovel.smarthome.activity.scene;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class SceneDevSelectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private SceneDevSelectActivity target;

    /**
     * Kept so that unbind can detach the click listener from the back view.
     */
    private View lyTitlebarBackView;

    public SceneDevSelectActivity_ViewBinding(SceneDevSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SceneDevSelectActivity_ViewBinding(final SceneDevSelectActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_scene_sel_dev_room, "field 'rvRoom'", RecyclerView.class);
        target.rvDev = Utils.findRequiredViewAsType(source, R.id.rv_scene_sel_dev, "field 'rvDev'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
        lyTitlebarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SceneDevSelectActivity target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvRoom = null;
        target.rvDev = null;

        lyTitlebarBackView.setOnClickListener(null);
        lyTitlebarBackView = null;
    }
}
