package com.norrovel.smarthome.android.demo.family.item;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one item of the family lists, bound by FamilyPopWindowItem_ViewBinding.
 */
public class FamilyPopWindowItem {
    TextView nameTxt;
    ImageView checkIv;
}
