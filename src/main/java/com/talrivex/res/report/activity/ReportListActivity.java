/*
 * Shows a two-level report menu. The left list holds top-level reports requested on creation.
 * Tapping a left item queries its child reports, and tapping a right item opens the chart screen.
 * Both loads send the same select_report request to the same service, differing only in parent id
 * and callback. selectedIndex tracks the highlighted left row for the item listener.
 */
package com.talrivex.res.report.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.report.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.Map;

public class ReportListActivity extends Activity
{
	//左面列表adapter
	ReportListAdapter leftAdapter;
	//右面列表adapter
	ReportListAdapter rightAdapter;
	//左面列表数据
	ArrayList<Map<String, String>> leftItems = new ArrayList<Map<String, String>>();
	//右面列表数据
	ArrayList<Map<String, String>> rightItems = new ArrayList<Map<String, String>>();
	//左面列表选中下标
	int selectedIndex = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_list_activity);
		
		TitleBarView title = (TitleBarView) this.findViewById(R.id.title_report_list);
		title.setTitleRightButtonVisibility(View.GONE);
		title.setTitleText("报表列表");
		title.setLeftBtnClickListener(new ReportListBackListener(this));
		//初始化左面列表
		ListView lvLeft = (ListView) this.findViewById(R.id.lv_report_list_left);
		//加载报表父节点
		loadRootReports(true);
		// Both lists use ReportListAdapter over this activity, and their listeners read the
		// activity's fields at tap time.
		leftAdapter = new ReportListAdapter(this);
		
		lvLeft.setAdapter(leftAdapter);
		
		lvLeft.setOnItemClickListener(new LeftItemClickListener(this));
		
		
		//初始右面列表数据
		ListView lvRight = (ListView) this.findViewById(R.id.lv_report_list_right);
		rightAdapter = new ReportListAdapter(this);
		
		lvRight.setAdapter(rightAdapter);
		lvRight.setOnItemClickListener(new RightItemClickListener(this));
	}
	
	/**
	 * 
	 * <p>功能说明：加载一级报表数据</p>
	 */
	public void loadRootReports(boolean isFirst){
		//通过 JsonMap对象来封装数据
		JsonMap jsonObject=JsonMap.create();
		// A parent_id of "0" asks for the top level, and isFirst is passed through to the callback
		// unchanged.
		jsonObject.put("parent_id", "0");
		// Pairs are joined as key,value and separated by semicolons, so local net 12 and area 34
		// give localNetId,12;areaId,34.
		jsonObject.put("parameter", "localNetId," + SysUser.getLocalNetId() + ";areaId," + SysUser.getAreaId());
		jsonObject.put("operation_type", "select_report");
	
		// The server code is added only when the user's province code equals TJ, ignoring case.
		if("TJ".equalsIgnoreCase(SysUser.getProvinceCode())){
			jsonObject.put("server",SysUser.getServerCode());
		}
		
		//组装
		ServiceRequest request = new ServiceRequest(
						JSONObject.parseObject(jsonObject.toString()),
						"rms2MosService",
						"asgnResInterface",
						new ReportListDefaultCallback(this, isFirst),
						this);


		//发送请求
		request.send();
	}


	/**
	 * <p>功能说明：加载二级菜单</p>
	 * @param id 父节点id
	 */
	public void queryReportData(String id){
		//通过 JsonMap对象来封装数据
		JsonMap jsonObject=JsonMap.create();
		// Builds the same request as loadRootReports but under the given parent id, answered by
		// ReportListCallback instead.
		jsonObject.put("parent_id", id);
		jsonObject.put("parameter", "localNetId," + SysUser.getLocalNetId() + ";areaId," + SysUser.getAreaId());
		jsonObject.put("operation_type", "select_report");
		
		if("TJ".equalsIgnoreCase(SysUser.getProvinceCode())){
			jsonObject.put("server",SysUser.getServerCode());
		}

		//组装
		ServiceRequest request = new ServiceRequest(
						JSONObject.parseObject(jsonObject.toString()),
						"rms2MosService",
						"asgnResInterface",
						new ReportListCallback(this),
						this);


		//发送请求
		request.send();
	}
}
