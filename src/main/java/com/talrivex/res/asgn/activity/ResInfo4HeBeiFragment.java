/*
 * Builds a resource-information form from page configuration cached in a preference store, wires
 * up its spinners and scan-enabled text fields, and tracks picked values in a shared map of
 * lowercase field keys. onCreate reads order identifiers and the page type from the host intent.
 * onCreateView builds the page, looks up widgets by configured numeric ids, and replays the map
 * and the last onStop snapshot into them. Picker activities return through onActivityResult, which
 * writes fields and the map. A device pick can then start a relation query and an
 * available-connector query, whose JSON node trees are parsed by responseRelRes and
 * ResponseApinfos to fill further fields.
 */
package com.talrivex.res.asgn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.util.ViewTextHelper;
import com.talrivex.res.check.activity.PortSelectedActivity;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 河北资源信息界面，通过页面配置数据生成界面
 */
public class ResInfo4HeBeiFragment extends Fragment {
    // OLT资源名称
    String oltName;
    // 端口资源标识
    String oltPortId;
    // 端口资源名称
    String oltPortName;
    // 之前的终端资源标识
    String oldGponFactoryId;
    // 之前的终端资源名称
    String oldGponFactoryName;
    String oltModel = "";
    String oldGponSn = "";
    String oldGponMac = "";
    String mChgServSpecId = "";
    /**
     * Field values keyed by lowercase field tag. Picker results, the old-device/old-port
     * checkboxes and setViewMap write here, and getDataMap hands out this same instance.
     * onCreateView writes each entry back into the widget whose tag equals the key.
     */
    HashMap<String, String> map = new HashMap<String, String>();
    /**
     * Rows of RES_ID/RES_NAME parsed by ResponseApinfos. onActivityResult clears it before each
     * connector query, and ResponseApinfos shows only the first row.
     */
    List<Map<String, Object>> dataLst = new ArrayList<Map<String, Object>>();
    private int pageNo = 0;
    /**
     * Sent as PAGE_SIZE in the available-connector query, so one request asks for at most 9
     * entries.
     */
    private int pageSize = 9;

    /**
     * Each of these codes serves as both the request code and the "resultCode" extra handed to a
     * picker. onActivityResult branches on the returned result code, not on the request code.
     */
    private final int FACTORY_RESULT_CODE = 101;
    private final int MODULE_RESULT_CODE = 102;

    private String woId;

    private Context context;

    /**
     * 设备ID
     * */
    String obdId;

    /**
     * 设备名称
     * */
    String obdName;

    /**
     * 设备类型
     * */
    private String deviceType;

    private String deviceModel;

    /**
     * 端口ID
     * */
    String obdCtrId;

    /**
     * 端口名称
     * */
    String obdCtrName;
    /**
     * 工单的ID
     * */
    private String soNbr;
    /**
     * 原子资源ID
     */
    private String atomRsId;

    private String uiVariable;

    /**
     * OBD设备的名字
     * */
    SpinnerSelectView4C obdDeviceSpinner;

    /**
     * OBD端口的名字
     * */
    SpinnerSelectView4C obdConnView;

    /**
     * 存放单元的布局ID
     * */
    LinearLayout uiUnitLayout;

    /**
     * PON端口
     * */
    SpinnerSelectView4C ponView;

    /**
     * 厂商
     */
    SpinnerSelectView4C ssvFactory;

    /**
     * ONU模块
     */
    SpinnerSelectView4C ssvModule;

    /**
     * SN
     */
    EditLabelText4C sn;

    /**
     * MAC
     */
    EditLabelText4C mac;

    /**
     * ONU设备
     * */
    private SpinnerSelectView4C onuDeviceView;

    /**
     * Hidden as soon as the page is built, so only the ONU device spinner of the two device
     * widgets is shown.
     */
    private SpinnerSelectView4C terminalView;

    /**
     * "Y" lets the factory and module pickers open and "N" shows a refusal toast. Any other value,
     * including this initial empty string, makes both selectors do nothing.
     */
    String isSelf = "";

