/*
 * Opens DeviceInfoFragmentActivity for the tapped row. The bundle starts from
 * ParamsUtil.initParams and adds the row's id as device_id along with a fixed type, title and
 * device type.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.res.check.util.ParamsUtil;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class ObdListItemClickListener implements AdapterView.OnItemClickListener {

	final ObdListActivity activity;
	ObdListItemClickListener(ObdListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Bundle b = ParamsUtil.initParams("UPDATE", "20017");
		b.putString("type", "200");
		// The position indexes dataList directly because the adapter's getItem returns null.
		b.putString("device_id", StringUtil.asString(((HashMap) activity.dataList.get(position)).get("id")));
		b.putString("titleName", "分光器信息");
		b.putString("deviceType", "20017");
		Intent intent = new Intent(activity, DeviceInfoFragmentActivity.class);
		intent.putExtras(b);
		activity.startActivity(intent);
	}

}
