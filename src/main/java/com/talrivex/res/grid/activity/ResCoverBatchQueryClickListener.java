package com.talrivex.res.grid.activity;

import android.view.View;

class ResCoverBatchQueryClickListener implements View.OnClickListener {

	final ResCoverBatchActivity activity;

	ResCoverBatchQueryClickListener(ResCoverBatchActivity resCoverBatchActivity) {
		this.activity = resCoverBatchActivity;
	}

	@Override
	public void onClick(View v) {
		// Submits with the activity's ids as they are at click time. Only the presenter's own check
		// (devices and addresses chosen) runs first.
		activity.mResCoverBatchPresenter.submit(activity.soNbr, activity.addrId, activity.localNetId, activity.areaId);
	}

}
