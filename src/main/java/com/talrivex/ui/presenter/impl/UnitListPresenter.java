/*
 * Lists the addresses under the parent id given as intent argument "addrid", ten per page, through
 * the cpnCommonQuery operation, optionally filtered by a searched name. UnitQueryCallback appends
 * the response rows to items and updates the list footer and adapter. selectItem returns one row
 * to the calling activity and closes it. attachView must run before attachActivity, which reads
 * the view's list and immediately loads the first page.
 */
package com.talrivex.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.adapter.LastAddressAdapter;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.SelectPresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.ListViewHost;

import java.util.HashMap;
import java.util.Iterator;

public class UnitListPresenter extends ListPage implements SelectPresenter {
	private ListViewHost view;
	Activity activity;
	private String searchText;
	private Context context;
	LastAddressAdapter adapter;
	/**
	 * Default extra names, replaced by readIntent with "keyNodeName" and "valueNodeName" unless
	 * the arguments give others.
	 */
	private String nodeNameKey = "key";
	private String valueNodeNameKey = "value";
	/**
	 * Kept so UnitQueryCallback can set the footer state after each page.
	 */
	ListView4C listView;

	@Override
	public void attachActivity(Activity activity) {
		this.context = activity;
		this.activity = activity;
		adapter = new LastAddressAdapter(context, items, this);
		listView = view.getListView();
		listView.setAdapter(adapter);
		pageInfo = new PageInfo(10);
		adapter.notifyDataSetInvalidated();
		// The first load runs here, so arguments must already be read for addrid to be found.
		loadData();
	}

	@Override
	public void readIntent(Intent intent) {
		super.readIntent(intent);
		if (null != arguments) {
			nodeNameKey = arguments.getString("keyNodeName", "keyNodeName");
			valueNodeNameKey = arguments.getString("valueNodeName", "valueNodeName");
		}
	}

	@Override
	protected void putExtra(String key, String dataId) {

	}

	@Override
	public void detachView() {
		// UnitQueryCallback checks activity for null and drops any response that arrives after
		// this.
		context = null;
		activity = null;
	}

	@Override
	public void attachView(BaseView ui) {
		 view = (ListViewHost) ui;
	}

	@Override
	public Msg getMsg() {
		return null;
	}

	@Override
	public void search(String param) {
		// An empty search is refused with a toast and the list is left as it was.
		if (StringUtil.isEmpty(param)) {
			Toast.makeText(context, "请输入门牌号！", Toast.LENGTH_SHORT).show();
			return;
		}
		searchText = param;
		// Restarts paging and empties the list so the filtered results replace the old ones.
		pageInfo.reset();
		items.clear();
		loadData();
	}

	@Override
	public void selectItem(int index) {
		HashMap<String, String> map = items.get(index);
		Intent intent = new Intent();
		// Every field of the row is copied as an extra, and addrid and detailaddr are also put
		// under the configured value and key names.
		for (Iterator<String> it = map.keySet().iterator(); it.hasNext();) {
			String key = it.next();
			intent.putExtra(valueNodeNameKey, map.get("addrid"));
			intent.putExtra(nodeNameKey, map.get("detailaddr"));
			intent.putExtra(key, map.get(key));
		}
		activity.setResult(578, intent);
		activity.finish();
	}

	@Override
	public void loadData() {
		String addrId = "";
		if (null == arguments) {
			addrId = "";
		} else {
			// With no "addrid" argument the alert below is shown and no request is sent.
			addrId = arguments.getString("addrid");
		}
		if (StringUtil.isEmpty(addrId)) {
			view.showAlertDialog("单元Id不能为空！");
		} else {
			JsonMap param = JsonMap
					.create()
					.put("addrId", addrId)
					.put("localNetId", SysUser.getLocalNetId())
					.put("addrName", searchText)
					.put("operation_type", "addr_by_parent_id")
					.put("page_info",
							JsonMap.create()
									.put("page_size", pageInfo.getPageSize())
									.put("page_no", pageInfo.nextPage()));
			new ServiceRequest(param.toJSONObject(), "rms652MosService",
					"cpnCommonQuery", new UnitQueryCallback(this), activity)
					.execute();
		}
	}

    @Override
    public void onItemClick(int index) {
        
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

}
