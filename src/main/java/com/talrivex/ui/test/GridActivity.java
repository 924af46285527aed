/*
 * Test screen that builds a page named "grid" through PageBuilder, shows it, and keeps the
 * GridView found in it by numeric id. okClick turns a fixed JSON string into a list of maps and
 * hands it, with the GridView, to PageBuilder.setListData, so the grid is filled only on that
 * click. loadNodes does the parsing; gridView is the state shared between onCreate and okClick.
 */
package com.talrivex.ui.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.exception.UIException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网格布局加载测试
 */
public class GridActivity extends Activity {

	private GridView gridView;
	
	private List<Map<String, Object>> loadNodes(){
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		
		// Ten nodes, each with label, nodeName (always "stsId") and value fields.
		String result = "{\"nodes\":[{\"label\":\"传输设备\",\"nodeName\":\"stsId\",\"value\":\"10\"},{\"label\":\"交换设备\",\"nodeName\":\"stsId\",\"value\":\"20\"},{\"label\":\"基础数据设备\",\"nodeName\":\"stsId\",\"value\":\"40\"},{\"label\":\"IP设备\",\"nodeName\":\"stsId\",\"value\":\"50\"},{\"label\":\"接入设备\",\"nodeName\":\"stsId\",\"value\":\"60\"},{\"label\":\"无线设备\",\"nodeName\":\"stsId\",\"value\":\"70\"},{\"label\":\"NGN设备\",\"nodeName\":\"stsId\",\"value\":\"90\"},{\"label\":\"集团客户设备\",\"nodeName\":\"stsId\",\"value\":\"170\"},{\"label\":\"连接设备\",\"nodeName\":\"stsId\",\"value\":\"200\"},{\"label\":\"WLAN接入网设备\",\"nodeName\":\"stsId\",\"value\":\"300\"}]}";
		JSONArray nodes = JSONObject.parseObject(result).getJSONArray("nodes");
		// A missing or empty "nodes" array shows a long toast and yields an empty list rather than
		// null.
		if (null == nodes || nodes.size() == 0 ) {
			Toast.makeText(GridActivity.this, "没有对应的记录！", Toast.LENGTH_LONG).show();
			return list;
		}
		for (int i = 0; i < nodes.size(); i++) {
			JSONObject o = nodes.getJSONObject(i);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("label", o.getString("label"));
			map.put("nodeName", o.getString("nodeName"));
			// Values stay strings: the first node becomes a map with nodeName "stsId" and value
			// "10" as a String, not a number.
			map.put("value", o.getString("value"));
			list.add(map);
		}
		
		return list;
	}
	
	public void okClick(View v) {
		List<Map<String, Object>> list = loadNodes();
		PageBuilder.setListData(gridView, list);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this call precedes
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		View page = null;
		try {
			page = PageBuilder.createPage(getApplicationContext(), this, "grid", null);
			this.setContentView(page);
		} catch (UIException e) {
			e.printStackTrace();
		}
		gridView = (GridView) page.findViewById(33554435);
	}

}
