/*
 * Binds the EditText of a FamilyAddEditNameItem to the view found in its layout, and clears that
 * reference again on unbind so the item no longer holds the view.
 */
package com.norrovel.smarthome.android.demo.family.item;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class FamilyAddEditNameItem_ViewBinding implements Unbinder {
  private FamilyAddEditNameItem target;

  public FamilyAddEditNameItem_ViewBinding(FamilyAddEditNameItem target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.recycler_family_add_edit, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    FamilyAddEditNameItem target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
  }
}
