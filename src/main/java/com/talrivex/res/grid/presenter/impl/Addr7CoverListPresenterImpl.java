/*
 * Pages through rows from the cpnCommonQuery operation "res_cover_device_list_select" for one
 * addrId and shows them through a ViewTagAdapter. CoverListCallback appends each page to the
 * inherited items list, updates pageInfo and sets the footer. The calls must come in this order:
 * readIntent, attachFragment, attachView (which creates pageInfo), setAdapter, then loadData.
 * loadCoverList requests each following page.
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

public class Addr7CoverListPresenterImpl extends ListPage implements PresenterMarker{
	private Fragment fragment;
	Activity activity;

	/**
	 * Null until setAdapter runs; loadData checks it before loading.
	 */
	ViewTagAdapter coverAdapter;
	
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
		// Keeps the activity that CoverListCallback uses for toasts.
		activity = fragment.getActivity();
	}

	@Override
	public void setAdapter(BaseAdapter adapter) {
		// Any adapter other than a ViewTagAdapter fails this cast; the adapter is given the items
		// list that the callback fills.
		this.coverAdapter = (ViewTagAdapter)adapter;
		coverAdapter.setData(items);
	}

	@Override
	public void attachView(BaseView baseView) {
		super.attachView(baseView);
		footerView=(FooterBarView) baseView;
		// pageInfo is created here, so loadCoverList needs attachView first, and each later
		// attachView call starts paging over.
		pageInfo=new PageInfo(10);
	}
	/**
	 * Asks for the page that pageInfo.nextPage() gives; loadData calls it after a reset, and it
	 * can be called again for further pages.
	 */
	public void loadCoverList(){
		JsonMap jm = JsonMap.create();
		jm.put("operation_type", "res_cover_device_list_select");
		 jm.put("addrId", addrId);
		 JsonMap page=JsonMap.create().put("page_size", pageInfo.getPageSize())
				 .put("page_no", pageInfo.nextPage());
		 jm.put("page_info",page);
		ServiceRequest request = new ServiceRequest(jm.toJSONObject(),
				"rms2MosService", "cpnCommonQuery",
				new CoverListCallback(this), activity);
		request.execute();
	}
	@Override
	public void loadData() {
		// Does nothing until setAdapter has run.
		if(coverAdapter!=null){
			items.clear();
			pageInfo.reset();
			coverAdapter.notifyDataSetChanged();
			loadCoverList();
		}
	}

	@Override
	public Msg getMsg() {
		return null;
	}

}
