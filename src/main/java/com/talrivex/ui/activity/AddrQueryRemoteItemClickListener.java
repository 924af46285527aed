/*
 * Handles a tap on the result list backed by addrList, which the search refreshes while pager page
 * 1 is showing. It puts the row's detail_addr and id into the result extras and finishes the
 * activity.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class AddrQueryRemoteItemClickListener implements AdapterView.OnItemClickListener {
	final AddrQueryActivity activity;
	
	AddrQueryRemoteItemClickListener(AddrQueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
		Bundle values = new Bundle();
		Intent intent = new Intent();
		// The position indexes addrList directly, so the list shown must keep addrList's order.
		HashMap map = (HashMap) activity.addrList.get(position);
		String detailAddr = (String) map.get("detail_addr");
		String enternalAddrId = (String)map.get("id");
		values.putString(activity.keyNodeName, detailAddr);
		values.putString(activity.valueNodeName, enternalAddrId);
		intent.putExtras(values);
		activity.setResult(activity.resultCode,intent);
		activity.finish();	
	}
}
