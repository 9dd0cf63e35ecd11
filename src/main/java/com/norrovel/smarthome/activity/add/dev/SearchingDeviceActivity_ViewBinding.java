/*
 * Connects SearchingDeviceActivity's annotated fields to the views in its layout and sends clicks
 * on the title-bar back area to its OnClick method. unbind clears those fields and the click
 * listener, and a second call throws.
 */
package com.norrovel.smarthome.activity.add.dev;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class SearchingDeviceActivity_ViewBinding implements Unbinder {
    private SearchingDeviceActivity target;

    private View lyTitlebarBackView;

    public SearchingDeviceActivity_ViewBinding(SearchingDeviceActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, as it
        // is before ButterKnife.bind in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public SearchingDeviceActivity_ViewBinding(final SearchingDeviceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        target.ivBgCircle = Utils.findRequiredViewAsType(source, R.id.iv_add_find_circle, "field 'ivBgCircle'", ImageView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_searching_dev_progress, "field 'tvProgress'", TextView.class);
        target.tvSearching_time = Utils.findRequiredViewAsType(source, R.id.tv_searching_time, "field 'tvSearching_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_titlebar_back, "method 'OnClick'");
        // The view is kept so that unbind can detach its listener.
        lyTitlebarBackView = view;
        // The debouncing listener ignores a rapid second tap, so finish isn't called twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchingDeviceActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBgCircle = null;
        target.tvProgress = null;
        target.tvSearching_time = null;

        lyTitlebarBackView.setOnClickListener(null);
        lyTitlebarBackView = null;
    }
}
