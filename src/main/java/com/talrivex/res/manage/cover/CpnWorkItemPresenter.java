/*
 * Lists work orders and opens the resource cover screen for the chosen one. showResult sets either
 * the order-number filter or the address-name filter and triggers loadData. loadData clears the
 * list and sends both filters, with the user's area and local network ids, to the
 * cpn_work_item_select operation, and CpnListCallback appends the returned rows. Choosing a row
 * passes its order, address and level to the detail screen.
 */
package com.talrivex.res.manage.cover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.manage.adapter.OrderListAdapter;
import com.talrivex.res.manage.contract.ResCoverListView;
import com.talrivex.res.manage.view.RmsListPageView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.RmsListView;

import java.util.HashMap;

/**
 * 装维工单查询Presenter
 */
public class CpnWorkItemPresenter extends ListPage implements ResCoverListView{
	private RmsListPageView view;
	private Context context;
	private RmsListView listView;
	Activity activity;
	OrderListAdapter orderAdapter;
	private String soNbr;
	private String addrName;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void attachActivity(Activity activity) {
		// attachView must have run before this, since view is used to get the list and set the
		// adapter. The adapter shares items with CpnListCallback.
		super.attachActivity(activity);
		context = activity;
		this.activity = activity; //用于显示Toast
        orderAdapter = new OrderListAdapter(context, items, this);
        listView = view.getListView();
		
        view.setAdapter(orderAdapter);
		
        // pageInfo must exist before showResult resets it. The call with an empty operation type
        // changes no filter, so the first query goes out with both filters unset.
        pageInfo = new PageInfo(10);
        //查询查询init参数
        showResult("","");
	}

	@Override
	protected void putExtra(String key, String value) {
	
	}

	@Override
	public void showResCovers(HashMap<String, String> item) {
		Intent intent=new Intent("com.talrivex.res.manage.activity.addEntryResources.ResDetailsActivity");
		// The row keys are lower case (sonbr, addrid, addrlevel, etailedaddr) and are renamed to
		// the extras the detail screen reads, with the row's id sent as workNum. onActivityResult
		// does nothing, so the list is not refreshed on return.
		intent.putExtra("soNbr", item.get("sonbr"));
		intent.putExtra("workNum",item.get("id"));
		intent.putExtra("addrId", item.get("addrid"));
		intent.putExtra("addrName", item.get("etailedaddr"));
		intent.putExtra("addrLevel", item.get("addrlevel"));
		activity.startActivityForResult(intent,999);
	}

	@Override
	public void attachView(BaseView view) {
		this.view = (RmsListPageView) view;
	}

	@Override
	public void detachView() {
		this.context = null;
		this.activity = null;
	}

	@Override
	public void showResult(String param, String operationType) {
		//清空查询条件
		if("1".equalsIgnoreCase(operationType)) {
			// Type "1" searches by order number and type "2" by address name, each clearing the
			// other filter. Any other type keeps both filters as they were.
			addrName = "";
			soNbr=param;
		}else if("2".equalsIgnoreCase(operationType)) {
			soNbr="";
			addrName=param;
		}
		pageInfo.reset();
        items.clear();
		loadData();
	}

	@Override
	public void loadData() {
		// Resetting and clearing here as well as in showResult lets loadData be called on its own
		// without duplicating rows.
		pageInfo.reset();
		items.clear();
		
		new JsonMap();
		JsonMap map = JsonMap.create().put("addrName", addrName)
			.put("sonbr", soNbr)
			.put("areaId", SysUser.getAreaId())
			.put("localNetId", SysUser.getLocalNetId())
			.put("operation_type", "cpn_work_item_select");
		ServiceRequest request = new ServiceRequest(JSONObject.parseObject(map.toString()),"rms652MosService","asgnResInterface",new CpnListCallback(this),activity);
		request.execute();

	}
	
	@Override
	public Msg getMsg() {
		return null;
	}

	

	
}
