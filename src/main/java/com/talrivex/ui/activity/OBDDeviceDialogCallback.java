/*
 * Paging callback for OBDDeviceDialogActivity that asks for the next page after each load
 * completes.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class OBDDeviceDialogCallback implements OnLoadCompleteListener {
	final OBDDeviceDialogActivity activity;

	OBDDeviceDialogCallback(OBDDeviceDialogActivity obdDeviceDialogActivity) {
		this.activity = obdDeviceDialogActivity;
	}

	@Override
	public void complete(int index, Object obj) {
		// With rowCount 45 and pageSize 20: on page 2, 45 > 40, so page 3 is fetched; on page 3,
		// 45 > 60 fails and paging stops.
		if(activity.rowCount > activity.pageNo*activity.pageSize) {//总行数大于已加载的行数时
			activity.pageNo = activity.pageNo + 1;//获取下一页数据
			activity.queryOddByGf();
		}
	}

}
