package com.talrivex.res.check.activity;

import java.util.Map;

import com.talrivex.ui.layout.widget.OnMenuItemSelectedListener;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.swipemenulistview.SwipeMenu;

class DeleteMenuItemClickListener implements OnMenuItemSelectedListener {
    final DeviceQueryActivity activity;

    DeleteMenuItemClickListener(DeviceQueryActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onMenuItemSelected(int position, SwipeMenu menu,
			int index) {
		// The ids come from the row of listData at the swiped position.
		Map<String, Object> m = activity.listData.get(position);
		String id = "";
		String id0 = "";
		// If the entry is null, deleteRes is still called, with both ids empty.
		if (m != null) {
			id = StringUtil.toText(m.get("id"));
			// Falls back to device_id when id is missing or blank.
			if(StringUtil.isBlank(id)){
				id = StringUtil.toText(m.get("device_id"));
			}
			id0 = StringUtil.toText(m.get("id0"));
		}
		// The operation name is the current operation type plus "_delete", e.g. "x" gives
		// "x_delete".
		String deleteOperation = activity.mOperationType+ "_delete";
		activity.deleteRes(deleteOperation,id,id0);
		return false;
	}

}
