/*
 * Parses the chart screen's report response and rebuilds the activity's shared state from it. That
 * state is the mReportDatas map the chart fragments draw from, the table rows in mLstData, the
 * column codes in lstDataLineCode and the fragment list. Old fragments are detached from the
 * selection observable first, and new ones are registered while chart types are read. The filled
 * map is published last, so every new fragment draws from the same data. Only a first load
 * (isRefresh false) builds the header row and the column code list.
 */
package com.talrivex.res.report.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.report.chart.TableChartView.FooterBarState;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ChartDataCallback implements ResponseCallback {

	final ListChartFragmentActivity activity;

	/**
	 * False on the first load, when the header row and column codes are built; true on a refresh,
	 * which keeps them.
	 */
	final boolean isRefresh;

	ChartDataCallback(ListChartFragmentActivity listchartfragmentactivity,
			boolean flag) {
		super();
		activity = listchartfragmentactivity;
		isRefresh = flag;
	}

	@Override
	public void onComplete(String result) {
		activity.mReportDatas.clear();
		activity.mlstFragments.clear();
		// Detaching the previous fragments keeps discarded ones from receiving the map published
		// at the end.
		if (activity.selection != null) {
			activity.selection.deleteObservers();
		}
		JSONObject json = JSONObject.parseObject(result);
		JSONObject resultInfo = json.getJSONObject("resultInfo");
		String resultKey = resultInfo.getString("resultKey");
		String resultValue = resultInfo.getString("resultValue");

		// A resultKey of "0" counts as success. Any other value hides the table footer bar and
		// shows resultValue as an error toast.
		if ("0".equalsIgnoreCase(resultKey)) {
			activity.mReportDatas.put("title", json
					.getString("title"));
			activity.mReportDatas.put("unit", json.getString("unit"));
			activity.mReportDatas.put("yMax", json.getString("yMax"));
			if (!isRefresh) {
				ArrayList<String> list = new ArrayList<String>();
				list.add(json.getString("firstColName"));
				activity.mLstData.add(list);
			}
			String temp = json.getString("yMax");
			if (!StringUtil.isEmpty(temp)) {
				activity.mReportDatas.put("labels", activity.getLabels());
			}
			JSONArray jsonArr = json.getJSONArray("chartType");
			if (jsonArr != null && jsonArr.size() > 0) {
				for (int i = 0; i < jsonArr.size(); i++) {
					String chartType = jsonArr.getString(i);
					if ("PieChart".equalsIgnoreCase(chartType)) {
						activity.mReportDatas.put("PieChart", "");
						PieFragment pieFragment = new PieFragment();
						activity.mlstFragments.add(pieFragment);
						activity.selection.addObserver(pieFragment);
					} else if ("LineChart".equalsIgnoreCase(chartType)) {
						LineFragment lineFragment = new LineFragment();
						activity.mlstFragments.add(lineFragment);
						activity.selection.addObserver(lineFragment);
					} else if ("ColumnChart".equalsIgnoreCase(chartType)) {
						BarFragment barFragment = new BarFragment();
						activity.mlstFragments.add(barFragment);
						activity.selection.addObserver(barFragment);
					}
				}
			}
			JSONArray legend = json.getJSONArray("legend");
			if (legend != null && legend.size() > 0) {
				ArrayList<Map<String, String>> lstLegend = new ArrayList<Map<String, String>>();
				activity.mReportDatas.put("legend", lstLegend);
				for (int i = 0; i < legend.size(); i++) {
					JSONObject legendItem = legend.getJSONObject(i);
					Map<String, String> map = new HashMap<String, String>();
					for (Object key : legendItem.keySet()) {
						String key1 = key.toString();
						String value = legendItem.getString(key1);
						map.put(key1, value);
					}
					lstLegend.add(map);
					// A column gets its value list on its first legend entry only. A repeated
					// column adds no second list, header name or column code.
					if (!activity.mReportDatas.containsKey(legendItem
							.getString("column"))) {
						ArrayList<String> lst = new ArrayList<String>();
						activity.mReportDatas.put(legendItem.getString("column"), lst);
						if (!isRefresh) {
							activity.lstDataLineCode
									.add(legendItem.getString("column"));
							activity.mLstData.get(0).add(
									legendItem.getString("name"));
						}
					}
				}
			}
			JSONArray datas = json.getJSONArray("datas");
			if (datas != null && datas.size() > 0) {
				ArrayList<String> xnames = new ArrayList<String>();
				activity.mReportDatas.put("XNAME", xnames);
				for (int i = 0; i < datas.size(); i++) {
					ArrayList<String> lst= new ArrayList<String>();
					JSONObject data = datas.getJSONObject(i);
					// Each field of a data row whose key names a list in the map, such as XNAME or
					// a legend column, is appended to that list. This gives one value per row for
					// every column.
					for (String key : data.keySet()) {
						if (activity.mReportDatas.get(key) != null
								&& (activity.mReportDatas.get(key) instanceof ArrayList)) {
							((ArrayList) activity.mReportDatas.get(key)).add(data.getString(key));
						}
					}
					// Builds the table row with the XNAME in slot 0, then one value per column
					// code in header order. Codes [c1, c2] give [XNAME, c1, c2], which is why j
					// runs up to size inclusive.
					for (int j = 0; j <= activity.lstDataLineCode.size(); j++) {
						if (j == 0) {
							lst.add(data.getString("XNAME"));
						} else {
							lst.add(data.getString((String) activity.lstDataLineCode
									.get(j - 1)));
						}
					}
					activity.mLstData.add(lst);
				}
			}
			if (activity.mTabAdapter != null) {
				if (activity.renderer != null && !isRefresh) {
					int chartW;
					// Width left after renderer.getTop() is split over the columns, counting at
					// most four. For 1080 and 120, six columns give 960/4 = 240 and three give
					// 320; Math.max turns zero columns into 1.
					if (activity.lstDataLineCode.size() > 4){
						chartW= (activity.windowWidth - activity.renderer.getTop()) / 4;
					}else{
						chartW= (activity.windowWidth - activity.renderer.getTop())
								/ Math.max(1, activity.lstDataLineCode.size());
					}
					activity.renderer.setBottom(chartW);
					activity.tableChartView.setRenderer(activity.renderer);
				}
				activity.mTabAdapter.setRows(activity.mLstData);
				// With rows, the footer is reset only when the report type is "2"; with no rows,
				// it is hidden.
				if (datas != null && datas.size() != 0) {
					if ("2".equalsIgnoreCase(activity.type))
						activity.tableChartView
								.setFooterBarState(FooterBarState.RESET_STATE);
				} else {
					activity.tableChartView
							.setFooterBarState(FooterBarState.GONE_STATE);
				}
			}
			
			if (activity.mChartFragmentAdapter != null) {
				// The pager's views are cleared before the adapter is notified, so pages are
				// rebuilt for the new fragment list. Publishing comes after, so the new fragments
				// get the map.
				activity.funcNavPager.removeAllViewsInLayout();
				activity.mChartFragmentAdapter.notifyDataSetChanged();
				activity.funcNavPager.setCurrentItem(0);
				activity.initViewPageSwitcher();
				activity.selection.publishReportData(activity.mReportDatas);
			}
		} else {
			activity.tableChartView.setFooterBarState(FooterBarState.GONE_STATE);
			AlertDialog.makeToast(activity,
					com.talrivex.ui.view.AlertDialog.MsgType.ERROR, resultValue)
					.show();
		}
	}
}
