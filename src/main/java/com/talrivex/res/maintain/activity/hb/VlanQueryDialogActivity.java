/*
 * A dialog that lists the VLANs of one device port. The port and device ids come from the
 * launching extras and default to empty strings. createContentView builds the list and adapter and
 * then sends the vlanQuery request with those ids plus the user's local net and area ids.
 * VlanResponseCallback fills vlanArray and refreshes the adapter, and VlanItemClickListener
 * handles taps on a row.
 */
package com.talrivex.res.maintain.activity.hb;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.talrivex.res.maintain.R;
import com.talrivex.ui.activity.DialogActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.RmsListView;

/**
 * VLAN查询页面<br/>
 */
public class VlanQueryDialogActivity extends DialogActivity {

    /**
     * 列表
     */
    private RmsListView listView;

    /**
     * 保存查询的VLAN<br/>
     */
    final JSONArray vlanArray = new JSONArray();
    /**
     * 适配器<br/>
     */
    VlanAdapter adapter;

    private String portId = "";
    private String deviceId = "";
    String selectedVlan = "";

    @Override
    protected void onReadExtras(Bundle bundle) {
        super.onReadExtras(bundle);
        // loadVlans sends these values, so they must be read before createContentView runs.
        portId = bundle.getString("portId", "");
        deviceId = bundle.getString("deviceId", "");
    }

    @Override
    public void loadData() {
        // This method only sets the title. The query itself starts from createContentView.
        setTitle("VLAN选择");
    }

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.simple_list_layout, null);
        listView = (RmsListView) view.findViewById(R.id.list_view);
        adapter = new VlanAdapter(this);
        // The adapter is attached before loadVlans, so the callback's notifyDataSetChanged always
        // has an adapter to refresh.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new VlanItemClickListener(this));
        loadVlans();
        return view;
    }

    /**
     * 发起查询VLAN的请求<br/>
     */
    private void loadVlans() {
        // The request fields are nested under vlanQueryForJsonReq rather than sent at the top
        // level.
        JsonMap jsonMap = JsonMap.create()
                .put("vlanQueryForJsonReq", JsonMap.create()
                        .put("localNetId", SysUser.getLocalNetId())
                        .put("areaId", SysUser.getAreaId())
                        .put("deviceId", deviceId)
                        .put("portId", portId));
        ServiceRequest request4Vlan = new ServiceRequest(jsonMap.toJSONObject(), "rms2MosService", "vlanQuery",
                new VlanResponseCallback(this), this);
        request4Vlan.execute();
    }

}
