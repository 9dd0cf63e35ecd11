/*
 * Binds the name and value text views of a FamilyInfoItem from its layout, and on unbind nulls
 * both along with the held target.
 */
package com.norrovel.smarthome.android.demo.family.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class FamilyInfoItem_ViewBinding implements Unbinder {
  private FamilyInfoItem target;

  public FamilyInfoItem_ViewBinding(FamilyInfoItem target, View source) {
    this.target = target;

    // Both views come from the same source, so the layout must contain both ids or construction
    // fails.
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.recycler_family_info_name, "field 'nameTxt'", TextView.class);
    target.valueTxt = Utils.findRequiredViewAsType(source, R.id.recycler_family_info_value, "field 'valueTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyInfoItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTxt = null;
    target.valueTxt = null;
  }
}
