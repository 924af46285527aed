/*
 * Shows a two-page dialog for picking a panel and then a port on one device. createContentView
 * builds the views and sends a module query; the reply goes to backModuleInfo, which parses it
 * into the modules list, fills the module grid and installs the pager adapter with one page.
 * backConnectorInfo later parses a port reply into the connectors list, appends the port page once
 * and moves the pager to it. pageViews is read live by PortDialogPagerAdapter, and
 * backConnectorInfo uses the pagerAdapter that only backModuleInfo creates, so a successful module
 * reply must come before any port reply.
 */
package com.talrivex.ui.activity;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 端口管理模块获取端口信息
 */
public class PortDialogActivity extends DialogActivity {

    UIViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * Pages in pager order: index 0 is the module page added by backModuleInfo, index 1 the port
     * page added by backConnectorInfo; its size also tells backConnectorInfo whether the port page
     * is already present.
     */
    final ArrayList<View> pageViews = new ArrayList<View>();
    private View connectorInfoView, moduleInfoView;
    private GridView connectorGrid;
    private GridView moduleGrid;
    /**
     * Copy of the list last passed to showModules; null until that runs.
     */
    List<Map<String, Object>> panelList = null;
    /**
     * One map per port from the latest reply; final, so adapters holding this activity always see
     * the same list object.
     */
    final List<Map<String, Object>> connectors = new ArrayList<Map<String, Object>>();
    /**
     * One map per MODULE_INFO node with the keys panelName, panelId, rowNum and colNum when
     * present; parseModuleInfo never clears it, so a second reply appends.
     */
    final List<Map<String, Object>> modules = new ArrayList<Map<String, Object>>();
    private String devId;
    String devName;
    /**
     * Text from the MAX_COL node, parsed to a column count in showModules; stays "0" if the reply
     * has no such node.
     */
    private String maxCol = "0";
    private String maxRow = "0";
    private boolean loaded = true;
    /**
     * Set when the module reply reports code 2, code 1 or an empty MODULE_LIST; backModuleInfo
     * then builds no page. Nothing in this class sets it back to false.
     */
    private boolean hasError = false;

    // 解析模块数据；
    private void parseModuleInfo(String json) {
        // The reply is a tree of objects with nodeName and either value or a child nodes array;
        // only a root whose nodeName is rootNode (any case) is read, otherwise nothing changes.
        JSONObject root = JSONObject.parseObject(json);
        // 获取根节点名称
        String rootNodeName = (String) root.get("nodeName");
        if ("rootNode".equalsIgnoreCase(rootNodeName)) {
            JSONArray nodes = root.getJSONArray("nodes");
            if (nodes != null && nodes.size() > 0) {
                int size = nodes.size();
                // Children are handled in order, so a RESPONSE with code 1 or 2 stops parsing and
                // modules already appended stay in the list; any other code lets parsing continue.
                for (int i = 0; i < size; i++) {
                    JSONObject node = (JSONObject) nodes.get(i);
                    String nodeName = node.getString("nodeName");
                    if ("RESPONSE".equalsIgnoreCase(nodeName)) {
                        JSONArray respArray = node.getJSONArray("nodes");
                        // Only the first child of RESPONSE is read as the code.
                        JSONObject responseObj = respArray.getJSONObject(0);
                        String respCode = responseObj.getString("value");
                        if ("2".equalsIgnoreCase(respCode)) {
                            AlertDialog.makeToast(this, MsgType.INFO, "没有对应的记录").show();
                            hasError = true;
                            return;
                        } else if ("1".equalsIgnoreCase(respCode)) {
                            AlertDialog.makeToast(this, MsgType.ERROR, "查询异常").show();
                            hasError = true;
                            return;
                        }
                    } else if ("MODULE_LIST".equalsIgnoreCase(nodeName)) {
                        JSONArray modulesArray = node.getJSONArray("nodes");
                        if (modulesArray == null || modulesArray.size() <= 0) {
                            AlertDialog.makeToast(this, MsgType.INFO, "没有对应的面板信息!").show();
                            hasError = true;
                            return;
                        }

                        // Example: a MODULE_LIST with one MODULE_INFO holding MODULE_NAME A and
                        // MODULE_ID 7 appends {panelName=A, panelId=7}; children with another
                        // nodeName add nothing, and a MODULE_INFO with no known fields appends an
                        // empty map.
                        for (int m = 0; m < modulesArray.size(); m++) {
                            JSONObject module = (JSONObject) modulesArray.get(m);
                            Map<String, Object> map = new HashMap<String, Object>();
                            String moduleNodeName = module.getString("nodeName");
                            if ("MODULE_INFO".equalsIgnoreCase(moduleNodeName)) {
                                JSONArray moduleInfoArray = module.getJSONArray("nodes");
                                if (moduleInfoArray != null && moduleInfoArray.size() > 0) {
                                    for (int n = 0; n < moduleInfoArray.size(); n++) {
                                        JSONObject moduleInfo = (JSONObject) moduleInfoArray.get(n);
                                        String moduleInfoNodeName = moduleInfo.getString("nodeName");
                                        if ("MODULE_NAME".equalsIgnoreCase(moduleInfoNodeName)) {
                                            map.put("panelName", moduleInfo.getString("value"));
                                        } else if ("MODULE_ID".equalsIgnoreCase(moduleInfoNodeName)) {
                                            map.put("panelId", moduleInfo.getString("value"));
                                        } else if ("ROW_NUM".equalsIgnoreCase(moduleInfoNodeName)) {
                                            map.put("rowNum", moduleInfo.getString("value"));
                                        } else if ("COL_NUM".equalsIgnoreCase(moduleInfoNodeName)) {
                                            map.put("colNum", moduleInfo.getString("value"));
                                        }
                                    }
                                }
                                modules.add(map);
                            }
                        }
                    } else if ("MAX_COL".equalsIgnoreCase(nodeName)) {
                        // MAX_COL and MAX_ROW are siblings of MODULE_LIST at the top level, not
                        // fields of a module.
                        maxCol = node.getString("value");
                    } else if ("MAX_ROW".equalsIgnoreCase(nodeName)) {
                        maxRow = node.getString("value");
                    }
                }
            }
        }
    }