    /**
     * 转换UI从后台拿来的字段
     */
    final String changeNodeName(String nodeName) {
        // Maps backend node names to page field keys without regard to case, e.g. "PORT_ID" or
        // "port_id" gives "PON_PORT_ID" and "OBD_CONN_NAME" gives "RES_NAME". Names with no entry
        // are lowercased, so "OLT_NAME" becomes "olt_name". A null name falls through to
        // toLowerCase and throws NullPointerException.
        if ("OBD__ID".equalsIgnoreCase(nodeName)) {
            return "OBD_ID";
        }
        else if ("OBD__NAME".equalsIgnoreCase(nodeName)) {
            return "OBD_NAME";
        }
        else if ("FACTORY_ID".equalsIgnoreCase(nodeName)) {
            return "ID";
        }
        else if ("FACTORY_NAME".equalsIgnoreCase(nodeName)) {
            return "NAME";
        }
        else if ("PORT_ID".equalsIgnoreCase(nodeName)) {
            return "PON_PORT_ID";
        }
        else if ("PON_NAME".equalsIgnoreCase(nodeName)) {
            return "PON_PORT_NAME";
        }
        else if ("OBD_CONN_ID".equalsIgnoreCase(nodeName)) {
            return "RES_ID";
        }
        else if ("OBD_CONN_NAME".equalsIgnoreCase(nodeName)) {
            return "RES_NAME";
        }
        else if ("MODEL".equalsIgnoreCase(nodeName)) {
            return "DEVICE_MODEL";
        }
        else if ("SN".equalsIgnoreCase(nodeName)) {
            return "SN";
        }
        else if ("MAC".equalsIgnoreCase(nodeName)) {
            return "MAC";
        }
        else {
            return nodeName.toLowerCase();
        }
    }

