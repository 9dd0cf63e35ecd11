/*
 * Fans out each IHomeListView callback to a list of registered views, so one presenter can drive
 * several home-list screens through a single IHomeListView reference. Each view is registered
 * under a numeric id together with a room filter and kept in registration order. Toasts, loading
 * indicators, load start and request failures reach only views whose isForeground() returns true.
 * Every other callback reaches all registered views whatever their state.
 */
package com.tuya.smart.homepage.presenter;

import com.tuya.smart.homepage.view.api.IHomeListView;

import java.util.ArrayList;
import java.util.List;

public class HomeListViewManager implements IHomeListView {
    /**
     * Holds at most one entry per id, because registerListener checks for an existing id before
     * adding.
     */
    private List<ListenerBind> mViewList = new ArrayList<>();

    /**
     * A second call with an id that is already present does nothing, so the earlier view and
     * filter stay in place. To swap the view for an id, call unregisterListener first.
     */
    public void registerListener(long id,IHomeListView iHomeListView,IRoomFilter iRoomFilter){
        if(contain(id)==null) {
            ListenerBind listenerBind = new ListenerBind();
            listenerBind.setId(id);
            listenerBind.setHomeListView(iHomeListView);
            listenerBind.setRoomFilter(iRoomFilter);
            mViewList.add(listenerBind);
        }
    }

    /**
     * An unknown id is ignored.
     */
    public void unregisterListener(long id){
        ListenerBind listenerBind = contain(id);
        if(listenerBind!=null){
            mViewList.remove(listenerBind);
        }
    }

    /**
     * Linear scan that returns the first bind with an equal id, or null when none matches. Since
     * registration rejects duplicates, at most one bind can match.
     */
    private ListenerBind contain(long id){
        ListenerBind result = null;
        for (ListenerBind bind : mViewList) {
            if (id == bind.getId()) {
                result = bind;
                break;
            }
        }
        return result;
    }

    @Override
    public void loadStart() {
        // Callbacks must not register or unregister during dispatch. The for-each loop over the
        // ArrayList would throw ConcurrentModificationException if the list changed mid-iteration.
        for(ListenerBind iter :mViewList){
            if (iter.getHomeListView().isForeground()) {

                iter.getHomeListView().loadStart();
            }
        }
    }

    /**
     * Unlike loadStart, this goes to every view, so a view that was in the background at start
     * still gets the finish.
     */
    @Override
    public void loadFinish() {
        for(ListenerBind iter :mViewList){
            iter.getHomeListView().loadFinish();
        }
    }


    @Override
    public void onNetworkStatusChange(boolean isNetworkOn) {
        for(ListenerBind iter :mViewList){
            iter.getHomeListView().onNetworkStatusChange(isNetworkOn);
        }
    }

    @Override
    public void updateFamilyName(String familyName) {
        for(ListenerBind iter :mViewList){
            iter.getHomeListView().updateFamilyName(familyName);
        }
    }

    @Override
    public void showUpdateBt(boolean hasNewVersion) {
        for(ListenerBind iter :mViewList){
            iter.getHomeListView().showUpdateBt(hasNewVersion);
        }
    }

    @Override
    public void updateToolbar(boolean isShow) {
        for(ListenerBind iter :mViewList){
            iter.getHomeListView().updateToolbar(isShow);
        }
    }

    @Override
    public void updateDashboard(boolean isShow) {
        for(ListenerBind iter :mViewList){
            iter.getHomeListView().updateDashboard(isShow);
        }
    }

    @Override
    public void updateHeadPic() {
        for(ListenerBind iter :mViewList){
            iter.getHomeListView().updateHeadPic();
        }
    }

    @Override
    public void onFamilyUpdated() {
        for(ListenerBind iter :mViewList){
            iter.getHomeListView().onFamilyUpdated();
        }

    }

    @Override
    public void setIpcPreviewVisible(boolean isShow) {
        for(ListenerBind iter :mViewList){
            iter.getHomeListView().setIpcPreviewVisible(isShow);
        }
    }

    @Override
    public void startDeviceDiscovery() {
        for(ListenerBind iter :mViewList){
            iter.getHomeListView().startDeviceDiscovery();
        }
    }


    /**
     * Only foreground views receive the failure, so a screen in the background never gets the
     * error codes.
     */
    @Override
    public void onRequestFailure(String errorCode, String errorMsg) {
        for(ListenerBind iter :mViewList){
            if (iter.getHomeListView().isForeground()) {

                iter.getHomeListView().onRequestFailure(errorCode, errorMsg);
            }
        }
    }

    @Override
    public void finishActivity() {
        for(ListenerBind iter :mViewList){
            iter.getHomeListView().finishActivity();
        }
    }

    @Override
    public void showToast(String msg) {
        for(ListenerBind iter :mViewList){
            if (iter.getHomeListView().isForeground()) {
                iter.getHomeListView().showToast(msg);
            }
        }
    }

    @Override
    public void showToast(int res) {

        for(ListenerBind iter :mViewList){
            if (iter.getHomeListView().isForeground()) {

                iter.getHomeListView().showToast(res);
            }
        }
    }

    @Override
    public void showLoading() {
        for(ListenerBind iter :mViewList){
            if (iter.getHomeListView().isForeground()) {
                iter.getHomeListView().showLoading();
            }
        }
    }

    @Override
    public void showLoading(int res) {
        for(ListenerBind iter :mViewList){
            if (iter.getHomeListView().isForeground()) {

                iter.getHomeListView().showLoading(res);
            }
        }
    }

    @Override
    public void hideLoading() {
        for(ListenerBind iter :mViewList){
            if (iter.getHomeListView().isForeground()) {

                iter.getHomeListView().hideLoading();
            }
        }
    }

    /**
     * Always true, so the manager itself counts as foreground when passed around as an
     * IHomeListView. It does not reflect the state of any registered view.
     */
    @Override
    @Deprecated
    public boolean isForeground() {
        return true;
    }

    /**
     * One registration: the id used as the lookup key, the view that receives the callbacks, and
     * the room filter supplied with it.
     */
    static class ListenerBind{
        long id;
        IRoomFilter roomFilter;

        public IHomeListView getHomeListView() {
            return homeListView;
        }

        IHomeListView homeListView;
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setHomeListView(IHomeListView homeListView) {
            this.homeListView = homeListView;
        }

        public IRoomFilter getRoomFilter() {
            return roomFilter;
        }

        public void setRoomFilter(IRoomFilter roomFilter) {
            this.roomFilter = roomFilter;
        }
    }
}
