/*
 * Pages through the public-fault records of one address, using the cpnCommonQuery operation
 * "public_fault_list_select" with the addrId as publicFaultObjectId and type "1". The response
 * goes to ListQueryCallback, while the rows are kept in the inherited items list that setAdapter
 * passes to a ViewTagAdapter. The calls must come in this order: readIntent, attachFragment,
 * attachView (which creates pageInfo), setAdapter, then loadData. openDetail opens the detail
 * screen for one row.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.BaseAdapter;

import com.talrivex.res.grid.adapter.ViewTagAdapter;
import com.talrivex.res.grid.presenter.PresenterMarker;
import com.talrivex.res.grid.view.FooterBarView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

public class Addr7FaultListPresenter extends ListPage implements PresenterMarker{
	private Fragment fragment;
	Activity activity;

	/**
	 * Null until setAdapter runs; loadData checks it before loading.
	 */
	ViewTagAdapter faultAdapter;
	
	FooterBarView footerView;
	
	private String addrId;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void readIntent(Intent intent) {
		super.readIntent(intent);
		addrId=arguments.getString("addrId", "");
	}

	@Override
	protected void putExtra(String key, String value) {

	}

	@Override
	public void attachFragment(Fragment fragment) {		
		this.fragment = fragment;
		// Keeps the activity that openDetail uses and that the request receives.
		activity = fragment.getActivity();
	}

	@Override
	public void setAdapter(BaseAdapter adapter) {
		// Any adapter other than a ViewTagAdapter fails this cast; the adapter is given the shared
		// items list.
		this.faultAdapter = (ViewTagAdapter)adapter;
		faultAdapter.setData(items);
	}

	@Override
	public void attachView(BaseView baseView) {
		super.attachView(baseView);
		footerView=(FooterBarView) baseView;
		// pageInfo is created here, so loadFaultList needs attachView first, and each later
		// attachView call starts paging over.
		pageInfo=new PageInfo(10);
	}
	public void loadFaultList(){
		JsonMap jm = JsonMap.create();
		jm.put("operation_type", "res_cover_device_list_select");
		 jm.put("publicFaultObjectId", addrId);
		 jm.put("type", "1");
		 jm.put("operation_type", "public_fault_list_select");
		 // page_no comes from pageInfo.nextPage(), so the page requested follows whatever state
		 // the last reset or response left.
		 JsonMap page=JsonMap.create().put("page_size", pageInfo.getPageSize())
				 .put("page_no", pageInfo.nextPage());
		 jm.put("page_info",page);
		ServiceRequest request = new ServiceRequest(jm.toJSONObject(),
				"rms2MosService", "cpnCommonQuery",
				new ListQueryCallback(this), activity);
		request.execute();
	}
	@Override
	public void loadData() {
		// Does nothing until setAdapter has run. Otherwise it clears the list and resets paging
		// before requesting the first page.
		if(faultAdapter!=null){
			items.clear();
			pageInfo.reset();
			faultAdapter.notifyDataSetChanged();
			loadFaultList();
		}
	}
	/**
	 * position indexes items, and the row's "id" is passed through StringUtil.asString to the
	 * detail activity as the "id" extra.
	 */
	public void openDetail(int position){
		Intent intent=new Intent("com.talrivex.res.grid.activity.PublicFaultDetailActivity");
		intent.putExtra("id", StringUtil.asString(items.get(position).get("id")));
		activity.startActivity(intent);
	}
	@Override
	public Msg getMsg() {
		return null;
	}

}
