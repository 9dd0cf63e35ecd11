/*
 * Lets the user create a home with a name and a set of rooms. ButterKnife binds the views in
 * onCreate, and then the presenter, the adapter (initViews) and the default rooms (initData) are
 * set up in that order, because initData fills the adapter that initViews creates. The name comes
 * from an input dialog, and extra rooms can be added through a second dialog. Tapping a room row
 * toggles its selection. Save calls HomePresenter.addHome with the name, coordinates 0.0/0.0, an
 * empty string and the names of the selected rooms.
 */
package com.norrovel.smarthome.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.adapter.AddHomeDefRoomAdapter;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.bean.DefRoomBean;
import com.norrovel.smarthome.dialog.DefInputPopup;
import com.norrovel.smarthome.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//添加家庭
public class CreateHomeAvtivity extends BaseActivity implements IHomeManagerView {

    @BindView(R.id.tv_titlebar_title)TextView tvTitle;//标题
    @BindView(R.id.tv_title_right)TextView tvTitleRight;//保存文字
    @BindView(R.id.ly_title_bar_right_txt)LinearLayout lyTitleRight;//右边保存
    @BindView(R.id.tv_add_home_name)TextView tvName;//家庭名称
    @BindView(R.id.tv_button_hundred)TextView tvCreateRoom;//创建房间
    @BindView(R.id.rv_def_home_rooms)RecyclerView recyclerView;//默认房间
    /**
     * Filled by the binding from a resource array; these names become the default room rows.
     */
    @BindArray(R.array.family_add_default_name_array)String[]defaRoomStr;//默认房间

    private AddHomeDefRoomAdapter adapter;//默认房间数据适配
    private HomePresenter mPresenter;
    /**
     * Stays null until a non-empty name is confirmed in the dialog; addHome refuses to save while
     * it is empty.
     */
    private String name;//家庭名称

    @OnClick({R.id.ly_titlebar_back,R.id.ly_bottom_button,R.id.ly_title_bar_right_txt,R.id.tv_add_home_name})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ly_titlebar_back:
                finish();
                break;
            case R.id.tv_add_home_name://设置名称
                // Input is limited to 6 characters; empty input only shows a toast and keeps the
                // previous name.
                DialogHelper.showInput(this)
                        .setInputMaxLength(6)
                        .setTitle(getResources().getString(R.string.str_pls_input_name))
                        .setOnCheckListener(new DefInputPopup.OnCheckListener() {
                            @Override
                            public boolean check(DefInputPopup popup, TextView textView, String content) {
                                if(TextUtils.isEmpty(content)){
                                    ToastUtil.shortToast(CreateHomeAvtivity.this,getResources().getString(R.string.str_input_none));
                                }else{
                                    name=content;
                                    tvName.setText(name);

                                }
                                return false;
                            }
                        }).show();
                break;
            case R.id.ly_bottom_button://添加房间
                // A non-empty entry is appended as a new, unselected room row.
                DialogHelper.showInput(this)
                        .setInputMaxLength(6)
                        .setTitle(getResources().getString(R.string.str_add_room))
                        .setOnCheckListener(new DefInputPopup.OnCheckListener() {
                            @Override
                            public boolean check(DefInputPopup popup, TextView textView, String content) {
                                if(TextUtils.isEmpty(content)){
                                    ToastUtil.shortToast(CreateHomeAvtivity.this,getResources().getString(R.string.str_input_none));
                                }else{
                                    addDerRoom(content);
                                }
                                return false;
                            }
                        }).show();
                break;
            case R.id.ly_title_bar_right_txt://添加保存
                addHome();
                break;
        }
    }

    // 添加家庭
    private void addHome() {
        // Only the name is checked, so a home can be saved with no room selected, which sends an
        // empty list.
        if(TextUtils.isEmpty(name)){
            ToastUtil.showToast(this,getResources().getString(R.string.str_pls_input_name));
            return ;
        }
        if(mPresenter!=null) {
                // Latitude and longitude are sent as 0.0 and the third argument as an empty
                // string.
                mPresenter.addHome(this, name, 0.0, 0.0,"" , getDefRoomSeled());
        }
    }

    //获取默认房间选中的数据
    private List<String> getDefRoomSeled() {
        // Collects the names of the selected rows in adapter order; for defaults A, B, C with only
        // A selected plus an added, selected D, the result is [A, D].
        List<String> list=new ArrayList<>();
        if(adapter!=null){
            List<DefRoomBean> defRoomBeanList = adapter.getData();
            if(defRoomBeanList!=null){
                int len=defRoomBeanList.size();
                for (int i=0;i<len;i++){
                    if(defRoomBeanList.get(i).isSel()){
                        list.add(defRoomBeanList.get(i).getName());
                    }

                }
            }
        }
        return list;
    }

    //添加房间
    private void addDerRoom(String name) {
        DefRoomBean bean=new DefRoomBean();
        bean.setSel(false);
        bean.setName(name);
        if(adapter!=null){
            List<DefRoomBean> data = adapter.getData();
            if(data!=null){
                // The room is appended to the adapter's own list, which is then passed back to
                // setNewData to refresh the rows.
                data.add(bean);
                adapter.setNewData(data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_home);
        ButterKnife.bind(this);
        mPresenter=new HomePresenter(this, this);
        initViews();
        initData();
    }

    //设置默认数据
    private void initData() {
        List<String> roomNames = Arrays.asList(defaRoomStr);
        // Arrays.asList never returns null, so only an empty resource array ends the method here.
        if(roomNames==null || roomNames.isEmpty()){return;}
        int len=roomNames.size();
        List<DefRoomBean> datas=new ArrayList<>(len);
        for (int i=0;i<len;i++){
            DefRoomBean bean=new DefRoomBean();
            bean.setName(roomNames.get(i));
            // Only the first default room starts selected.
            bean.setSel(i==0);
            datas.add(bean);
        }
        if(adapter!=null){
            adapter.setNewData(datas);
        }
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.str_create_family));//创建家庭
        tvCreateRoom.setText(getResources().getString(R.string.str_add_room));//添加房间
        lyTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(getResources().getString(R.string.save));//保存
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new AddHomeDefRoomAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(CreateHomeAvtivity.this.adapter!=null && recyclerView!=null){
                    List<DefRoomBean> beanList = CreateHomeAvtivity.this.adapter.getData();
                    if(beanList==null || position>=beanList.size()){return;}
                    // Toggles the flag in the data. The icon is then updated directly on the
                    // attached row, without notifying the adapter.
                    boolean isSel=!beanList.get(position).isSel();
                    beanList.get(position).setSel(isSel);
                    // findViewByPosition returns null for a row that is not laid out; then only
                    // the data flag changes.
                    View child = recyclerView.getLayoutManager()!=null ? recyclerView.getLayoutManager().findViewByPosition(position) : null;
                    if(child!=null){
                        ImageView ivSel=(ImageView)child.findViewById(R.id.iv_def_sel_satus);
                        if(ivSel!=null){
                            ivSel.setSelected(isSel);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void mofityNameSucc(String name) {

    }

    @Override
    public void queryHomeDetail(HomeBean homeBean) {

    }

    @Override
    public void homeMemberQueryResult(List<MemberBean> beans) {

    }

    @Override
    public void homeInfoStatusChanged(int status) {

    }

    @Override
    public void inviteUserSucc() {

    }

}
