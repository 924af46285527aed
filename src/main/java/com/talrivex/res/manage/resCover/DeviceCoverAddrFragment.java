/*
 * Tab that works the other way from the address tab: it links addresses to one device. A device
 * pick (request 561) fills the device spinner and reloads that device's coverage list page by
 * page. Each later address pick (578) is saved at once as a new coverage record for that device.
 * Deletion uses the same keys. Requests go through ServiceRequest with callbacks in this package,
 * and paging uses the same mPageNo, mPageSize and mCount rule as the address tab.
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
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.OnLoadCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设备覆盖地址
 *
 */
public class DeviceCoverAddrFragment extends Fragment implements OnLoadCompleteListener{
	
	/**
	 * The adapter for the coverage list; clear() refreshes it after emptying mListData.
	 */
	DeviceCoverAdapter mAddrNameAdapter;
	SpinnerSelectView mDeviceSpinner;
	RelativeLayout mRay;
	private View view;
	private TextView mAddTv;
	String resultKey = "";
	private TextView mAddAddrTv;
	private ImageView mDeleteImg;
	RmsListView mDeviceList;
	/**
	 * The last page requested; queryResCover increments it first, so after clear() the next
	 * request is for page 1.
	 */
	int mPageNo = 0;
	int mPageSize = 10;
	int mCount = 0;
	private int mSum = 0;
	/**
	 * deviceName, subType, addrId and addrLevelId are set by picks and are the keys that create,
	 * delete and query requests send.
	 */
	private String deviceId = "";
	private String deviceName = "";
	private String subType = "";
	String addrId = "";
	private String addrName = "";
	private String addrLevelName = "";
	private String addrLevelId = "";
	ArrayList<HashMap<String, String>> mListData = new ArrayList<HashMap<String, String>>();

	/**
	 * 地址选择事件
	 */
	private OnClickListener onAddrClick = new DeviceAddrClickListener(this);

	/**
	 * 设备选择事件
	 */
	private OnClickListener onDeviceClick = new DeviceTypeClickListener(this);

	/**
	 * 地址删除
	 */
	private OnClickListener onDeleteClick = new DeviceDeleteClickListener(this);

	/**
	 * 清除数据
	 */
	final void clear() {
		// Resets paging so the next queryResCover asks for page 1, and refreshes the adapter,
		// which must already exist.
		mPageNo = 0;
		mListData.clear();
		mAddrNameAdapter.notifyDataSetChanged();
	}

	/**
	 * 新增覆盖
	 */
	private void createResCover() {
		new JsonMap();
		//资源类型 1-设备
		JsonMap request = JsonMap.create().put("ResCoverSaveReq", JsonMap.create().put("resCover", JsonMap.create().
				put("addrUnitLevel", addrLevelId).put("addrUnitId", addrId).put("resType", "1")
				.put("resId", deviceName).put("deviceType", subType)
				.put("areaId", SysUser.getAreaId())
				.put("staffId", SysUser.getStaffId())));
		// The request goes out as a fastjson JSONObject parsed from the JsonMap string, and its
		// outcome goes to DeviceCoverResultCallback.
		new ServiceRequest(JSONObject.parseObject(request.toString()),"rms2MosService","createResCover",new DeviceCoverResultCallback(this),getActivity()).execute();
	}

	/**
	 * 删除覆盖
	 */
	final void deleteResCover(){
		new JsonMap();
		//资源类型 1-设备
		JsonMap request = JsonMap.create().put("ResCoverDeleteReq", JsonMap.create().put("resCover", JsonMap.create().
				put("addrUnitId", addrId).put("resId", deviceName).put("resType", "1")
				.put("deviceType", subType)));
		// The delete targets the last picked address and the current device and subtype.
		new ServiceRequest(JSONObject.parseObject(request.toString()),"rms2MosService","deleteResCover",new DeviceCoverSaveCallback(this),getActivity()).execute();
	}

	/**
	 * Unlike the address tab, this tab has no intent-driven mode: the device is always chosen
	 * through the spinner.
	 */
	private void initView() {
		mDeviceSpinner = (SpinnerSelectView) view.findViewById(R.id.device);
		mDeviceSpinner.setOnEditTextClickListener(onDeviceClick);
		mDeviceSpinner.setOnRightImageClickListener(onDeviceClick);
		mAddTv = (TextView) view.findViewById(R.id.add_addr);
		mAddTv.setOnClickListener(onAddrClick);
		mRay = (RelativeLayout) view.findViewById(R.id.ray);
		mAddAddrTv = (TextView) view.findViewById(R.id.tv_addr);
		mDeleteImg = (ImageView) view.findViewById(R.id.img_delete);
		mDeleteImg.setOnClickListener(onDeleteClick);
		mDeviceList = (RmsListView) view.findViewById(R.id.device_list);
		mAddrNameAdapter = new DeviceCoverAdapter(this);
		mDeviceList.setAdapter(mAddrNameAdapter);
		mDeviceList.setScrollListener(this);
	}
	
	/**
	 * 设备覆盖查询
	 */
	final void queryResCover(){
		new JsonMap();
		//资源类型 1-设备
		JsonMap request = JsonMap.create().put("ResCoverQueryReq", JsonMap.create().put("pageInfo", JsonMap.create().
				put("pageNo", ++mPageNo).put("pageSize",mPageSize)
				.put("pageSum", mSum).put("rowCount", mCount))
				.put("resCover", JsonMap.create().put("resId", deviceName).put("resType", "1")));
		new ServiceRequest(JSONObject.parseObject(request.toString()),"rms2MosService","queryResCover",new DeviceCoverListCallback(this),getActivity()).execute();
	}
	
	@Override
	public void complete(int completeItem, Object params) {
		// Same rule as the address tab: with page size 10, mCount 15 after page 1 fetches page 2.
		if(mCount > (mPageNo * mPageSize)){
			queryResCover();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and results without data leave every field as it was.
		if (data == null || resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		if (data.getExtras() == null) {
			return;
		}
		// A device pick writes its name and id into the spinner fields named device_name and
		// device. The list is then reset and reloaded for that device.
		if (561 == requestCode) {
			deviceName = data.getStringExtra("device_name");
			PageBuilder.setValueByName(mDeviceSpinner, "device_name", deviceName);
			deviceId = data.getStringExtra("value");
			PageBuilder.setValueByName(mDeviceSpinner, "device", deviceId);
			subType = data.getStringExtra("subtype");
			mRay.setVisibility(View.GONE);
			clear();
			queryResCover();
		} else if(578 == requestCode) {
			addrId = data.getStringExtra("value");
	    	addrName = data.getStringExtra("key");
	    	addrLevelName = data.getStringExtra("mAddrLevelName");
	    	addrLevelId = data.getStringExtra("mAddrLevel");
	    	createResCover();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// view must be assigned before initView, which looks up every child through it.
		view = inflater.inflate(R.layout.device_cover_addr_fragment, null);
		initView();
		return view;
	}
}
