/*
 * Lists racks page by page from the queryRack service and lets the user pick several to link to
 * the device named in the launching intent. queryRack sends the search name, every intent extra,
 * staff details and the current pageNo and pageSize. The listeners bound in bindListeners drive
 * searching, paging, selection and confirmation. saveDeviceRacks joins the rackId values at
 * selectedPositions into one comma-separated string and sends it with deviceId to
 * saveDeleteDeviceRack.
 */
package com.talrivex.res.check.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 所有机架查询页面
 */
public class FrameQueryActivity extends Activity {
	EditSearchView searchView;
	RmsListView listView;
	FrameQueryAdapter adapter;
	private TitleBarView titleBarView;
	private PageFooterBar4Text pageFooterBar;

	private String deviceId;
	// 传递过来的参数
	private Bundle mExtras;
	/**
	 * Rows shown by the list; selectedPositions holds indexes into it.
	 */
	final List<Map<String, String>> rackList = new ArrayList<Map<String, String>>();
	ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
	/**
	 * Page counter for queryRack, starting at the first page with pageSize rows per request.
	 */
	int pageNo = 1;
	private int pageSize = 10;
	int totalCount;

	/**
	 * 初始化视图
	 */
	private void initViews() {

		titleBarView = (TitleBarView) findViewById(R.id.title1);
		titleBarView.setTitleText("关联机架");
		searchView = (EditSearchView) findViewById(R.id.frame_qry_name);
		listView = (RmsListView) findViewById(R.id.frame_lv);
		adapter = new FrameQueryAdapter(this, getApplicationContext());
		listView.setAdapter(adapter);
		pageFooterBar = (PageFooterBar4Text) findViewById(R.id.page_footer_bar);
	}

	/**
	 * 查询机架
	 */
	final void queryRack(String name) {
		// RackReq
		JsonMap jsonMap = JsonMap.create()
				.put("name", StringUtil.valueOf(name))
				.put("operType", "1");

		if (mExtras != null) {
			// Every extra, including deviceId, is copied into RackReq after name and operType.
			// Bundle.getString with a default yields "" for a missing or non-string value.
			for (String key : mExtras.keySet()) {
				jsonMap.put(key, mExtras.getString(key, ""));
			}
		}

		// staffInfo
		JsonMap userInfo = JsonMap.create()
				.put("staffId", SysUser.getStaffId())
				.put("staffName", SysUser.getName());

		// pageInfo
		JsonMap pageInfo1 = JsonMap.create()
				.put("pageNo", pageNo)
				.put("pageSize", pageSize);

		JsonMap json = JsonMap.create()
				.put("RackReq", jsonMap)
				.put("pageInfo", pageInfo1)
				.put("staffInfo", userInfo);

		// The request carries three sections: RackReq with the filters, pageInfo and staffInfo.
		// Results and failures go to the two handler objects built from this activity.
		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(json.toString()),
				"rms90Business2MosService", "queryRack",
				new FrameQueryResponseHandler(this),
				new FrameQueryLoadFailListener(this), this);

		request.execute();
	}

	private void bindListeners() {
		// 返回
		titleBarView.setLeftBtnClickListener(new FrameQueryBackListener(this));

		// 搜索
		searchView.setOnSearchClickListener(new FrameQuerySearchListener(this));
		// 加载更多
		listView.setScrollListener(new FrameQueryLoadMoreListener(this));

		// 单机选择
		listView.setOnItemClickListener(new FrameQueryItemClickListener(this));

		// 点击确定
		pageFooterBar.setMiddleText("确定", new FrameQueryActionListener(this),
				true);
	}

	/**
	 * 保存所选中的机架
	 */
	final void saveDeviceRacks() {
		// With nothing selected, only an error toast is shown and no request is sent.
		if (selectedPositions.size() <= 0) {
			AlertDialog.makeToast(getApplicationContext(),
					AlertDialog.MsgType.ERROR, "请先选择需要关联的机架！").show();
		} else {
			String rackIds = "";
			// Example: positions [2, 5] whose maps hold rackId "R1" and "R7" produce "R1,R7". A
			// comma goes before every entry after the first.
			for (int i = 0; i < selectedPositions.size(); i++) {
				Map<String, String> rackMap = rackList.get(selectedPositions
						.get(i));
				if (rackMap != null) {
					if (i > 0) {
						rackIds = rackIds + ",";
					}
					rackIds = rackIds + rackMap.get("rackId");
				}
			}

			// rackforjson
			JsonMap rackforjson = JsonMap.create()
					.put("deviceId", deviceId)
					.put("rackId", rackIds)
					.put("operType", "save");

			JsonMap json = JsonMap.create().put("rackforjson", rackforjson);

			ServiceRequest request = new ServiceRequest(
					JSONObject.parseObject(json.toString()),
					"rms90Business2MosService", "saveDeleteDeviceRack",
					new FrameQueryResultHandler(this),
					new FrameQueryEmptyListener(this), this);

			request.execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mExtras = getIntent().getExtras();
		if (mExtras != null) {
			// 设备ID
			deviceId = mExtras.getString("deviceId", "");
		}
		setContentView(R.layout.frame_query_acivity);
		// initViews must precede bindListeners, which attaches listeners to the views it looks up.
		initViews();
		bindListeners();
	}
}