    // 解析端口数据；
    private void parseConnectorInfo(String json) {
        // Clearing first makes a repeated call replace the port list instead of appending to it.
        connectors.clear();
        JSONObject respJsonroot = JSONObject.parseObject(json);
        JSONArray respRoot = respJsonroot.getJSONArray("nodes");

        // Needs at least two top-level nodes; with fewer, the "no record" toast shows and the grid
        // is left unchanged.
        if (respRoot != null && respRoot.size() > 1) {
            for (int i = 0; i < respRoot.size(); i++) {
                JSONObject respJson = respRoot.getJSONObject(i);
                // Plain equals makes this match case-sensitive, unlike the equalsIgnoreCase checks
                // in parseModuleInfo.
                if (respJson.get("nodeName").equals("CONNECTOR_LIST")) {
                    JSONArray areas = respJson.getJSONArray("nodes");
                    if (areas != null && areas.size() > 0) {
                        // 所有端口的数量
                        int size = areas.size();
                        for (int x = 0; x < size; x++) {
                            JSONObject areaJson = areas.getJSONObject(x);
                            HashMap<String, Object> item = new HashMap<String, Object>();
                            if (areaJson.get("nodeName").equals("CONNECTOR_INFO")) {
                                JSONArray areaJsons = areaJson.getJSONArray("nodes");
                                if (areaJsons != null && areaJsons.size() > 0) {
                                    int areaJsonsSize = areaJsons.size();
                                    for (int y = 0; y < areaJsonsSize; y++) {
                                        JSONObject areaObj = areaJsons.getJSONObject(y);
                                        // The icon is chosen by trailing digits: 110 or 10 end in
                                        // 10 and get device_port_lv, 230 ends in 30 and gets
                                        // device_port_blue, anything else, including null, gets
                                        // device_port_red.
                                        if (areaObj.get("nodeName").equals("STS")) {
                                            String sts = ValueConverter.toTrimmedString(areaObj.get("value"));
                                            if (sts != null && sts.endsWith("10")) {
                                                item.put("sts", R.drawable.device_port_lv);
                                            } else if (sts != null && sts.endsWith("30")) {
                                                item.put("sts", R.drawable.device_port_blue);
                                            } else {
                                                item.put("sts", R.drawable.device_port_red);
                                            }
                                        } else {
                                            // Any other field is stored under its lower-cased
                                            // name, so CONNECTOR_ID becomes connector_id; a pair
                                            // is dropped when name or value converts to null.
                                            String key = ValueConverter.toTrimmedString(areaObj.get("nodeName"));
                                            String value = ValueConverter.toTrimmedString(areaObj.get("value"));
                                            if (key != null && value != null) {
                                                // 其他端口状态属性
                                                item.put(key.toLowerCase(), value);
                                            }
                                        }
                                    }
                                    // 每一个端口的数据对象
                                    connectors.add(item);
                                }
                            }
                        }

                        // Detaching first makes the null check below always true, so each
                        // CONNECTOR_LIST with entries gets a fresh PortDialogConnectorAdapter
                        // built from this activity.
                        connectorGrid.setAdapter(null);
                        // The port grid is fixed at three columns whatever MAX_COL says.
                        int numColumns = 3;
                        connectorGrid.setNumColumns(numColumns);
                        if (connectorGrid.getAdapter() == null) {
                            connectorGrid.setAdapter(new PortDialogConnectorAdapter(this));
                        }
                    } else {
                        // Reached when CONNECTOR_LIST has no entries; the connectors list is
                        // already cleared but the grid keeps its old adapter.
                        AlertDialog.makeToast(this, MsgType.INFO, "没有对应的端口信息").show();
                    }
                }
            }
        } else {
            AlertDialog.makeToast(this, MsgType.INFO, "没有记录").show();
        }
    }

