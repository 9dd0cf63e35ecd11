package com.norrovel.smarthome.android.demo.family.item;

import android.widget.TextView;

/**
 * Views of one item of the family lists, bound by FamilyIndexItem_ViewBinding.
 */
public class FamilyIndexItem {
    TextView nameTv;
}
