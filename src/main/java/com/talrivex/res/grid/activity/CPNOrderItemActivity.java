/*
 * Sets up the resident-network work order query screen and sends the staff work-item query as soon
 * as the screen is built. onCreate binds the title bar, the sub-grid and grid-person rows, four
 * text fields and the query button, and gives each clickable view a listener object that holds
 * this activity. It then posts a request carrying the logged-in staff id, whose reply goes to
 * CPNOrderItemCompleteCallback. copyMapValuesToList and setupCpnSelector are not called inside
 * this class. They share cpnMap and cpnList, which feed the popup selector.
 */
package com.talrivex.res.grid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.grid.R;
import com.talrivex.res.grid.view.SpinnerPopupWindow;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CPNOrderItemActivity extends Activity {
    private TitleBarView titleBarView;

    RelativeLayout subGridLayout;
    RelativeLayout gridPersonLayout;
    SpinnerPopupWindow cpnSelector;
    List<String> cpnList = new ArrayList<String>();
    Map<String, String> cpnMap = new HashMap<String, String>();
    private TextView subGridText, gridPersonText, itemNumText, itemAddressText;
    private Button queryButton;
    
    final void copyMapValuesToList() {
        // Clearing first means repeated calls rebuild the list instead of appending to it. Values
        // follow HashMap iteration order, not insertion order, and equal values are all kept: a
        // map {a→"X", b→"X"} yields two "X" entries.
        cpnList.clear();

        if (cpnMap.size() > 0 && cpnMap != null) {
            for (String ate : cpnMap.values()) {
                cpnList.add(ate);
            }
        }
    }
 
    private void queryCpnWorkItemStaff(){
    	 // Builds the body {"CpnWorkItemStaffReq": {"staffId": <current staff id>}}.
    	 JsonMap request = JsonMap.create()
    		        .put("CpnWorkItemStaffReq",
    		        		JsonMap.create().put("staffId", SysUser.getStaffId()));
    	 
    	// The JsonMap is turned into text and parsed back by fastjson into the JSONObject the
    	// request takes. The reply goes to CPNOrderItemCompleteCallback, which is given this
    	// activity.
    	ServiceRequest staffQueryRequest = new ServiceRequest(JSONObject.parseObject(request.toString()), "rms2MosService", "cpnWorkItemStaffQuery", new CPNOrderItemCompleteCallback(CPNOrderItemActivity.this), this);
        staffQueryRequest.execute();
    }

    final void setupCpnSelector() {
        TextView cpnValueText = (TextView) findViewById(R.id.tv_cpn_value);
        RelativeLayout cpnLayout = (RelativeLayout) findViewById(R.id.rl_sp_cpn);
        cpnLayout.setOnClickListener(new CPNOrderItemPopupClickListener(this, cpnLayout));
        cpnSelector = new SpinnerPopupWindow(this);
        // Hands cpnList to the popup with item 0 as the starting selection. Picking an item is
        // routed to CPNOrderItemTextSetter together with the tv_cpn_value label.
        cpnSelector.setItems(cpnList, 0);
        cpnSelector.setItemClickListener(new CPNOrderItemTextSetter(this, cpnValueText));
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpn_workitem);

        titleBarView = (TitleBarView)findViewById(R.id.title1);
        titleBarView.setTitleBar("驻地网工单查询");
        titleBarView.setTitleLeftButtonVisibility(View.VISIBLE);
        titleBarView.setLeftBtnClickListener(new CPNOrderItemBackClickListener(this));
        titleBarView.setTitleRightButtonVisibility(View.GONE);

        // 设置点击事件
        subGridLayout = (RelativeLayout) findViewById(R.id.rl_sub_grid);
        subGridLayout.setOnClickListener(new CPNOrderItemSubGridNoopClickListener(this));
        gridPersonLayout = (RelativeLayout) findViewById(R.id.rl_grid_person);
        gridPersonLayout.setOnClickListener(new CPNOrderItemGridPersonNoopClickListener(this));
        
        // 文本框
        subGridText = (TextView) findViewById(R.id.sub_grid_content);
        gridPersonText = (TextView) findViewById(R.id.grid_person_content);
        itemNumText = (TextView) findViewById(R.id.item_num_content);
        itemAddressText = (TextView) findViewById(R.id.item_address_content);
        queryButton = (Button) findViewById(R.id.btn_query);
        queryButton.setOnClickListener(new CPNOrderItemQueryNoopClickListener(this));
        // The query is sent last, after every view field has been looked up.
        queryCpnWorkItemStaff();
       
    }
}
