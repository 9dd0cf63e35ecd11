package com.norrovel.smarthome.android.demo.family.recyclerview.item;

/**
 * A head item of the family lists: its data, its layout, and how its views are filled and
 * released.
 */
public abstract class BaseHead<T> {

    protected T mData;

    public BaseHead(T data) {
        mData = data;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void onSetViewsData(BaseViewHolder holder, int position, int viewType);

    public abstract void onReleaseViews(BaseViewHolder holder, int position, int viewType);
}
