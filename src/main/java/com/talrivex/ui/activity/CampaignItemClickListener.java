/*
 * Returns the tapped business hall to the calling activity. The hall's name and id go into a
 * result Intent under the activity's keyNodeName and valueNodeName keys, the result is set to
 * RESULT_OK and the activity finishes.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class CampaignItemClickListener implements AdapterView.OnItemClickListener {
	final AddrQueryCampaignActivity activity;

	CampaignItemClickListener(AddrQueryCampaignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		Intent intent = new Intent();

		// position indexes resultItems directly, so rows are expected to map one-to-one onto that
		// list.
		HashMap<String, String> item = activity.resultItems.get(position);

		bundle.putString(activity.keyNodeName, item.get("name"));
		bundle.putString(activity.valueNodeName, item.get("id"));

		intent.putExtras(bundle);
		// 设置返回码和返回携带的信息
		activity.setResult(Activity.RESULT_OK, intent);
		// 结束当前的activity的生命周期
		activity.finish();
	}
}
