package com.talrivex.ui.activity;

import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.OnLoadCompleteListener;

class SvoNextPageListener implements OnLoadCompleteListener {

	@Override
	public void complete(int action, Object value) {
		// Example: pageSize 20 and totalCount 45 stop at pageNo 3, since 45 < 60. A count of 40 at
		// pageNo 2 also stops, because 40 <= 40 holds. A zero count always stops.
		if (activity.totalCount == 0
				|| activity.totalCount <= activity.pageNo*activity.pageSize) {
			AlertDialog.makeToast(activity, MsgType.WARN,
					"已经是最后一页了！").show();
			activity.resultList.setFooterBarState(FooterBarState.GONE_STATE);
			return;
		}
		activity.pageNo++;
		activity.loadAsgnResources();
	}
	
	final SVOQueryDialogActivity activity;
	SvoNextPageListener(final SVOQueryDialogActivity aThis) {
		this.activity = aThis;
	}
}
