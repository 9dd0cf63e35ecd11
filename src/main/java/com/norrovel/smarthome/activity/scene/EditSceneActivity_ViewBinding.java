/*
 * Connects an EditSceneActivity to its layout. Nine fields are filled with looked-up views, and
 * taps on nine views are routed to the activity's onClick. Three views (ivSceneBg, tvName and
 * lyRightTxt) serve as both a field and a click source, so each is looked up once and then cast.
 * Every view that has a listener is also stored here, so unbind can detach exactly those
 * listeners. unbind may be called only once; after it, the activity's bound fields are null.
 */
package com.norrovel.smarthome.activity.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class EditSceneActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; null after unbind, which makes a repeated unbind call throw.
     */
    private EditSceneActivity target;
    /**
     * These nine fields exist only to hold the views whose listeners unbind must clear; six of
     * them (back, add-task row, add-scene-right, to-index row, style arrow and delete) have no
     * activity field.
     */
    private View view7f0a0352;
    private View view7f0a0354;
    private View view7f0a04cb;
    private View view7f0a04cc;
    private View view7f0a04de;
    private View view7f0a0524;
    private View view7f0a0525;
    private View view7f0a0948;
    private View view7f0a090c;

    /**
     * Looks views up under the window's decor view, so setContentView must already have run.
     */
    public EditSceneActivity_ViewBinding(EditSceneActivity editSceneActivity) {
        this(editSceneActivity, editSceneActivity.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing under the root view, so the layout must contain all
     * of the ids used here.
     */
    public EditSceneActivity_ViewBinding(final EditSceneActivity editSceneActivity, View view) {
        this.target = editSceneActivity;
        editSceneActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        editSceneActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv_edit_key_scene_task, "field 'recyclerView'", RecyclerView.class);
        editSceneActivity.ivAdd = Utils.findRequiredViewAsType(view, R.id.iv_add_scene_task_item_dev_type, "field 'ivAdd'", ImageView.class);
        editSceneActivity.rvAddScene = Utils.findRequiredViewAsType(view, R.id.tv_add_scene_task_name, "field 'rvAddScene'", TextView.class);
        // The background image is both the ivSceneBg field and a click target; a tap on it opens
        // the background picker through onClick.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_eidt_key_scene_style_bg, "field 'ivSceneBg' and method 'onClick'");
        editSceneActivity.ivSceneBg = Utils.castView(findRequiredView, R.id.iv_eidt_key_scene_style_bg, "field 'ivSceneBg'", ImageView.class);
        this.view7f0a0354 = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editSceneActivity.onClick(view2);
            }
        });
        // The name text view is also clickable, which is how the rename dialog is reached.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_edit_key_scene_name_value, "field 'tvName' and method 'onClick'");
        editSceneActivity.tvName = Utils.castView(findRequiredView2, R.id.tv_edit_key_scene_name_value, "field 'tvName'", TextView.class);
        this.view7f0a0948 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editSceneActivity.onClick(view2);
            }
        });
        editSceneActivity.tvRight = Utils.findRequiredViewAsType(view, R.id.tv_title_right, "field 'tvRight'", TextView.class);
        editSceneActivity.ivAddSceneToIndex = Utils.findRequiredViewAsType(view, R.id.iv_edit_key_scene_to_index, "field 'ivAddSceneToIndex'", ImageView.class);
        // The right-hand title-bar group both receives the save tap and is made visible by the
        // activity in initViews.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.ly_title_bar_right_txt, "field 'lyRightTxt' and method 'onClick'");
        editSceneActivity.lyRightTxt = Utils.castView(findRequiredView3, R.id.ly_title_bar_right_txt, "field 'lyRightTxt'", LinearLayout.class);
        this.view7f0a0524 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editSceneActivity.onClick(view2);
            }
        });
        // From here on the views are click-only: each gets a debounced listener forwarding to
        // onClick, and no activity field.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.ly_titlebar_back, "method 'onClick'");
        this.view7f0a0525 = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editSceneActivity.onClick(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.ly_add_scene_task_item, "method 'onClick'");
        this.view7f0a04cc = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editSceneActivity.onClick(view2);
            }
        });
        // This listener forwards to the same onClick as the others; which case runs depends on the
        // view's id.
        View findRequiredView6 = Utils.findRequiredView(view, R.id.ly_add_scene_right, "method 'onClick'");
        this.view7f0a04cb = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editSceneActivity.onClick(view2);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.ly_edit_key_scene_to_index, "method 'onClick'");
        this.view7f0a04de = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editSceneActivity.onClick(view2);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.iv_edit_key_scene_style_right, "method 'onClick'");
        this.view7f0a0352 = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editSceneActivity.onClick(view2);
            }
        });
        // The delete button's tap opens the confirmation dialog in onClick; no deletion happens
        // here.
        View findRequiredView9 = Utils.findRequiredView(view, R.id.tv_del_scene, "method 'onClick'");
        this.view7f0a090c = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editSceneActivity.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // Taking the target into a local variable lets the fields be cleared even after
        // this.target is nulled.
        EditSceneActivity editSceneActivity = this.target;
        if (editSceneActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        editSceneActivity.tvTitle = null;
        editSceneActivity.recyclerView = null;
        editSceneActivity.ivAdd = null;
        editSceneActivity.rvAddScene = null;
        editSceneActivity.ivSceneBg = null;
        editSceneActivity.tvName = null;
        editSceneActivity.tvRight = null;
        editSceneActivity.ivAddSceneToIndex = null;
        editSceneActivity.lyRightTxt = null;
        // Each listener is removed before its view reference is dropped, so the views no longer
        // reach the activity through the anonymous listeners.
        this.view7f0a0354.setOnClickListener(null);
        this.view7f0a0354 = null;
        this.view7f0a0948.setOnClickListener(null);
        this.view7f0a0948 = null;
        this.view7f0a0524.setOnClickListener(null);
        this.view7f0a0524 = null;
        this.view7f0a0525.setOnClickListener(null);
        this.view7f0a0525 = null;
        this.view7f0a04cc.setOnClickListener(null);
        this.view7f0a04cc = null;
        this.view7f0a04cb.setOnClickListener(null);
        this.view7f0a04cb = null;
        this.view7f0a04de.setOnClickListener(null);
        this.view7f0a04de = null;
        this.view7f0a0352.setOnClickListener(null);
        this.view7f0a0352 = null;
        this.view7f0a090c.setOnClickListener(null);
        this.view7f0a090c = null;
    }
}
