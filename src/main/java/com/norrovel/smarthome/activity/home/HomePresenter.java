/*
 * Wraps TuyaHomeSdk home and member calls for several home screens. On success it writes results
 * into the CacherManager singleton, then notifies through the IHomeManagerView callbacks or by
 * posting HomeMsgBean and MemberMsgBean events on RxBus, which screens such as HomeManagerActivity
 * act on by action number. Methods that take an Activity argument use it for toasts and to finish
 * that screen. updateMemberInfo instead finishes the activity field, which only the three-argument
 * constructor sets. Failures are shown as toasts, logged, or ignored, depending on the method.
 */
package com.norrovel.smarthome.activity.home;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.message.bean.HomeMsgBean;
import com.norrovel.smarthome.message.bean.MemberMsgBean;
import com.norrovel.smarthome.rxbus.RxBus;
import com.norrovel.smarthome.utils.LogUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BasePresenter {
    private IHomeManagerView homeManagerView;
    private Context context;
    private Activity activity;
    /**
     * Leaves the activity field null, so updateMemberInfo never finishes a screen when the
     * presenter is built this way.
     */
    public HomePresenter(Context context, IHomeManagerView view) {
        this.context = context;
        this.homeManagerView = view;
    }
    public HomePresenter(Activity activity,Context context, IHomeManagerView view) {
        this.context = context;
        this.activity =activity;
        this.homeManagerView = view;
    }


    //保存家庭名
    public void updateHomeName(final String homeName) {
        // Renames the home stored as the cache's edit home, which HomeManagerActivity sets on row
        // click; nothing happens if it is absent or its id is 0.
        HomeBean editHomeBean = CacherManager.getInstance().getEditHomeBean();
        if (editHomeBean!=null){
            final long homeId = editHomeBean.getHomeId();
            if (homeId!=0) {
                final HomeBean homeBean= editHomeBean;
                List<String> strings=new ArrayList<>();
                List<RoomBean> rooms = homeBean.getRooms();
                if (rooms!=null&&!rooms.isEmpty()){
                    for (RoomBean roomBean:rooms){
                        strings.add(roomBean.getName());
                    }
                }
                // Only the name comes from the caller; the coordinates are passed as 0.0.
                TuyaHomeSdk.newHomeInstance(homeId).updateHome(homeName, 0.0, 0.0, "", new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ToastUtil.showToast(context,context.getResources().getString(R.string.str_modify_failed));
                        LogUtils.e("updateHome onError code: "+errorCode+",error");
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtil.showToast(context,context.getResources().getString(R.string.str_modify_success));
                        // The cache updates and the bus post run only while a view is attached.
                        if (homeManagerView!=null){
                            homeManagerView.mofityNameSucc(homeName);
                            // Updates both the edit-home object and the cached list entry with
                            // that id, then posts a default HomeMsgBean.
                            homeBean.setName(homeName);
                            CacherManager.getInstance().updateHomeName(homeName,homeId);
                            RxBus.getInstance().post(new HomeMsgBean());
                        }
                    }
                });
            }
        }
    }

    //查询 家庭详情
    public void queryHomeDetai(long homeId) {
        LogUtils.e("queryHomeDetai  homeId: "+homeId);
        // An id of 0 is treated as no home, and no request is sent.
        if(homeId==0){
            return;
        }

        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                if (bean!=null){
                    if (homeManagerView!=null){
                        homeManagerView.queryHomeDetail(bean);
                    }
                    // Refreshes the cached detail and makes the fresh bean the edit home, so the
                    // edit screen reads current data.
                    CacherManager.getInstance().updateHomeDetail(bean);
                    CacherManager.getInstance().setEditHomeBean(bean);

                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });


    }

    /**
     * On success it posts action 2 with the new id, and HomeManagerActivity then calls
     * queryHomeDetailByStatus(id, 0); a null bean gives id 0, which that receiver skips.
     */
    public void addHome(final Activity activity,String homeName,double lon,double lat,String geoName,List<String> roomNameList){
        TuyaHomeSdk.getHomeManagerInstance().createHome(homeName, lon, lat, geoName, roomNameList,
                new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {
                        ToastUtil.shortToast(activity,activity.getResources().getString(R.string.ty_ez_status_success));
                        long homeId = bean != null ? bean.getHomeId() : 0;
                        RxBus.getInstance().post(new HomeMsgBean(2,homeId));
                        if (activity!=null){
                            activity.finish();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ToastUtil.shortToast(activity,activity.getResources().getString(R.string.ty_ez_status_failed_android));
                    }
                });
    }

    /**
     * A changeStatus of 0 appends the home to the cache. Any other value replaces the cached
     * detail and also swaps the current home when the ids match; for example, status 1 for home 42
     * while home 42 is current makes the fetched bean the current home.
     */
    public void queryHomeDetailByStatus(long homeId,final int changeStatus){
        if(homeId==0){
            return;
        }
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                if (homeBean != null) {
                    if (changeStatus==0){
                        CacherManager.getInstance().addHome(homeBean);
                    }else {
                        CacherManager.getInstance().updateHomeDetail(homeBean);
                        HomeBean curHome = CacherManager.getInstance().getCurHome();
                        if (curHome!=null&&curHome.getHomeId()==homeBean.getHomeId()){
                            CacherManager.getInstance().setCurHome(homeBean);
                        }
                    }
                 // Passes the same changeStatus back, and HomeManagerActivity reloads its list
                 // only for 0.
                 if (homeManagerView!=null){
                     homeManagerView.homeInfoStatusChanged(changeStatus);
                 }
                }
            }
            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    //删除家庭
    public void delHome(final Activity activity,final long homeId){
        // On success the home is removed from the cache before action 4 is posted, so the
        // receiver's reload from the cache no longer shows it.
        TuyaHomeSdk.newHomeInstance(homeId).dismissHome(new IResultCallback(){
            @Override
            public void onError(String code, String error) {
               ToastUtil.showToast(activity,activity.getResources().getString(R.string.str_del_failed));

            }

            @Override
            public void onSuccess() {
                if (activity!=null){
                    ToastUtil.showToast(activity,activity.getResources().getString(R.string.str_del_succed));
                    CacherManager.getInstance().delHomeById(homeId);
                    RxBus.getInstance().post(new HomeMsgBean(4));
                    activity.finish();
                }
            }
        });
    }


    public void querySubUserList(long homeId){

       // An id of 0 sends no query; results go to the view, the cache and a MemberMsgBean(1, list)
       // post, in that order.
       if (homeId!=0){
           TuyaHomeSdk.getMemberInstance().queryMemberList(homeId, new ITuyaGetMemberListCallback() {
               @Override
               public void onSuccess(List<MemberBean> list) {
                   if (homeManagerView!=null){
                       homeManagerView.homeMemberQueryResult(list);
                   }
                   CacherManager.getInstance().setMemberBeans(list);
                   RxBus.getInstance().post(new MemberMsgBean(1,list));
               }

               @Override
               public void onError(String errorCode, String errorMessage) {

               }
           });
       }
    }

    //邀请家庭成员
    public void inviteUser(String account, long homeId) {
        try {
            // Invites a non-admin member with role 1, auto-accept on, the account as nickname, and
            // a fixed country code.
            MemberWrapperBean.Builder builder = new MemberWrapperBean.Builder();
            builder.setAccount(account);
            builder.setAdmin(false);
            builder.setHomeId(homeId);
            builder.setNickName(account);
            builder.setCountryCode("86");
            builder.setAutoAccept(true);
            builder.setRole(1);
            // MemberWrapperBean 的构造方法不可见，通过反射创建
            Class<?> memberWrapperBeanClass = Class.forName(MemberWrapperBean.class.getName());
            if (memberWrapperBeanClass!=null){
                Constructor<?> constructor = memberWrapperBeanClass.getDeclaredConstructor(MemberWrapperBean.Builder.class);
                if (constructor!=null){
                    constructor.setAccessible(true);
                    MemberWrapperBean memberWrapperBean = (MemberWrapperBean) constructor.newInstance(builder);
                    if (memberWrapperBean!=null){
                        TuyaHomeSdk.getMemberInstance().addMember(memberWrapperBean, new ITuyaDataCallback<MemberBean>() {
                            @Override
                            public void onSuccess(MemberBean data) {
                                ToastUtil.shortToast(context,context.getResources().getString(R.string.success));
                                if(homeManagerView!=null){
                                    homeManagerView.inviteUserSucc();
                                }
                            }
                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                LogUtils.e("errorCode: "+errorCode+",errorMessage: "+errorMessage);
                                ToastUtil.shortToast(context,context.getResources().getString(R.string.fail));
                            }
                        });
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success it posts action 5; HomeManagerActivity answers by re-querying the whole home
     * list.
     */
    public void sumbitInviteCode(final Activity activity, String homeInviteCode){
        TuyaHomeSdk.getHomeManagerInstance().joinHomeByInviteCode(homeInviteCode, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtils.e("join home onError code: " + code+" ,error: "+error);
                if (context!=null){
                    ToastUtil.shortToast(context,context.getResources().getString(R.string.fail));
                }
            }

            @Override
            public void onSuccess() {
                if (context!=null) {
                    ToastUtil.shortToast(context, context.getResources().getString(R.string.str_join_home_succ));
                }
                RxBus.getInstance().post(new HomeMsgBean(5));
                if(activity!=null){
                    activity.finish();
                }
            }
        });
    }

    /**
     * Replaces the cached list on every success. Only homeAction 5 then posts action 6; for
     * example, 5 leads to a cached list and a HomeMsgBean(6), which makes HomeManagerActivity
     * reload.
     */
    public void queryHomeList(final int homeAction){
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                if (homeBeans!=null){
                    CacherManager.getInstance().setHomeBeans(homeBeans);
                    if (homeAction== 5) {
                        RxBus.getInstance().post(new HomeMsgBean(6));
                    }
                }
            }

            @Override
            public void onError(String errorCode, String error) {

            }
        });
    }

    /**
     * Copies account, home, nickname, role and member id from updateBean into a wrapper built the
     * same reflective way as in inviteUser; a null bean does nothing.
     */
    public void updateMemberInfo(final MemberBean updateBean,final boolean isToBack){
        if(updateBean!=null){
            try {
                  MemberWrapperBean.Builder builder=new MemberWrapperBean.Builder();
                  builder.setAccount(updateBean.getAccount());
                  builder.setHomeId(updateBean.getHomeId());
                  builder.setNickName(updateBean.getNickName());
                  builder.setRole(updateBean.getRole());
                  builder.setMemberId(updateBean.getMemberId());
                  builder.setCountryCode("86");
                Class<?> memberWrapperBeanClass = Class.forName(MemberWrapperBean.class.getName());
                if (memberWrapperBeanClass!=null){
                    Constructor<?> constructor = memberWrapperBeanClass.getDeclaredConstructor(MemberWrapperBean.Builder.class);
                    if (constructor!=null){
                        constructor.setAccessible(true);
                        MemberWrapperBean memberWrapperBean = (MemberWrapperBean) constructor.newInstance(builder);
                        if (memberWrapperBean!=null){
                              TuyaHomeSdk.getMemberInstance().updateMember(memberWrapperBean, new IResultCallback() {
                                  @Override
                                  public void onError(String errorCode, String errorMessage) {
                                      LogUtils.e("errorCode: "+errorCode+",errorMessage: "+errorMessage);
                                      ToastUtil.shortToast(context,context.getResources().getString(R.string.fail));
                                  }

                                  @Override
                                  public void onSuccess() {
                                      ToastUtil.shortToast(context,context.getResources().getString(R.string.success));
                                      // Posts action 7, then finishes the constructor-supplied
                                      // activity only when isToBack is true and that field was
                                      // set.
                                      RxBus.getInstance().post(new HomeMsgBean(7));
                                      if (isToBack&&HomePresenter.this.activity!=null){
                                          HomePresenter.this.activity.finish();
                                      }
                                  }
                              });
                        }
                    }
                }
            }catch (Exception e){
                // Reflection or builder failures end here with only a printed stack trace.
                e.printStackTrace();
            }
        }
    }

}
