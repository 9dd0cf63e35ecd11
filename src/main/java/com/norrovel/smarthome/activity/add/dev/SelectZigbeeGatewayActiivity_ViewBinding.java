/*
 * Binds the gateway list view of SelectZigbeeGatewayActiivity by id and clears it again in unbind.
 */
package com.norrovel.smarthome.activity.add.dev;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;
import com.norrovel.smarthome.widget.MaxHeightRecyclerView;

public class SelectZigbeeGatewayActiivity_ViewBinding implements Unbinder {
    private SelectZigbeeGatewayActiivity target;

    public SelectZigbeeGatewayActiivity_ViewBinding(SelectZigbeeGatewayActiivity target) {
        // The decor view is used as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SelectZigbeeGatewayActiivity_ViewBinding(SelectZigbeeGatewayActiivity target, View source) {
        this.target = target;

        // Throws if the layout has no such id or the view is not a MaxHeightRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_select_gateway, "field 'recyclerView'", MaxHeightRecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectZigbeeGatewayActiivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
