/*
 * Lists the gateways cached in CacherManager and lets the user pick the one to pair a sub-device
 * under. A tap on an item child stores the chosen gateway and its id in CacherManager, where
 * SearchingDeviceActivity reads gwId in onCreate. It then opens AddSubZigbeeDevActivity, sets
 * RESULT_OK and finishes. Every tap closes this screen, even when the position falls outside the
 * data.
 */
package com.norrovel.smarthome.activity.add.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.adapter.SelectGatewayAdapter;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.widget.MaxHeightRecyclerView;

import java.util.List;

public class SelectZigbeeGatewayActiivity extends Activity {

    private SelectGatewayAdapter adapter;
    @BindView(R.id.rv_select_gateway)
    MaxHeightRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_gateway);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SelectZigbeeGatewayActiivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setMaxHeight(149);
        adapter = new SelectGatewayAdapter(SelectZigbeeGatewayActiivity.this);
        List<DeviceBean> gateWayList = CacherManager.getInstance().getGateWayList();
        // With a null list no selection id is set at all.
        if (gateWayList != null) {
            // The first entry is preselected when there is at least one gateway.
            // Otherwise the selection id is empty.
            String selDevId = gateWayList.size() > 0 ? gateWayList.get(0).getDevId() : "";
            adapter.setSelDevId(selDevId);
        }
        recyclerView.setAdapter(adapter);
        adapter.setNewData(gateWayList);
        adapter.setOnItemChildClickListener(itemChildClickListener);
    }

    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (SelectZigbeeGatewayActiivity.this.adapter != null) {
                // Reads the activity's own adapter field, not the listener's adapter parameter of
                // the same name.
                List datas = SelectZigbeeGatewayActiivity.this.adapter.getData();
                if (datas != null) {
                    // A position past the end of the data selects nothing, but the screen still
                    // closes below.
                    if (position < datas.size()) {
                        DeviceBean bean = (DeviceBean) datas.get(position);
                        CacherManager.getInstance().setGateWayDevice(bean);
                        CacherManager.getInstance().setGwId(bean.getDevId());
                        SelectZigbeeGatewayActiivity.this.switchActivity();
                    }
                }
            }
            SelectZigbeeGatewayActiivity.this.finish();
        }
    };

    private void switchActivity() {
        Intent intent = new Intent();
        // type 0: the search pairs a sub-device under the chosen gateway (1 would search for a gateway).
        intent.putExtra("type", 0);
        intent.setClass(SelectZigbeeGatewayActiivity.this, AddSubZigbeeDevActivity.class);
        startActivityForResult(intent, 102);
        // RESULT_OK is set before the listener's finish call, so the caller receives it.
        setResult(RESULT_OK);
    }

}