    /**
     * 创建选择之前旧设备条目的checkbox选项
     */
    final View createOldDeviceCheckBox(String text, View.OnClickListener listener) {
        // Inflated without a parent, so the caller must attach the view. It needs sn, mac,
        // ssvModule and ssvFactory to have been found in onCreateView, because they are used when
        // device is "Y".
        View view = getActivity().getLayoutInflater().inflate(R.layout.label_check_box_view, null);
        TextView label = (TextView) view.findViewById(R.id.label_check_box_label);
        label.setText(text);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.label_check_box_checkbox);
        // Using the old device locks SN, MAC, module and factory so the user cannot enter a
        // different terminal, and records useolddeviceid=Y in the map.
        if ("Y".equals(device)) {
            map.put("useolddeviceid".toLowerCase(), "Y");
            sn.setEditable(false);
            mac.setEditable(false);
            ssvModule.setEtEnabled(false);
            ssvModule.setEditable(false);
            ssvFactory.setEtEnabled(false);
            ssvFactory.setEditable(false);
        }
        else {
            map.put("useolddeviceid".toLowerCase(), "N");
        }
        // The checkbox state follows the device flag, and the map entry is written again with the
        // same value.
        if ("Y".equals(device)) {
            checkBox.setChecked(true);
            map.put("useolddeviceid".toLowerCase(), "Y");
        }
        else {
            checkBox.setChecked(false);
            map.put("useolddeviceid".toLowerCase(), "N");
        }
        checkBox.setOnClickListener(listener);
        return view;
    }

    /**
     * 创建选择之前旧端口条目的checkbox选项
     */
    final View createOldPortCheckBox(String text, View.OnClickListener listener) {
        final View view;
        // Returns null when the fragment is not attached to an activity, so callers must handle a
        // null view.
        view = getActivity() == null ? null : getActivity().getLayoutInflater().inflate(R.layout.label_check_box_view, null);
        CheckBox checkBox = null;
        if (view != null) {
            TextView label = (TextView) view.findViewById(R.id.label_check_box_label);
            label.setText(text);
            checkBox = (CheckBox) view.findViewById(R.id.label_check_box_checkbox);
            // When conn is "Y", the OBD device and port spinners are locked and the PON view loses
            // focus, so the old port is kept. The map records useoldportid accordingly.
            if ("Y".equals(conn)) {
                map.put("useoldportid".toLowerCase(), "Y");
                obdDeviceSpinner.setEditable(false);
                obdConnView.setEditable(false);
                ponView.setFocusable(false);
            }
            else {
                map.put("useoldportid".toLowerCase(), "N");
            }
            if ("Y".equals(conn)) {
                checkBox.setChecked(true);
                map.put("useoldportid".toLowerCase(), "Y");
            }
            else {
                checkBox.setChecked(false);
                map.put("useoldportid".toLowerCase(), "N");
            }
            checkBox.setOnClickListener(listener);
        }
        return view;
    }

    /**
     * 获取视图所在的SpinnerSelectView
     */
    private SpinnerSelectView getSpinnerSelectView(View view) {
        // Assumes the given view sits exactly two levels below a SpinnerSelectView. Returns null
        // when that ancestor is of another type, and a missing parent at either level throws
        // NullPointerException.
        View parent = (View) view.getParent().getParent();
        if (parent instanceof SpinnerSelectView) {
            return (SpinnerSelectView) parent;
        }
        return null;
    }

    /**
     * 查询旧端口资源
     */
    final void queryOldPortRes() {
        // Sends the same QUERY_OLDRES_REQUEST payload as queryOldRes (SO_NBR, WO_ID, local net,
        // area). Only the callback differs: this one goes to ObdInfoCallback, queryOldRes to
        // OldGponQueryCallback.
        JsonMap params = JsonMap.create().put("SO_NBR", soNbr).put("WO_ID", woId).put("LOCAL_NET_ID", SysUser.getLocalNetId()).put("AREA_ID", SysUser.getAreaId());
        JsonMap map = JsonMap.create().put("QUERY_OLDRES_REQUEST", params);
        new ServiceRequest(JSONObject.parseObject(map.toString()), "rms2MosService", "queryOldRes", new ObdInfoCallback(this),
                getActivity()).execute();
    }

    /**
     * "Y"/"N" flags read when the old-device and old-port checkboxes are built, so they must be
     * set before those builders run. Both default to "N".
     */
    String device = "N";
    String conn = "N";

    /*
     * 获取关于所有旧设备的信息
     */
    final void queryOldRes() {
        JsonMap params = JsonMap.create().put("SO_NBR", soNbr).put("WO_ID", woId).put("LOCAL_NET_ID", SysUser.getLocalNetId()).put("AREA_ID", SysUser.getAreaId());
        JsonMap map = JsonMap.create().put("QUERY_OLDRES_REQUEST", params);
        new ServiceRequest(JSONObject.parseObject(map.toString()), "rms2MosService", "queryOldRes", new OldGponQueryCallback(this),
                getActivity()).execute();
    }

    private void querySoDevice() {
        // Looks up the order's devices by SO_NBR and local net. The reply is handled by
        // ResInfo4HeBeiLoadCallback after the request completes.
        JsonMap params = JsonMap.create().put("SO_NBR", soNbr).put("LOCAL_NET_ID", SysUser.getLocalNetId());
        JsonMap map = JsonMap.create().put("QUERY_SO_DEVICE_REQUEST", params);
        new ServiceRequest(JSONObject.parseObject(map.toString()), "rms2MosService", "querySoDevice", new ResInfo4HeBeiLoadCallback(this),
                getActivity()).execute();
    }

    /**
     * Handler named in the available-connector query. It walks top-level nodes: a RESPONSE child
     * with Return_Code "1" toasts Return_Msg and stops all further processing. Each INFO under
     * RES_INFOS becomes one RES_ID/RES_NAME map appended to dataLst. For example, two INFO nodes
     * add two rows and the page shows the first.
     */
    public void ResponseApinfos(String result_json) {
        JSONArray nodes = JSONObject.parseObject(result_json).getJSONArray("nodes");
        if (nodes == null || nodes.size() <= 0) {
            return;
        }

        for (int i = 0, len = nodes.size(); i < len; i++) {
            JSONObject nodeObj = nodes.getJSONObject(i);
            if (nodeObj != null) {
                String objNodeName = nodeObj.getString("nodeName");
                if ("RESPONSE".equals(objNodeName)) {
                    JSONArray objNodes = nodeObj.getJSONArray("nodes");
                    // A RESPONSE node without children is skipped, and the remaining top-level
                    // nodes are still processed.
                    if (objNodes == null || objNodes.size() <= 0) {
                        continue;
                    }
                    String returnCode = null;
                    String returnMsg = null;
                    for (int j = 0; j < objNodes.size(); j++) {
                        JSONObject node = (JSONObject) objNodes.get(j);
                        if ("Return_Code".equals(node.get("nodeName"))) {
                            returnCode = node.getString("value");
                        }
                        else if ("Return_Msg".equals(node.get("nodeName"))) {
                            returnMsg = node.getString("value");
                        }
                    }
                    if ("1".equals(returnCode)) {
                        AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.INFO, returnMsg).show();
                        return;
                    }
                }
                else if ("RES_INFOS".equals(objNodeName)) {
                    JSONArray objNodes = nodeObj.getJSONArray("nodes");
                    if (objNodes != null && objNodes.size() > 0) {
                        for (int j = 0, size = objNodes.size(); j < size; j++) {
                            JSONObject tempNode = (JSONObject) objNodes.get(j);
                            if ("INFO".equals(tempNode.get("nodeName"))) {
                                JSONArray tempNodes = tempNode.getJSONArray("nodes");
                                if (tempNodes != null && tempNodes.size() > 0) {
                                    HashMap<String, Object> tempMap = new HashMap<String, Object>();
                                    // Only RES_ID and RES_NAME are kept. An INFO holding neither
                                    // still adds an empty map, and a child without "nodeName"
                                    // throws NullPointerException on the equals call.
                                    for (int k = 0, jj = tempNodes.size(); k < jj; k++) {
                                        JSONObject node = (JSONObject) tempNodes.get(k);
                                        String value = ValueConverter.toTrimmedString(node.get("value"));
                                        if (node.get("nodeName").equals("RES_ID")) {
                                            tempMap.put("RES_ID", value);
                                        }
                                        else if (node.get("nodeName").equals("RES_NAME")) {
                                            tempMap.put("RES_NAME", value);
                                        }
                                    }
                                    dataLst.add(tempMap);
                                }
                            }
                        }
                    }

                    // Runs after each RES_INFOS node. Because dataLst is cleared only before the
                    // request, rows from several RES_INFOS nodes accumulate and the first row
                    // stays displayed.
                    if (!dataLst.isEmpty()) {
                        PageBuilder.setValueByName(view, "res_id", (String) dataLst.get(0).get("RES_ID"));
                        PageBuilder.setValueByName(view, "res_name", (String) dataLst.get(0).get("RES_NAME"));
                    }
                }
            }
        }
    }

    /**
     * 获取已输入的查询条件数据
     */
    public Map getDataMap() {
        // Returns the live field map, so later picks are visible to the caller and the caller's
        // changes affect this fragment.
        return map;
    }

    /**
     * 返回页面视图编号
     */
    public String getViewID() {
        // Key of this page's configuration in the page-info preference store. onCreateView checks
        // for the same literal and then reads through this method.
        return "40000865";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does nothing without result data. Result -1 (Activity.RESULT_OK) means a scan: request
        // 603 fills sn, 604 fills mac, and any other request passes the scanned id to the host,
        // which must be an ObdAsgnFragmentActivity. The factory and module codes copy tagged
        // extras. Every other result code, including 15 and 16, takes the generic branch.
        super.onActivityResult(requestCode, resultCode, data);
        // 扫码获得的返回结果
        String scnResult;
        String onuId = null;

        if (data != null) {
            // 获取回调页面给的数据，对数据进行唯一的判断
            Bundle b = data.getExtras();

            if (-1 == resultCode) {
                if (603 == requestCode) {
                    scnResult = data.getStringExtra("result");
                    PageBuilder.setValueByName(getView(), "sn", scnResult);
                }
                else if (604 == requestCode) {
                    scnResult = data.getStringExtra("result");
                    PageBuilder.setValueByName(getView(), "mac", scnResult);
                }
                else {
                    String deviceId = data.getStringExtra("result");
                    // onu条码查询
                    ((ObdAsgnFragmentActivity) getActivity()).queryDeviceByQr(deviceId);
                }
            }
            // 终端厂商的选择返回
            else if (FACTORY_RESULT_CODE == resultCode) {
                // Each extra whose lowercased key matches a view tag is stored and shown, and
                // extras without a tagged view are ignored. The model field is cleared because a
                // module chosen for the previous factory no longer applies.
                if (data != null) {
                    for (String key : b.keySet()) {
                        if (ValueConverter.isBlank(key)) {
                            continue;
                        }
                        View fieldView = getView().findViewWithTag(key.toLowerCase());
                        if (fieldView != null) {
                            // id存放在map中
                            map.put(key.toLowerCase(), b.getString(key));
                            PageBuilder.setValueByName(fieldView, key.toLowerCase(), b.getString(key));
                            // 清空模块信息
                            ViewTextHelper.clearViewText(this.getView(), "device_model");
                        }
                    }

                }

            }
            // 制式之后返回
            else if (MODULE_RESULT_CODE == resultCode) {
                // Same copy of tagged extras as the factory branch, but the model field is not
                // cleared, since this result sets it.
                if (data != null) {
                    for (String key : b.keySet()) {
                        if (ValueConverter.isBlank(key)) {
                            continue;
                        }
                        View fieldView = getView().findViewWithTag(key.toLowerCase());
                        if (fieldView != null) {
                            // id存放在map中
                            map.put(key.toLowerCase(), b.getString(key));
                            PageBuilder.setValueByName(fieldView, key.toLowerCase(), b.getString(key));
                        }
                    }
                }

            }
            else {

                // The first comparisons are case-sensitive and the later display checks are not. A
                // key "OBD_ID" would therefore be shown and stored but would leave obdId
                // unchanged. A new obd_id or onu_id clears res_id/res_name, which belonged to the
                // previous device.
                for (String key : b.keySet()) {
                    if (ValueConverter.isBlank(key)) {
                        continue;
                    }
                    if ("obd_id".equals(key)) {
                        obdId = b.getString(key);
                        FragmentManager manager = getFragmentManager();
                        List<Fragment> fragments = manager.getFragments();
                        for (Fragment fragment : fragments) {
                            // Passes the new device id to every PhotoInfoFragment in the same
                            // fragment manager, using an empty string when the extra is null.
                            if (fragment instanceof PhotoInfoFragment) {
                                ((PhotoInfoFragment) fragment).setDeviceId(obdId != null ? obdId : "");
                            }
                        }
                        ViewTextHelper.clearViewText(this.getView(), "res_id");
                        ViewTextHelper.clearViewText(this.getView(), "res_name");
                    }
                    else if ("obd_name".equals(key)) {
                        obdName = b.getString(key);
                    }
                    else if ("device_type".equals(key)) {
                        deviceType = b.getString(key);
                    }
                    else if ("onu_id".equals(key)) {
                        onuId = b.getString(key);
                        ViewTextHelper.clearViewText(this.getView(), "res_id");
                        ViewTextHelper.clearViewText(this.getView(), "res_name");
                    }
                    if ("obd_id".equalsIgnoreCase(key) || "obd_name".equalsIgnoreCase(key)) {
                        PageBuilder.setValueByName(getView(), key.toLowerCase(), b.getString(key));
                        if (!StringUtil.isEmpty(key))
                            map.put(key.toLowerCase(), b.getString(key));
                    }
                    else if ("res_id".equalsIgnoreCase(key) || "res_name".equalsIgnoreCase(key)) {
                        PageBuilder.setValueByName(getView(), key.toLowerCase(), b.getString(key));
                        if (!StringUtil.isEmpty(key))
                            map.put(key.toLowerCase(), b.getString(key));
                    }
                }
                // Result code 15 is what both device selectors request. The relation query uses
                // obdId when it is set and onuId otherwise. obdId is a field, so an id from an
                // earlier OBD pick takes priority over a fresh ONU pick. The connector query runs
                // either way.
                if (15 == resultCode) {
                    // 关联终端资源
                    if (!StringUtil.isEmpty(obdId)) {
                        // RES_ID is sent empty and the reply goes to responseRelRes. The staff
                        // block carries the staff id and login name.
                        JsonMap params = JsonMap.create().put("LOCAL_NET_ID", SysUser.getLocalNetId()).put("SO_NBR", soNbr)
                                .put("DEVICE_TYPE", deviceType).put("DEVICE_ID", obdId).put("RES_ID", "").put("ATOM_RS_ID", atomRsId)
                                .put("ACCESS_INFO",
                                        JsonMap.create().put("STAFF_ID", SysUser.getStaffId()).put("STAFF_NAME", SysUser.getLoginName()));
                        JsonMap map = JsonMap.create().put("REL_RES_QUERY_Request", params);
                        new ServiceRequest(JSONObject.parseObject(map.toString()), "rms2MosService", "relResQuery", "responseRelRes", this,
                                getActivity()).execute();
                    }
                    // ONU模块查询
                    else if (!StringUtil.isEmpty(onuId)) {
                        JsonMap params = JsonMap.create().put("LOCAL_NET_ID", SysUser.getLocalNetId()).put("SO_NBR", soNbr)
                                .put("DEVICE_TYPE", deviceType).put("DEVICE_ID", onuId).put("RES_ID", "").put("ATOM_RS_ID", atomRsId)
                                .put("ACCESS_INFO",
                                        JsonMap.create().put("STAFF_ID", SysUser.getStaffId()).put("STAFF_NAME", SysUser.getLoginName()));
                        JsonMap map = JsonMap.create().put("REL_RES_QUERY_Request", params);
                        new ServiceRequest(JSONObject.parseObject(map.toString()), "rms2MosService", "relResQuery", "responseRelRes", this,
                                getActivity()).execute();
                    }

                    // 查询可用端口的信息

                    dataLst.clear();
                    // Asks for page 1 with pageSize entries (9), for the device the relation query
                    // went out for: obdId, else onuId.
                    JsonMap paramsortCtr = JsonMap.create().put("LOCAL_NET_ID", SysUser.getLocalNetId()).put("DEVICE_ID", StringUtil.isEmpty(obdId) ? onuId : obdId)
                            .put("QUERY_TYPE", "connectors")
                            .put("PAGE_INFO", JsonMap.create().put("PAGE_NO", 1).put("PAGE_SIZE", pageSize))
                            .put("ACCESS_INFO", JsonMap.create().put("STAFF_ID", SysUser.getLoginName()).put("STAFF_NAME", SysUser.getName()));
                    // The connector query names ResponseApinfos, on this fragment, as the handler
                    // for its reply.
                    JsonMap mapPortCtr = JsonMap.create().put("AVIALABLE_PORT_CTR_QUERY_Request", paramsortCtr);
                    new ServiceRequest(JSONObject.parseObject(mapPortCtr.toString()), "rms2MosService", "avialablePortCtrQuery", "ResponseApinfos", this,
                            getActivity()).execute();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras come from the host activity's intent. woId is filled from the same "soNbr" extra
        // as soNbr. Without extras, every value stays null, so uiVariable matches none of the type
        // branches.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            mChgServSpecId = bundle.getString("chgServSpecId");
            soNbr = bundle.getString("soNbr");
            atomRsId = bundle.getString("atomRsId");
            woId = bundle.getString("soNbr");
            uiVariable = bundle.getString("deviceType");

        }
    }

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = null;
        super.onCreateView(inflater, container, savedInstanceState);
        // Starts the order-device query before the page exists, so its reply arrives after this
        // method has finished building the views.
        querySoDevice();

        context = getActivity().getApplicationContext();
        PreferenceStore pageInfoStore = new PreferenceStore("com.talrivex.rms.pageinfo");
        String pageInfo = null;
        // When the configuration is missing or empty, a warning toast is shown and null is
        // returned, so the fragment has no view and later getView() calls return null.
        if (pageInfoStore.contains("40000865")) {
            pageInfo = pageInfoStore.getDecodedString(getViewID());
        }

        if (StringUtil.isEmpty(pageInfo)) {
            AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.WARN, "无法获取界面数据！").show();
            return scrollView;
        }

        List<Variable> pageVariables = new ArrayList<Variable>();
        // The @type variable is supplied only when a page type was passed in. Without it the page
        // is built with no variables.
        if (!StringUtil.isEmpty(uiVariable)) {
            Variable variable = Variable.createVariable("@type", uiVariable);
            pageVariables.add(variable);
        }

        scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        try {
            view = PageBuilder.createPage(getActivity().getApplicationContext(), this, pageInfo, pageVariables);
            view.invalidate();
            scrollView.addView(view);
            // 可能有两个设备type（onu与终端）

            onuDeviceView = (SpinnerSelectView4C) view.findViewById(ValueConverter.toInt(40001166));
            terminalView = (SpinnerSelectView4C) view.findViewById(ValueConverter.toInt(40000867));
            terminalView.setVisibility(View.GONE);

            obdDeviceSpinner = (SpinnerSelectView4C) view.findViewById(ValueConverter.toInt(40000870));
            obdConnView = (SpinnerSelectView4C) view.findViewById(ValueConverter.toInt(40000871));
            uiUnitLayout = (LinearLayout) view.findViewById(ValueConverter.toInt(40000866));
            ponView = (SpinnerSelectView4C) view.findViewById(ValueConverter.toInt(40000873));

            ssvModule = (SpinnerSelectView4C) view.findViewById(ValueConverter.toInteger("40004907"));
            ssvFactory = (SpinnerSelectView4C) view.findViewById(ValueConverter.toInteger("40004906"));

            sn = (EditLabelText4C) view.findViewById(ValueConverter.toInt(40000877));
            sn.setRightImg(R.drawable.bar_code);
            // Tapping the right-hand image of the SN and MAC fields starts a scan listener, whose
            // results come back through onActivityResult.
            sn.setRightImgClickListener(new FragmentScanObdListener(this));

            mac = (EditLabelText4C) view.findViewById(ValueConverter.toInt(40000878));
            mac.setRightImg(R.drawable.bar_code);
            mac.setRightImgClickListener(new FragmentScanConnListener(this));
            if ("2012".equals(uiVariable)) {
                obdConnView.setTextView("端口");
            }

        } catch (UIException e) {
            AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.INFO, "初始化端口信息界面报错！").show();
            return scrollView;
        }

        // Replays values picked before the view was (re)created into the widgets whose tag equals
        // the map key.
        if (map != null && map.size() > 0) {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                View v = view.findViewWithTag(key);
                if (v != null) {
                    PageBuilder.setValueByName(v, key, map.get(key));
                }
            }
        }

        // saveData is created with the fragment and never nulled, so this always runs. Only direct
        // children of the unit layout are restored, after the map pass, so their saved values win.
        // On first creation the bundle is empty and each such widget receives "".
        if (saveData != null) {
            ViewGroup ll = (ViewGroup) view.findViewById(ValueConverter.toInt(40000866));
            for (int i = 0, len = ll.getChildCount(); i < len; i++) {
                View v = ll.getChildAt(i);
                if (v instanceof SpinnerSelectView4C) {
                    SpinnerSelectView4C spv = (SpinnerSelectView4C) v;
                    String key = saveData.getString(spv.getKeyTag().toString(), "");
                    String value = saveData.getString(spv.getValueTag().toString(), "");
                    spv.setValue(key, value);
                }
                else if (v instanceof EditLabelText4C) {
                    EditLabelText4C elt = (EditLabelText4C) v;
                    String k = saveData.getString(elt.getTag().toString(), "");
                    elt.setValue(k);
                }
                else if (v instanceof LabelText4C) {
                    LabelText4C lt = (LabelText4C) v;
                    String k = saveData.getString(lt.getTag().toString(), "");
                    lt.setValue(k);
                }
            }
        }

        return scrollView;
    }

    /**
     * In-memory snapshot filled in onStop. It lives only as long as this fragment instance and is
     * not written to a saved-instance bundle.
     */
    private Bundle saveData = new Bundle();

    @Override
    public void onStop() {
        super.onStop();
        // Snapshots each direct child of the unit layout. Spinners store their key text and value
        // under their key and value tags, and text widgets store their value under their tag.
        // putAll merges, so keys from earlier snapshots remain unless overwritten.
        if (saveData != null) {
            Bundle tempB = new Bundle();
            if (view != null) {
                ViewGroup ll = (ViewGroup) view.findViewById(ValueConverter.toInt(40000866));
                for (int i = 0, len = ll.getChildCount(); i < len; i++) {
                    View v = ll.getChildAt(i);
                    if (v instanceof SpinnerSelectView4C) {
                        SpinnerSelectView4C spv = (SpinnerSelectView4C) v;
                        tempB.putString(spv.getKeyTag().toString(), spv.getKeyText());
                        tempB.putString(spv.getValueTag().toString(), spv.getValue());
                    }
                    else if (v instanceof EditLabelText4C) {
                        EditLabelText4C elt = (EditLabelText4C) v;
                        tempB.putString(elt.getTag().toString(), elt.getValue());
                    }
                    else if (v instanceof LabelText4C) {
                        LabelText4C lt = (LabelText4C) v;
                        tempB.putString(lt.getTag().toString(), lt.getValue());
                    }
                }
            }
            saveData.putAll(tempB);

        }
    }

    /**
     * Handler named in the relation query. An empty reply toasts "no record", and a RESPONSE with
     * Return_Code "1" toasts its message and stops. For any other top-level node, all top-level
     * nodes are scanned: the OLT_NAME value goes to oltName, PON_PORT_ID to obdName and
     * PON_PORT_NAME to obdCtrId. The olt_name and pon_port_name fields are then set from oltName
     * and obdCtrId.
     */
    public void responseRelRes(String result_json) {
        JSONArray nodes = JSONObject.parseObject(result_json).getJSONArray("nodes");
        if (nodes == null || nodes.size() == 0) {
            AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.INFO, "没有对应的记录").show();
            return;
        }

        for (int i = 0; i < nodes.size(); i++) {
            JSONObject obj = nodes.getJSONObject(i);
            if ("RESPONSE".equals(obj.getString("nodeName"))) {
                JSONArray array = obj.getJSONArray("nodes");
                if (array == null || array.size() <= 0) {
                    continue;
                }
                String code = null;
                String msg = null;
                for (int j = 0; j < array.size(); j++) {
                    JSONObject node = (JSONObject) array.get(j);
                    if ("Return_Code".equals(node.getString("nodeName"))) {
                        code = node.getString("value");
                    }
                    else if ("Return_Msg".equals(node.getString("nodeName"))) {
                        msg = node.getString("value");
                    }
                }
                if ("1".equals(code)) {
                    AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.INFO, msg).show();
                    return;
                }
            }
            else {
                for (int j = 0; j < nodes.size(); j++) {
                    JSONObject obj2 = nodes.getJSONObject(j);
                    if (obj2 != null) {
                        String key = obj2.getString("nodeName");
                        if (key.equalsIgnoreCase("OLT_NAME")) {
                            oltName = obj2.getString("value");
                        }
                        else if (key.equalsIgnoreCase("PON_PORT_ID")) {
                            obdName = obj2.getString("value");
                        }
                        else if (key.equalsIgnoreCase("PON_PORT_NAME")) {
                            obdCtrId = obj2.getString("value");
                        }

                    }
                }

                PageBuilder.setValueByName(getView(), "olt_name", oltName);
                PageBuilder.setValueByName(getView(), "pon_port_name", obdCtrId);
            }

        }

    }

    /*----------------------------------父控件调用子控件的相关方法----------------------------------*/

    /************* 设备 *************/
    public void selectedDevice(View v) {
        // Opens the device picker for type "20017" with request and result code 15. The pick
        // therefore lands in the generic branch of onActivityResult and starts the relation and
        // connector queries.
        Intent i = new Intent(getActivity(), DeviceSelectedActivity.class);
        Bundle b = new Bundle();
        b.putString("soNbr", this.soNbr);

        b.putString("deviceType", "20017");

        b.putString("requestClass", this.getClass().getName());
        b.putInt("resultCode", 15);
        i.putExtras(b);
        this.startActivityForResult(i, 15);
    }

    /************** 厂商 **************/
    public void selectedFactory(View v) {
        // Opens the factory picker through an intent action string, only for self-provided
        // terminals on page types "2015" or "501". Its result returns under FACTORY_RESULT_CODE.
        if (isSelf.equals("Y")) {

            if ("2015".equals(uiVariable) || "501".equals(uiVariable)) {
                Intent i = new Intent("com.talrivex.res.asgn.activity.FactoryQryHBActivity");
                Bundle b = new Bundle();
                b.putString("requestClass", getClass().getName());
                b.putInt("resultCode", FACTORY_RESULT_CODE);
                i.putExtras(b);
                startActivityForResult(i, FACTORY_RESULT_CODE);
            }
        }
        else if (isSelf.equals("N")) {
            Toast.makeText(getActivity(), "非自备猫不能录入终端信息", Toast.LENGTH_SHORT).show();
        }

    }

    public void selectedModem(View v) {
        if (isSelf.equals("Y")) {

            if ("2015".equals(uiVariable) || "501".equals(uiVariable)) {
                // A factory must already be chosen, because its id is passed as "factory_id" to
                // limit the module choices.
                String factoryID = ssvFactory.getValue();
                if (StringUtil.isEmpty(factoryID)) {
                    Toast.makeText(getActivity(), "请先选择厂商", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent i = new Intent(getActivity(), ModuleQryHBActivity.class);
                    Bundle b = new Bundle();
                    b.putString("factory_id", factoryID);
                    b.putString("requestClass", getClass().getName());
                    b.putInt("resultCode", MODULE_RESULT_CODE);
                    i.putExtras(b);
                    startActivityForResult(i, MODULE_RESULT_CODE);
                }
            }
        }
        else if (isSelf.equals("N")) {
            Toast.makeText(getActivity(), "非自备猫不能录入终端信息", Toast.LENGTH_SHORT).show();
        }

    }

    /************* ONU设备 *************/
    public void selectedOnuDevice(View v) {
        // Same flow as selectedDevice but for type "6002". It also uses code 15, so the result is
        // handled the same way.
        Intent i = new Intent(getActivity(), DeviceSelectedActivity.class);
        Bundle b = new Bundle();
        b.putString("soNbr", this.soNbr);

        b.putString("deviceType", "6002");

        b.putString("requestClass", this.getClass().getName());
        b.putInt("resultCode", 15);
        i.putExtras(b);
        this.startActivityForResult(i, 15);
    }

    /************* Port 端口 *************/
    public void selectedPort(View v) {

        // Types "2015"/"501" query connectors of the OBD device spinner's value, and "2012"
        // queries ports of the ONU device. Code 16 reaches the generic branch, which shows the
        // returned res_id/res_name but starts no follow-up queries.
        if ("2015".equals(uiVariable) || "501".equals(uiVariable)) {
            if (StringUtil.isEmpty(obdDeviceSpinner.getValue().toString())) {
                Toast.makeText(getActivity(), "请先选择设备!", Toast.LENGTH_SHORT).show();
            }
            else {
                Intent i = new Intent(getActivity(), PortSelectedActivity.class);
                Bundle b = new Bundle();
                b.putString("DEVICE_ID", obdDeviceSpinner.getValue().toString());
                b.putString("QUERY_TYPE", "connectors");
                b.putString("requestClass", this.getClass().getName());
                b.putInt("resultCode", 16);
                i.putExtras(b);
                this.startActivityForResult(i, 16);
            }
        }
        else if ("2012".equals(uiVariable)) {
            if (StringUtil.isEmpty(onuDeviceView.getValue().toString())) {
                Toast.makeText(getActivity(), "请先选择设备!", Toast.LENGTH_SHORT).show();
            }
            else {
                Intent i = new Intent(getActivity(), PortSelectedActivity.class);
                Bundle b = new Bundle();
                b.putString("DEVICE_ID", onuDeviceView.getValue().toString());
                b.putString("QUERY_TYPE", "port");
                b.putString("requestClass", this.getClass().getName());
                b.putInt("resultCode", 16);
                i.putExtras(b);
                this.startActivityForResult(i, 16);
            }
        }

    }

    /**
     * 放入自定义字段到此页面的Map中
     */
    public void setViewMap(String key, String value) {
        // Stores the value only when a view with exactly this tag exists. The stored key is
        // lowercased but the lookup is not, so a mixed-case key needs a view tagged in that same
        // case.
        View view = getView().findViewWithTag(key);
        if (view != null) {
            map.put(key.toLowerCase(), value);
        }
    }

    /*----------------------------------父控件调用子控件的相关方法 END----------------------------------*/
    public JsonMap viewData() {
        // Gathers the values of the whole built page. On UIException the message is toasted and
        // null is returned, so callers must check for null.
        JsonMap map = null;
        try {
            map = PageBuilder.collectData(view);
        } catch (UIException e) {
            map = null;
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return map;
    }
}
