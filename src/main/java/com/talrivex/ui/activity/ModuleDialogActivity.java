/*
 * Dialog-style activity that lists device panel modules in a grid. onCreate sets the title and
 * left-icon feature and makes an outside touch close the dialog. It then sends a module query,
 * naming backModuleInfo as the callback. backModuleInfo parses the JSON node tree into moduleList,
 * maxCol and maxRow. It then builds the GridView with maxCol columns, attaches an adapter and an
 * item-click listener that both receive this activity, and sets the window height to three
 * quarters of the screen.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleDialogActivity extends Activity {
    private GridView moduleGrid;

    private View rootView;

    /**
     * One map per MODULE_INFO node, with keys panelName, panelId, rowNum and colNum. A key is
     * absent when its node is missing.
     */
    final List<Map<String, String>> moduleList = new ArrayList<Map<String, String>>();

    /**
     * Stays "0" when the response has no MAX_COL node, which gives the grid 0 columns.
     */
    private String maxCol = "0";
    private String maxRow = "0";
    private String selectedModuleId;
    private String selectedModuleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes first.
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        super.onCreate(savedInstanceState);
        setTitle("设备面板");
        setFinishOnTouchOutside(true);
        requestModuleInfo();

    }

    /**
     * Expects a root object whose nodeName is "rootNode" and which holds a "nodes" array. Every
     * nodeName test ignores case. If the root name differs or the array is empty, the method
     * returns with moduleList empty and maxCol still "0".
     */
    private void parseModuleResponse(String response) {
        JSONObject rootNode = JSONObject.parseObject(response);

        String nodeName = (String) rootNode.get("nodeName");

        if (! "rootNode".equalsIgnoreCase(nodeName)) {
            return;
        }
        final JSONArray nodes = rootNode.getJSONArray("nodes");
        if (nodes == null || nodes.size() <= 0) {
            return;
        }
        for (int i = 0, length = nodes.size(); i < length; i++) {
            final JSONObject node = (JSONObject) nodes.get(i);
            nodeName = node.getString("nodeName");
            if ("RESPONSE".equalsIgnoreCase(nodeName)) {
                JSONArray nodes1 = node.getJSONArray("nodes");
                JSONObject jsonObject = nodes1.getJSONObject(0);
                String responseCode = jsonObject.getString("Return_Code");
            }
            else if ("MODULE_LIST".equalsIgnoreCase(nodeName)) {
                final JSONArray nodes1 = node.getJSONArray("nodes");
                if (nodes1 == null || nodes1.size() <= 0) {
                    continue;
                }
                for (int j = 0; j < nodes1.size(); j++) {
                    final JSONObject node1 = (JSONObject) nodes1.get(j);
                    // A map is made for every child, but only MODULE_INFO children add theirs.
                    // Such a child with no nodes still adds an empty map.
                    Map<String, String> data = new HashMap<String, String>();
                    nodeName = node1.getString("nodeName");
                    if ("MODULE_INFO".equalsIgnoreCase(nodeName)) {
                        final JSONArray nodes2 = node1.getJSONArray("nodes");
                        if (nodes2 != null && nodes2.size() > 0) {
                            for (int k = 0; k < nodes2.size(); k++) {
                                final JSONObject node2 = (JSONObject) nodes2.get(k);
                                nodeName = node2.getString("nodeName");
                                if ("MODULE_NAME".equalsIgnoreCase(nodeName)) {
                                    data.put("panelName", node2.getString("value"));
                                }
                                else if ("MODULE_ID".equalsIgnoreCase(nodeName)) {
                                    data.put("panelId", node2.getString("value"));
                                }
                                else if ("ROW_NUM".equalsIgnoreCase(nodeName)) {
                                    data.put("rowNum", node2.getString("value"));
                                }
                                else if ("COL_NUM".equalsIgnoreCase(nodeName)) {
                                    data.put("colNum", node2.getString("value"));
                                }
                            }
                        }
                        moduleList.add(data);
                    }

                }
            }
            else if ("MAX_COL".equalsIgnoreCase(nodeName)) {
                // MAX_COL and MAX_ROW are read from the "value" of a top-level node. maxRow is
                // only stored in this activity.
                maxCol = node.getString("value");
            }
            else if ("MAX_ROW".equalsIgnoreCase(nodeName)) {
                maxRow = node.getString("value");
            }
        }
    }

    public void requestModuleInfo() {
        Bundle extras = getIntent().getExtras();
        // The request body nests every query field under QUERY_MODULE_INFO_Request, with the staff
        // details in a further ACCESS_INFO object.
        JsonMap exchange = JsonMap
            .create()
            .put("QUERY_MODULE_INFO_Request",
                JsonMap.create().put("LOCAL_NET_ID", "432").put("DEVICE_ID", "504640311").put("QUERY_TYPE", "20013")
                    .put("ACCESS_INFO", JsonMap.create().put("STAFF_ID", "201445").put("STAFF_NAME", "")));

        // The map is serialized and parsed back into a JSONObject for ServiceRequest. The call
        // names the service and method, the callback backModuleInfo, and this activity.
        ServiceRequest service = new ServiceRequest(JSONObject.parseObject(exchange.toString()), "rms2MosService", "queryModuleInfo", "backModuleInfo",
            this);
        service.setShowProgress(false);
        service.execute();
    }

    /**
     * maxCol must be a decimal integer string, or parseInt throws NumberFormatException. The
     * adapter is created only on the first call, so later calls only update the fields and the
     * column count.
     */
    public void setModuleGrid(List<Map<String, String>> moduleList, String maxCol, String moduleId, String moduleName) {
        this.maxCol = maxCol;
        this.selectedModuleId = moduleId;
        this.selectedModuleName = moduleName;
        moduleGrid.setNumColumns(Integer.parseInt(maxCol));
        if (moduleGrid.getAdapter() == null) {
            moduleGrid.setAdapter(new ModuleGridAdapter(this));
        }
    }

    public void backModuleInfo(String result) {
        parseModuleResponse(result);
        // The grid exists only once a response arrives, and setModuleGrid uses it, so this
        // assignment must come before that call.
        moduleGrid = new GridView(this);
        rootView = moduleGrid;

        moduleGrid.setOnItemClickListener(new ModuleDialogItemClickListener(this));
        setModuleGrid(moduleList, maxCol, selectedModuleId, selectedModuleName);

        if (rootView != null) {
            rootView.setBackgroundResource(R.drawable.background);
            setContentView(rootView);
        }
        getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.dialog_left);
        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高  
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值  
        // For a display 1920 pixels high this gives (int)(1920 * 0.75) = 1440 pixels. The width is
        // left as it is.
        p.height = (int) (d.getHeight() * 0.75);   //高度设置为屏幕的0.75  
        getWindow().setAttributes(p);
    }
}
