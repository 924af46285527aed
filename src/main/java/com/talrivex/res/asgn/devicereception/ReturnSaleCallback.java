/*
 * Reports the outcome of the fastSoReverse request made by submitReturnSale. On ResultCode "0" it
 * shows a toast and reruns the search with the current queryKey, which resets paging and clears
 * the list before reloading. Otherwise it shows ResultRemarks.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class ReturnSaleCallback implements ResponseCallback {
    final ReverseSaleListPresenter presenter;
    
    ReturnSaleCallback(ReverseSaleListPresenter presenter) {
	this.presenter = presenter;
    }

    @Override
    public void onComplete(String resultString) {
	JSONObject jsonObj1 = JSONObject.parseObject(resultString);
	
	String code = jsonObj1.getString("ResultCode");
	String msg = jsonObj1.getString("ResultRemarks");
	if ("0".equalsIgnoreCase(code)) {
	    AlertDialog.makeToast(presenter.activity, MsgType.INFO, "返销发起成功！").show();
	    presenter.searchOrders(presenter.queryKey);
	} else {
	    AlertDialog.makeToast(presenter.activity, MsgType.INFO, msg).show();
	}
    }
}
