/*
 * Looks up the check box and the family name text view in the given layout and stores them on a
 * FamilyDefaultRoomItem; unbind nulls both fields and the held target.
 */
package com.norrovel.smarthome.android.demo.family.item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class FamilyDefaultRoomItem_ViewBinding implements Unbinder {
  private FamilyDefaultRoomItem target;

  public FamilyDefaultRoomItem_ViewBinding(FamilyDefaultRoomItem target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // found is of another type.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.recycler_family_default_checkbox, "field 'checkBox'", CheckBox.class);
    target.familyNameTxt = Utils.findRequiredViewAsType(source, R.id.recycler_family_default_text, "field 'familyNameTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyDefaultRoomItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.familyNameTxt = null;
  }
}
