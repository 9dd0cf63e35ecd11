/*
 * Sets the name TextView of a FamilyIndexItem from its layout; unbind nulls it and the stored
 * target, after which a second unbind throws.
 */
package com.norrovel.smarthome.android.demo.family.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class FamilyIndexItem_ViewBinding implements Unbinder {
  private FamilyIndexItem target;

  public FamilyIndexItem_ViewBinding(FamilyIndexItem target, View source) {
    this.target = target;

    // The third argument only labels the field in the exception thrown when the view is missing.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.recycler_family_item_name, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyIndexItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
