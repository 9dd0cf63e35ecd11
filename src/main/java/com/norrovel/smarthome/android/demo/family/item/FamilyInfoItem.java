package com.norrovel.smarthome.android.demo.family.item;

import android.widget.TextView;

/**
 * Views of one item of the family lists, bound by FamilyInfoItem_ViewBinding.
 */
public class FamilyInfoItem {
    TextView nameTxt;
    TextView valueTxt;
}
