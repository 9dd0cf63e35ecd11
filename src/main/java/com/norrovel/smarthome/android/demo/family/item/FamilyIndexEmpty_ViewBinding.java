/*
 * Attaches the add-family button, a TextView, from the layout to a FamilyIndexEmpty and drops it
 * again on unbind.
 */
package com.norrovel.smarthome.android.demo.family.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class FamilyIndexEmpty_ViewBinding implements Unbinder {
  private FamilyIndexEmpty target;

  public FamilyIndexEmpty_ViewBinding(FamilyIndexEmpty target, View source) {
    this.target = target;

    target.addFamilyBtn = Utils.findRequiredViewAsType(source, R.id.recycler_family_empty_btn, "field 'addFamilyBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyIndexEmpty target = this.target;
    // Unbinding twice throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addFamilyBtn = null;
  }
}