    /**
     * 加载页面数据
     *
     * @see DialogActivity#createContentView()
     */
    @Override
    public View createContentView() {
        // Views must exist before the request goes out, because backModuleInfo writes into
        // moduleGrid and viewPager; the layout comes from setContentView in initViews and null is
        // returned instead of a view.
        this.initViews();
        this.loadModuleInfo();
        return null;
    }

    /**
     * 刷新模块参数信息
     *
     * @param panels
     */
    public void setPanelList(List<Map<String, Object>> panels) {
        // A new list, so later appends to the caller's list, such as modules growing on a second
        // parse, do not reach panelList; the maps inside are shared.
        this.panelList = new ArrayList<Map<String, Object>>();
        this.panelList.addAll(panels);
    }

    /**
     * 显示模块信息
     *
     * @param panels
     * @param maxCol
     */
    public void showModules(List<Map<String, Object>> panels, String maxCol, String devName, String devId) {
        this.maxCol = maxCol;
        this.devName = devName;
        this.devId = devId;
        setPanelList(panels);
        // Caps the column count at three: MAX_COL 5 gives 3, MAX_COL 2 gives 2; text that is not
        // an integer makes parseInt throw NumberFormatException.
        moduleGrid.setNumColumns(Integer.parseInt(maxCol) <= 3 ? Integer.parseInt(maxCol) : 3);
        moduleGrid.setBackgroundColor(getBaseContext().getResources().getColor(R.color.white));
        // The adapter is made once; later calls only reset columns and background.
        if (moduleGrid.getAdapter() == null) {
            moduleGrid.setAdapter(new PortDialogPanelAdapter(this));
        }
    }

    /**
     * @see DialogActivity#loadData()
     */
    @Override
    public void loadData() {
        this.setTitle("选择面板");
    }

    // 赋值端口列表
    public void backConnectorInfo(String backData) {
        parseConnectorInfo(backData);
        connectorGrid.setOnItemClickListener(new PortDialogConnectorClickListener(this));
        // 切换页面；
        if (connectorInfoView != null) {
            connectorInfoView.setBackgroundColor(Color.WHITE);
        }
        // Only the first call appends the port page and notifies the adapter; later calls reuse
        // the page already at index 1.
        if (pageViews.size() == 1) {
            pageViews.add(connectorInfoView);
            this.setTitle("选择端口");
            pagerAdapter.notifyDataSetChanged();
        }
        // Index 1 is the port page; every call switches there, even when the parse found no ports.
        viewPager.setCurrentItem(1);

    }

    // 赋值模块列表
    public void backModuleInfo(String backData) {
        parseModuleInfo(backData);
        // After any error the pager gets no adapter and the module page is never added.
        if (!hasError) {
            moduleGrid.setOnItemClickListener(new PortDialogItemClickListener(this));
            showModules(this.modules, maxCol, devName, devId);
            if (moduleInfoView != null) {
                moduleInfoView.setBackgroundColor(getBaseContext().getResources().getColor(R.color.white));
            }
            viewPager.setOnPageChangeListener(new PortDialogPageChangeListener(this));
            // The module page is added before the adapter is set, so the pager starts with exactly
            // one page.
            pageViews.add(moduleInfoView);
            pagerAdapter = new PortDialogPagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * 初始化界面内容
     */
    public void initViews() {
        // 加载对话框的布局
        setContentView(R.layout.device_panel_dailog);

        viewPager = (UIViewPager) this.findViewById(R.id.viewpager);
        viewPager.setBackgroundColor(getBaseContext().getResources().getColor(R.color.white));

        // 面板信息；
        moduleInfoView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.device_module_info, null);
        moduleGrid = (GridView) moduleInfoView.findViewById(R.id.gridmodule);

        // 端口信息；
        connectorInfoView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.device_connector_info, null);
        connectorGrid = (GridView) connectorInfoView.findViewById(R.id.gridconnector);
    }

    /**
     * 请求设备模块信息
     */
    public void loadModuleInfo() {
        // The devName extra is sent as DEVICE_ID and kept in devName for showModules.
        devName = this.getIntent().getExtras().getString("devName");
        JsonMap reqJson = JsonMap.create().put("QUERY_MODULE_INFO_Request",
                JsonMap.create().put("LOCAL_NET_ID", SysUser.getLocalNetId())
                        .put("DEVICE_ID", devName)
                        .put("QUERY_TYPE", "")
                        .put("ACCESS_INFO", JsonMap.create().put("STAFF_ID", SysUser.getStaffId())
                                .put("STAFF_NAME", SysUser.getLoginName())));
        // The JsonMap is turned into text and parsed into a fastjson object for ServiceRequest;
        // the string backModuleInfo names this class's method as the callback, so the two must be
        // renamed together.
        ServiceRequest request = new ServiceRequest(JSONObject.parseObject(reqJson.toString()),
                "rms2MosService", "queryModuleInfo", "backModuleInfo", this);
        request.setShowProgress(true);
        request.send();
    }
}
