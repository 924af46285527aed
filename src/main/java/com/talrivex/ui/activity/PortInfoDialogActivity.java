/*
 * Shows the connectors and ports of one device in a grid. createContentView installs the layout,
 * finds the grid and sends a port-and-connector query for the device_id extra; backConnectorInfo
 * parses the reply into items, one map per CONNECTOR_LIST or PORT_LIST node, and attaches
 * PortInfoGridAdapter and the click listener unless the response code is 1. Both node kinds are
 * stored under the keys CONNECTOR_ID, CONNECTOR_NAME and STATUS, so the adapter sees one shape.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.ArrayList;
import java.util.HashMap;

public class PortInfoDialogActivity
        extends DialogActivity {
    /**
     * Maps accumulate across replies; nothing in this class clears the list.
     */
    ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
    private PortInfoGridAdapter adapter;
    private GridView portGrid;
    private ImageView portImage;
    
    /**
     * 请求端口信息；
     */
    private void requestConnectorInfo() {
        String devName = this.getIntent().getExtras().getString("device_id");
        
        JsonMap reqJson = JsonMap.create().put("PORT_CONN_REQ",
                JsonMap.create().put("DEVICE_ID", devName));
        
        // The string backConnectorInfo names the method below as the callback, so renaming it
        // means changing it here too.
        ServiceRequest request = new ServiceRequest(JSONObject.parseObject(reqJson.toString()),
                "rms2MosService",
                "portAndConnQuery",
                "backConnectorInfo",
                this);
        request.setShowProgress(true);
        request.send();
    }
    
    @Override
    public View createContentView() {
        setContentView(R.layout.activity_dialog_port_conn_query);
        portImage = (ImageView) findViewById(R.id.img_port_info_dialog_activity_show_port);
        portGrid = (GridView) findViewById(R.id.grid_port_info_dialog_activity_select_port);
        requestConnectorInfo();
        return null;
    }
    
    @Override
    public void loadData() {
        this.setTitle("选择端子");
    }
    
    /**
     * Built when the activity object is constructed, so it exists before any reply arrives.
     */
    AdapterView.OnItemClickListener itemClickListener = new PortInfoItemClickListener(this);
    
    public void backConnectorInfo(String backData) {
        JSONObject respJson = JSONObject.parseObject(backData);
        JSONArray listArray = respJson.getJSONArray("nodes");
        // Needs at least two top-level nodes; with fewer, the no-record warning shows.
        if (listArray != null && listArray.size() > 1) {
            // Both start empty, so a reply without RESP_CODE counts as success and the grid is
            // built.
            String respCode = "";
            String respDesc = "";
            for (int i = 0; i < listArray.size(); i++) {
                JSONObject node = listArray.getJSONObject(i);
                if ("DEVICE_LIST".equals(node.getString("nodeName"))) {
                    JSONArray deviceList = node.getJSONArray("nodes");
                    for (int j = 0; j < deviceList.size(); j++) {
                        JSONObject deviceListNode = deviceList.getJSONObject(j);
                        // Each CONNECTOR_LIST node is one connector whose children hold its
                        // fields.
                        if ("CONNECTOR_LIST".equals(deviceListNode.getString("nodeName"))) { // 端口
                            HashMap<String, Object> item = new HashMap<String, Object>();
                            JSONArray connectorInfo = deviceListNode.getJSONArray("nodes");
                            for (int z = 0; z < connectorInfo.size(); z++) {
                                JSONObject portNode = connectorInfo.getJSONObject(z);
                                if ("CONNECTOR_ID".equals(portNode.getString("nodeName"))) {// 端口id
                                    item.put("CONNECTOR_ID", portNode.getString("value"));
                                } else if ("STATUS".equals(portNode.getString("nodeName"))) {// 端口状态
                                    // Exact match: 10 gives device_port_lv, 30 or 21 give
                                    // device_port_blue, any other value, including a missing one,
                                    // gives device_port_red; unlike PortDialogActivity, 110 here
                                    // gives red.
                                    if ("10".equals(portNode.getString("value"))) {
                                        item.put("STATUS", R.drawable.device_port_lv);
                                    } else if ("30".equals(portNode.getString("value"))
                                            || "21".equals(portNode.getString("value"))) {
                                        item.put("STATUS", R.drawable.device_port_blue);
                                    } else {
                                        item.put("STATUS", R.drawable.device_port_red);
                                    }
                                } else if ("CONNECTOR_NAME".equals(portNode.getString("nodeName"))) {
                                    item.put("CONNECTOR_NAME", portNode.getString("value"));// 端口名称
                                }
                            }
                            items.add(item);
                        } else if ("PORT_LIST".equals(deviceListNode.getString("nodeName"))) {
                            HashMap<String, Object> item = new HashMap<String, Object>();
                            JSONArray connectorInfo = deviceListNode.getJSONArray("nodes");
                            for (int z = 0; z < connectorInfo.size(); z++) {
                                JSONObject portNode = connectorInfo.getJSONObject(z);
                                // PORT_ID and PORT_NAME go under the CONNECTOR_ keys so ports and
                                // connectors share one map shape.
                                if ("PORT_ID".equals(portNode.getString("nodeName"))) {// 端口id
                                    item.put("CONNECTOR_ID", portNode.getString("value"));
                                } else if ("STATUS".equals(portNode.getString("nodeName"))) {// 端口状态
                                    if ("10".equals(portNode.getString("value"))) {
                                        item.put("STATUS", R.drawable.device_port_lv);
                                    } else if ("30".equals(portNode.getString("value"))
                                            || "21".equals(portNode.getString("value"))) {
                                        item.put("STATUS", R.drawable.device_port_blue);
                                    } else {
                                        item.put("STATUS", R.drawable.device_port_red);
                                    }
                                } else if ("PORT_NAME".equals(portNode.getString("nodeName"))) {
                                    item.put("CONNECTOR_NAME", portNode.getString("value"));// 端口名称
                                }
                            }
                            items.add(item);
                        }
                    }
                } else if ("RESP_CODE".equals(node.getString("nodeName"))) {
                    // RESP_CODE and RESP_DESC may come before or after DEVICE_LIST; items are
                    // parsed either way and the code is checked only after the loop.
                    respCode = node.getString("value");
                } else if ("RESP_DESC".equals(node.getString("nodeName"))) {
                    respDesc = node.getString("value");
                }
            }
            // Code 1 shows RESP_DESC as a warning and attaches no adapter, though items already
            // holds the parsed entries.
            if ("1".equals(respCode)) {
                AlertDialog.makeToast(this, MsgType.WARN, respDesc).show();
            } else {
                // A new adapter on each successful reply; it receives this activity, not the list.
                adapter = new PortInfoGridAdapter(this);
                portGrid.setAdapter(adapter);
                portGrid.setOnItemClickListener(itemClickListener);
            }
        } else {
            AlertDialog.makeToast(this, MsgType.WARN, "没有记录！").show();
        }
    }
    
}
