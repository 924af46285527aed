/*
 * Loads and saves customer information for one resource through the "rms2MosService" service.
 * onCreateView reads the resource id and type from the fragment bundle and then calls initData.
 * initData sends a query with those two values plus the user's local net and staff details, and
 * CustomInfoLoadCallback receives the reply. saveCustom reads three tagged views from the page,
 * sends them with the same ids as a save request, and CustomInfoSaveResultCallback receives that
 * reply. The footer that holds the save button is built only when the province code is not "JL".
 */
package com.talrivex.res.check.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.activity.UIFragment;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.PageFooterBar4Text;

public class DeviceCustomInfoFragment extends UIFragment{


	/**
	 * Starts as "" and is replaced in onCreateView by the bundle's "connector_id", which is null
	 * if that key is absent.
	 */
	private String mResouceId = "";
	private String mDeviceType = "";
	boolean isSaveEnabled = false;

	/**
	 * Returns the current value of the view carrying the given tag. It returns "" when the tag is
	 * blank, when no view has that tag, or when the view is none of the three handled widget
	 * types.
	 */
	private  String  getViewValue(String tag){
		String value="";
		if(StringUtil.isBlank(tag)){
			return value;
		}
		View rootView=getView();
		View tagView = rootView.findViewWithTag(tag);
		if(tagView == null){
			return value;
		}else if( tagView instanceof EditLabelText4C){
			value=((EditLabelText4C) tagView).getValue();
		}else if(tagView instanceof SpinnerSelectView4C){
			value=((SpinnerSelectView4C) tagView).getValue();
		}else if(tagView instanceof TextView4C){
			value=((TextView4C) tagView).getText()+"";
		}
		return value;
	}

	/**
	* 初始化客户信息
	* @Title: initData 
	* @return void    返回类型
	 */
	private void initData(){
		// The body nests as {"QUERY_CUST_INFO_Request":{LOCAL_NET_ID, TYPE, RESOURCE_ID,
		// ACCESS_INFO:{STAFF_ID, STAFF_NAME}}}, and STAFF_NAME takes the login name.
		JsonMap reqBodyMap = JsonMap.create().put("QUERY_CUST_INFO_Request", 
				JsonMap.create().put("LOCAL_NET_ID", SysUser.getLocalNetId())
						                         .put("TYPE",mDeviceType)
						                         .put("RESOURCE_ID",mResouceId).put("ACCESS_INFO",
				JsonMap.create().put("STAFF_ID", SysUser.getStaffId()).put("STAFF_NAME", SysUser.getLoginName())));
		// The JsonMap is turned into text and parsed back, because ServiceRequest takes a fastjson
		// JSONObject.
		ServiceRequest serviceRequest = new ServiceRequest(JSONObject.parseObject(reqBodyMap.toString()), "rms2MosService", "queryCustInfo", new CustomInfoLoadCallback(this), mActivity);	
		serviceRequest.setShowProgress(false);
		serviceRequest.execute();
	}
	
	@Override
	public String getViewID() {
		return "40004386";
	}
	@Override
	protected boolean hasScroll() {
		return false;
	}

	
	
	@Override
	protected View initFootView() {
		// In the "JL" province no footer is created, so the page has no save button there.
		if(!"JL".equalsIgnoreCase(SysUser.getProvinceCode())){
			PageFooterBar4Text pageFooterBarView = new PageFooterBar4Text(
					getActivity());
			pageFooterBarView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			pageFooterBarView.setMiddleText("保存",
					new CustomInfoFragmentSaveClickListener(this), true);
			return pageFooterBarView;
		}
		return null;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base call's returned view is discarded, and mBaseLayout is returned at the end
		// instead.
		super.onCreateView(inflater, container, savedInstanceState);
		Bundle bundle=getBundle();
		// Without a bundle both ids stay "", so the query goes out with an empty TYPE and
		// RESOURCE_ID.
		if(bundle != null){
			mResouceId=bundle.getString("connector_id");
			mDeviceType=bundle.getString("type");
		}
		// The query is sent on every onCreateView, so a recreated view reloads its data.
		initData();
		return mBaseLayout;
	}


	/**
	 * 保存客户信息
	 * @Title: saveCustom 
	 * @return void    返回类型
	 */
	public void saveCustom() {
		// These tags must match tags on the page's views; a tag that matches nothing is sent as
		// "".
		String sts = getViewValue("sts");
		String custInfo = getViewValue("cust_info");
		String remarks = getViewValue("remarks");
		// This is the query body plus CUST_INFO, STS and REMARKS. OP_LONGITUDE and OP_LATITUDE sit
		// beside ACCESS_INFO inside the request object and are always sent empty.
		JsonMap reqBodyMap = JsonMap.create().put("CONSTOMER_SAVE_Request", 
				JsonMap.create().put("LOCAL_NET_ID", SysUser.getLocalNetId())
						                         .put("TYPE",mDeviceType)
						                         .put("RESOURCE_ID",mResouceId)
						                         .put("CUST_INFO",custInfo)
						                         .put("STS",sts)
						                         .put("REMARKS",remarks).put("ACCESS_INFO",
				JsonMap.create().put("STAFF_ID", SysUser.getStaffId())
				                                     .put("STAFF_NAME", SysUser.getLoginName()))
				                        .put("OP_LONGITUDE", "")
				                        .put("OP_LATITUDE", ""));
		ServiceRequest serviceRequest = new ServiceRequest(JSONObject.parseObject(reqBodyMap.toString()), "rms2MosService", "customerSave", new CustomInfoSaveResultCallback(this), mActivity);	
		serviceRequest.setShowProgress(false);
		serviceRequest.execute();
	}
	
}
