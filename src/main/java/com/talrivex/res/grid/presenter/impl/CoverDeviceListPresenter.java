/*
 * Pages through cover devices for one address, whose id arrives as the "id" argument. loadData
 * clears the list and calls refreshPage, which posts a "cpnCommonQuery" request, and
 * CoverDeviceListCallback then appends rows and updates paging. attachFragment creates the adapter
 * and pageInfo (ten rows per page) and must come before attachView, which hands that adapter to
 * the list view.
 */
package com.talrivex.res.grid.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.grid.adapter.DeviceTypeAdapter;
import com.talrivex.res.grid.presenter.PageRefreshView;
import com.talrivex.res.grid.view.ListAdapterView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

/**
 * 地址下覆盖设备信息， 通过itemId传递地址Id来区分不同的地址子项
 */
public class CoverDeviceListPresenter extends ListPage implements
		PageRefreshView {
	Context context;
	ListAdapterView listView;
	private String itemId;

	private Fragment fragment;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void readIntent(Intent intent) {
		super.readIntent(intent);
		// This cached id is used by refreshPage. loadData reads it again, so later page requests
		// use whatever value loadData last saw.
		itemId = arguments.getString("id", "");
	}

	@Override
	public void attachFragment(Fragment fragment) {
		this.context = fragment.getActivity();
		this.adapter = new DeviceTypeAdapter(context, items, this);
		this.fragment = fragment;
		//初始化PageInfo，设定每页大小为10
		pageInfo = new PageInfo(10);
	}

	@Override
	protected void putExtra(String arg0, String arg1) {
	}

	@Override
	public void attachView(BaseView view) {
		super.attachView(view);
		listView = (ListAdapterView) view;
		listView.setAdapter(adapter);
	}

	@Override
	public Msg getMsg() {
		return null;
	}

	@Override
	public void refreshPage() {
		// A blank id shows a toast and sends nothing. The local JsonMap named pageInfo is the
		// request body; the paging values come from the this.pageInfo field.
		if (StringUtil.isBlank(itemId)) {
			Toast.makeText(context, "没有地址Id！", Toast.LENGTH_SHORT).show();
		} else {
            //地址信息
			JsonMap pageInfo = JsonMap.create()
					.put("addrId", itemId)
					.put("operation_type", "res_cover_device_list_select")
					//设置pageInfo对象
					.put("page_info",
							JsonMap.create()
									.put("page_size",
											this.pageInfo.getPageSize())
									.put("page_no",
											this.pageInfo.nextPage()));
			//调用后台接口服务
			new ServiceRequest(JSONObject.parseObject(pageInfo
					.toString()), "rms2MosService", "cpnCommonQuery",
					new CoverDeviceListCallback(this), context)
					.execute();
		}
	}

	@Override
	public void loadData() {
		this.itemId = arguments.getString("id", "");
		if (StringUtil.isBlank(itemId)) {
			Toast.makeText(context, "没有地址Id！", Toast.LENGTH_SHORT).show();
		}else if (null != adapter) {
			this.items.clear();
			this.pageInfo.reset();
			this.adapter.notifyDataSetChanged();
			this.refreshPage();
		}
	}
}
