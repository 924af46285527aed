/*
 * Lists the work orders a staff member can claim, pages through them, and lets the user claim
 * selected orders or open one order's details. The list request is built from the sort column, the
 * work-order type, the current page and the signed-in user, and is sent through ServiceRequest.
 * The results fill dataLst, which the adapter shares. Two drop-downs, and a switch-group callback,
 * change the sort or type; each change resets to page 1, empties the list and queries again.
 * Scrolling calls complete, which fetches the next page while rows remain.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.adapter.FetchWoListAdapter;
import com.talrivex.res.asgn.view.SpinnerPopupWindow;
import com.talrivex.res.asgn.view.ItemClickCallback;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.OnLoadCompleteListener;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.SwitchGroupCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The fragment is the list view's load listener, so reaching the end of the list lands in
 * complete.
 */
public class FetchList4HBFragment extends Fragment implements
		OnLoadCompleteListener {
	private final View.OnClickListener onFetchWoClick = new NoopClickListener(this);
	WorkOrderActivity mFragmentActivity;
	/**
	 * 排序下拉框
	 */
	SpinnerPopupWindow mSpinnerApplDate;
	/**
	 * 工单类型
	 */
	SpinnerPopupWindow mSpinnerOBD;
	/**
	 * Used as the total row count when complete decides whether another page exists.
	 */
	int mCount;
	private int mPageCount;
	/**
	 * obdCount and onuCount go unchanged into every list request, beside queryVo.
	 */
	int obdCount;
	int onuCount;
	FetchWoListAdapter mAdapter;
	RmsListView fetchWoListView;
	/** json数据 */
	private ArrayList<HashMap<String, Object>> ary;
	/** 排序字段 默认是按申请时间排序 */
	String sortType = "APPL_DATE";
	/** 业务动作 装 */
	private String actType = "装";
	String woType = "RES";
	/** 页码 **/
	int mPageNo = 1;
	/** 设置每页加载数量 **/
	int mPageSize = 10;
	/**
	 * The adapter holds this same list, so it must be cleared in place (never replaced) and
	 * followed by notifyDataSetChanged for the view to stay in step.
	 */
	List<HashMap<String, Object>> dataLst = new ArrayList<HashMap<String, Object>>();
	/** 保存所有已选中的值 **/
	final HashMap<Integer, String> selectMap = new HashMap<Integer, String>();
	/** 保存所有已选中的值 **/
	private List<String> selectid = new ArrayList<String>();
	private final String SORT_LABEL = "排序";
	private final String SORT = "sort";
	private final String WO_TYPE_LABEL = "工单类型";
	private final String WO_TYPE = "woFlag";
	List<String> mApplDateList = new ArrayList<String>();
	List<String> mOBDDateList = new ArrayList<String>();
	/**
	 * Each row is one resource entry split on ':' or '|': index 0 is the value sent to the
	 * service, index 1 the label shown in the drop-down.
	 */
	String[][] mApplDateDataAry = null;
	String[][] mOBDDataAry = null;
	/**
	 * 当成功领取工单之后回调...
	 */
	FetchWoSuccessListener fetchWoSuccessListener = null;
	/**
	 * 调用的服务名
	 */
	String serviceName = "rms90Itf2MosService";

	/**
	 * Claims every selected order in one woFetch call; with nothing selected it only shows a toast
	 * and sends no request.
	 */
	final void fetchWo() {
		if (selectMap.size() > 0) {
			Iterator<String> it = selectMap.values().iterator();
			// Each value is followed by " ; ", so two selections A and B give "A ; B ; ", trailing
			// separator included.
			String woNbrs = "";
			while (it.hasNext()) {
				woNbrs += it.next() + " ; ";
			}
			JsonMap json = JsonMap.create().put("woStaffId", SysUser.getStaffId())
					.put("woNbrAry", woNbrs);
			ServiceRequest request = new ServiceRequest(json.toJSONObject(),
					serviceName, "woFetch", new FetchSelectResultCallback(this),
					getActivity());
			request.execute();
		} else {
			Toast.makeText(getActivity(), "请先选中要领取的工单", Toast.LENGTH_SHORT).show();
		}
	}

	/** 90系统工单专用领取方式 **/
	final void fetchWo90(String soNbr) {
		// Sends getWoToStaff only when exactly one order is selected; more than one gets a
		// not-supported toast and none gets the select-first toast.
		if (selectMap.size() == 1) {
			Iterator<String> it = selectMap.values().iterator();
			String woIds = "";
			while (it.hasNext()) {
				woIds += it.next();
			}
			JsonMap json = JsonMap.create().put("staffId", SysUser.getStaffId())
					.put("areaId", SysUser.getAreaId())
					.put("localNetId", SysUser.getLocalNetId())
					.put("soNbr", soNbr)
					.put("woId", woIds);
			ServiceRequest request = new ServiceRequest(json.toJSONObject(),
					serviceName, "getWoToStaff",
					new FetchWoResultCallback(this), getActivity());
			request.execute();
		} else if (selectMap.size() > 1) {
			Toast.makeText(getActivity(), "目前暂不支持多选!", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity(), "请先选中要领取的工单", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 按正则表达式 :|分割字符串 取得一个字符串数组
	 * @return 返回一个字符串数组
	 */
	private String[] getRegularResult(String areaStr) {
		// The '+' joins runs of separators, so "a:|b" and "a:b" both split to ["a","b"]; a leading
		// separator still leaves an empty first element.
		Pattern p = Pattern.compile("[:|]+");
		return p.split(areaStr);
	}

	/**
	 * Builds the query from the current fields and sends initFetchList for page mPageNo, sized
	 * mPageSize.
	 */
	final void queryFetchList() {
		JsonMap queryVo = JsonMap.create().put("workAreaId", "")
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId())
				.put("woFlag", woType)
				.put("exchName", "")
				.put("chbWorkAreaId", "0")
				.put("pageCode", "WoFetchUnBook")
				.put("businessId", "490")
				.put("staffId", SysUser.getStaffId());
		// A blank actType still sends the default install action.
		if (!StringUtil.isBlank(actType)) {
			queryVo.put("actionType", actType);
		} else {
			queryVo.put("actionType", "装");
		}
		// A blank sort falls back to the work-order number column, and the fallback is kept in
		// sortType for later pages.
		if (StringUtil.isBlank(sortType))
			sortType = "WO_NBR";

		// The column prefix follows the service: with rms90Itf2MosService, "APPL_DATE" becomes
		// "se.APPL_DATE"; with any other service, "se.APPL_DATE" turns back into "APPL_DATE".
		// Other sort values pass through unchanged.
		if ("rms90Itf2MosService".equals(serviceName)) {
			if ("APPL_DATE".equals(sortType)) {
				sortType = "se." + sortType;
			}
		} else {
			if ("se.APPL_DATE".equals(sortType)) {
				sortType = "APPL_DATE";
			}
		}
		// The paging counts are sent as -1 and only pagSize and pagNo carry values.
		JSONObject queryJson = JsonMap
				.create()
				.put("queryVo", queryVo)
				.put("obdCount", obdCount)
				.put("onuCount", onuCount)
				.put("pagInfo",
						JsonMap.create().put("count", -1)
								.put("pagSize", mPageSize).put("pagNo", mPageNo)
								.put("pagCount", -1).put("rowLimit", -1))
				.put("culmName", sortType).toJSONObject();
		// Logs the full request JSON at verbose level.
		Log.v("request", queryJson.toJSONString());
		ServiceRequest request = new ServiceRequest(queryJson, serviceName,
				"initFetchList", new QueryWoListCallback(this), getActivity());
		request.execute();
	}

	/**
	 * 初始化下拉控件数据
	 */
	private void setupSpinnerViews(View view) {
		/** 排序下拉框 */
		final TextView tvApplDate = (TextView) view
				.findViewById(R.id.tv_appldate_value);
		final RelativeLayout rlApplDate = (RelativeLayout) view
				.findViewById(R.id.rl_sp_appldate);
		// Tapping the row toggles the sort popup, dropping it 10 pixels below the row.
		rlApplDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mSpinnerApplDate.isShowing()) {
					mSpinnerApplDate.dismiss();
				} else {
					mSpinnerApplDate.showAsDropDown(rlApplDate, 0, 10);
				}
			}
		});
		String[] applDateArray = getResources().getStringArray(
				R.array.work_order_time_sort);
		// The resource array is parsed before the popup is built, because the labels taken from
		// index 1 fill mApplDateList.
		if (applDateArray != null && applDateArray.length > 0) {
			mApplDateDataAry = new String[applDateArray.length][];
			for (int j = 0; j < applDateArray.length; j++) {
				// 按正则表达式 :|分割
				mApplDateDataAry[j] = getRegularResult(applDateArray[j]);
			}
		}
		for (int i = 0; i < mApplDateDataAry.length; i++) {
			mApplDateList.add(mApplDateDataAry[i][1]);
		}
		mSpinnerApplDate = new SpinnerPopupWindow(getActivity());
		mSpinnerApplDate.setItems(mApplDateList, 0);
		mSpinnerApplDate
				.setItemClickListener(new ItemClickCallback() {
					@Override
					public void accept(int position) {
						/** 排序下来框点击事件 */
						tvApplDate
								.setText(mApplDateList.get(position));
						// Index 0 of the chosen entry becomes the sort column, and the list
						// reloads from page 1.
						sortType = mApplDateDataAry[position][0];
						mPageNo = 1;
						dataLst.clear();
						mAdapter.notifyDataSetChanged();
						queryFetchList();
					}
				});

		/** 工单类型下拉框 */
		final TextView tvOBD = (TextView) view.findViewById(R.id.tv_obd_value);
		final RelativeLayout rlOBD = (RelativeLayout) view
				.findViewById(R.id.rl_sp_obd);
		rlOBD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mSpinnerOBD.isShowing()) {
					mSpinnerOBD.dismiss();
				} else {
					mSpinnerOBD.showAsDropDown(rlOBD, 0, 10);
				}
			}
		});
		String[] obdArray = getResources().getStringArray(R.array.wo_type_4hb);
		if (obdArray != null && obdArray.length > 0) {
			mOBDDataAry = new String[obdArray.length][];
			for (int j = 0; j < obdArray.length; j++) {
				// 按正则表达式 :|分割
				mOBDDataAry[j] = getRegularResult(obdArray[j]);
			}
		}
		for (int i = 0; i < mOBDDataAry.length; i++) {
			mOBDDateList.add(mOBDDataAry[i][1]);
		}
		mSpinnerOBD = new SpinnerPopupWindow(getActivity());
		mSpinnerOBD.setItems(mOBDDateList, 0);
		mSpinnerOBD.setItemClickListener(new ItemClickCallback() {
			@Override
			public void accept(int position) {
				/** 工单类型下拉框点击方法 */
				tvOBD.setText(mOBDDateList.get(position));
				// Index 0 of the chosen entry becomes the woFlag value of the next query.
				woType = mOBDDataAry[position][0];
				mPageNo = 1;
				dataLst.clear();
				mAdapter.notifyDataSetChanged();
				queryFetchList();
			}
		});

	}

	/**
	 * 查看工单
	 */
	final void showWoDetail(Integer index) {
		// index is the row position reported by the adapter's detail callback, counted within
		// dataLst.
		Map<String, Object> item = dataLst.get(index);
		if (item == null) {
			Toast.makeText(getActivity(), "出错了...", Toast.LENGTH_SHORT).show();
		} else {
			String woNbr = StringUtil.asString(item.get("woNbr"));
			String soNbr = StringUtil.asString(item.get("soNbr"));
			String chgServSpecId = StringUtil.asString(item.get("chgServSpecId"));
			String prodId = StringUtil.asString(item.get("prodId"));
			String soCat = StringUtil.asString(item.get("soCat"));
			String stepId = StringUtil.asString(item.get("stepId"));
			String woId = StringUtil.asString(item.get("woId"));
			Bundle bundle = new Bundle();
			Intent intent = new Intent(
					"com.talrivex.res.asgn.activity.FetchWoDetail4HeBeiActivity");
			bundle.putString("woNbr", woNbr);
			bundle.putString("extSoNbr", StringUtil.asString(item.get("extSoNbr")));
			bundle.putString("soNbr", soNbr);
			bundle.putString("chgServSpecId", chgServSpecId);
			bundle.putString("prodId", prodId);
			bundle.putString("stepId", stepId);
			bundle.putString("woId", woId);
			bundle.putString("soCat", soCat);
			// atomRsId and deviceType are fixed values sent with every detail request, whatever
			// the row holds.
			bundle.putString("atomRsId", "301");
			bundle.putString("deviceType", "2015");
			bundle.putString("accNbr", StringUtil.asString(item.get("accNbr")));
			bundle.putString("workAreaId", StringUtil.asString(item.get("workAreaId")));
			intent.putExtras(bundle);
			// The details screen is started by an intent action string; 21 is its request code.
			startActivityForResult(intent, 21);
		}

	}

	@Override
	public void complete(int mode, Object value) {
		// With 25 rows in all, page size 10 and mPageNo 2, 25 > 20, so page 3 is loaded; at
		// mPageNo 3, 25 > 30 fails and nothing more is fetched.
		if (mCount > mPageNo * mPageSize) {
			mPageNo++;
			queryFetchList();
		}
	}

	/**
	 * 排序方式
	 */
	protected ArrayList<HashMap<String, Object>> initSwitchData() {
		// Each entry describes one switch group: its title, the resource array of choices, single
		// choice, and the key under which onItemHiddenListener gets the chosen value.
		ArrayList<HashMap<String, Object>> switchDatas = new ArrayList<HashMap<String, Object>>();
		/****************** 排序 start ******************/
		HashMap<String, Object> data1 = new HashMap<String, Object>();
		data1.put("label", SORT_LABEL);// 标题部分
		data1.put("src", R.array.work_order_time_sort);// 里层ListView的数据
		data1.put("is_radio", true);// 是否是单选
		data1.put("key_word", SORT);// key
		switchDatas.add(data1);
		/****************** 排序 end ********************/

		/****************** 工单类型 start ******************************/
		HashMap<String, Object> data2 = new HashMap<String, Object>();
		data2.put("label", WO_TYPE_LABEL);// 标题部分
		data2.put("src", R.array.wo_type_4hb);// 里层ListView的数据
		data2.put("is_radio", true);// 是否是单选
		data2.put("key_word", WO_TYPE);// key
		switchDatas.add(data2);
		/****************** 工单类型 end ********************************/

		return switchDatas;
	}

	/**
	 * Applies the choices returned by the switch groups, matching on the key_word values set in
	 * initSwitchData.
	 */
	protected SwitchGroupCallback onItemHiddenListener = new SwitchGroupCallback() {

		@Override
		public void onResult(HashMap<String, String> result) {
			// When both sort and type come back in one result, each match reloads on its own, so
			// two queries are sent.
			for (Map.Entry<String, String> entry : result.entrySet()) {
				if (SORT.equals(entry.getKey())) {// 修改排序方式
					sortType = entry.getValue();
					mPageNo = 1;
					dataLst.clear();
					mAdapter.notifyDataSetChanged();
					queryFetchList();
				}
				if (WO_TYPE.equals(entry.getKey())) {// 修改当前工单类型
					woType = entry.getValue();
					mPageNo = 1;
					dataLst.clear();
					mAdapter.notifyDataSetChanged();
					queryFetchList();
				}
			}
		}

	};

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mFragmentActivity = (WorkOrderActivity) getActivity();
		// The view is inflated with no parent, so the layout's root parameters are not resolved
		// against the container.
		View view = inflater.inflate(R.layout.fetch_list_hb_fragment, null);
		fetchWoListView = (RmsListView) view.findViewById(R.id.fetch_wo_list);
		// The application context is passed to the adapter, and the two callbacks send row
		// selection and detail taps back to this fragment.
		mAdapter = new FetchWoListAdapter(getActivity().getApplicationContext(),
				dataLst, new WoItemClickCallback(FetchList4HBFragment.this),
				new WoDetailClickCallback(FetchList4HBFragment.this));
		fetchWoListView.setAdapter(mAdapter);
		fetchWoListView.setScrollListener(FetchList4HBFragment.this);

		// Drop-downs are set up before the first query, so the adapter and lists exist before any
		// spinner can reload data.
		setupSpinnerViews(view);
		queryFetchList();
		return view;
	}

	/**
	 * Stores the listener to run once a claim succeeds.
	 */
	public void setFetchWoSuccessListener(
			FetchWoSuccessListener fetchWoSuccessListener) {
		this.fetchWoSuccessListener = fetchWoSuccessListener;
	}

}
