/*
 * When a device row is tapped, copies that row's id, device_name, subtypename and subtype into a
 * result Intent under the key names held by the activity. It then sets RESULT_OK and finishes, so
 * the caller gets the chosen device in onActivityResult.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class DeviceQueryItemClickListener implements AdapterView.OnItemClickListener {
	final DeviceQueryLinkageActivity activity;

	 DeviceQueryItemClickListener(DeviceQueryLinkageActivity activity) {
        this.activity=activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		Intent intent = new Intent();	
		
		// The position indexes dataList directly, and the String casts below rely on the response
		// parser having stored these values with getString.
		Map<String, Object> item = activity.dataList.get(position);
		bundle.putString(activity.keyNodeName, (String)item.get("id"));
		bundle.putString(activity.valueNodeName, (String)item.get("device_name"));
		bundle.putString(activity.subTypeName, (String)item.get("subtypename"));
		bundle.putString(activity.subType, (String)item.get("subtype"));
		
		intent.putExtras(bundle);
		/*设置Activity的返回值*/
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
