package com.norrovel.smarthome.android.demo.family.item;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one item of the family lists, bound by FamilyMemberItem_ViewBinding.
 */
public class FamilyMemberItem {
    ImageView headIv;
    TextView nameTxt;
    TextView accountTxt;
    TextView adminTxt;
}
