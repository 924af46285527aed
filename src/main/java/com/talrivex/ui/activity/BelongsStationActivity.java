/*
 * Lets the user search stations by name and pick one from a paged list. onCreate reads optional
 * intent extras (key and value node names, project ID), sets the layout, then initViews wires the
 * title bar, search box and list to listener classes that each receive this activity.
 * queryStations sends a nested JSON request to the generalStationQuery method of rms2MosService,
 * and StationQueryCompleteListener gets the reply.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择所属局站界面
 */
public class BelongsStationActivity extends Activity{
	/*属性*/
	/** 传过来的key */
	private String keyNodeName;
	/** 传过来的value */
	private String valueNodeName;
	/** 局站列表控件 */
	RmsListView stationListView;
	/** 展示局站数据的Adapter */
	StationAdapter stationAdapter;
	/** 局站查询输入框 */
	EditSearchView searchView;
	/** 局站数据列表 */
	final List<Map<String,Object>> stationList = new ArrayList<Map<String,Object>>();
	/** 查询条件页码 */
	int pageNo = 1;
	/** 查询条件页面大小 */
	int pageSize = 10;
	int scrollOffset;
	int totalCount;
	/** 当前项目ID */
	private String projectId = "";
	Integer selectedId;
	
	/*方法*/
	/**
	 * 查询
	 */
	final void queryStations(String name) {
		// A blank name sends no request and leaves stationList unchanged.
		if (!ValueConverter.isBlank(name)) {
			// Nests three parts under StationQueryReq: the name filter, the current user's staff
			// and area details from SysUser, and paging. With the defaults, the first query sends
			// pageNo 1 and pageSize 10.
			JsonMap mapEntity = JsonMap.create().put("StationQueryReq", 
						  JsonMap.create().put("StationForJson",JsonMap.create().put("name", name))
						.put("StaffInfoForJson", JsonMap.create().put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName())
						.put("localNetId",SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId()))
						.put("PageInfoForJson", JsonMap.create().put("pageNo", pageNo).put("pageSize", pageSize)));
			// Turns the JsonMap text into a fastjson JSONObject, because ServiceRequest takes that
			// type.
			ServiceRequest request = new ServiceRequest(JSONObject.parseObject(mapEntity.toString()), 
												  "rms2MosService", "generalStationQuery", 
												  new StationQueryCompleteListener(this), this);
			request.execute();
		}
	}
	/***
	 * 程式入口
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取传递过来的值
		Bundle extra = this.getIntent().getExtras();
		// Extras are optional. A missing or empty value keeps the default: null for both node
		// names and "" for projectId.
		if (extra != null) {
			String keyNodeName_param = extra.getString("keyNodeName");
			if(!StringUtil.isEmpty(keyNodeName_param))
				this.keyNodeName = keyNodeName_param;
			String valueNodeName_param = extra.getString("valueNodeName");
			if(!StringUtil.isEmpty(valueNodeName_param))
				this.valueNodeName = valueNodeName_param;
			String project_id = extra.getString("project_id");
			if(!StringUtil.isEmpty(project_id))
				projectId = project_id;
		}
		// The layout must be set before initViews, because findViewById only finds views in the
		// inflated layout.
		this.setContentView(R.layout.svo_query_acivity);
		this.initViews();
		
		
	}
	/**
	 * 初始化UI元素
	 */
	private void initViews() {
		
		this.getLayoutInflater();
		// 初始话标题部分
		TitleBarView titleBarView = (TitleBarView) this.findViewById(R.id.title1);
		titleBarView.setTitleText("所属局站名称");
		// Hides the right title button, so the back button on the left is the only title action.
		titleBarView.setTitleRightButtonVisibility(View.GONE);
		View titleLeftButton = titleBarView.getTitleLeftButton();
		titleLeftButton.setOnClickListener(new BelongsStationBackListener(
				BelongsStationActivity.this));
		// 初始化查询输入框
		searchView = (EditSearchView) this.findViewById(R.id.svo_qry_name);
		searchView.setOnSearchClickListener(new StationSearchResetListener(this));
		// 初始化资源ListView
		stationListView = (RmsListView) findViewById(R.id.asgn_result_list);
		stationAdapter = new StationAdapter(this, 
				BelongsStationActivity.this.getApplicationContext());
		stationListView.setAdapter(stationAdapter);
		// Scroll events go to StationLoadMoreListener, which holds this activity and so can reach
		// pageNo and queryStations.
		stationListView.setScrollListener(new StationLoadMoreListener(this));
		stationListView.setOnItemClickListener(new StationItemClickListener(this));
	}

}
