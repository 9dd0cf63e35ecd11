/*
 * Connects an AddMultiFunctionActivity to its layout. The constructor looks up each required view
 * under a root view, stores ten of them in the activity's fields, and routes clicks on five views
 * to the activity's onClick. Views that get a listener are also kept in this object's own fields
 * so unbind can detach them later. ButterKnife's Utils lookups throw as soon as an id is missing
 * or the view has the wrong type. unbind may run only once; it nulls the target, every bound field
 * and every listener.
 */
package com.norrovel.smarthome.activity.scene;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class AddMultiFunctionActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bindings; it is set to null once unbind has run, and that is
     * how a second unbind call is detected.
     */
    private AddMultiFunctionActivity target;
    /**
     * These five fields hold the views that were given click listeners, kept only so unbind can
     * clear those listeners; lyRight and etName are also assigned to activity fields.
     */
    private View view7f0a04df;
    private View view7f0a01fc;
    private View view7f0a0508;
    private View view7f0a0523;
    private View view7f0a0525;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the required lookups throw.
     */
    public AddMultiFunctionActivity_ViewBinding(AddMultiFunctionActivity addMultiFunctionActivity) {
        this(addMultiFunctionActivity, addMultiFunctionActivity.getWindow().getDecorView());
    }

    public AddMultiFunctionActivity_ViewBinding(final AddMultiFunctionActivity addMultiFunctionActivity, View view) {
        this.target = addMultiFunctionActivity;
        addMultiFunctionActivity.tvSave = Utils.findRequiredViewAsType(view, R.id.tv_complete_title_bar, "field 'tvSave'", TextView.class);
        addMultiFunctionActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        // One lookup serves both the lyRight field and the click handler; the description string
        // names both uses, so a missing-view error reports each of them.
        View findRequiredView = Utils.findRequiredView(view, R.id.ly_title_bar_right_btn_group, "field 'lyRight' and method 'onClick'");
        addMultiFunctionActivity.lyRight = Utils.castView(findRequiredView, R.id.ly_title_bar_right_btn_group, "field 'lyRight'", LinearLayout.class);
        this.view7f0a0523 = findRequiredView;
        // ButterKnife's debouncing listener collapses rapid repeated taps, then forwards the
        // tapped view to the activity's onClick.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addMultiFunctionActivity.onClick(view2);
            }
        });
        // The name EditText is clickable as well as editable, so its taps also reach onClick.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.et_scene_muti_function_name, "field 'etName' and method 'onClick'");
        addMultiFunctionActivity.etName = Utils.castView(findRequiredView2, R.id.et_scene_muti_function_name, "field 'etName'", EditText.class);
        this.view7f0a01fc = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addMultiFunctionActivity.onClick(view2);
            }
        });
        // These six views are bound without listeners; findRequiredViewAsType finds and casts in
        // one step and throws if the view is absent or of another type.
        addMultiFunctionActivity.ivScene = Utils.findRequiredViewAsType(view, R.id.iv_function_relate_scene, "field 'ivScene'", ImageView.class);
        addMultiFunctionActivity.ivDevice = Utils.findRequiredViewAsType(view, R.id.iv_function_relate_dev, "field 'ivDevice'", ImageView.class);
        addMultiFunctionActivity.tvScene = Utils.findRequiredViewAsType(view, R.id.tv_function_relate_scene, "field 'tvScene'", TextView.class);
        addMultiFunctionActivity.tvDevice = Utils.findRequiredViewAsType(view, R.id.tv_function_relate_dev, "field 'tvDevice'", TextView.class);
        addMultiFunctionActivity.ivSceneSel = Utils.findRequiredViewAsType(view, R.id.iv_relate_scene_sel, "field 'ivSceneSel'", ImageView.class);
        addMultiFunctionActivity.ivDeviceSel = Utils.findRequiredViewAsType(view, R.id.iv_relate_dev_sel, "field 'ivDeviceSel'", ImageView.class);
        // The back button gets a listener but no activity field, so only this object holds a
        // reference to it.
        this.view7f0a0525 = Utils.findRequiredView(view, R.id.ly_titlebar_back, "method 'onClick'");
        this.view7f0a0525.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addMultiFunctionActivity.onClick(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.ly_multi_function_run_scene, "method 'onClick'");
        this.view7f0a0508 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addMultiFunctionActivity.onClick(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.ly_function_relate_dev, "method 'onClick'");
        this.view7f0a04df = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addMultiFunctionActivity.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local first lets the null check and the clearing below work on one
        // reference.
        AddMultiFunctionActivity addMultiFunctionActivity = this.target;
        if (addMultiFunctionActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes any later unbind call hit the exception
        // above.
        this.target = null;
        addMultiFunctionActivity.tvSave = null;
        addMultiFunctionActivity.tvTitle = null;
        addMultiFunctionActivity.lyRight = null;
        addMultiFunctionActivity.etName = null;
        addMultiFunctionActivity.ivScene = null;
        addMultiFunctionActivity.ivDevice = null;
        addMultiFunctionActivity.tvScene = null;
        addMultiFunctionActivity.tvDevice = null;
        addMultiFunctionActivity.ivSceneSel = null;
        addMultiFunctionActivity.ivDeviceSel = null;
        // Removing each listener drops that anonymous listener's reference to the activity before
        // the stored view itself is released.
        this.view7f0a0523.setOnClickListener(null);
        this.view7f0a0523 = null;
        this.view7f0a01fc.setOnClickListener(null);
        this.view7f0a01fc = null;
        this.view7f0a0525.setOnClickListener(null);
        this.view7f0a0525 = null;
        this.view7f0a0508.setOnClickListener(null);
        this.view7f0a0508 = null;
        this.view7f0a04df.setOnClickListener(null);
        this.view7f0a04df = null;
    }
}
