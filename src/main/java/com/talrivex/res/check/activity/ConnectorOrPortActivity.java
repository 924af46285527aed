/*
 * Shows the connectors of one device module in a grid and decides what a tap on a connector opens,
 * based on the device type, the connector's status code and the user's province code. onCreate
 * reads deviceId, moduleId, titleName and deviceType from the intent extras and calls
 * queryConnector. queryConnector sends a queryConnector service request whose reply is passed by
 * name to initData. initData turns each CONNECTOR_INFO node into a map in dataLst, which both
 * fills the grid and is read by position in customerInfo. Coming back from the status-edit page
 * with request code 999 clears dataLst and queries again.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.UIActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.GridView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConnectorOrPortActivity extends UIActivity {
    private String deviceId;
    private String moduleId;
    private TitleBarView title;
    /**
     * Device type from the "deviceType" extra: "20017" and "6001" pick the branches in
     * customerInfo, and the value is also forwarded as "subType".
     */
    private String type;
    private String titleName;
    /**
     * One map per connector, in grid order. "STS" holds the raw status code, "sts" the drawable
     * id, and every other node is stored under its lowercased name.
     */
    private final List<HashMap<String, Object>> dataLst = new ArrayList<HashMap<String, Object>>();


    /**
     * 点击列表item
     */
    public void customerInfo(AdapterView parent, View clickedView,
                             Integer position, Long id) {
        // For type "20017", DEV and SX users get the status-edit page unless the status is 21 or
        // 30, and status 10 gives a toast. HB users are otherwise ignored; everyone else gets
        // ObdInfoActivity. Because the "10" test comes first, an HB user tapping an idle port
        // still sees the toast.
        if ("20017".equals(type)) {
            // Relies on the map having an "STS" entry, which initData only puts when the
            // connector's reply contains an STS node.
            String strSTS = dataLst.get(position).get("STS").toString();
            // Example: province "SX" with status "10" takes this branch, so the idle toast below
            // is never reached for SX. Status "21" skips it and, not being "10", falls to the
            // later branches.
            if (("DEV".equals(SysUser.getProvinceCode()) || "SX".equals(SysUser.getProvinceCode()))
                    && (!"21".equalsIgnoreCase(strSTS) && !"30".equalsIgnoreCase(strSTS))) {
                // 进入端口状态修改页
                Intent intent = new Intent(this, PortStsModifyListActivity.class);
                intent.putExtra("portId", StringUtil.asString(dataLst
                        .get(position).get("connector_id")));
                intent.putExtra("portName", StringUtil.asString(dataLst.get(
                        position).get("connector_name")));
                intent.putExtra("sts", StringUtil.asString(dataLst.get(position)
                        .get("STS")));
                intent.putExtra("subType", type);
                // Request code 999 is the value onActivityResult checks before reloading the list.
                startActivityForResult(intent, 999);
            } else if ("10".equalsIgnoreCase(strSTS)) {//空闲
                AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "没有对应的客户信息 ！").show();
            } else if ("HB".equals(SysUser.getProvinceCode()) || "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
                    || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
                return;
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("connector_id", dataLst.get(position).get("connector_id").toString());
                bundle.putString("type", type);
                // Passes the same view id that DeviceCustomInfoActivity returns from getViewID.
                startActivity(ObdInfoActivity.class, "40000081", bundle);
            }
        } else if (!"6001".equals(type)) {
            String strSTS = dataLst.get(position).get("STS").toString();
            if (("DEV".equals(SysUser.getProvinceCode()) || "SX".equals(SysUser.getProvinceCode()))
                    && (!"21".equalsIgnoreCase(strSTS) && !"30".equalsIgnoreCase(strSTS))) {
                // 进入端口状态修改页
                Intent intent = new Intent(this, PortStsModifyListActivity.class);
                intent.putExtra("portId", StringUtil.asString(dataLst
                        .get(position).get("connector_id")));
                intent.putExtra("portName", StringUtil.asString(dataLst.get(
                        position).get("connector_name")));
                intent.putExtra("sts", StringUtil.asString(dataLst.get(position)
                        .get("STS")));
                intent.putExtra("subType", type);
                startActivityForResult(intent, 999);
            } else if ("10".equalsIgnoreCase(strSTS)) {//空闲
                AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "没有对应的客户信息 ！").show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("connector_id", dataLst.get(position).get("connector_id").toString());
                bundle.putString("type", type);
                bundle.putString("deviceId", deviceId);
                startActivity(CustomAndRouterFragmentActivity.class, "40000081", bundle);
            }
        }
    }

    @Override
    public String getViewID() {
        return "40000072";
    }

    /**
     * Callback for the queryConnector reply. The expected shape is top-level "nodes", then a
     * CONNECTOR_LIST node, then CONNECTOR_INFO nodes, each holding name/value child nodes.
     */
    public void initData(String result) {
        JSONObject obj = JSONObject.parseObject(result);
        JSONArray nodes = obj.getJSONArray("nodes");
        // A reply with only one top-level node counts as empty and shows the "no records" toast.
        if (nodes != null && nodes.size() > 1) {
            for (int j = 0; j < nodes.size(); j++) {
                JSONObject node = nodes.getJSONObject(j);
                if (node.get("nodeName").equals("CONNECTOR_LIST")) {
                    JSONArray nodes2 = node.getJSONArray("nodes");
                    if (nodes2 != null && nodes2.size() > 0) {
                        int size = nodes2.size();
                        for (int i = 0; i < size; i++) {
                            JSONObject node1 = nodes2.getJSONObject(i);
                            // A map is created for every child, but only added when it is a
                            // CONNECTOR_INFO node with at least one field.
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            if (node1.get("nodeName").equals("CONNECTOR_INFO")) {
                                JSONArray nodes3 = node1.getJSONArray("nodes");
                                if (nodes3 != null && nodes3.size() > 0) {
                                    int size2 = nodes3.size();
                                    for (int x = 0; x < size2; x++) {
                                        JSONObject node4 = nodes3
                                                .getJSONObject(x);
                                        String name = ValueConverter
                                                .toTrimmedString(node4
                                                        .get("nodeName"));
                                        // Maps the status to an icon: "10" gives device_port_lv,
                                        // "30" or "21" gives device_port_blue, and any other
                                        // value, including an empty one, gives device_port_red.
                                        if (node4.get("nodeName").equals("STS")) {
                                            if ("10".equals(ValueConverter.toTrimmedString(node4.get("value")))) {
                                                map.put("sts", R.drawable.device_port_lv);//空闲
                                            } else if ("30".equals(ValueConverter.toTrimmedString(node4.get("value")))
                                                    || "21".equals(ValueConverter.toTrimmedString(node4.get("value")))
                                                    ) {
                                                map.put("sts", R.drawable.device_port_blue);//预占
                                            } else {
                                                map.put("sts", R.drawable.device_port_red);//占用
                                            }
                                            map.put("STS", ValueConverter
                                                    .toTrimmedString(node4
                                                            .get("value")));
                                        } else {
                                            String value = ValueConverter
                                                    .toTrimmedString(node4
                                                            .get("value"));
                                            // Example: a CONNECTOR_ID node becomes key
                                            // "connector_id", which is the key customerInfo reads
                                            // when starting the next page.
                                            if (name != null && value != null)
                                                map.put(name.toLowerCase(), value);
                                        }
                                    }
                                    dataLst.add(map);
                                }
                            }
                        }

                    }
                    // The grid is refreshed with the whole of dataLst once for each CONNECTOR_LIST
                    // node found.
                    GridView4C gridview = (GridView4C) getView().findViewById(40000064);
                    PageBuilder.setListData(gridview, dataLst);
                }
            }
        } else {
            AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "没有记录 ！")
                    .show();
        }
    }

    /**
     * 从端口状态修改页返回后重新加载端子列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (999 == requestCode) {
            // Clearing is needed because initData only appends; without it, each reload would
            // duplicate every connector.
            dataLst.clear();
            queryConnector();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras, because getExtras is dereferenced without a null
        // check.
        deviceId = extras.getString("deviceId");
        moduleId = extras.getString("moduleId");
        titleName = extras.getString("titleName");
        type = extras.getString("deviceType");
        title = (TitleBarView) getView().findViewById(40000087);
        if (!StringUtil.isEmpty(titleName)) {
            title.setTitleText(titleName);
        }
        queryConnector();
        title.attachActivity(this);
    }

    /**
     * Builds the QUERY_CONNECTOR_Request from the user's local net and the stored device and
     * module ids. "initData" names the method that receives the reply string.
     */
    public void queryConnector() {
        JsonMap datas = JsonMap
                .create()
                .put("QUERY_CONNECTOR_Request",
                        JsonMap.create()
                                .put("LOCAL_NET_ID", SysUser.getLocalNetId())
                                .put("DEVICE_ID", deviceId)
                                .put("MODULE_ID", moduleId));
        JSONObject jsonObj = JSONObject.parseObject(datas.toString());
        ServiceRequest request = new ServiceRequest(jsonObj, "rms2MosService",
                "queryConnector", "initData", this);
        request.setShowProgress(false);
        request.send();
    }

    protected void registerListener() {
    }
}
