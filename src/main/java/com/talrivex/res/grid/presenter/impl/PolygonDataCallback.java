/*
 * Turns a polygon query reply into rows for AddrMapPresenter. Each datas entry becomes a map
 * holding its id, its name and a list of LatLng points, and is appended to presenter.resultList.
 * After parsing, the map view draws every polygon in resultList, the footer is reset, the adapter
 * refreshes and the bottom view is shown. A resultKey other than "0" hides the footer and toasts
 * resultValue, or a fallback text when resultValue is empty. An empty datas array hides the footer
 * and toasts a no-more-data message.
 */
package com.talrivex.res.grid.presenter.impl;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class PolygonDataCallback implements ResponseCallback {
	final AddrMapPresenter presenter;

	@Override
	public void onComplete(String result) {
		JSONObject jsonObject = JSON.parseObject(result);
		JSONObject resultInfo = jsonObject
				.getJSONObject("resultInfo");
		String resultKey = resultInfo
				.getString("resultKey");
		String resultValue = resultInfo
				.getString("resultValue");
		if (!"0".equalsIgnoreCase(resultKey)) {
			// 服务错误
			presenter.bottomView
					.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
			AlertDialog
					.makeToast(
							presenter.activity,
							AlertDialog.MsgType.INFO,
							StringUtil.isEmpty(resultValue) ? "查询失败！"
									: resultValue).show();
		} else {
			JSONArray dataArray = jsonObject
					.getJSONArray("datas");
			if (dataArray != null && dataArray.size() > 0) {
				for (int i = 0; i < dataArray.size(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					JSONObject data = dataArray.getJSONObject(i);
					map.put("id", data.getString("id"));
					map.put("name", data.getString("name"));
					JSONArray points = data
							.getJSONArray("points");
					List<LatLng> list = new ArrayList<LatLng>();
					for (int j = 0; j < points.size(); j++) {
						JSONObject point = points.getJSONObject(j);
						// Coordinates arrive as strings and are parsed with Double.valueOf; LatLng
						// takes latitude first, then longitude.
						double lat = Double.valueOf(point
								.getString("lat"));
						double lng = Double.valueOf(point
								.getString("lng"));
						LatLng latlng = new LatLng(lat, lng);
						list.add(latlng);
					}
					map.put("points", list);
					// resultList is never cleared here, so rows from successive replies build up,
					// and drawPolygons receives every polygon gathered so far, not only this
					// reply's.
					presenter.resultList.add(map);
				}
				presenter.mapView
						.drawPolygons(presenter.resultList);
				presenter.bottomView
						.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
				presenter.adapter.notifyDataSetChanged();
				presenter.bottomView.setBottomViewVisibility(View.VISIBLE);
			} else {
				presenter.bottomView
						.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
				AlertDialog.makeToast(presenter.activity,
						AlertDialog.MsgType.INFO, "没有更多数据了!").show();
			}
		}
	}

	PolygonDataCallback(AddrMapPresenter addrmappresenter) {
		super();
		this.presenter = addrmappresenter;
	}
}
