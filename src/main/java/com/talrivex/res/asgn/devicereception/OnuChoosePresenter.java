/*
 * Drives a terminal search page that reports the chosen row back to its caller. onTypeChanged or
 * onPortType stores a query, resets paging and clears the shared items list, then requestOnuChoose
 * sends name, area, local network and paging data to the "onuChoose" service. OnuChooseCallback
 * appends the answer to items. loadData sends the same request for the next page. onProgress turns
 * the tapped row into intent extras, passes them to setResult with resultCode and finishes the
 * activity. attachView must run before attachActivity, because attachActivity reads the list view
 * from the view.
 */
package com.talrivex.res.asgn.devicereception;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.adapter.TerminalListAdapter;
import com.talrivex.res.asgn.listener.ResAsgnPortCallback;
import com.talrivex.res.asgn.view.ListHolderView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Set;

/**
 * 按 sn/mac 查询终端列表，并将选中项返回给调用的 Activity
 */
public class OnuChoosePresenter extends ListPage implements ResAsgnPortCallback
{
	private ListHolderView view;
	TerminalListAdapter terminalAdapter;
	ListView4C listView;
	private String query;
	/**
	 * Used only when readIntent finds no arguments. With arguments present but no serviceName, the
	 * default becomes "rms90Itf2MosService" instead.
	 */
	private String serviceName = "rms502MosService";
	private String accNbr;
	/**
	 * Passed to setResult in onProgress, so the caller can tell which page answered. It can be
	 * overridden through the "resultCode" argument.
	 */
	private int resultCode = 1000;
	private Context context;
	Activity activity;

	@Override
	public void onActivityResult(int arg0, int arg1, Intent arg2)
	{
	}

	@Override
	public void attachActivity(final Activity activity)
	{
		this.context = activity;

		this.activity = activity;
		// The adapter shares the page's items list. OnuChooseCallback appends to that list and
		// then notifies terminalAdapter.
		terminalAdapter = new TerminalListAdapter(context, items);
		listView = view.getListView();
		listView.setAdapter(terminalAdapter);
		// Ten rows per page. pageInfo is created only here, so attachActivity must run before any
		// query method.
		pageInfo = new PageInfo(10);
	}

	@Override
	public void onAttachContext(Context arg0)
	{
	}

	@Override
	public void readIntent(Intent arg0)
	{
		super.readIntent(arg0);
		// Empty arguments keep every field default above.
		if (!arguments.isEmpty())
		{
			serviceName = arguments.getString("serviceName", "rms90Itf2MosService");
			accNbr = arguments.getString("accNbr", "");
			resultCode = arguments.getInt("resultCode", 1000);
		}
	}

	@Override
	public void attachFragment(Fragment arg0)
	{

	}

	@Override
	public void attachView(BaseView view)
	{
		this.view = (ListHolderView) view;
	}

	@Override
	public void onPortType(String portType)
	{
		// Unlike onTypeChanged, this path does not refuse a query equal to accNbr.
		if (StringUtil.isEmpty(portType))
		{
			Toast.makeText(context, "扫描失败", Toast.LENGTH_SHORT).show();
		}
		else
		{
			items.clear();
			query = portType;
			pageInfo.reset();
			requestOnuChoose(JsonMap.create().put("name", query).put("areaId", SysUser.getAreaId()).put("localNetId", SysUser.getLocalNetId()).put("paginfo", JsonMap.create().put("pagno", pageInfo.nextPage()).put("pagsize", pageInfo.getPageSize())).toJSONObject());
		}
	}

	@Override
	protected void putExtra(String name, String value)
	{

	}

	@Override
	public void detachView()
	{
		context = null;
		activity = null;
	}

	/**
	 * 按查询条件请求终端列表
	 * 
	 * @param params
	 *            请求参数
	 */
	private void requestOnuChoose(JSONObject params)
	{
		// Passing this presenter lets the callback reach items, listView, terminalAdapter and
		// activity through their package-private fields.
		ServiceRequest request = new ServiceRequest(params, serviceName, "onuChoose", new OnuChooseCallback(OnuChoosePresenter.this), activity);
		request.execute();
	}

	@Override
	public void onTypeChanged(String type)
	{
		if (StringUtil.isEmpty(type))
		{
			Toast.makeText(context, "请输入sn/mac!", Toast.LENGTH_SHORT).show();
		}
		else if (!StringUtil.isEmpty(accNbr) && accNbr.equals(type))
		{
			AlertDialog.makeToast(activity.getApplicationContext(), MsgType.WARN, "不允许根据自身号码查询！").show();
		}
		else
		{
			query = type;
			pageInfo.reset();
			// Clearing before loadData keeps results of the previous query out of the new list.
			items.clear();
			loadData();
		}

	}

	@Override
	public void loadData()
	{
		requestOnuChoose(JsonMap.create().put("name", query).put("areaId", SysUser.getAreaId()).put("localNetId", SysUser.getLocalNetId()).put("paginfo", JsonMap.create().put("pagno", pageInfo.nextPage()).put("pagsize", pageInfo.getPageSize())).toJSONObject());
	}

	@Override
	public void onProgress(int position)
	{
		Bundle bundle = new Bundle();
		Intent data = new Intent();
		// position indexes items directly, so it relies on the list rows being in the same order
		// as items.
		HashMap<String, String> map = items.get(position);
		Set<String> set = map.keySet();
		// 部分字段名映射为调用方使用的名称后回传
		for (String key : set)
		{
			// For example, a row {"odd_id":"7","sn":"A1"} yields extras obd_id=7 and sn=A1. Key
			// matching is exact, and every unlisted key passes through under its own name.
			if ("odd_id".equals(key)){
				data.putExtra("obd_id", map.get(key));
			}
			else if ("odd_name".equals(key)){
				data.putExtra("obd_name", map.get(key));
			}
			else if ("odd_conn_Id".equals(key)){
				data.putExtra("res_id", map.get(key));
			}
			else if ("odd_conn_name".equals(key)){
				data.putExtra("res_name", map.get(key));
			}
			else if ("olt_port_id".equals(key)){
				data.putExtra("pon_port_id", map.get(key));
			}
			else if ("olt_port_name".equals(key)){
				data.putExtra("pon_port_name", map.get(key));
			}
			else if ("factory_name".equals(key)){
				data.putExtra("name", map.get(key));
			}
			else if ("factory_id".equals(key)){
				data.putExtra("id", map.get(key));
			}
			else{
				data.putExtra(key, map.get(key));
			}
		}
		data.putExtras(bundle);
		// The extras go back with resultCode, and finish hands control back to the caller that
		// receives them.
		activity.setResult(resultCode, data);
		activity.finish();
	}

	@Override
	public Msg getMsg()
	{
		return null;
	}
}
