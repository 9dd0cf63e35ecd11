package com.norrovel.smarthome.android.demo.family.item;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Views of one item of the family lists, bound by FamilyDefaultRoomItem_ViewBinding.
 */
public class FamilyDefaultRoomItem {
    CheckBox checkBox;
    TextView familyNameTxt;
}
