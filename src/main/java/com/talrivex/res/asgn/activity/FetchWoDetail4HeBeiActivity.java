/*
 * Shows one work order's details as pages in a ViewPager. onCreate reads the intent extras, builds
 * the page views, sets the pager titles and then sends the detail request, in that order. The
 * stepId chooses both the service (SP0000/SP0001 use rms90Itf2MosService keyed by woId; other
 * steps use rms2MosService) and whether a resource page appears (only for SP0088). getData and
 * getData90 turn JSON into label/value rows inside a given parent view.
 */
package com.talrivex.res.asgn.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 华北待领取详情画面
 */
public class FetchWoDetail4HeBeiActivity extends FragmentActivity{
	
	 private TitleBarView titleBarView;
	 
	 private RelativeLayout resInfoLayout;
	 ImageView resTypeControlImg;
	 LinearLayout oldResInfoLayout;
	 LinearLayout newResInfoLayout;

	 /**
	  * Built in the same order as titleContainer (work order, optional resource, sales order), so
	  * one index names the same page in both lists.
	  */
	 final ArrayList<View> pageList=new ArrayList<View>();
	 ArrayList<String> titleContainer = new ArrayList<String>();
	 
	 private String mWoNbr = "";
	 private String mSoNbr = "";
	 private String mChgServSpecId = "";
	 private String mProdId = "";
	 String mStepId = "";
	 private String mSoCat = "";
	 private String mWoId = "";
	 
	 boolean isNewRes = true;
	 
	 LinearLayout woInfoLayout;
	 LinearLayout soInfoLayout;
	 
	 private JSONArray resultArray;
	 
