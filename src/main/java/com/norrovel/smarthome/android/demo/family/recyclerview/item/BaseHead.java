package com.norrovel.smarthome.android.demo.family.recyclerview.item;

/**
 * A head item of the family lists: its layout, and how its views are filled and released. Its
 * one subclass, FamilyInfoSpaceHead, carries no data.
 */
public abstract class BaseHead<T> {

    public BaseHead(T data) {
    }

    public abstract int getLayoutId(int viewType);

    public abstract void onSetViewsData(BaseViewHolder holder, int position, int viewType);

    public abstract void onReleaseViews(BaseViewHolder holder, int position, int viewType);
}
