/*
 * Lists orders that can be reversed, opens an order's process screen and starts a reverse-sale
 * request for a chosen row. searchOrders and queryOrderList send the order query, and
 * OrderListCallback appends the reply into items, which setAdapter shares with the adapter. For
 * province SX, a dictionary reason and a remark are collected through the view before
 * submitReturnSale; other provinces submit at once.
 */
package com.talrivex.res.asgn.devicereception;

import android.app.Activity;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.activity.SoProcessActivity;
import com.talrivex.res.asgn.adapter.SoListAdapter;
import com.talrivex.res.asgn.listener.ResAsgnObserver;
import com.talrivex.res.asgn.view.ResellView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the list of orders that can be reversed. Results are paged ten at a time through
 * orderPageInfo, and rows are stored in the inherited items list.
 */
public class ReverseSaleListPresenter extends ListPage implements
	ResAsgnObserver {
	
    Activity activity;
    PageInfo orderPageInfo = new PageInfo(10);
    /**
     * Current order-number filter; ReturnSaleCallback reuses it to refresh after a successful
     * reversal.
     */
    String queryKey = "";
    /**
     * Dictionary id set by selectReason and sent only for SX; reset to empty each time an SX
     * reversal dialog opens.
     */
    private String reasonId = "";
    ArrayList<HashMap<String, String>> reasonRows = new ArrayList<HashMap<String, String>>();
    ArrayList<String> reasonNames = new ArrayList<String>();
    /**
     * Order number of the row chosen in requestReturnSale, read later by submitReturnSale.
     */
    private String soNbr;
    @Override
    public void attachActivity(Activity act) {
	super.attachActivity(act);
	this.activity = act;
	// Runs the first query with no filter as soon as the activity is attached.
	searchOrders("");
    }
    
    @Override
    public void setAdapter(BaseAdapter adapter) {
	super.setAdapter(adapter);
	SoListAdapter _adapter = (SoListAdapter)adapter;
	// The adapter gets the same items list that the callbacks fill, so notifyDataSetChanged is
	// enough to show new rows.
	_adapter.setItems(items);
    }

    public void searchOrders(String querKey) {
	orderPageInfo.reset();
	items.clear();
	this.queryKey = querKey;
	queryOrderList();
    }

    public void openSoProcess(int index) {
    	Intent intent = new Intent(SoProcessActivity.class.getName());
    	
    	Map<String, String> map = items.get(index);
    	for (String key: map.keySet()) {
    		// The row key sonbr, in any case, is passed as SO_NBR, the name SoProcessPresenter
    		// looks up; other keys keep their names.
    		if ("sonbr".equalsIgnoreCase(key)) {
    			intent.putExtra("SO_NBR", ValueConverter.toTrimmedString(map.get(key)));
    		} else {
    			intent.putExtra(key, ValueConverter.toTrimmedString(map.get(key)));
    		}
    	}
    	activity.startActivityForResult(intent, 999);
    }

    public void requestReturnSale(int sn) {
	HashMap<String, String> hashMap = items.get(sn);
	soNbr = StringUtil.toText(hashMap.get("sonbr"));
	if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
	   reasonId = "";
	   ResellView resellView = (ResellView) viewController;
	   resellView.showReSellDialog(soNbr);
	} else {
	    submitReturnSale("");
	}
    }
    
    public void submitReturnSale(String reason) {
	JsonMap localParams = JsonMap.create()
		.put("localNetId", SysUser.getLocalNetId())
		.put("soNbr", soNbr)
		.put("areaId", SysUser.getAreaId());
	if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
	    // Only SX sends reasonId and remark; remark is the text passed in, empty when
	    // requestReturnSale submits directly.
	    localParams.put("reasonId", reasonId)
		.put("remark", reason);
	}

	ServiceRequest serviceRequest = new ServiceRequest(
		localParams.toJSONObject(), "rms652MosService",
		"fastSoReverse", new ReturnSaleCallback(this), activity);
	serviceRequest.execute();
    }
    
    public String selectReason(int sn) {
	reasonId = reasonRows.get(sn).get("DictionaryId");
	return reasonNames.get(sn);
    }
    
    public void loadReasons() {
	// Uses the cached dictionary when present; otherwise ReasonDictCallback handles the reply,
	// fills the cache and shows the names.
	if (reasonRows.size()>0) {
	    ResellView resellView = (ResellView) viewController;
	    resellView.showRetSaleReason(reasonNames);
	} else {
	    JsonMap params = JsonMap.create().put("DictionaryQueryRequest", 
		    JsonMap.create().put("DictionaryType", "dictionary").put("DictionaryParameters", 
			    JsonMap.create().put("DictionaryParameter", 
				    JsonMap.create().put("ParameterID", "categoryid").put("ParameterValue", "2018090501")))
		    );
	    ServiceRequest serviceRequest = new ServiceRequest(
		    JSONObject.parseObject(params.toString()), "rms2MosService",
		    "querydictionarybyparameter", new ReasonDictCallback(this), activity);
	    serviceRequest.execute();
	}
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	// Only a RESULT_OK return from the order process screen, request 999, reloads the list, and it
	// does so without the previous filter.
	if (Activity.RESULT_OK != resultCode) {
	    return;
	}
	
	switch (requestCode) {
	    case 999:
	        searchOrders("");
		break;
	}
    }

    @Override
    protected void putExtra(String key, String value) {
    }

    @Override
    public Msg getMsg() {
	return null;
    }

    public void queryOrderList() {
	// page_no comes from orderPageInfo.nextPage(), and searchOrders resets orderPageInfo before
	// calling here. HB_GK, HB and HB_YX use rms90Itf2MosService; all others use rms652MosService.
	JsonMap param1 = JsonMap
		.create()
		.put("localNetId", SysUser.getLocalNetId())
		.put("areaId", SysUser.getAreaId())
		.put("soNbr", queryKey)
		.put("staffId", SysUser.getLoginName())
		.put("operation_type", "my_order_for_select")
		.put("page_info",
			JsonMap.create()
				.put("page_size", orderPageInfo.getPageSize())
				.put("page_no", orderPageInfo.nextPage()));

	String serviceName =  "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())?"rms90Itf2MosService":"rms652MosService";
    	ServiceRequest serviceRequest = new ServiceRequest(
    		param1.toJSONObject(), serviceName, "asgnResInterface",
    		new OrderListCallback(this), new AdapterRefreshListener(this), activity);
    	serviceRequest.execute();
    }
}
