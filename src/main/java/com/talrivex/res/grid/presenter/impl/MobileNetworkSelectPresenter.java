/*
 * Lists mobile-network records for one address, page by page. attachFragment builds the adapter
 * and a 10-row PageInfo, and attachView binds that adapter to the list view. loadData clears the
 * list and resets paging, then reload sends the request for the next page; its reply goes to
 * MobileNetworkQueryCallback, which appends the rows. Both loading paths read the address id from
 * the "id" argument and stop with a toast when it is empty.
 */
package com.talrivex.res.grid.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.grid.adapter.BtsNameAdapter;
import com.talrivex.res.grid.presenter.ServiceView;
import com.talrivex.res.grid.view.ListAdapterView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;
import java.util.Set;

public class MobileNetworkSelectPresenter extends ListPage implements ServiceView{
	
	
	/**
	 * Left package-private because MobileNetworkQueryCallback reads context and listView directly.
	 */
	Context context;
	ListAdapterView listView;
	private Fragment fragment;
	private Fragment parentFragment;

	
	private String addrId;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void showDetailAt(int position) {
		
		// The detail screen is started by an implicit action string, and each field of the tapped
		// row becomes a string extra.
		Intent dIntent = new Intent("com.talrivex.res.grid.activity.MobileDetailActivity");
		Bundle myBundle = new Bundle();

		// The position must index an existing row in items.
		HashMap<String, String> m = items.get(position);
		Set<String> keys = m.keySet();
		for (String key : keys) {
			myBundle.putString(key, m.get(key));
		}

		dIntent.putExtras(myBundle);

		context.startActivity(dIntent);
	}

	@Override
	public void attachFragment(Fragment fragment) {
		
		parentFragment = fragment;
		context = fragment.getActivity();
		
		// The adapter is created here, so attachFragment must run before attachView binds it and
		// before loadData, which loads nothing while the adapter is null.
		adapter = new BtsNameAdapter(context,items, this);
		this.fragment = fragment;
		pageInfo = new PageInfo(10);
	}

	@Override
	protected void putExtra(String key, String value) {
		
	}

	@Override
	public void attachView(BaseView view) {
		super.attachView(view);
		listView = (ListAdapterView) view;
		listView.setAdapter(adapter);

	}

	@Override
	public void reload() {
		// "id" is read with an empty default, so a missing key is handled like an empty id.
		addrId = arguments.getString("id", "");
		if (StringUtil.isEmpty(addrId)) {
			Toast toast = Toast.makeText(context, "没有地址Id！", Toast.LENGTH_SHORT);
			toast.show();
			return;
		}

		// The page number comes from pageInfo.nextPage(), evaluated while the request parameters
		// are built.
		JsonMap params = JsonMap
				.create()
				.put("addrId", addrId)
				.put("areaId", SysUser.getAreaId())
				.put("localNetId", SysUser.getLocalNetId())
				.put("operation_type", "mobile_network_select")
				.put("page_info", JsonMap.create().put("page_size", pageInfo.getPageSize()).put("page_no", pageInfo.nextPage()));
				
		// The params map is serialised and reparsed into a fastjson object because ServiceRequest
		// takes a JSONObject.
		ServiceRequest request = new ServiceRequest(JSONObject.parseObject(params.toString()), "rms652MosService","asgnResInterface",
				new MobileNetworkQueryCallback(this), context);
		request.execute();
		
	}

	@Override
	public void loadData() {
		addrId = arguments.getString("id", "");
		if (StringUtil.isEmpty(addrId)) {
			Toast toast = Toast.makeText(context, "没有地址Id！", Toast.LENGTH_SHORT);
			toast.show();
			return;
		}
		if (adapter != null) {
			
			// Clearing items and resetting pageInfo before reload makes the request start from the
			// first page again instead of appending to the old rows.
			items.clear();
			pageInfo.reset();
			adapter.notifyDataSetChanged();
			this.reload();
			
		}
	}

	@Override
	public Msg getMsg() {
		return null;
	}

}
