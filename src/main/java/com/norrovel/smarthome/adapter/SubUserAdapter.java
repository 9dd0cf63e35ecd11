/*
 * Binds home members to rows with a nickname, account text and a role label. The account has its
 * "86-" text removed before display. The role label comes from getRoleName, which maps the numeric
 * role to a string resource.
 */
package com.norrovel.smarthome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.norrovel.smarthome.R;

public class SubUserAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    private Context context;

    public SubUserAdapter(Context context) {
        this(R.layout.item_home_sub_user);
        this.context = context;
    }

    public SubUserAdapter(int layoutResId) {
        super(layoutResId);
    }



    @Override
    protected void convert(BaseViewHolder helper, MemberBean bean) {
        if (bean != null) {
            TextView tvUserName = helper.getView(R.id.tv_sub_user_name);
            tvUserName.setText(bean.getNickName());
            String account = bean.getAccount();
            // replace removes every occurrence of "86-", not only a leading one, and empty or null
            // accounts are shown unchanged.
            if(!TextUtils.isEmpty(account)){
                account = account.replace("86-","");
            }
            TextView tvUserAccount = helper.getView(R.id.tv_sub_user_account);
            tvUserAccount.setText(account);

            TextView tvRoleTxt = helper.getView(R.id.tv_subuser_role_txt);
            tvRoleTxt.setText(this.getRoleName(bean));
        }
        // Registered even for a null bean, so the row stays clickable.
        helper.addOnClickListener(R.id.rl_item_sub_user);
    }


    /**
     * 角色名称：1管理员，2家庭所有者，其余为普通成员
     */
    private String getRoleName(MemberBean bean){
        // Starts from the normal-member label, so role 0 and any unlisted role keep it. This needs
        // the context set by the Context constructor.
        String roleName = context.getResources().getString(R.string.family_info_member_normal_txt);
        int role = bean.getRole();
        switch (role){
            case 0:
                break;
            case 1:
                roleName = context.getResources().getString(R.string.family_info_member_admin_txt);

                break;
            case 2:
                roleName = context.getResources().getString(R.string.family_info_home_owner_txt);
                break;
        }

        return roleName;
    }
}
