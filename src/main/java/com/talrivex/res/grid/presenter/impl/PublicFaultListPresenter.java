/*
 * Lists public faults for one address object and opens a detail screen for each row. The address
 * id comes from the "id" argument. loadData clears rows and paging, then refreshPage posts a
 * "cpnCommonQuery" request with type 1, and PublicFaultListCallback appends the reply's rows.
 * attachFragment builds the TopicAdapter and pageInfo (ten rows per page) and has to run before
 * attachView, which binds that adapter to the list view.
 */
package com.talrivex.res.grid.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.grid.adapter.TopicAdapter;
import com.talrivex.res.grid.presenter.SelectableView;
import com.talrivex.res.grid.view.ListAdapterView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

public class PublicFaultListPresenter extends ListPage implements SelectableView {
	Context context;
	ListAdapterView listView;
	private Fragment fragment;
	private Fragment hostFragment;
	//当前地址对象id
	private String itemId;

	@Override
	public void showDetailAt(int position) {
		//封装页面跳转请求
		Intent intent = new Intent("com.talrivex.res.grid.activity.PublicFaultDetailActivity");
		//传递条目id
		intent.putExtra("id", items.get(position).get("id"));
		// The detail screen is started from the fragment's activity, captured in attachFragment.
		// The id is the "id" value that the callback copied from result_data.
		context.startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void attachFragment(Fragment fragment) {
		this.hostFragment = fragment;
		this.context = fragment.getActivity();
		this.adapter = new TopicAdapter(context, items, this);
		this.fragment = fragment;
		//初始化pageInfo,每页大小为10
		this.pageInfo = new PageInfo(10);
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
		// Unlike the cover-device list, this re-reads the id from arguments on every page request,
		// so each page follows the current argument.
		this.itemId = arguments.getString("id", "");
		if (StringUtil.isBlank(itemId)) {
			//地址id为空提示
			Toast.makeText(context, "没有地址Id！", Toast.LENGTH_SHORT).show();
		} else {
			// The local JsonMap named pageInfo is the request body. The page number comes from
			// this.pageInfo.nextPage(), which loadData resets first.
			JsonMap pageInfo = JsonMap.create()
					//地址对象id
					.put("publicFaultObjectId", itemId)
					.put("type",1)
					.put("operation_type", "public_fault_list_select")
					//设置PageInfo对象
					.put("page_info",
							//condition:pageSize为每页大小，pageNo为页码
							JsonMap.create()
									.put("page_size",
											this.pageInfo.getPageSize())
									.put("page_no",
											this.pageInfo.nextPage()));

			new ServiceRequest(JSONObject.parseObject(pageInfo
					.toString()), "rms2MosService", "cpnCommonQuery", new PublicFaultListCallback(
					this), context).execute();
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
