/*
 * Handles the reply to the init request for the reception page. When resultKey is not "0" it only
 * shows resultValue. Otherwise each top-level field goes to one of three places: presenter.params
 * (obdId and the renamed connector keys), presenter.terminalType, or the view field with the same
 * name. Along the way it creates router rows from soRsIds and writes the joined product names.
 * Once all fields are handled, it asks the presenter to query terminals unless terminalType is
 * "9". Each key is handled in its own try block, so one bad field does not stop the rest.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.Set;

class DeviceInitCallback implements ResponseCallback {
	final DeviceReceptionPresenter presenter;

	DeviceInitCallback(DeviceReceptionPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onComplete(String response) {
		JSONObject map = JSONObject.parseObject(response);
		JSONObject resultInfo = map.getJSONObject("resultInfo");
		String resultKey = resultInfo.getString("resultKey");
		String resultValue = resultInfo.getString("resultValue");
		if (!"0".equalsIgnoreCase(resultKey)) {
			AlertDialog.makeToast(presenter.activity, MsgType.ERROR, resultValue).show();
			return;
		}
		// The order of keys follows the parsed object's key set, so eid is never written from its
		// own key; it is read straight from the map when useTerminalType is seen, whatever order
		// the two keys arrive in.
		Set<String> keys = map.keySet();
		for (String key : keys) {
			try {
				if ("obdId".equalsIgnoreCase(key)) {
					presenter.params.put(key, map.getString(key));
				} else if ("connectorId".equalsIgnoreCase(key)) {
					presenter.params.put("obdConnectorId", map.getString(key));
				} else if ("connectorName".equalsIgnoreCase(key)) {
					presenter.params.put("obdConnectorName", map.getString(key));
				} else if ("useTerminalType".equalsIgnoreCase(key)) {
					presenter.terminalType = map.getString(key);
					// The view switches its visible sections before eid is written into one of
					// them.
					presenter.view.setVisibility4TerminalType(presenter.terminalType);
					if ("1".equalsIgnoreCase(presenter.terminalType) || "2".equalsIgnoreCase(presenter.terminalType)) {
						// ONT;IPTV扫码 EID专门处理
						PageBuilder.setValueByName(presenter.view.getOntLayout(), "eid", map.getString("eid"));
					} else if ("3".equalsIgnoreCase(presenter.terminalType)) {
						// 家庭网关EID专门处理；IPTV扫码 EID不处理
						PageBuilder.setValueByName(presenter.view.getHomeGateway(), "eid", map.getString("eid"));
					}
				} else if ("eid".equalsIgnoreCase(key)) {
					// 专门处理eid，不在此处赋值
					continue;
				} else {
					// Any other key, including resultInfo itself, is written to the main view by
					// its name.
					PageBuilder.setValueByName(presenter.view.getView(), key, map.getString(key));
				}

				// This runs on every pass not cut short by continue, writing the same
				// presenter.rate each time.
				PageBuilder.setValueByName(presenter.view.getView(), "rate", presenter.rate);

				if ("soRsIds".equals(key)) {
					// 加载路由器数据
					String[] soRsIds = StringUtil.toStr(map.getString("soRsIds")).split(",");
					for (int i = 0; soRsIds != null && i < soRsIds.length; i++) {
						presenter.view.createRouteView(soRsIds[i]);
					}
				}
				// 获取路由器产品名称
				if ("terminalProdInfo".equals(key)) {
					JSONArray jsonArray = map.getJSONArray("terminalProdInfo");
					// Example: [{prodName:"A"},{prodName:"B"}] gives "A,B"; a comma goes before
					// every item except the first.
					StringBuffer prodNames = new StringBuffer();
					for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
						JSONObject prodInfo = jsonArray.getJSONObject(i);
						if (i != 0) {
							prodNames.append(",");
						}
						prodNames.append(prodInfo.getString("prodName"));
					}
					// The names go on child 0 of the router layout, the hint row that submit and
					// getMsg skip.
					PageBuilder.setValueByTag(presenter.view.getRouterLayout().getChildAt(0), "prodNames", prodNames);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// obdId is read again after the loop, so it does not depend on the order in which keys
		// were visited.
		String obdId = StringUtil.toStr(map.getString("obdId"));
		// 非路由器时查询终端
		if (!"9".equalsIgnoreCase(presenter.terminalType)) {
			presenter.queryTerminal(obdId);
		}
	}
}
