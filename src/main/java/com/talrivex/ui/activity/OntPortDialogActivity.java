/*
 * Shows a grid of ONT ports that can be selected, built from a JSON description passed in the
 * launch extras. onCreate reads the "nodeinfos" string and parseNodeInfos turns each JSON object's
 * nodes into a map of lowercase names to values. A port is kept only when its status node says it
 * is available. createContentView attaches the grid, adapter and click listener, which all receive
 * this activity and work from connectorItems.
 */
package com.talrivex.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OntPortDialogActivity extends DialogActivity {

	private GridView connectorGrid;// 网格
	/**
	 * One map per available port, with lowercase node names as keys plus an "sts" entry that holds
	 * the drawable resource id.
	 */
	ArrayList<Map<String, Object>> connectorItems = new ArrayList<Map<String, Object>>();
	private String nodeInfos = "";
	// 当前端口的sts节点是否匹配10
	boolean hasValidNode = false;

	/**
	 * Expects an array of objects, each with a "nodes" array of {nodeName, value}. The loop
	 * condition also covers parsing that yields no array, so no ports are added. Example: nodes
	 * [name=P1, sts=10], with key node name "portName", become {"portname": "P1", "sts":
	 * drawable}. The map is added because the sts value is "10".
	 */
	private void parseNodeInfos(String nodeInfos) {
		// 重置标记
		hasValidNode = false;
		JSONArray jArray = JSONArray.parseArray(nodeInfos);
		for (int i = 0; jArray != null && i < jArray.size(); i++) {
			JSONObject jsonObj = jArray.getJSONObject(i);
			JSONArray nodesArray = jsonObj.getJSONArray("nodes");
			Map<String, Object> nodeMap = new HashMap<String, Object>();
			// The flag is overwritten by each sts node, so when an object has several, only the
			// last one decides whether the port is kept.
			for (int j = 0; j < nodesArray.size(); j++) {
				JSONObject nodeItemObj = nodesArray.getJSONObject(j);
				if (!"sts".equalsIgnoreCase(nodeItemObj.getString("nodeName")))
				{
					if (!"type"
							.equalsIgnoreCase(nodeItemObj.getString("nodeName"))) {
						// 按照nodeName取得对应nodeValue
						String nodeName = StringUtil.asString(nodeItemObj
								.get("nodeName"));
						// 转换成layout的标签name，方便处理
						if ("name".equalsIgnoreCase(nodeName)) {
							// Name and id nodes are renamed to the key and value node names from
							// DialogActivity. The default names "key" and "value" map back to
							// "name" and "id".
							if ("key".equalsIgnoreCase(this.getKeyNodeName())) {
								nodeName = "name";
							} else {
								nodeName = this.getKeyNodeName();
							}
						} else if ("id".equalsIgnoreCase(nodeName)) {
							if ("value".equalsIgnoreCase(this
									.getValueNodeName())) {
								nodeName = "id";
							} else {
								nodeName = this.getValueNodeName();
							}
						}
						String nodeValue = StringUtil.asString(nodeItemObj
								.get("value"));
						// Nodes whose name or value converts to null are skipped instead of being
						// stored.
						if (nodeName == null
								|| nodeValue == null) {
							continue;
						}
						nodeMap.put(nodeName.toLowerCase(), nodeValue);
					} else {
						// 按照nodeName取得对应nodeValue
						String nodeValue = nodeItemObj.getString("value");
						// Type nodes keep their own node name and raw string value, without the
						// renaming.
						nodeMap.put(nodeItemObj.getString("nodeName")
								.toLowerCase(), nodeValue);
					}
				} else {
					// sts节点匹配10时标记为可选端口
					if ("10".equals(nodeItemObj.getString("value"))) {
						nodeMap.put("sts", R.drawable.device_port_lv);
						hasValidNode = true;
						continue;
					} else {
						hasValidNode = false;
					}
				}
			}
			// 放完数据，就put到集合中
			if (hasValidNode) {
				connectorItems.add(nodeMap);
			}
			// reset false, wait next node "sts" compare
			hasValidNode = false;
		}
	}

	@Override
	public View createContentView() {
		// The layout is set directly and the method returns null instead of a view.
		setContentView(R.layout.device_connector_info);
		connectorGrid = (GridView) findViewById(R.id.gridconnector);
		connectorGrid.setAdapter(new OntPortGridAdapter(this));
		connectorGrid
				.setOnItemClickListener(new OntPortItemClickListener(this));
		return null;
	}

	@Override
	public void loadData() {
		setTitle("端子选择");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			nodeInfos = extras.getString("nodeinfos");
		}
		// Runs after super.onCreate. With no extras, nodeInfos keeps its initial empty string.
		parseNodeInfos(nodeInfos);
	}

}
