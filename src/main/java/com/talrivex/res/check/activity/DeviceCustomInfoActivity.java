/*
 * Loads the customer info for one connector into the generated page "40000081" and lets the user
 * save status, customer info and remarks. onCreate reads connector_id and type from the extras,
 * attaches the title bar and calls initData. initData sends queryCustInfo with callCustomInfo as
 * the named callback, which sets isSaveEnabled and fills the page. The footer holds a Save button.
 * saveCustom reads the fields by view tag and sends customerSave, whose reply saveInfo turns into
 * a success or failure toast.
 */
package com.talrivex.res.check.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.UIActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.Button4C;
import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.TitleBarView;

/**
 * 客户信息界面
 */
public class DeviceCustomInfoActivity extends UIActivity {

    private Button4C btnSave;
    private String connectorId;
    private String type;
    private LinearLayout layout = null;
    /**
     * 保存按钮是否可用；返回的客户信息不为空时不可用，其余情况均可用；
     */
    boolean isSaveEnabled = true;

    /**
     * 获取PAD页面输入的内容
     *
     * @param tagStr 标签字符串
     * @return 文本内容
     */
    private String getResult(String tagStr) {
        // Returns "" when the tag is empty, when no view has that tag, or when the view is none of
        // the three supported widget types.
        String result = "";
        View panelView = getView();

        if (StringUtil.isEmpty(tagStr))
            return result;

        // Searches the whole generated page, so the tag must match the tag the page layout gives
        // the widget.
        View v = panelView.findViewWithTag(tagStr);

        if (v != null) {
            if (v instanceof EditLabelText4C) {
                result = ((EditLabelText4C) v).getValue();
            } else if (v instanceof SpinnerSelectView4C) {
                result = ((SpinnerSelectView4C) v).getValue();
            } else if (v instanceof TextView4C) {
                result = ((TextView4C) v).getText().toString();
            }
        }
        return result;
    }

    /**
     * Callback for queryCustInfo. Only a top-level CUST_INFO node, matched ignoring case, changes
     * isSaveEnabled, and if several appear the last one wins.
     */
    public void callCustomInfo(String response) {
        JSONObject obj = JSONObject.parseObject(response);
        JSONArray nodes = obj.getJSONArray("nodes");
        int nodeSize = nodes.size();
        for (int i = 0; i < nodeSize; i++) {
            JSONObject node = nodes.getJSONObject(i);
            String nodeName = node.getString("nodeName");
            String nodeValue = node.getString("value");

            if ("CUST_INFO".equalsIgnoreCase(nodeName)) {
                if (!StringUtil.isEmpty(nodeValue)) {
                    isSaveEnabled = false;//保存按钮不可用；
                } else {
                    isSaveEnabled = true;
                }
            }
        }

        // All field values are then filled by PageBuilder from the full response string,
        // independent of the loop above.
        PageBuilder.fillFromJsonString(getView(), response);
    }

    @Override
    public String getViewID() {
        return "40000081";
    }

    public void initData() {
        JsonMap datas = JsonMap
                .create()
                .put("QUERY_CUST_INFO_Request",
                        JsonMap.create()
                                .put("LOCAL_NET_ID", SysUser.getLocalNetId())
                                .put("TYPE", type)
                                .put("RESOURCE_ID", connectorId)
                                .put("ACCESS_INFO",
                                        JsonMap.create()
                                                .put("STAFF_ID", SysUser.getStaffId())
                                                .put("STAFF_NAME", SysUser.getLoginName())));
        JSONObject jsonObj = JSONObject.parseObject(datas.toString());
        ServiceRequest request = new ServiceRequest(jsonObj, "rms2MosService",
                "queryCustInfo", "callCustomInfo", this);
        request.setShowProgress(false);
        request.send();
    }

    @Override
    protected View initFootView() {
        // Built with full width and height and centred contents, so the single Save button sits in
        // the middle of the footer.
        LinearLayout footView = new LinearLayout(this.getBaseContext());
        footView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        footView.setOrientation(LinearLayout.HORIZONTAL);
        footView.setGravity(Gravity.CENTER);

        btnSave = new Button4C(this.getBaseContext());
        btnSave.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        btnSave.setText("保存");
        btnSave.setOnClickListener(new CustomInfoActivitySaveClickListener(this));
        footView.addView(btnSave);

        return footView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Requires extras on the intent; connector_id and type are reused by both the query and
        // the save request.
        connectorId = extras.getString("connector_id");
        type = extras.getString("type");

        TitleBarView titleBar = (TitleBarView) getView().findViewById(ValueConverter.toInt("40000111"));
        if (titleBar != null) {
            titleBar.attachActivity(this);
        }
        initData();
    }

    /**
     * 保存
     */
    public void saveCustom() {
        // The tags "sts", "cust_info" and "remarks" must exist on the page; a missing one is sent
        // as "".
        String sts = getResult("sts");
        String cust_info = getResult("cust_info");
        String remarks = getResult("remarks");

        JsonMap datas = JsonMap
                .create()
                .put("CONSTOMER_SAVE_Request",
                        JsonMap.create()
                                .put("LOCAL_NET_ID", SysUser.getLocalNetId())
                                .put("TYPE", type)
                                .put("RESOURCE_ID", connectorId)
                                .put("CUST_INFO", cust_info)
                                .put("STS", sts)
                                .put("REMARKS", remarks)
                                .put("ACCESS_INFO",
                                        JsonMap.create()
                                                .put("STAFF_ID", SysUser.getStaffId())
                                                .put("STAFF_NAME", SysUser.getLoginName()))
                                .put("OP_LONGITUDE", "")
                                .put("OP_LATITUDE", ""));
        JSONObject jsonObj = JSONObject.parseObject(datas.toString());
        ServiceRequest request = new ServiceRequest(jsonObj, "rms2MosService",
                "customerSave", "saveInfo", this);
        request.setShowProgress(false);
        request.send();
    }

    public void saveInfo(String result) {
        JSONObject obj = JSONObject.parseObject(result);
        JSONArray nodes = obj.getJSONArray("nodes");
        // A reply without top-level nodes is treated as a failed save.
        if (nodes == null || nodes.size() < 1) {
            AlertDialog.makeToast(this, AlertDialog.MsgType.WARN, "保存失败 ！").show();
            return;
        }
        for (int i = 0; i < nodes.size(); i++) {
            JSONObject node = nodes.getJSONObject(i);
            if (node.get("nodeName").equals("RESPONSE")) {
                JSONArray nodes2 = node.getJSONArray("nodes");
                if (nodes2 != null && nodes2.size() > 0) {
                    int size = nodes2.size();
                    for (int j = 0; j < size; j++) {
                        JSONObject node2 = nodes2.getJSONObject(j);
                        if (node2.get("nodeName").equals("Return_Code")) {
                            // Example: Return_Code "0" gives the success toast and "1" the failure
                            // toast. Any other value, or a RESPONSE without Return_Code, shows
                            // nothing.
                            if ("1".equals(node2.get("value"))) {
                                AlertDialog.makeToast(this, AlertDialog.MsgType.WARN, "保存失败 ！").show();
                            } else if ("0".equals(node2.get("value"))) {
                                AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "保存成功！").show();
                            }
                        }
                    }
                }
            }
        }
    }
}
