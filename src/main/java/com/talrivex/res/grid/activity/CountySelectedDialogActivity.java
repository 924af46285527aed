/*
 * Shows a bottom-anchored list dialog of addresses taken from JSON that the caller passes in the
 * jsonResult extra. onCreate records resultCode and jsonResult, builds the list view and sizes the
 * window to full width and half the screen height. Only then does it call parseAddressNodes. That
 * method keeps the ADDR_INFO entries whose service area matches the logged-in user's area and adds
 * them to itemList. Taps, cancel and the row layout are delegated to helper classes that receive
 * this activity.
 */
package com.talrivex.res.grid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.grid.R;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CountySelectedDialogActivity extends Activity {
    final List<HashMap<String, Object>> itemList = new ArrayList<HashMap<String, Object>>();
    /**
     * Stays 1000 unless a non-zero resultCode extra is supplied.
     */
    int resultCode = 1000;
    private TextView titleText;
    private String defaultTitle = "请选择地市";
    private String jsonResult = "";
    private Button cancelButton;

    AdapterView.OnItemClickListener itemClickListener = new CountySelectItemClickListener(this);

    private final BaseAdapter listAdapter = new CountySelectAdapter(this);

    /**
     * Only top-level nodes named ADDR_INFO (in any letter case) are used. Inside each one,
     * SERVICE_AREA_ID, ADDR_NAME and ADDR_ID child nodes are read in any order. A later duplicate
     * name or id overwrites an earlier one. If the name or id is missing, it stays "".
     */
    private void parseAddressNodes() {
        JSONObject obj = JSONObject.parseObject(jsonResult);
        // If parsing yields no object, nodes is null and the list stays empty, but the adapter is
        // still notified below.
        JSONArray nodes = obj == null ? null : obj.getJSONArray("nodes");
        if (nodes != null && nodes.size() > 0) {
            for (int i = 0; i < nodes.size(); i++) {
                JSONObject o = nodes.getJSONObject(i);
                if ("ADDR_INFO".equalsIgnoreCase(o.getString("nodeName"))) {
                    HashMap<String, Object> addrMap = new HashMap<String, Object>();
                    JSONArray addrNodes = o.getJSONArray("nodes");
                    boolean match = false;
                    String addrName = "";
                    String addrID = "";
                    if (addrNodes != null && addrNodes.size() > 0) {
                        for (int j = 0; j < addrNodes.size(); j++) {
                            JSONObject addrObj = addrNodes.getJSONObject(j);
                            if (addrObj != null) {
                                if ("SERVICE_AREA_ID".equalsIgnoreCase(addrObj.getString("nodeName"))) {
                                    String sAreaID = addrObj.getString("value");
                                    // Any SERVICE_AREA_ID child matching the user's area, ignoring
                                    // case, sets match. It is never reset within the same
                                    // ADDR_INFO.
                                    if (SysUser.getAreaId().equalsIgnoreCase(sAreaID)) {
                                        match = true;
                                    }
                                } else if ("ADDR_NAME".equalsIgnoreCase(addrObj.getString("nodeName"))) {
                                    addrName = addrObj.getString("value");
                                } else if ("ADDR_ID".equalsIgnoreCase(addrObj.getString("nodeName"))) {
                                    addrID = addrObj.getString("value");
                                }

                            }
                        }

                    }

                    // Example: children SERVICE_AREA_ID "101", ADDR_NAME "North", ADDR_ID "7",
                    // with the user's area "101", add the row {key "North", value "7", isSelected
                    // false}. With any other area nothing is added.
                    if (match) {
                        addrMap.put("key", addrName);
                        addrMap.put("value", addrID);
                        addrMap.put("isSelected", false);
                        itemList.add(addrMap);
                    }
                }
            }

        }

        // Runs even when nothing was added, so the attached list redraws either way.
        listAdapter.notifyDataSetChanged();

    }

    public View createListView() {

        ListView lv = new ListView(getBaseContext());
        lv.setDivider(getResources().getDrawable(R.drawable.horizontal_line));
        AbsListView.LayoutParams l = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT);
        lv.setLayoutParams(l);
        lv.setOnItemClickListener(itemClickListener);
        lv.setAdapter(listAdapter);
        lv.setScrollbarFadingEnabled(false);

        return lv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            int retCode = bundle.getInt("resultCode");
            if (retCode != 0) {
                resultCode = retCode;
            }

            String pJsonResult = bundle.getString("jsonResult");
            // An empty or missing extra leaves jsonResult at its initial value.
            if (!StringUtil.isEmpty(pJsonResult)) {
                jsonResult = pJsonResult;
            }
        }

        this.setFinishOnTouchOutside(true);
        View listView = createListView();
        if (listView != null) {
            listView.setBackgroundResource(R.color.white);
            listView.setVerticalScrollBarEnabled(false);

            this.setContentView(listView);
        }

        // Valid only because FEATURE_CUSTOM_TITLE was requested before super.onCreate. It supplies
        // the title view and the cancel button that are looked up below.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.dialog_title);
        getWindow().setWindowAnimations(R.style.CustomDialogStyle);

        // 设置对话框的尺寸。
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();

        double ratio = 0.5;
        params.height = (int) (display.getHeight() * ratio); // 窗口高为屏幕高的50%
        params.width = display.getWidth();
        this.getWindow().setAttributes(params);

        this.getWindow().setGravity(Gravity.BOTTOM);

        cancelButton = (Button) findViewById(R.id.cancle_btn);
        cancelButton.setOnClickListener(new CountySelectCloseListener(this));

        titleText = (TextView) findViewById(R.id.dialog_title_text);
        titleText.setText(defaultTitle);

        // Parsing runs after the list view and adapter are attached, so the notify call inside
        // reaches a displayed list.
        parseAddressNodes();

    }

}