	 /**
	  * initParam overwrites this default, and queryWoDetail decides its request fields from it.
	  */
	 String serviceName = "rms2MosService";

	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fetch_wo_hb_activity);
		// initParam must run first, because initView and initViewPager read mStepId and
		// queryWoDetail reads serviceName and the ids.
		initParam();
		initView();
 		initViewPager();
 		queryWoDetail();
	 }
	
	private void initParam() {
		Bundle bundle = getIntent().getExtras();
		mWoNbr = bundle.getString("woNbr");
		mSoNbr = bundle.getString("soNbr");
		mChgServSpecId = bundle.getString("chgServSpecId");
		mProdId = bundle.getString("prodId");
		mStepId = bundle.getString("stepId");
		// Only steps SP0000 and SP0001 read woId and switch to the rms90Itf2MosService service.
		if("SP0000".equals(mStepId) || "SP0001".equals(mStepId)) {
			//判断步骤-取woId
			mWoId = bundle.getString("woId");
			serviceName = "rms90Itf2MosService";
		} else {
			serviceName = "rms2MosService";
		}
		mSoCat = bundle.getString("soCat");
				
	}

	private void initView() {
		// Only SP0088 inflates the resource layout with its old and new resource sections.
		if(mStepId.equals("SP0088")){
			resInfoLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.res_info_base_layout, null);
			resTypeControlImg = (ImageView) resInfoLayout.findViewById(R.id.res_type_control);
			oldResInfoLayout = (LinearLayout) resInfoLayout.findViewById(R.id.old_res_info);
			newResInfoLayout = (LinearLayout) resInfoLayout.findViewById(R.id.new_res_info);
		}
		
		
		ScrollView woScroll = new ScrollView(this);
		LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		woScroll.setLayoutParams(p);
		woInfoLayout = new LinearLayout(this);
		woInfoLayout.setOrientation(LinearLayout.VERTICAL);
		woInfoLayout.setBackgroundColor(Color.WHITE);
		woInfoLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		woScroll.addView(woInfoLayout);
		
		ScrollView soScroll = new ScrollView(this);
		p = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		soScroll.setLayoutParams(p);
		soInfoLayout = new LinearLayout(this);
		soInfoLayout.setOrientation(LinearLayout.VERTICAL);
		soInfoLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		soInfoLayout.setBackgroundColor(Color.WHITE);
		soScroll.addView(soInfoLayout);

		// The pages are added in the same order as the titles added in initViewPager.
		pageList.add(woScroll);
		if(mStepId.equals("SP0088")){
			pageList.add(resInfoLayout);
		}
		pageList.add(soScroll);
		titleBarView = (TitleBarView) findViewById(R.id.hb_fetch_wo_detail_title);
		titleBarView.setTitleText("工单信息");
		titleBarView.getTitleLeftButton().setOnClickListener(new TitleBackClickListener(this));
		titleBarView.setTitleRightButtonVisibility(View.GONE);
		if(mStepId.equals("SP0088")) {
			// The toggle is wired only for SP0088, because resTypeControlImg is inflated only for
			// that step.
			resTypeControlImg.setOnClickListener(new ResTypeToggleListener(this));
		}
	}
	
	private void initViewPager() {
		ViewPager mPager=(ViewPager)findViewById(R.id.vPager_flow);
		titleContainer.add("工单信息");
		if(mStepId.equals("SP0088")){
			titleContainer.add("资源信息");
		}
  		titleContainer.add("订单信息");
		mPager.setAdapter(new FetchWoPageAdapter(this));
	}
	
	/** 查询详情服务 */
    private void queryWoDetail() {
    	JsonMap requestJson = JsonMap.create();
    	String method = "initWodetail";
    	// The two services take different method names ("initWoDetail" against "initWodetail") and
    	// different fields; the rms90 request sends only woId, localNetId and soNbr.
    	if("rms90Itf2MosService".equals(serviceName)) {
    		requestJson.put("woId", mWoId)
				.put("localNetId",
						SysUser.getLocalNetId())
				.put("soNbr", mSoNbr);
    		method = "initWoDetail";
    	} else {
    		requestJson.put("woNbr", mWoNbr)
    			.put("localNetId",
    					SysUser.getLocalNetId())
    			.put("soNbr", mSoNbr)
    			.put("chgServSpecId", mChgServSpecId)
    			.put("prodId", mProdId).put("stepId", mStepId)
    			.put("soCat", mSoCat);
    	}
        // The reply goes to mOnWoDetailRequestListener, which already exists because field
        // initializers run at construction.
        new ServiceRequest(requestJson.toJSONObject(),
        		serviceName, method,
        		mOnWoDetailRequestListener, this).execute();
    }
    
    /** 创建列表 */
    private View createItem(String label,String text){
    	LabelText4C item = new LabelText4C(this);
        item.setLabel(label);
        item.setValue(text);
        LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        // These margins are in pixels, not dp.
        p.leftMargin = 10;
        p.rightMargin = 10;
        item.setLayoutParams(p);
        return item;
    }
	
    final void getData(JSONObject json, ViewGroup parent) {
		// Only the second-level nodes become rows; the first-level entries just group them.
		// Example: {"nodes":[{"nodes":[{"nodeName":"A","value":"1"}]}]} adds one row labelled "A"
		// with the text from StringUtil.toText("1"). Null entries and a missing "nodes" array are
		// skipped.
		JSONArray cells=json.getJSONArray("nodes");
		if(cells!=null)
			for (int i = 0; i < cells.size(); i++) {
				JSONObject item = cells.getJSONObject(i);
				if (item != null) {
					JSONArray pp = item.getJSONArray("nodes");
					if(pp != null && pp.size() > 0) {
						for (int j = 0; j < pp.size(); j++) {
							JSONObject t = pp.getJSONObject(j);
							if(t != null) {
								parent.addView(createItem(t.getString("nodeName"),StringUtil.toText(t.getString("value"))));
							}
						}
					}
				}
			}
	}
    
    /**
     * Adds one row per key in keySet iteration order; a null or empty object adds nothing.
     */
    final void getData90(JSONObject item, ViewGroup parent){
    	if (item != null && item.size() != 0) {
    		Iterator<String> its = item.keySet().iterator();
    		while (its.hasNext()) {
        		String key = its.next();
        		parent.addView(createItem(key,StringUtil.toText(item.getString(key))));
        	}
		}
    }
    
	/** 服务请求 */
	private ResponseCallback mOnWoDetailRequestListener = new FetchWoResultListener(this);

}
