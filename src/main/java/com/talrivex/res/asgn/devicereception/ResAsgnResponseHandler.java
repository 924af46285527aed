/*
 * Parses a service response for OnuResourcePresenter and branches on resultCode. Code 0 clears the
 * SN or MAC and resource type form values, refills the panel, empties terminalRows, reloads, and
 * calls changeBtnState(false). Code 1 shows resultMsg in a dialog. Any other code, or a null parse
 * result, does nothing.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

class ResAsgnResponseHandler implements ResponseCallback {

	final OnuResourcePresenter presenter;

	ResAsgnResponseHandler(OnuResourcePresenter p){
		presenter = p;
	}

	@Override
	public void onComplete(String response) {
		JSONObject jObject = JSONObject.parseObject(response);
		if(jObject!=null){
			String resultCode = jObject.getString("resultCode");
			String resultMsg = jObject.getString("resultMsg");
			if("0".equalsIgnoreCase(resultCode)){
				presenter.formValues.put("snOrMac", "");
				presenter.formValues.put("resTypeId", "");
				presenter.formValues.put("resTypeName", "");
				PageBuilder.fillFromMap(presenter.panelView,  presenter.formValues);

				presenter.terminalRows.clear();

				presenter.loadData();
				presenter.view.changeBtnState(false);
				
			}else if("1".equalsIgnoreCase(resultCode)){
				presenter.view.genDialog(resultMsg, 1);
			}
		}
	}
	
}
