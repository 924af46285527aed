/*
 * Searches business halls by the name typed in the search view and pages through the results in a
 * scrolling list. queryBusinessHalls pre-increments pageNo and sends each page request to
 * rms2MosService with CampaignQueryCallback. When the list reports a load through complete,
 * another page is requested only while rowCount exceeds the rows fetched so far. resultItems is
 * the list shared with CampaignListAdapter.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.OnLoadCompleteListener;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 营业厅查询
 */
public class AddrQueryCampaignActivity extends Activity implements
		OnLoadCompleteListener {

	private TitleBarView titleBar;

	private EditSearchView searchView;

	RmsListView resultListView;

	CampaignListAdapter resultAdapter;

	// 查询页码
	int pageNo = 0;
	int pageSize = 10;

	int rowCount = 0;

	String keyNodeName = "key";
	String valueNodeName = "value";

	/**
	 * Backing list shared with resultAdapter, which initViews creates.
	 */
	ArrayList<HashMap<String, String>> resultItems = new ArrayList<HashMap<String, String>>();

	/**
	 * Must run after setContentView, because it looks up views and attaches the listener fields to
	 * them.
	 */
	private void initViews() {
		titleBar = (TitleBarView) findViewById(R.id.addr_query_activity_title);
		titleBar.setTitleText(getResources().getString(R.string.fry_shop));
		titleBar.setLeftBtnClickListener(leftClickListener);
		titleBar.setTitleRightButtonVisibility(View.GONE);
		searchView = (EditSearchView) findViewById(R.id.addr_search);
		searchView.setOnClickListener(searchClickListener);
		resultListView = (RmsListView) findViewById(R.id.addr_list);
		resultListView.setOnItemClickListener(itemClickListener);
		resultAdapter = new CampaignListAdapter(this, resultItems);
		resultListView.setAdapter(resultAdapter);
		// Registering this activity as the scroll listener is what triggers complete and so the
		// next-page queries.
		resultListView.setScrollListener(this);
	}

	final void queryBusinessHalls() {
		// A blank search text shows a toast and leaves pageNo unchanged.
		if (!StringUtil.isBlank(searchView.getText().toString())) {
			// The name filter, staff identity and page info go under BusinessHallQueryReq. pageSum
			// and rowCount are always sent as 0, and pageNo is pre-incremented, so the first query
			// asks for page 1.
			JsonMap jsonMap = JsonMap
					.create()
					.put("BusinessHallQueryReq",
							JsonMap.create()
									.put("businessHall",
											JsonMap.create().put("name",
													searchView.getText()
															.toString()))
									.put("staffInfoForJson",
											JsonMap.create()
													.put("localNetId",
															SysUser.getLocalNetId())
													.put("areaId",
															SysUser.getAreaId())
													.put("staffId",
															SysUser.getStaffId())
													.put("staffName",
															SysUser.getName()))
									.put("pageInfo",
											JsonMap.create().put("pageNo",
													++pageNo).put("pageSum", 0)
													.put("rowCount", 0)
													.put("pageSize", pageSize)));
			ServiceRequest serviceRequest = new ServiceRequest(
					JSONObject.parseObject(jsonMap.toString()),
					"rms2MosService", "businessHallQuery",
					new CampaignQueryCallback(this), this);
			serviceRequest.send(); // 发送请求
		} else {
			AlertDialog.makeToast(this, MsgType.INFO, "关键字为空！").show();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * 
	 * com.talrivex.ui.view.OnLoadCompleteListener#complete(int,
	 * java.lang.Object)
	 */
	@Override
	public void complete(int listViewId, Object data) {
		// Example: with rowCount 23 and pageSize 10, pageNo 2 gives 23 > 20, so page 3 is fetched;
		// at pageNo 3, 23 > 30 is false and loading stops.
		if (rowCount > pageNo * pageSize) { // 要根据返回值计算是否进行下一页查询

			queryBusinessHalls();
		}

	}

	/**
	 * Listener fields are built during construction, so they are non-null by the time initViews
	 * assigns them.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new CampaignItemClickListener(
			this);

	private View.OnClickListener leftClickListener = new CampaignBackListener(this);

	private View.OnClickListener searchClickListener = new CampaignClearListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.addr_query_db_activity);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// These locals shadow the fields. A blank or missing extra keeps the defaults "key"
			// and "value".
			String keyNodeName = bundle.getString("keyNodeName");
			if (!StringUtil.isBlank(keyNodeName)) {
				this.keyNodeName = keyNodeName;
			}

			String valueNodeName = bundle.getString("valueNodeName");
			if (!StringUtil.isBlank(valueNodeName)) {
				this.valueNodeName = valueNodeName;
			}
		}
		initViews();
	}
}
