/*
 * Parses one page of the order-list reply into rows of ReverseSaleListPresenter.items, stores the
 * total count in orderPageInfo and sets the list footer. For HB_GK, HB and HB_YX the payload sits
 * one level deeper under "result", matching the separate service queryOrderList picks for them.
 * Rows are appended, so pages accumulate until searchOrders clears the list.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.res.asgn.view.ResellView;

import java.util.HashMap;
import java.util.Iterator;

class OrderListCallback implements ResponseCallback {
    final ReverseSaleListPresenter presenter;
    
    OrderListCallback(ReverseSaleListPresenter presenter) {
	this.presenter = presenter;
    }

    @Override
    public void onComplete(String resultString) {
	JSONObject jsonObj1 = JSON.parseObject(resultString);
	if ("HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
	    jsonObj1 = jsonObj1.getJSONObject("result");
	}
	JSONObject jsonObj2 = jsonObj1.getJSONObject("result_info");
	String code = "";
	String msg = "";
	if (jsonObj2 != null) {
	    code = jsonObj2.getString("resp_code");
	    msg = jsonObj2.getString("resp_desc");
	}

	JSONArray array = jsonObj1.getJSONArray("my_order_for_select");
	// An empty or missing page returns early with the footer hidden, before page_info is read, so
	// the stored count is left unchanged.
	if (array == null || array.size() < 1) {
	    ((ResellView) presenter.viewController)
		    .setFooterBarState(FooterBarState.GONE_STATE);
	    AlertDialog.makeToast(presenter.activity, MsgType.INFO,
		    "查询数据为空！").show();
	    presenter.adapter.notifyDataSetChanged();
	    return;
	}

	int i = 0;
	while (array != null && i < array.size()) {
	    JSONObject obj = array.getJSONObject(i);
	    Iterator<String> iterator = obj.keySet().iterator();
	    // Each reply object becomes a string map of all its keys, so the adapter and openSoProcess
	    // see the server's field names as they are, such as sonbr.
	    HashMap<String, String> row = new HashMap<String, String>();
	    while (obj != null && iterator.hasNext()) {
		String key = iterator.next();
		row.put(key, obj.getString(key));
	    }
	    presenter.items.add(row);
	    i++;
	}

	JSONObject pInfo = jsonObj1.getJSONObject("page_info");
	if (pInfo != null) {
	    presenter.orderPageInfo.setCount(ValueConverter.toInt(pInfo
		    .getString("count")));
	}

	// Rows were already appended above, so a non-zero resp_code still leaves them in the list
	// while hiding the footer. A missing result_info leaves code empty and also takes this branch.
	if (!"0".equalsIgnoreCase(code)) {
	    ((ResellView) presenter.viewController)
		    .setFooterBarState(FooterBarState.GONE_STATE);
	    AlertDialog.makeToast(presenter.activity, MsgType.INFO, "无查询结果")
		    .show();
	} else {
	    // Hides the footer once the pages loaded reach or exceed count. Example: size 10, page 3,
	    // count 25 gives 30 >= 25, so there are no more pages. With count 30, 30 >= 30 also holds
	    // and no further page is requested.
	    if ((presenter.orderPageInfo.getPageNo() * presenter.orderPageInfo.getPageSize()) >= presenter.orderPageInfo.getCount()) {
		((ResellView) presenter.viewController).setFooterBarState(FooterBarState.GONE_STATE);
	    } else {
		((ResellView) presenter.viewController).setFooterBarState(FooterBarState.RESET_STATE);
	    }
	}
	presenter.adapter.notifyDataSetChanged();
    }
}
