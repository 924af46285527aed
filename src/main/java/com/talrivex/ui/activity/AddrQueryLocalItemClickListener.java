/*
 * Handles a tap on the result list backed by the activity's nodeList, which is the list the search
 * refreshes while pager page 0 is showing. It returns the tapped row's detail_addr and id to the
 * caller as result extras and then closes the activity.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class AddrQueryLocalItemClickListener implements AdapterView.OnItemClickListener {
	final AddrQueryActivity activity;
	
	AddrQueryLocalItemClickListener(AddrQueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
		Bundle values = new Bundle();
		Intent intent = new Intent();
		HashMap map = (HashMap) activity.nodeList.get(position);
		String detailAddr = (String) map.get("detail_addr");
		String enternalAddrId = (String)map.get("id");
		// The extra keys come from the activity's keyNodeName and valueNodeName fields rather than
		// fixed strings.
		values.putString(activity.keyNodeName, detailAddr);
		values.putString(activity.valueNodeName, enternalAddrId);
		intent.putExtras(values);
		activity.setResult(activity.resultCode, intent);
		activity.finish();
	}
}
