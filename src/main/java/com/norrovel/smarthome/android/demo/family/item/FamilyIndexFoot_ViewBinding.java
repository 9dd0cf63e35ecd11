/*
 * Binds the add text view of a FamilyIndexFoot from its layout and releases it on unbind, which
 * may run only once.
 */
package com.norrovel.smarthome.android.demo.family.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class FamilyIndexFoot_ViewBinding implements Unbinder {
  private FamilyIndexFoot target;

  public FamilyIndexFoot_ViewBinding(FamilyIndexFoot target, View source) {
    this.target = target;

    target.addTxt = Utils.findRequiredViewAsType(source, R.id.family_index_add_txt, "field 'addTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyIndexFoot target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field, so any later unbind call fails the null check above.
    this.target = null;

    target.addTxt = null;
  }
}
