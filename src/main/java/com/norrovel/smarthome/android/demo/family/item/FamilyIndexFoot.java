package com.norrovel.smarthome.android.demo.family.item;

import android.widget.TextView;

/**
 * Views of one item of the family lists, bound by FamilyIndexFoot_ViewBinding.
 */
public class FamilyIndexFoot {
    TextView addTxt;
}
