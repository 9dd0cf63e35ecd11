/*
 * Fills the transfer screen's member list and title fields from the layout and sets them to null
 * in unbind; this screen has no click bindings. The one-argument constructor searches from the
 * decor view, so the content view must already be set.
 */
package com.norrovel.smarthome.activity.home.member;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class TransferHomOwnerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind throw.
     */
    private TransferHomOwnerActivity target;

    public TransferHomOwnerActivity_ViewBinding(TransferHomOwnerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TransferHomOwnerActivity_ViewBinding(TransferHomOwnerActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_members, "field 'recyclerView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TransferHomOwnerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvTitle = null;
    }
}
