/*
 * Loads and shows the processing steps of one order. attachActivity reads SO_NBR from the
 * arguments and calls loadData. SoProcessCallback turns the querySoProcess reply into processList
 * rows and params fields. openConstructionDetail passes both the order fields and one step's
 * fields to the construction detail screen.
 */
package com.talrivex.res.asgn.devicereception;

import android.app.Activity;
import android.content.Intent;

import com.talrivex.res.asgn.activity.SoConstructionDetailActivity;
import com.talrivex.res.asgn.listener.ResAsgnDialogCallback;
import com.talrivex.res.asgn.view.OrderView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.ValueConverter;

import java.util.ArrayList;
import java.util.Map;

public class SoProcessPresenter extends BasePresenter implements ResAsgnDialogCallback {

    Activity activity;
    ArrayList<Map<String, Object>> processList = new ArrayList<Map<String, Object>>();
    private String soNbr;
    OrderView view;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void attachActivity(Activity activity) {
	super.attachActivity(activity);
	this.activity = activity;
	// A missing SO_NBR gives an empty order number, which is still sent to the service.
	soNbr = arguments.getString("SO_NBR", "");
	loadData();
    }

    @Override
    public void attachView(BaseView view) {
	super.attachView(view);
	this.view = (OrderView) view;
    }
    @Override
    protected void putExtra(String key, String value) {
    }

    public void openConstructionDetail(int sn) {
    	Intent intent = new Intent(SoConstructionDetailActivity.class.getName());
    	// Order-level params are added first, so a step field with the same key overwrites it in
    	// the Intent.
    	if (params != null) {
    		for (String key: params.keySet()) {
    			intent.putExtra(key, ValueConverter.toTrimmedString(params.get(key)));
    		}
    	}
    	Map<String, Object> pMap = processList.get(sn);
    	for (String key: pMap.keySet()) {
    		intent.putExtra(key, ValueConverter.toTrimmedString(pMap.get(key)));
    		// The check does not depend on the loop key, so every pass writes the same
    		// processType. A row with COMPL_TIME gets finishedProcess; any other row gets
    		// processing.
    		if (pMap.keySet().contains("COMPL_TIME")) {
    			intent.putExtra("processType", "finishedProcess");
    		} else {
    			intent.putExtra("processType", "processing");
    		}
    	}
    	activity.startActivityForResult(intent, 999);
    }
    
    @Override
    public void loadData() {
    	JsonMap params = JsonMap.create().put("QUERY_SO_REQ_FOR_RES", 
    		JsonMap.create().put("LOCAL_NET_ID", SysUser.getLocalNetId())
    		.put("AREA_ID", SysUser.getAreaId())
    		.put("SO_NBR", soNbr));
    	// HB_GK, HB and HB_YX go to rms90Itf2MosService, and all other province codes go to
    	// rms2MosService.
    	String serviceName =  "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())?"rms90Itf2MosService":"rms2MosService";
    	ServiceRequest serviceRequest = new ServiceRequest(
    		params.toJSONObject(), serviceName, "querySoProcess",
    		new SoProcessCallback(this), activity);
    	serviceRequest.execute();
    }

    @Override
    public Msg getMsg() {
	return null;
    }
}
