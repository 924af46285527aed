/*
 * Handles the map-extent reply for AddrMapPresenter. When resp_code is "0", it copies the bounds
 * of the first result_data record into presenter.extent and sets the map view to that box. If the
 * record also resolves to a map-server address, that address is added as a layer. Any other code
 * shows resp_desc as an info toast, and an empty or missing result_data changes nothing.
 */
package com.talrivex.res.grid.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class MapExtentCallback implements ResponseCallback {
	final AddrMapPresenter presenter;

	@Override
	public void onComplete(String result) {
		JSONObject jsonObject = JSON.parseObject(result);
		JSONObject resultInfo = jsonObject
				.getJSONObject("result_info");
		String respCode = resultInfo
				.getString("resp_code");
		String respDesc = resultInfo
				.getString("resp_desc");
		if (!"0".equalsIgnoreCase(respCode)) {
			AlertDialog.makeToast(presenter.activity,
					AlertDialog.MsgType.INFO, respDesc).show();
		} else {
			JSONArray dataArray = jsonObject
					.getJSONArray("result_data");
			if (dataArray != null && dataArray.size() > 0) {
				JSONObject dataObject = dataArray.getJSONObject(0);
				// extent holds xmin, ymin, xmax, ymax in that order, matching the argument order
				// of initExtent; getDoubleValue returns 0 for a missing key.
				presenter.extent[0] = dataObject
						.getDoubleValue("xmin");
				presenter.extent[1] = dataObject
						.getDoubleValue("ymin");
				presenter.extent[2] = dataObject
						.getDoubleValue("xmax");
				presenter.extent[3] = dataObject
						.getDoubleValue("ymax");

				presenter.mapView.initExtent(
						presenter.extent[0], presenter.extent[1],
						presenter.extent[2], presenter.extent[3]);

				// 添加 arcgis地图
				presenter.lastText = SysUser
						.getArcgisServerAddress(dataObject
								.getString("serviceaddressmobile"));
				// lastText keeps the resolved address even when it is empty; the layer is added
				// only when the address is non-empty.
				if (!StringUtil.isEmpty(presenter.lastText)) {
					presenter.mapView
							.addLayer(presenter.lastText);
				}
			}
		}
	}

	MapExtentCallback(AddrMapPresenter addrmappresenter) {
		super();
		this.presenter = addrmappresenter;
	}
}
