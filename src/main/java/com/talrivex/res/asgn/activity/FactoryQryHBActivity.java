/*
 * Lists factories from a paged service query and lets the user search them by name, for the
 * calling screen to pick from. onCreate copies the caller's extras into fields, keeping defaults
 * for blank values, then builds the views and requests the first page with an empty name.
 * queryFactoryList steps pageNo before each request and routes the reply to FactoryQueryCallback.
 * Title-button, search, scroll and item-click events go to listener classes that each receive this
 * activity.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

public class FactoryQryHBActivity extends Activity {

	/** 界面布局控件 **/
	RmsListView listView;
	FactoryHBAdapter adapter;
	int resultCode;
	String extraKey;
	private String operationType;
	private String keyNodeName;
	private String valueNodeName;

	Integer maxSize;

	Integer minSize;

	/** 标题 */
	private String title;

	/** 条件查询界面控件 **/
	EditSearchView searchView;

	/** ListView 数据源 **/
	final ArrayList<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();

	/** 分页号: the last page asked for; queryFactoryList steps it first, so the first query asks for page 1 */
	Integer pageNo = 0;
	Integer pageSize = 10;

	/** 专业类型 */
	private String specialityType = "";

	/** 工厂ID **/
	private String factoryId = "";

	/** 接口服务名 **/
	private String serviceName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取传的参数
		Bundle extras = getIntent().getExtras();
		if (null != extras) {
			Integer resultCode_ = ValueConverter.toInteger(extras
					.get("resultCode"));
			// A zero value keeps the field's default of 0.
			if (resultCode_ != 0) {
				FactoryQryHBActivity.this.resultCode = resultCode_;
			}
			String operationType = extras.getString("operationType");
			// Each option replaces its field only when non-blank, so blank extras keep the
			// defaults, such as an empty specialityType and factoryId.
			if (!StringUtil.isBlank(operationType)) {
				FactoryQryHBActivity.this.operationType = operationType;
			}
			String keyNodeName = extras.getString("keyNodeName");
			if (!StringUtil.isBlank(keyNodeName)) {
				FactoryQryHBActivity.this.keyNodeName = keyNodeName;
			}
			String valueNodeName = extras.getString("valueNodeName");
			if (!StringUtil.isBlank(valueNodeName)) {
				FactoryQryHBActivity.this.valueNodeName = valueNodeName;
			}
			String extraKey = extras.getString("requestClass");
			if (!StringUtil.isBlank(extraKey)) {
				FactoryQryHBActivity.this.extraKey = extraKey;
			}
			String title = extras.getString("title");
			if (!StringUtil.isBlank(title)) {
				FactoryQryHBActivity.this.title = title;
			}
			String specialityType = extras.getString("specialityType");
			if (!StringUtil.isBlank(specialityType)) {
				FactoryQryHBActivity.this.specialityType = specialityType;
			}

			String factoryId = extras.getString("factory_id");
			if (!StringUtil.isBlank(factoryId)) {
				FactoryQryHBActivity.this.factoryId = factoryId;
			}

			String serviceName = extras.getString("serviceName");
			// serviceName defaults to rms2MosService when the extra is blank, but stays empty when
			// the Intent carries no extras at all.
			if (StringUtil.isBlank(serviceName)) {
				FactoryQryHBActivity.this.serviceName = "rms2MosService";
			} else {
				FactoryQryHBActivity.this.serviceName = serviceName;
			}
		}

		// The layout must be set before initViews, since initViews looks up its views by id.
		setContentView(R.layout.svo_query_acivity);

		initViews();
		// 查询工厂列表信息
		queryFactoryList("");
	}

	/** 初始化界面布局控件 **/
	private void initViews() {

		getLayoutInflater();
		TitleBarView titleBar = (TitleBarView) this.findViewById(R.id.title1);
		// A blank title extra shows the default 厂商选择.
		titleBar.setTitleText(StringUtil.isBlank(title) ? "厂商选择" : title);
		titleBar.setTitleRightButtonVisibility(View.GONE);
		titleBar.getTitleLeftButton().setOnClickListener(
				new TitleLeftClickListener(this));

		searchView = (EditSearchView) this.findViewById(R.id.svo_qry_name);
		searchView.setOnSearchClickListener(new FactorySearchClickListener(this));

		listView = (RmsListView) this.findViewById(R.id.asgn_result_list);

		adapter = new FactoryHBAdapter(this, this.getApplicationContext());

		listView.setAdapter(adapter);
		listView.setScrollListener(new FactoryLoadMoreListener(this));

		listView.setOnItemClickListener(new FactoryItemClickListener(this));

	}

	/**
	 * 查询工厂列表信息
	 */
	final void queryFactoryList(String name) {
		// pageNo is only ever raised here, so consecutive calls ask for pages 1, 2, 3; starting a
		// new search from page 1 needs pageNo set back to 0 before the call. Page size and number
		// are sent as strings.
		pageNo++;
		JsonMap jMap = JsonMap
				.create()
				.put("QUERY_FACTORY_LIST_INFO_REQ",
						JsonMap.create()
								.put("NAME", name)
								.put("PAGE_INFO",
										JsonMap
												.create()
												.put("PAGE_SIZE",
														StringUtil
																.asString(pageSize))
												.put("PAGE_NO",
														StringUtil
																.asString(pageNo))));

		// The reply goes to FactoryQueryCallback, built with this activity, over the chosen
		// serviceName.
		new ServiceRequest(JSONObject.parseObject(jMap.toString()),
				serviceName, "queryFactoryListInfo", new FactoryQueryCallback(
						this), this).send();
	}
}
