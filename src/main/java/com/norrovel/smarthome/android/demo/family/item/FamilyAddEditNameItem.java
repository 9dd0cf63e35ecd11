package com.norrovel.smarthome.android.demo.family.item;

import android.widget.EditText;

/**
 * Views of one item of the family lists, bound by FamilyAddEditNameItem_ViewBinding.
 */
public class FamilyAddEditNameItem {
    EditText editText;
}
