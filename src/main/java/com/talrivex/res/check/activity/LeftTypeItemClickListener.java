/*
 * On a tap in the left list, reads that entry's id, empties the right list and requests that
 * type's subtypes.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class LeftTypeItemClickListener implements AdapterView.OnItemClickListener {
    final DeviceTypeActivity activity;

    LeftTypeItemClickListener(DeviceTypeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The cast relies on entries being HashMaps, which is how DeviceTypeLoadListener adds
		// them.
		HashMap<String,String> typeMap = (HashMap<String, String>) activity.mLeftDataLst.get(position);
		String typeCode = StringUtil.toText(typeMap.get("id"));
		// The subtype loader only appends, so clearing first keeps old rows from mixing with new
		// ones.
		activity.mRightDataLst.clear();
		activity.queryDeviceSubType(typeCode);
	}

}
