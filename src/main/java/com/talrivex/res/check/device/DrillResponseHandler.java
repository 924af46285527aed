/*
 * Handles the drillRes2Device reply for DevicePanelPresenter. It appends every row to items,
 * stores maxRow and maxCol, builds the row-number list, sizes the grid, and then refreshes both
 * views.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class DrillResponseHandler implements ResponseCallback {

	final DevicePanelPresenter presenter;

	@SuppressWarnings("unchecked")
	DrillResponseHandler(DevicePanelPresenter presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public void onComplete(String param1String) {
		JSONObject jsonObj = JSONObject.parseObject(param1String)
				.getJSONObject("DrillRes2DeviceRsp");
		JSONObject jsonObjResult = jsonObj.getJSONObject("resultInfo");
		// A missing or empty resultInfo counts as a failed query.
		if (jsonObjResult == null || jsonObjResult.isEmpty()) {
			presenter.panelView.showAlertDialog("面板信息查询失败");
			return;
		}
		// Only ResultKey "0" counts as success; any other key shows the server's ResultValue.
		if (!"0".equalsIgnoreCase(jsonObjResult.getString("ResultKey"))) {
			presenter.panelView.showAlertDialog(jsonObjResult
					.getString("ResultValue"));
			presenter.gridAdapter.notifyDataSetChanged();
			return;
		}
		presenter.maxRow = jsonObj.getString("maxRow");
		presenter.maxCol = jsonObj.getString("maxCol");

		JSONArray rsList = jsonObj.getJSONArray("resList");
		JSONObject cjson = jsonObj.getJSONObject("pageInfo");
		presenter.pageInfo.setPageCount(cjson.getIntValue("pageSum"));

		if (rsList != null) {
			for (int i = 0; i < rsList.size(); i++) {
				HashMap<String, String> temp = new HashMap<String, String>();
				JSONObject row = rsList.getJSONObject(i);

				for (String key : row.keySet()) {
					temp.put(key, row.getString(key));
				}
				// Unlike the connector list handler, this handler keeps rows that have no name.
				presenter.items.add(temp);
			}
		}

		// maxRow "4" gives panelNumbers {1, 2, 3, 4}; an empty maxRow leaves the previous array in
		// place.
		if (!StringUtil.isEmpty(presenter.maxRow)) {
			presenter.panelNumbers = new int[Integer
					.valueOf(presenter.maxRow)];
			for (int k = 0; k < presenter.panelNumbers.length; k++) {
				presenter.panelNumbers[k] = Integer.valueOf(k + 1);
			}
		}

		if (!StringUtil.isEmpty(presenter.maxCol)) {
			presenter.panelView.setGridViewParm(presenter.maxCol);
		}

		// A new adapter is set on each reply, so the side list matches the latest panelNumbers.
		presenter.listAdapter = new PanelNumAdapter(presenter,
				presenter.panelNumbers);
		presenter.panelView.getListView().setAdapter(
				presenter.listAdapter);
		presenter.gridAdapter.notifyDataSetChanged();

	}
}
