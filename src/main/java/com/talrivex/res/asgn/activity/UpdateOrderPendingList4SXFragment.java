/*
 * Shows the pending update orders of the logged-in user in a paged list. onCreateView inflates the
 * layout, attaches a PendingOrderAdapter with scroll and item-click listeners, and runs a first
 * query. query empties mDataAry, resets mPageInfo and invalidates the adapter, then queryMore
 * sends a request built from SysUser values and PendingOrderResponseHandler receives the reply.
 * The list is queried again each time the fragment becomes visible, but only once its view exists.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.RmsListView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 待处理更新单列表
 *
 */
public class UpdateOrderPendingList4SXFragment extends Fragment {

	/**
	 * Paging state; each full query resets it before the first request goes out.
	 */
	private PageInfo mPageInfo = new PageInfo(10);
	/** 页面根布局 */
	private ViewGroup mCountView;
	/** 列表上下文 */
	Activity mActivity;
	BaseAdapter mAdapter;
	/** 列表item项的数据 */
	ArrayList<Map<String, String>> mDataAry = new ArrayList<Map<String, String>>();
	private RmsListView mRmsListView;

	private ViewGroup createView() {
		// Inflated with a null parent, so the root layout params in the XML are not resolved
		// against any container.
		ViewGroup footbar = (ViewGroup) getActivity()
				.getLayoutInflater()
				.inflate(
						R.layout.update_order_pending_4sx_list_fragment,
						null);
		return footbar;
	}

	private void initData() {

	}

	private void initView() {
		// Has to run after createView, because the list is looked up inside mCountView.
		mRmsListView = (RmsListView) mCountView.findViewById(R.id.lv);
		mAdapter = new PendingOrderAdapter(this);
		mRmsListView.setAdapter(mAdapter);
	}

	/** 查询列表数据 */
	private void query() {
		// The list and paging state are emptied before the adapter is invalidated, so the old rows
		// are cleared before the new first request is sent.
		mDataAry.clear();
		mPageInfo.reset();
		mAdapter.notifyDataSetInvalidated();// 清除旧列表
		queryMore();
	}

	final void queryMore() {
		// The request body nests the user's local network id, area id and login name under
		// qryResUpdateOrderREQ.
		JsonMap json = JsonMap.create().put(
				"qryResUpdateOrderREQ",
				JsonMap.create().put("localNetId", SysUser.getLocalNetId())
						.put("serviceAreaId", SysUser.getAreaId())
						.put("applicantNbr", SysUser.getLoginName()));
		ServiceRequest request = new ServiceRequest(json.toJSONObject(),
				"rms2MosService", "qryResUpdateOrders", new PendingOrderResponseHandler(
						this), mActivity);
		request.send();
	}

	private void setEvents() {
		mRmsListView.setScrollListener(new PendingListLoadMoreCallback(this));
		mRmsListView.setOnItemClickListener(new PendingItemClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so queryMore can hand it to ServiceRequest.
		mActivity = getActivity();
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mCountView = createView();
		initView();
		setEvents();
		query();
		return mCountView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// setUserVisibleHint can be called before onCreateView. mAdapter stays null until
		// initView, and query dereferences it, so this check holds the refresh back until the view
		// is built.
		if (isVisibleToUser && getActivity() != null && mAdapter != null) {
			// 可见
			query();
		}
	}

	/**
	 * 弹出提示框
	 * 
	 * @param msg
	 */
	public void showAlertDialog(String msg) {
		MessageDialog dialog = new MessageDialog(getActivity());
		dialog.setTitle("提示");
		dialog.setMessage(msg);
		dialog.setPositiveButton("确定", new CancelClickListener(this,dialog));
		dialog.show();

	}

	
}
