/*
 * Binds a FamilyPopWindowItem's name text view and check image from its layout, and on unbind
 * clears both along with the target.
 */
package com.norrovel.smarthome.android.demo.family.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class FamilyPopWindowItem_ViewBinding implements Unbinder {
  private FamilyPopWindowItem target;

  public FamilyPopWindowItem_ViewBinding(FamilyPopWindowItem target, View source) {
    this.target = target;

    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.family_popwindow_item_name_txt, "field 'nameTxt'", TextView.class);
    // The check image is bound as an ImageView; a view of another type under this id makes the
    // lookup throw.
    target.checkIv = Utils.findRequiredViewAsType(source, R.id.family_popwindow_item_check_iv, "field 'checkIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    FamilyPopWindowItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTxt = null;
    target.checkIv = null;
  }
}
