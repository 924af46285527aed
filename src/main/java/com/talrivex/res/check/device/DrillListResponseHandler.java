/*
 * Turns a drillRes2Device reply for ConnectorListPresenter into list rows. Each named row is
 * appended to the presenter's items, and the list footer is set from the page count; failures show
 * an alert.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class DrillListResponseHandler implements ResponseCallback {

	final ConnectorListPresenter presenter;

	@SuppressWarnings("unchecked")
	DrillListResponseHandler(ConnectorListPresenter presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public void onComplete(String param1String) {

		JSONObject jsonObj = JSONObject.parseObject(param1String)
				.getJSONObject("DrillRes2DeviceRsp");
		JSONObject jsonObjResult = jsonObj.getJSONObject("resultInfo");
		// A missing or empty resultInfo counts as a failed query; the footer is hidden so no
		// further page is offered.
		if (jsonObjResult == null || jsonObjResult.isEmpty()) {
			presenter.panelView.showAlertDialog("面板信息查询失败");
			presenter.panelView.setListFooterState(FooterBarState.GONE_STATE);
			return;
		}
		// ResultKey "0" means success; any other key shows the server's ResultValue.
		if (!"0".equalsIgnoreCase(jsonObjResult.getString("ResultKey"))) {
			presenter.panelView.showAlertDialog(jsonObjResult
					.getString("ResultValue"));
			presenter.panelAdapter.notifyDataSetChanged();
			presenter.panelView.setListFooterState(FooterBarState.GONE_STATE);
			return;
		}

		// Kept for the batch connector add screen opened in onRetry.
		presenter.startNo = StringUtil.toText(jsonObj.getString("vStartNo"));

		JSONArray resList = jsonObj.getJSONArray("resList");
		if (resList != null) {

			// An empty list shows an alert and returns before the page count and footer are
			// updated.
			if (resList.size() == 0) {
				presenter.panelView.showAlertDialog("无下级信息!");
				return;
			}
			for (int i = 0; i < resList.size(); i++) {
				HashMap<String, String> temp = new HashMap<String, String>();
				JSONObject row = resList.getJSONObject(i);

				for (String key : row.keySet()) {
					temp.put(key, row.getString(key));
				}
				// Rows without a name are dropped, so items can gain fewer rows than the reply
				// holds.
				if (!StringUtil.isEmpty(row.getString("name"))) {
					presenter.items.add(temp);
				}
			}
		}

		JSONObject cjson = jsonObj.getJSONObject("pageInfo");
		presenter.pageInfo.setPageCount(cjson.getIntValue("pageSum"));
		presenter.panelAdapter.notifyDataSetChanged();
		// RESET_STATE leaves the footer ready to load another page; GONE_STATE hides it after the
		// last page.
		if (presenter.pageInfo.hasNextPage()) {
			presenter.panelView.setListFooterState(FooterBarState.RESET_STATE);
		} else {
			presenter.panelView.setListFooterState(FooterBarState.GONE_STATE);
		}

	}
}
