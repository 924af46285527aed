/*
 * Presents a two-level address screen: a list of child addresses and a grid of floor entries for
 * whichever child is selected. loadData queries the children of addrId, and AddrChildQueryCallback
 * fills addrList and calls selectAddr8(0). selectAddr8 clears floorGroups, resets paging and calls
 * loadFloorDetail, whose Addr7Addr9ListCallback groups the returned rows by floor. The adapters,
 * the activity from attachFragment and the footer from attachView must be set before the responses
 * arrive, because the callbacks use these fields without null checks. setRange opens the detail
 * page for a tapped grid cell.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.grid.adapter.AddressListAdapter;
import com.talrivex.res.grid.adapter.FloorGridAdapter;
import com.talrivex.res.grid.presenter.RangeView;
import com.talrivex.res.grid.view.FooterBarView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Addr7Addr9ListPresenterImpl extends BasePresenter implements
		RangeView {
	private Fragment fragment;
	Activity activity;

	/**
	 * One map per child address, with keys "addr8Name", "addr8Id" and the lower-cased names of any
	 * other nodes.
	 */
	List<Map<String, String>> addrList = new ArrayList<Map<String, String>>();
	/**
	 * One list per floor, in the order the floors first appear in responses; the first row of each
	 * list carries the floor value that findFloorGroup compares.
	 */
	List<ArrayList<Map<String, String>>> floorGroups = new ArrayList<ArrayList<Map<String, String>>>();
	 
	FooterBarView footerView;
	
	/**
	 * Shared with Addr7Addr9ListCallback, which overwrites its page number and counts from each
	 * response.
	 */
	PageInfo pageInfo = new PageInfo(10);
	private int currentIndex;
	private String addrId="";
	private String selectedAddr8Id="";
	// 按楼层查找已有分组，找不到时返回新的空分组
	ArrayList<Map<String, String>> findFloorGroup(String floor){
		for(ArrayList<Map<String, String>> group:floorGroups){
			if(group!=null&&StringUtil.asString(group.get(0)
					.get("floor")).equalsIgnoreCase(floor)){
				return group;
			}
		}
		
		return new ArrayList<Map<String, String>>();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void readIntent(Intent intent) {
		super.readIntent(intent);
		// Stays empty when the arguments lack addrId, and is sent as PARENT_ADDRESS_ID by
		// loadData.
		addrId=arguments.getString("addrId", "");
	}

	@Override
	protected void putExtra(String key, String value) {

	}

	public void setAddrAdapter(AddressListAdapter addressListAdapter) {
		this.addrAdapter = addressListAdapter;
		addrAdapter.setItems(addrList);
	}
	public void setFloorAdapter(FloorGridAdapter floorListAdapter){
		floorAdapter=floorListAdapter;
		floorAdapter.setGroups(floorGroups);
	}
	FloorGridAdapter floorAdapter;
	AddressListAdapter addrAdapter;

	@Override
	public void attachFragment(Fragment fragment) {
		super.attachFragment(fragment);
		this.fragment = fragment;
		activity = fragment.getActivity();
	}
	/**
	 * Ignores the call until the floor adapter is set or when the index is past the end of
	 * addrList. Otherwise it clears the old groups and resets paging so the new address's floors
	 * do not mix with earlier ones, and it notifies the adapter so the grid empties before the
	 * request.
	 */
	public void selectAddr8(int index){
		if(floorAdapter!=null&&index<addrList.size()){
			currentIndex=index;
			selectedAddr8Id=addrList.get(index).get("addr8Id");
			floorGroups.clear();
			 pageInfo.reset();
			floorAdapter.notifyDataSetChanged();
			loadFloorDetail();
		}
	}
	@Override
	public void attachView(BaseView baseView) {
		super.attachView(baseView);
		footerView=(FooterBarView) baseView;
	}
	public void loadFloorDetail(){
		JsonMap jm = JsonMap.create();
		jm.put("operation_type", "floor_detail_select");
		 jm.put("addrId",selectedAddr8Id);
		 // page_no comes from pageInfo.nextPage(), so the page requested depends on the reset in
		 // selectAddr8 and on the values the last response wrote.
		 JsonMap page=JsonMap.create().put("page_size", pageInfo.getPageSize())
				 .put("page_no", pageInfo.nextPage());
		 jm.put("page_info",page);
		ServiceRequest request = new ServiceRequest(jm.toJSONObject(),
				"rms2MosService", "cpnCommonQuery",
				new Addr7Addr9ListCallback(this), activity);
		request.execute();
	}

	@Override
	public void loadData() {
		// The child query always asks for page 1 with a page size of 200.
		addrList.clear();
		JsonMap cpnAddrCgyQuery = JsonMap.create().put(
				"CPN_4_MOS_ADDR_CHILD_REQ",
				JsonMap.create()
				.put("PARENT_ADDRESS_ID", addrId)
						.put("LOCAL_NET_ID", SysUser.getLocalNetId())
						.put("AREA_ID", SysUser.getAreaId())
						.put("PAGE", JsonMap.create().put("PAGE_NO", 1)
								.put("PAGE_SIZE", 200)));
		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(cpnAddrCgyQuery.toString()),
				"rms2MosService", "queryChildrenAddrFromMos",
				new AddrChildQueryCallback(this), activity);
		request.execute();
	}



	@Override
	public void setRange(int position, int floor) {
		// position selects the floor group and floor selects the row inside it rather than a floor
		// number; setRange(1, 0) opens the first entry of the second group, with its "id0" passed
		// as addr9Id.
		Intent intent=new Intent("com.talrivex.res.grid.activity.Addr9DetailFragmnetActivity");
		intent.putExtra("addr9Id", StringUtil.asString(floorGroups.get(position).get(floor).get("id0")));
		activity.startActivity(intent);
	}

	@Override
	public Msg getMsg() {
		return null;
	}

}
