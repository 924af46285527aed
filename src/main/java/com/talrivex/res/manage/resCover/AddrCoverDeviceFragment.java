/*
 * Tab that links devices to one address. The user picks an address first, which reloads that
 * address's coverage list page by page. Then each device the user picks is saved at once as a new
 * coverage record. A record can also be deleted again by its address, device and device type.
 * Picker results come in through onActivityResult and set the shared fields, which are then sent
 * in requests through ServiceRequest. When the host intent has VIEWNAME "RESCOVER", the address
 * and order number come from the intent instead, and the address picker is disabled.
 */
package com.talrivex.res.manage.resCover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.manage.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.OnLoadCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class AddrCoverDeviceFragment extends Fragment implements OnLoadCompleteListener{
	AddrCoverAdapter mDeviceNameAdapter;
	SpinnerSelectView mAddrSpinner;
	RelativeLayout mRay;
	private View view;
	String resultKey = "";
	String deviceId = "";
	String deviceName = "";
	String subTypeName = "";
	String subType = "";
	/**
	 * addrId, deviceId and subType hold the latest picks and are the keys that every create,
	 * delete and query request sends.
	 */
	String addrId = "";
	private String addrName = "";
	private String soNbr = "";
	/**
	 * The address unit level sent on create. It starts at "6", is blanked in RESCOVER mode and is
	 * overwritten by each address pick.
	 */
	private String mAddrLevel = "6";
	private TextView mDeviceTv;
	private TextView mAddDeviceTv;
	private ImageView mDeleteImg;
	RmsListView mDeviceList;
	/**
	 * mPageNo is the last page requested. queryResCover increments it before sending, so after
	 * clear() the next request asks for page 1.
	 */
	int mPageNo = 0;
	int mPageSize = 10;
	int mCount = 0;
	/**
	 * mSum is sent as pageSum and is not changed anywhere in this class, so it stays 0.
	 */
	private int mSum = 0;
	/**
	 * Emptied together with the adapter refresh in clear().
	 */
	ArrayList<HashMap<String, String>> mListData = new ArrayList<HashMap<String, String>>();

	/**
	 * 地址选择条件
	 */
	private OnClickListener onAddrClick = new AddrCoverSelectClickListener(this);

	/**
	 * 设备选择条件
	 */
	private OnClickListener onDeviceClick = new AddrCoverLinkageClickListener(this);

	/**
	 * 地址删除
	 */
	private OnClickListener onDeleteClick = new AddrCoverDeleteClickListener(this);

	/**
	 * 清除数据
	 */
	final void clear() {
		// Must run before a fresh queryResCover so paging restarts at page 1; it also needs
		// mDeviceNameAdapter to be set, which initView does.
		mPageNo = 0;
		mListData.clear();
		mDeviceNameAdapter.notifyDataSetChanged();
	}

	/**
	 * 新增覆盖
	 */
	private void createResCover(){
		// The request is built as a nested JsonMap, turned into a fastjson JSONObject through its
		// string form, and posted to createResCover. Its outcome goes to AddrCoverResultCallback.
		new JsonMap();
		//资源类型 1-设备
		JsonMap jm = JsonMap.create().put("ResCoverSaveReq", JsonMap.create().put("resCover", JsonMap.create().
				put("addrUnitLevel", mAddrLevel).put("addrUnitId", addrId).put("resType", "1")
				.put("resId", deviceId).put("deviceType", subType)
				.put("areaId", SysUser.getAreaId()).put("localNetId", SysUser.getLocalNetId())
				.put("soNbr", soNbr).put("staffId", SysUser.getStaffId())));
		new ServiceRequest(JSONObject.parseObject(jm.toString()),"rms2MosService","createResCover",new AddrCoverResultCallback(this),getActivity()).execute();
	}

	/**
	 * 删除覆盖
	 */
	final void deleteResCover(){
		new JsonMap();
		//资源类型 1-设备
		JsonMap jm = JsonMap.create().put("ResCoverDeleteReq", JsonMap.create().put("resCover", JsonMap.create().
				put("addrUnitId", addrId).put("resId", deviceId).put("resType", "1")
				.put("deviceType", subType)));
		// The delete uses the current addrId, deviceId and subType, so it targets whatever address
		// and device were picked last.
		new ServiceRequest(JSONObject.parseObject(jm.toString()),"rms2MosService","deleteResCover",new AddrCoverSaveCallback(this),getActivity()).execute();
	}

	private void initView() {
		// These are the host activity's intent extras, not fragment arguments, so the mode is set
		// by whoever started the host screen.
		Bundle bundle = getActivity().getIntent().getExtras();
		mAddrSpinner = (SpinnerSelectView) view.findViewById(R.id.addr);
		// In RESCOVER mode the address is fixed from the extras. The spinner shows it with no
		// picker arrow and no click listeners, and the order-number row is shown.
		if(bundle != null && "RESCOVER".equalsIgnoreCase(bundle.getString("VIEWNAME"))){
			soNbr = bundle.getString("EXTSONBR", "");
			addrName = bundle.getString("ADDRNAME", "");
			addrId = bundle.getString("ADDRID", "");
			mAddrLevel = "";
			LabelText so_nbr = (LabelText) view.findViewById(R.id.so_nbr);
			so_nbr.setLabel("订单号");
			so_nbr.setVisibility(View.VISIBLE);
			so_nbr.setValue(soNbr);
			mAddrSpinner.setRightImageVisible(View.GONE);
			mAddrSpinner.setValue(addrName,addrId);
		} else{
			mAddrSpinner.setOnEditTextClickListener(onAddrClick);
			mAddrSpinner.setOnRightImageClickListener(onAddrClick);
		}
		
		
		mDeviceTv = (TextView) view.findViewById(R.id.add_device);
		mDeviceTv.setOnClickListener(onDeviceClick);
		mRay = (RelativeLayout) view.findViewById(R.id.ray);
		mAddDeviceTv = (TextView) view.findViewById(R.id.tv_device);
		mDeleteImg = (ImageView) view.findViewById(R.id.img_delete);
		mDeleteImg.setOnClickListener(onDeleteClick);
		mDeviceList = (RmsListView) view.findViewById(R.id.device_list);
		mDeviceNameAdapter = new AddrCoverAdapter(this);
		mDeviceList.setAdapter(mDeviceNameAdapter);
		mDeviceList.setScrollListener(this);
		// In RESCOVER mode the address is already known, so the first page loads right away. This
		// has to come after the adapter is created, because clear() refreshes it.
		if(bundle != null && "RESCOVER".equalsIgnoreCase(bundle.getString("VIEWNAME"))){
			clear();
			queryResCover();
		}
		View coverList = view.findViewById(R.id.cover_list);
		// For province code "SX" the coverage list, the add-device control, the list and the mRay
		// row are all hidden, leaving only the address selection.
		if("SX".equalsIgnoreCase(SysUser.getProvinceCode())){
			coverList.setVisibility(View.GONE);
			mDeviceTv.setVisibility(View.GONE);
			mDeviceList.setVisibility(View.GONE);
			mRay.setVisibility(View.GONE);
		}
	}

	/**
	 * 地址覆盖设备查询
	 */
	final void queryResCover(){
		new JsonMap();
		//资源类型 1-设备
		JsonMap jm = JsonMap.create().put("ResCoverQueryReq", JsonMap.create().put("pageInfo", JsonMap.create().put("pageNo", ++mPageNo).
				put("pageSize",mPageSize).put("pageSum", mSum).put("rowCount", mCount))
				.put("resCover", JsonMap.create().put("addrUnitId", addrId).put("resType", "1")));
		new ServiceRequest(JSONObject.parseObject(jm.toString()),"rms2MosService","queryResCover",new AddrCoverListCallback(this),getActivity()).execute();
	}

	@Override
	public void complete(int completeItem, Object params) {
		// Another page is fetched only while mCount is above the rows requested so far. For
		// example, with page size 10, mCount 25 after page 2 (25 > 20) fetches page 3, and mCount
		// 20 stops.
		if(mCount > (mPageNo * mPageSize)){
			queryResCover();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and results without data are ignored, so the fields keep their earlier
		// values.
		if (data == null || resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		Bundle bundle = data.getExtras();
		if (bundle == null) {
			return;
		}
		// Request code 578 is an address pick. Each non-blank extra key is matched to a view with
		// that tag inside the address spinner, and only ValueInput views get the value. The list
		// is then reset and reloaded for the new address.
		if (578 == requestCode) {
			addrName = data.getStringExtra("addr");
			addrId = data.getStringExtra("addrName");
			mAddrLevel = data.getStringExtra("mAddrLevel");
			Set<String> keySet = bundle.keySet();
	    	for (String key : keySet) {
				if (!ValueConverter.isBlank(key)) {
					View input = mAddrSpinner.findViewWithTag(key);
					String retValue = bundle.getString(key);
					if (input != null && input instanceof ValueInput) {
						((ValueInput) input).setValue2(retValue);
					}
				}
			}
	    	mRay.setVisibility(View.GONE);
	    	clear();
	    	queryResCover();
		} else if (561 == requestCode) {
			deviceId = data.getStringExtra("key");
			deviceName = data.getStringExtra("value");
			subTypeName = data.getStringExtra("subtypename");
			subType = data.getStringExtra("subtype");
			createResCover();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// view must be set before initView, because every lookup in initView goes through it.
		view = inflater.inflate(R.layout.addr_cover_device_fragment, null);
		initView();
		return view;
	}
}
