/*
 * Attaches DeviceCommonActivity's list view on construction and clears it on unbind; unbind nulls
 * target first, so a second call throws.
 */
package com.norrovel.smarthome.android.demo.device.common;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class DeviceCommonActivity_ViewBinding implements Unbinder {
  private DeviceCommonActivity target;

  public DeviceCommonActivity_ViewBinding(DeviceCommonActivity target) {
    // Root is the window's decor view, so the activity's layout must be set before this binding is
    // made.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceCommonActivity_ViewBinding(DeviceCommonActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_dp_list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    DeviceCommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
