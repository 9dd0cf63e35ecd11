// Stand-in for the vendor pairing kit: answers the categories of the simulated devices in range.
package com.tuya.smart.activator.extra;

import com.tuya.smart.activator.extra.bean.CategoryResultBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.cloud.StandInCloud;

public class TyActivatorExtraBusinessKit {
    public static final TyActivatorExtraBusinessKit INSTANCE = new TyActivatorExtraBusinessKit();

    private TyActivatorExtraBusinessKit() {
    }

    public void getDeviceLevelFirstData(Business.ResultListener<CategoryResultBean> listener) {
        StandInCloud c = StandInCloud.get();
        CategoryResultBean bean = new CategoryResultBean(c.categories());
        c.post(() -> listener.onSuccess(new BusinessResponse(true, null, null), bean, "device.category.list"));
    }
}
