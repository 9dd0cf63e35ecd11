/*
 * Binds the four views of a FamilyMemberItem, namely the head image and the name, account and
 * admin text views, from its layout, and nulls each of them on unbind.
 */
package com.norrovel.smarthome.android.demo.family.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovel.smarthome.R;

public class FamilyMemberItem_ViewBinding implements Unbinder {
  private FamilyMemberItem target;

  public FamilyMemberItem_ViewBinding(FamilyMemberItem target, View source) {
    this.target = target;

    // Lookups run in order, so a missing id stops the constructor with the fields before it
    // already set on the target.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.family_member_head_iv, "field 'headIv'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.family_member_name_txt, "field 'nameTxt'", TextView.class);
    target.accountTxt = Utils.findRequiredViewAsType(source, R.id.family_member_account_txt, "field 'accountTxt'", TextView.class);
    target.adminTxt = Utils.findRequiredViewAsType(source, R.id.family_member_admin_txt, "field 'adminTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyMemberItem target = this.target;
    // Throws if unbind has already run, since that call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTxt = null;
    target.accountTxt = null;
    target.adminTxt = null;
  }
}
