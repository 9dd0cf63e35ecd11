/*
 * A list header with an empty string as its data that only inflates a spacer layout; it sets no
 * view data and releases nothing, so both callbacks are empty.
 */
package com.norrovel.smarthome.android.demo.family.item;

import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.family.recyclerview.item.BaseHead;
import com.norrovel.smarthome.android.demo.family.recyclerview.item.BaseViewHolder;

/**
 * Recycler 的头,看起来像间距
 */
public class FamilyInfoSpaceHead extends BaseHead<String> {

  public FamilyInfoSpaceHead() {
    super("");
  }

  @Override
  public int getLayoutId(int viewType) {
    return R.layout.recyler_family_info_space_head;
  }

  @Override
  public void onSetViewsData(BaseViewHolder holder, int position, int viewType) {

  }

  @Override
  public void onReleaseViews(BaseViewHolder holder, int position, int viewType) {

  }
}
