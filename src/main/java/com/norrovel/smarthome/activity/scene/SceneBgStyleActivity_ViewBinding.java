/*
 * Connects SceneBgStyleActivity's annotated fields and its two clickable title-bar views to views
 * in the layout, and clears all of them on unbind.
 */
package com.norrovel.smarthome.activity.scene;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class SceneBgStyleActivity_ViewBinding implements Unbinder {
    private SceneBgStyleActivity target;

    private View lyTitleRightView;
    private View lyTitleBackView;

    public SceneBgStyleActivity_ViewBinding(SceneBgStyleActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SceneBgStyleActivity_ViewBinding(final SceneBgStyleActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field when the view is missing or has the
        // wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_scene_bg, "field 'recyclerView'", RecyclerView.class);
        target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvManager'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        // The right title-bar layout serves both as a field and as a click target; the back layout
        // is bound only for clicks.
        view = Utils.findRequiredView(source, R.id.ly_title_bar_right_txt, "field 'lyTitleRight' and method 'onClick'");
        target.lyTitleRight = Utils.castView(view, R.id.ly_title_bar_right_txt, "field 'lyTitleRight'", LinearLayout.class);
        lyTitleRightView = view;
        // Both click listeners go through DebouncingOnClickListener and forward to target.onClick,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'onClick'");
        lyTitleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SceneBgStyleActivity target = this.target;
        // A second unbind throws, because the target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvManager = null;
        target.tvTitle = null;
        target.lyTitleRight = null;

        // The listeners are removed so the views no longer hold a reference to the activity.
        lyTitleRightView.setOnClickListener(null);
        lyTitleRightView = null;
        lyTitleBackView.setOnClickListener(null);
        lyTitleBackView = null;
    }
}
